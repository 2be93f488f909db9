/*
 * An event wrapping a text-set response. Its description is built on every read from the
 * response's roundId and status, and only the type string differs from the source-text variant.
 */
package com.syvodor.protocol.event

import com.syvodor.protocol.model.TranslationTextSetResponse

/**
 * 译文下发响应事件
 */
class TranslationResultTextResponseEvent(
    val response: TranslationTextSetResponse
) : BajiBaseEvent() {

    override val eventType = "TRANSLATION_RESULT_TEXT_RESPONSE"
    override val eventDescription: String
        get() = "译文下发响应: roundId=${response.roundId}, status=${response.status}"
}
