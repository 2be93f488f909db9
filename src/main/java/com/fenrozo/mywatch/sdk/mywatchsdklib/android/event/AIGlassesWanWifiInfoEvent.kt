/*
 * SSID and password of the WAN Wi-Fi (sub-type 0x13).
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesWanWifiInfoEvent(val ssid: String, val password: String) : BaseEvent()
