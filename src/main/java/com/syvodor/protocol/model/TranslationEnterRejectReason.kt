/*
 * Maps a one-byte code to a reason for refusing entry into translation.
 */
package com.syvodor.protocol.model

enum class TranslationEnterRejectReason(val value: Byte) {
    GENERAL(0x00),
    APP_NOT_READY(0x01),
    PERMISSION_DENIED(0x02),
    NETWORK_OR_SERVICE_UNAVAILABLE(0x03);

    companion object {
        /**
         * Unknown bytes fall back to GENERAL instead of failing.
         */
        fun fromValue(value: Byte): TranslationEnterRejectReason =
            entries.find { it.value == value } ?: GENERAL
    }
}
