/*
 * SSID and password of the glasses' LAN (sub-type 0x07).
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesLanInfoEvent(val ssid: String, val password: String) : BaseEvent()
