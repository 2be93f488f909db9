/*
 * An event wrapping one stream frame. The description reports the frame's seq and its Opus payload
 * byte count, read when requested.
 */
package com.syvodor.protocol.event

import com.syvodor.protocol.model.TranslationStreamFrame

/**
 * Opus数据帧事件
 */
class TranslationStreamFrameEvent(
    val frame: TranslationStreamFrame
) : BajiBaseEvent() {

    override val eventType = "TRANSLATION_STREAM_FRAME"
    override val eventDescription: String
        get() = "Opus帧: seq=${frame.seq}, size=${frame.opusPayload.size}"
}
