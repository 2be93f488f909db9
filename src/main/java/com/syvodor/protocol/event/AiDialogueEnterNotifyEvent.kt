/*
 * Event raised on entering the AI dialogue screen, carrying the TranslationOpusEncodingParams
 * handed to it.
 */
package com.syvodor.protocol.event

import com.syvodor.protocol.model.TranslationOpusEncodingParams

/**
 * 进入AI对话界面事件。
 *
 * 数据:
 * - Opus编码参数
 */
class AiDialogueEnterNotifyEvent(
    val encodingParams: TranslationOpusEncodingParams
) : BajiBaseEvent() {
    override val eventType: String = "AI_DIALOGUE_ENTER_NOTIFY"
    /**
     * Formats sample rate and frame duration, so 16000 and 20 give "进入AI对话: 16000Hz, 20ms".
     */
    override val eventDescription: String
        get() = "进入AI对话: ${encodingParams.sampleRateHz}Hz, ${encodingParams.frameDurationMs}ms"
}
