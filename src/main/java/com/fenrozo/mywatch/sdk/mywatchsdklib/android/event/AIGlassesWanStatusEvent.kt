/*
 * WAN connection state of the glasses (sub-type 0x0E). fromByte maps the status byte; a byte with
 * no entry gives UNKNOWN.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesWanStatusEvent(val status: WanConnectionStatus) : BaseEvent() {

    enum class WanConnectionStatus(val value: Byte) {
        DISCONNECTED(0),
        CONNECTED(1),
        UNKNOWN(-1);

        companion object {
            fun fromByte(value: Byte): WanConnectionStatus =
                entries.firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
