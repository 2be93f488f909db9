/*
 * Groups a round's frames with its stop reason and a count of sequence gaps.
 */
package com.syvodor.protocol.model

data class TranslationStreamRound(
    val roundId: Int,
    val reason: TranslationStreamStopReason,
    val frames: List<TranslationStreamFrame> = emptyList(),
    val seqGapCount: Int = 0
)
