/*
 * Event carrying the AiDialogueTextSetResponse to an answer text push, identified by a fixed type
 * string.
 */
package com.syvodor.protocol.event

import com.syvodor.protocol.model.AiDialogueTextSetResponse

/**
 * 答复文本响应事件。
 */
class AiDialogueAnswerTextResponseEvent(
    val response: AiDialogueTextSetResponse
) : BajiBaseEvent() {
    override val eventType: String = "AI_DIALOGUE_ANSWER_TEXT_RESPONSE"
    /**
     * Being a getter, it reads the response's roundId and status anew on every access.
     */
    override val eventDescription: String
        get() = "答复下发响应: roundId=${response.roundId}, status=${response.status}"
}
