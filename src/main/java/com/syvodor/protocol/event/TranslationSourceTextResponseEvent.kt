/*
 * An event wrapping a text-set response, with the same shape as the result-text event. Only the
 * type string and the description prefix tell the two apart.
 */
package com.syvodor.protocol.event

import com.syvodor.protocol.model.TranslationTextSetResponse

/**
 * 原文下发响应事件
 */
class TranslationSourceTextResponseEvent(
    val response: TranslationTextSetResponse
) : BajiBaseEvent() {

    override val eventType = "TRANSLATION_SOURCE_TEXT_RESPONSE"
    override val eventDescription: String
        get() = "原文下发响应: roundId=${response.roundId}, status=${response.status}"
}
