/*
 * An event holding one integer error code, which the description embeds as is. No range is
 * enforced.
 */
package com.syvodor.protocol.event

/**
 * Opus流异常中止事件
 */
class TranslationStreamAbortEvent(
    val errorCode: Int
) : BajiBaseEvent() {

    override val eventType = "TRANSLATION_STREAM_ABORT"
    override val eventDescription: String
        get() = "Opus流异常中止: error=$errorCode"
}
