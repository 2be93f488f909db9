/*
 * Lists reasons for rejecting dialogue entry, keyed by byte. fromValue falls back to GENERAL, so
 * decoding never fails. For example, 0x07 becomes GENERAL.
 */
package com.syvodor.protocol.model

enum class AiDialogueEnterRejectReason(val value: Byte) {
    GENERAL(0x00),
    APP_NOT_READY(0x01),
    PERMISSION_DENIED(0x02),
    NETWORK_OR_SERVICE_UNAVAILABLE(0x03);

    companion object {
        // 未知值返回 GENERAL
        fun fromValue(value: Byte): AiDialogueEnterRejectReason {
            return values().find { it.value == value } ?: GENERAL
        }
    }
}
