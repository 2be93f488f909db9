/*
 * Number of videos on the glasses (sub-type 0x09).
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesVideoCountEvent(val count: Int) : BaseEvent()
