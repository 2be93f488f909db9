/*
 * Event wrapping the AiDialogueTextSetResponse to a question text push; it matches the answer-text
 * event except for its type string.
 */
package com.syvodor.protocol.event

import com.syvodor.protocol.model.AiDialogueTextSetResponse

/**
 * 提问文本响应事件。
 */
class AiDialogueQuestionTextResponseEvent(
    val response: AiDialogueTextSetResponse
) : BajiBaseEvent() {
    override val eventType: String = "AI_DIALOGUE_QUESTION_TEXT_RESPONSE"
    override val eventDescription: String
        get() = "提问文本下发响应: roundId=${response.roundId}, status=${response.status}"
}
