/*
 * Whether voice announcements prefer Wi-Fi over Bluetooth (sub-type 0x1D).
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesVoiceLinkPriorityEvent(val isWifi: Boolean) : BaseEvent()
