/*
 * Maps each file kind to its one-byte protocol code and decodes received bytes back to a kind.
 */
package com.syvodor.protocol.model

/**
 * File type with its protocol byte value
 */
enum class FileType(val value: Byte) {
    IMAGE(0x01),
    VIDEO(0x02),
    ANIMATION(0x03),
    /**
     * Needs toByte() because 0xFF exceeds Byte's signed range, so it is stored as -1.
     */
    MULTI_FILE(0xFF.toByte());
    
    companion object {
        /**
         * Any unmatched byte, such as 0x05, decodes to IMAGE instead of failing.
         */
        fun fromValue(value: Byte): FileType = 
            values().find { it.value == value } ?: IMAGE
    }
}
