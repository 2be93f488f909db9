/*
 * Maps each function kind to its one-byte protocol code and decodes received bytes back to a kind.
 */
package com.syvodor.protocol.model

/**
 * Function type with its protocol byte value
 */
enum class FunctionType(val value: Byte) {
    BACKGROUND(0x01),
    STICKER(0x02),
    FONT(0x03),
    PREVIEW(0x04);
    
    companion object {
        /**
         * Any unmatched byte, such as 0x09, decodes to BACKGROUND instead of failing.
         */
        fun fromValue(value: Byte): FunctionType = 
            values().find { it.value == value } ?: BACKGROUND
    }
}
