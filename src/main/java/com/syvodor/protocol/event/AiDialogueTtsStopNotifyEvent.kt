/*
 * Event asking to stop speaking an AI answer, wrapping the TtsStopNotifyRequest whose roundId
 * identifies the round.
 */
package com.syvodor.protocol.event

import com.syvodor.protocol.model.TtsStopNotifyRequest

/**
 * 停止播报AI答复事件。
 */
class AiDialogueTtsStopNotifyEvent(
    val request: TtsStopNotifyRequest
) : BajiBaseEvent() {
    override val eventType: String = "AI_DIALOGUE_TTS_STOP_NOTIFY"
    override val eventDescription: String
        get() = "停止播报AI答复: roundId=${request.roundId}"
}
