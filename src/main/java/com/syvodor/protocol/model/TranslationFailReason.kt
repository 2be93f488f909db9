/*
 * Maps a one-byte wire code to the reason a translation failed.
 */
package com.syvodor.protocol.model

enum class TranslationFailReason(val value: Byte) {
    GENERAL(0x00),
    NETWORK_ERROR(0x01),
    SERVICE_UNAVAILABLE(0x02),
    TIMEOUT(0x03),
    RATE_LIMITED(0x04);

    companion object {
        /**
         * Unmatched bytes, such as 0x05, become GENERAL rather than throwing.
         */
        fun fromValue(value: Byte): TranslationFailReason =
            entries.find { it.value == value } ?: GENERAL
    }
}
