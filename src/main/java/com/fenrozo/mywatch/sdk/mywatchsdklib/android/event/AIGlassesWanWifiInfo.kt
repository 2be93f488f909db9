/*
 * One Wi-Fi network of the glasses' WAN list: signal, SSID and BSSID.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesWanWifiInfo(val rssi: Int, val ssid: String, val bssid: String)
