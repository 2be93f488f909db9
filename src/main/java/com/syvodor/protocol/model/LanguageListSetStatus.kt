/*
 * Translates the one-byte result code of a language-list set operation into a named status.
 */
package com.syvodor.protocol.model

/**
 * Status codes for language list
 */
enum class LanguageListSetStatus(val value: Byte) {
    SUCCESS(0),
    INVALID_PARAMETER(1),
    PACKET_OUT_OF_ORDER(2),
    STORAGE_FAILED(3);
    
    companion object {
        /**
         * An unrecognized code, such as 7, decodes to INVALID_PARAMETER, so it reads as a failure
         * rather than SUCCESS.
         */
        fun fromValue(value: Byte): LanguageListSetStatus = 
            entries.find { it.value == value } ?: INVALID_PARAMETER
    }
}
