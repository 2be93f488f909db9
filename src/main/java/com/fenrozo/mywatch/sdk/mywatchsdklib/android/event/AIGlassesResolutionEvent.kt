/*
 * Video resolution of the glasses (sub-type 0x19).
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesResolutionEvent(val width: Int, val height: Int) : BaseEvent()
