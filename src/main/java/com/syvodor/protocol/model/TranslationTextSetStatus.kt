/*
 * Decodes the one-byte status code of a text-set reply.
 */
package com.syvodor.protocol.model

enum class TranslationTextSetStatus(val value: Byte) {
    SUCCESS(0x00),
    INVALID_PARAMETER(0x01),
    FRAGMENT_OUT_OF_ORDER(0x02),
    NOT_IN_SESSION(0x03),
    UNKNOWN_ROUND_ID(0x04),
    DISPLAY_FAILED(0x05);

    companion object {
        fun fromValue(value: Byte): TranslationTextSetStatus {
            // Unlisted bytes, such as 0x06, become INVALID_PARAMETER rather than throwing.
            return entries.firstOrNull { it.value == value } ?: INVALID_PARAMETER
        }
    }
}
