/*
 * Marks a fragment's position by byte: whole, first, middle or last.
 */
package com.syvodor.protocol.model

enum class TranslationFragmentFlag(val value: Byte) {
    SINGLE(0x00),
    FIRST(0x01),
    MIDDLE(0x02),
    LAST(0x03);

    companion object {
        /**
         * Yields null, not a default, for bytes outside 0x00 to 0x03.
         */
        fun fromValue(value: Byte): TranslationFragmentFlag? =
            entries.find { it.value == value }
    }
}
