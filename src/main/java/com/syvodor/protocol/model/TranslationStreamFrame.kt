/*
 * Pairs a sequence number with one Opus audio payload.
 */
package com.syvodor.protocol.model

data class TranslationStreamFrame(
    val seq: Int,
    val opusPayload: ByteArray
) {
    /**
     * Compares payload bytes by content, since default array equality checks only identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TranslationStreamFrame
        if (seq != other.seq) return false
        if (!opusPayload.contentEquals(other.opusPayload)) return false
        return true
    }

    /**
     * Hashes payload contents so equal frames hash alike, keeping hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        var result = seq
        result = 31 * result + opusPayload.contentHashCode()
        return result
    }
}
