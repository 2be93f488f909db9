/*
 * Robolectric tests that drive AiDialogueService in both directions. Each test starts from a
 * service initialized with two things: a callback that records every call as a name and argument,
 * in arrival order, and a sender that keeps every outgoing byte array and returns true. Device
 * packets go in through handlePacket and are checked against the recorded calls. Outbound requests
 * are checked against the bytes the sender kept.
 */
package com.syvodor.protocol.service

import com.syvodor.protocol.model.AiDialogueTextSetResponse
import com.syvodor.protocol.model.AudioPlayMode
import com.syvodor.protocol.model.ErrorCode
import com.syvodor.protocol.model.TranslationFragmentFlag
import com.syvodor.protocol.model.TranslationOpusEncodingParams
import com.syvodor.protocol.model.TranslationStreamFrame
import com.syvodor.protocol.model.TranslationStreamRound
import com.syvodor.protocol.model.TtsStopNotifyRequest
import com.syvodor.protocol.model.TtsStopNotifyStatus
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AiDialogueServiceTest {

    private val service = AiDialogueService()
    private val sent = mutableListOf<ByteArray>()
    private val calls = mutableListOf<Pair<String, Any?>>()

    private val callback = object : AiDialogueCallback {
        override fun onQuestionTextSetResponse(response: AiDialogueTextSetResponse) { calls += "question" to response }
        override fun onAnswerTextSetResponse(response: AiDialogueTextSetResponse) { calls += "answer" to response }
        override fun onStreamFrame(frame: TranslationStreamFrame) { calls += "frame" to frame }
        override fun onStreamRoundCompleted(round: TranslationStreamRound) { calls += "round" to round }
        override fun onAiDialogueTtsStopNotify(request: TtsStopNotifyRequest) { calls += "ttsStop" to request }
        override fun onAiDialogueEnterNotify(encodingParams: TranslationOpusEncodingParams) { calls += "enter" to encodingParams }
        override fun onAiDialogueExitNotify() { calls += "exit" to null }
        override fun onStreamAborted(errorCode: Int) { calls += "abort" to errorCode }
        override fun onError(operation: String, errorCode: ErrorCode, message: String) { calls += "error" to errorCode }
    }

    @Before
    fun setUp() {
        service.initialize(callback, null) { data, _ -> sent += data; true }
    }

    /** A device packet: the byte the handlers skip, then the body. */
    private fun receive(cmd: Int, vararg body: Int) =
        service.handlePacket(cmd.toByte(), byteArrayOf(cmd.toByte()) + body.map { it.toByte() }.toByteArray())

    @Test
    fun devicePacketsReachTheirCallbacks() {
        // The enter body 3E 80 01 14 00 00 must decode to 0x3E80 = 16000, 1, 0x14 = 20, 0 and
        // DEVICE play mode.
        receive(0x00, 0x3E, 0x80, 0x01, 0x14, 0x00, 0x00)
        // The frames carry sequence numbers 0, 1 and 3 in their first two body bytes, so sequence
        // 2 never arrives.
        receive(0x06, 0x00, 0x00, 0x00, 0x01, 0xAA)
        receive(0x06, 0x00, 0x01, 0x00, 0x01, 0xBB)
        receive(0x06, 0x00, 0x03, 0x00, 0x01, 0xCC)
        // Ending round 5 delivers one round that holds the three frames and a gap count of one,
        // for the missing sequence 2.
        receive(0x07, 0x00, 0x00, 0x05)
        receive(0x0C, 0x00, 0x09)

        assertEquals(TranslationOpusEncodingParams(16000, 1, 20, 0, AudioPlayMode.DEVICE), calls[0].second)
        assertEquals(listOf("enter", "frame", "frame", "frame", "round", "ttsStop"), calls.map { it.first })
        val round = calls[4].second as TranslationStreamRound
        assertEquals(5, round.roundId)
        assertEquals(listOf(0, 1, 3), round.frames.map { it.seq })
        assertEquals(1, round.seqGapCount)
        assertEquals(TtsStopNotifyRequest(9), calls[5].second)
    }

    @Test
    fun unknownCommandAndShortEnterAreReportedAsErrors() {
        // A command with no handler is reported as UNSUPPORTED_COMMAND. An enter notify carrying
        // only two of its six body bytes is reported as INVALID_PAYLOAD.
        receive(0x7F)
        receive(0x00, 0x3E, 0x80)
        assertEquals(listOf("error" to ErrorCode.UNSUPPORTED_COMMAND, "error" to ErrorCode.INVALID_PAYLOAD), calls)
    }

    @Test
    fun ttsStopAckIsFramedWithStatusAndRound() {
        service.acknowledgeTtsStop(TtsStopNotifyStatus.ROUND_MISMATCH, 0x1234)
        // The two bytes after 0xCD are a length, 0x0005, which counts the five bytes after it.
        // ROUND_MISMATCH goes out as 0x02 and round 0x1234 as two big-endian bytes.
        val expected = byteArrayOf(0xCD.toByte(), 0x00, 0x05, 0x22, 0x0D, 0x02, 0x12, 0x34)
        assertArrayEquals(expected, sent.single())
    }

    @Test
    fun longAnswerIsSplitAtCharacterBoundaries() {
        // 134 three-byte UTF-8 characters plus one more make 405 bytes. The first fragment takes
        // 399 bytes, which is 133 whole characters, and the last fragment takes the remaining six.
        val text = "你".repeat(134) + "好"
        service.sendAnswerText(7, text)

        // Each packet has a five-byte head. Body byte 0 is the fragment flag, and the text starts
        // at body offset 5.
        val bodies = sent.map { it.copyOfRange(5, it.size) }
        assertEquals(listOf(0x01, 0x01), sent.map { it[4].toInt() })
        assertEquals(listOf(TranslationFragmentFlag.FIRST.value, TranslationFragmentFlag.LAST.value), bodies.map { it[0] })
        val pieces = bodies.map { String(it, 5, it.size - 5, Charsets.UTF_8) }
        pieces.forEach { assertFalse(it.contains('\uFFFD')) }
        assertEquals(399, bodies[0].size - 5)
        assertEquals(text, pieces.joinToString(""))
    }
}
