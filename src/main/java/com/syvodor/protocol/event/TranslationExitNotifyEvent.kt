/*
 * Signals leaving the translation screen and carries no data beyond its type.
 */
package com.syvodor.protocol.event

/**
 * Translation exit notify event
 */
class TranslationExitNotifyEvent : BajiBaseEvent() {
    override val eventType: String = "TRANSLATION_EXIT_NOTIFY"
    override val eventDescription: String
        get() = "离开同声翻译界面"
}
