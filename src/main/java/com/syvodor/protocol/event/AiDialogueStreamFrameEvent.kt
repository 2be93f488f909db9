/*
 * Event delivering one TranslationStreamFrame of the AI dialogue Opus stream.
 */
package com.syvodor.protocol.event

import com.syvodor.protocol.model.TranslationStreamFrame

/** AI对话Opus音频流帧事件. */
class AiDialogueStreamFrameEvent(
        val frame: TranslationStreamFrame,
) : BajiBaseEvent() {
    override val eventType: String = "AI_DIALOGUE_STREAM_FRAME"
    /**
     * Shows seq and payload length, so seq 7 with size 80 gives "seq=7, size=80".
     */
    override val eventDescription: String
        get() = "AI对话Opus帧: seq=${frame.seq}, size=${frame.opusPayload.size}"
}
