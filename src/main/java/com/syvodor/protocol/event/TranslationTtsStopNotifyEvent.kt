/*
 * An event wrapping a TTS stop request. The whole request is exposed, but only its roundId appears
 * in the computed description.
 */
package com.syvodor.protocol.event

import com.syvodor.protocol.model.TtsStopNotifyRequest

/**
 * 停止播报翻译内容通知事件
 */
class TranslationTtsStopNotifyEvent(
    val request: TtsStopNotifyRequest
) : BajiBaseEvent() {

    override val eventType = "TRANSLATION_TTS_STOP_NOTIFY"
    override val eventDescription: String
        get() = "停止播报翻译内容: roundId=${request.roundId}"
}
