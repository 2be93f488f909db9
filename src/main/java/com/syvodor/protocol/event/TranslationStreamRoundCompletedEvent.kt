/*
 * An event wrapping a completed stream round. Its description sums up the roundId, the frame count
 * and the seqGapCount, all read from the round each time.
 */
package com.syvodor.protocol.event

import com.syvodor.protocol.model.TranslationStreamRound

/**
 * 采音完成事件
 */
class TranslationStreamRoundCompletedEvent(
    val round: TranslationStreamRound
) : BajiBaseEvent() {

    override val eventType = "TRANSLATION_STREAM_ROUND_COMPLETED"
    override val eventDescription: String
        get() = "采音结束: roundId=${round.roundId}, frames=${round.frames.size}, seqGaps=${round.seqGapCount}"
}
