/*
 * An event carrying a translation language pair, whose description is rebuilt on every read from
 * the pair's source and target indices.
 */
package com.syvodor.protocol.event

import com.syvodor.protocol.model.TranslationLanguagePair

/**
 * 翻译语言通知事件
 */
class TranslationLanguageNotifyEvent(
    val languagePair: TranslationLanguagePair
) : BajiBaseEvent() {

    override val eventType = "TRANSLATION_LANGUAGE_NOTIFY"
    override val eventDescription: String
        get() = "语言对: ${languagePair.sourceIndex} -> ${languagePair.targetIndex}"
}
