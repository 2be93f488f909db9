/*
 * Classic Bluetooth (BR) connection state (sub-type 0x16).
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesBRConnectionStatusEvent(val isOn: Boolean) : BaseEvent()
