/*
 * Status codes for a text-set reply, stored as the bytes 0x00 to 0x05. An unknown byte such as
 * 0x09 decodes to INVALID_PARAMETER rather than null, so it is reported as a parameter error.
 */
package com.syvodor.protocol.model

enum class AiDialogueTextSetStatus(val value: Byte) {
    SUCCESS(0x00.toByte()),
    INVALID_PARAMETER(0x01.toByte()),
    FRAGMENT_OUT_OF_ORDER(0x02.toByte()),
    NOT_IN_SESSION(0x03.toByte()),
    UNKNOWN_ROUND_ID(0x04.toByte()),
    DISPLAY_FAILED(0x05.toByte());

    companion object {
        // 未知值返回 INVALID_PARAMETER
        fun fromValue(value: Byte): AiDialogueTextSetStatus {
            return values().find { it.value == value } ?: INVALID_PARAMETER
        }
    }
}
