/*
 * One hotspot the glasses scanned: SSID and signal.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesWifiHotspot(val ssid: String, val rssi: Int)
