/*
 * Event raised when AI dialogue audio capture ends, carrying the whole TranslationStreamRound.
 */
package com.syvodor.protocol.event

import com.syvodor.protocol.model.TranslationStreamRound

/**
 * AI对话采音结束事件。
 *
 * 数据:
 * - round: 完整的Opus采集轮次数据
 */
class AiDialogueStreamRoundCompletedEvent(
    val round: TranslationStreamRound
) : BajiBaseEvent() {
    override val eventType: String = "AI_DIALOGUE_STREAM_ROUND_COMPLETED"
    /**
     * Summarises the round, so 40 frames with 2 gaps reads "frames=40, seqGaps=2".
     */
    override val eventDescription: String
        get() = "AI对话采音结束: roundId=${round.roundId}, frames=${round.frames.size}, seqGaps=${round.seqGapCount}"
}
