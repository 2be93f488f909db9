/*
 * Wi-Fi switch state of the glasses (sub-type 0x02).
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesWifiSwitchEvent(val isOn: Boolean) : BaseEvent()
