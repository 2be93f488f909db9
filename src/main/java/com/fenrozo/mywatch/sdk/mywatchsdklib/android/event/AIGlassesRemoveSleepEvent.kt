/*
 * Remove-sleep switch state of the glasses (sub-type 0x03).
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesRemoveSleepEvent(val isOn: Boolean) : BaseEvent()
