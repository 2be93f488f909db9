/*
 * Control method the glasses use (sub-type 0x01).
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesControlMethodEvent(val method: Int) : BaseEvent()
