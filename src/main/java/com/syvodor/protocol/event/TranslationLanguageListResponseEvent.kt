/*
 * Reports the status returned for one packet of a split language list, and packetIndex identifies
 * that packet.
 */
package com.syvodor.protocol.event

import com.syvodor.protocol.model.LanguageListSetStatus

/**
 * Translation language list response event
 */
class TranslationLanguageListResponseEvent(
    val packetIndex: Int,
    val status: LanguageListSetStatus
) : BajiBaseEvent() {
    override val eventType: String = "TRANSLATION_LANGUAGE_LIST_RESPONSE"
    /**
     * Shows the packet index and status in their string forms.
     */
    override val eventDescription: String
        get() = "语言列表响应: 分包=$packetIndex, 状态=$status"
}
