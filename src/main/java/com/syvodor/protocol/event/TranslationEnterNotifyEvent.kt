/*
 * Signals entry into simultaneous translation and carries the Opus encoding parameters that came
 * with it.
 */
package com.syvodor.protocol.event

import com.syvodor.protocol.model.TranslationOpusEncodingParams

/**
 * Translation enter notify event
 */
class TranslationEnterNotifyEvent(
    val encodingParams: TranslationOpusEncodingParams
) : BajiBaseEvent() {
    override val eventType: String = "TRANSLATION_ENTER_NOTIFY"
    /**
     * Shows only the sample rate and frame duration; for example, 16000 and 20 read as 16000Hz,
     * 20ms.
     */
    override val eventDescription: String
        get() = "进入同声翻译: ${encodingParams.sampleRateHz}Hz, ${encodingParams.frameDurationMs}ms"
}
