/*
 * AI voice announcement switch state (sub-type 0x12).
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesAiVoiceSwitchEvent(val isOn: Boolean) : BaseEvent()
