/*
 * Wi-Fi networks stored on the glasses (sub-type 0x0C).
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesWanListEvent(val wifiList: List<AIGlassesWanWifiInfo>) : BaseEvent()
