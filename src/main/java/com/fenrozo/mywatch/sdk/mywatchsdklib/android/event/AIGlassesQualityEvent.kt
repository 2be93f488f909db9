/*
 * Video quality of the glasses (sub-type 0x1A).
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesQualityEvent(val quality: Int) : BaseEvent()
