/*
 * Reports a failed translation operation by name, with its error code and message.
 */
package com.syvodor.protocol.event

import com.syvodor.protocol.model.ErrorCode

/**
 * Translation error event
 */
class TranslationErrorEvent(
    val operation: String,
    val errorCode: ErrorCode,
    val message: String
) : BajiBaseEvent() {
    override val eventType: String = "TRANSLATION_ERROR"
    /**
     * Shows the error code in the string form ErrorCode gives it.
     */
    override val eventDescription: String
        get() = "同声翻译错误: $operation, $errorCode, $message"
}
