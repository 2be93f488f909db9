/*
 * Hotspots the glasses scanned (sub-type 0x14).
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesScannedWifiHotspotsEvent(val hotspots: List<AIGlassesWifiHotspot>) : BaseEvent()
