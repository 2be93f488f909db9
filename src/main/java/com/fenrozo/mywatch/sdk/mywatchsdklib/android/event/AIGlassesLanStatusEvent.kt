/*
 * LAN state of the glasses (sub-type 0x06).
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesLanStatusEvent(val isOn: Boolean) : BaseEvent()
