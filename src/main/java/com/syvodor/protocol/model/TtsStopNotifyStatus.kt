/*
 * Decodes the one-byte status of a TTS stop notification.
 */
package com.syvodor.protocol.model

enum class TtsStopNotifyStatus(val value: Byte) {
    STOPPED(0x00),
    NOT_PLAYING(0x01),
    ROUND_MISMATCH(0x02),
    NOT_IN_SESSION(0x03);

    companion object {
        fun fromValue(value: Byte): TtsStopNotifyStatus {
            // Unlisted bytes, such as 0x09, decode as NOT_PLAYING.
            return entries.firstOrNull { it.value == value } ?: NOT_PLAYING
        }
    }
}
