/*
 * Maps stop-reason bytes to enum entries.
 */
package com.syvodor.protocol.model

enum class TranslationStreamStopReason(val value: Byte) {
    NORMAL(0),
    DEVICE_RESOURCE_RECLAIM(1);

    companion object {
        fun fromValue(value: Byte): TranslationStreamStopReason {
            // Any unlisted byte, such as 7, decodes as NORMAL.
            return entries.firstOrNull { it.value == value } ?: NORMAL
        }
    }
}
