/*
 * Marks the end of sending the language list, with a flag for whether it succeeded.
 */
package com.syvodor.protocol.event

/**
 * Translation language list completed event
 */
class TranslationLanguageListCompletedEvent(
    val success: Boolean
) : BajiBaseEvent() {
    override val eventType: String = "TRANSLATION_LANGUAGE_LIST_COMPLETED"
    override val eventDescription: String
        get() = "语言列表下发结束: success=$success"
}
