/*
 * Voice tone the glasses use (sub-type 0x0F).
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesVoiceToneEvent(val tone: String) : BaseEvent()
