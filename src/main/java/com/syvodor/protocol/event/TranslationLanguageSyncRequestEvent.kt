/*
 * A payload-free event with a fixed type string and a constant description.
 */
package com.syvodor.protocol.event

/**
 * 翻译语言列表同步请求发布事件
 *
 * 设备端请求手机重新同步语言列表时触发。
 */
class TranslationLanguageSyncRequestEvent : BajiBaseEvent() {
    override val eventType = "TRANSLATION_LANGUAGE_SYNC_REQUEST"
    override val eventDescription: String
        get() = "设备请求重新同步语言列表"
}
