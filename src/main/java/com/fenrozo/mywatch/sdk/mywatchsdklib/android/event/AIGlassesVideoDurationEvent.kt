/*
 * Video duration the glasses report (sub-type 0x00).
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesVideoDurationEvent(val duration: Int) : BaseEvent()
