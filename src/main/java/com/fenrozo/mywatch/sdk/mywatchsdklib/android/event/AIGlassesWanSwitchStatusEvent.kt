/*
 * WAN switch state of the glasses (sub-type 0x05).
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesWanSwitchStatusEvent(val isOn: Boolean) : BaseEvent()
