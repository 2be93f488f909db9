/*
 * Volume of the AI voice (sub-type 0x10).
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesAiVolumeEvent(val volume: Int) : BaseEvent()
