/*
 * Robolectric tests for SimultaneousTranslationService, set up with a recording callback and a
 * sender that keeps every outgoing packet. Besides single device packets, they cover the language
 * list transfer. The list is split into chunks, and each chunk goes out only after the device
 * accepts the one before. An unanswered chunk is resent once, and a second silence ends the
 * transfer with a timeout.
 */
package com.syvodor.protocol.service

import android.os.Looper
import com.syvodor.protocol.model.ErrorCode
import com.syvodor.protocol.model.LanguageListSetStatus
import com.syvodor.protocol.model.TranslationFragmentFlag
import com.syvodor.protocol.model.TranslationLanguagePair
import com.syvodor.protocol.model.TranslationOpusEncodingParams
import com.syvodor.protocol.model.TranslationStreamFrame
import com.syvodor.protocol.model.TranslationStreamRound
import com.syvodor.protocol.model.TranslationTextSetResponse
import com.syvodor.protocol.model.TranslationTextSetStatus
import com.syvodor.protocol.model.TtsStopNotifyRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SimultaneousTranslationServiceTest {

    private val service = SimultaneousTranslationService()
    private val sent = mutableListOf<ByteArray>()
    private val calls = mutableListOf<Pair<String, Any?>>()

    private val callback = object : SimultaneousTranslationCallback {
        override fun onLanguageListSetResponse(packetIndex: Int, status: LanguageListSetStatus) { calls += "listResponse" to packetIndex }
        override fun onSourceTextSetResponse(response: TranslationTextSetResponse) { calls += "sourceResponse" to response }
        override fun onResultTextSetResponse(response: TranslationTextSetResponse) { calls += "resultResponse" to response }
        override fun onTranslationEnterNotify(encodingParams: TranslationOpusEncodingParams) { calls += "enter" to encodingParams }
        override fun onTranslationLanguageNotify(languagePair: TranslationLanguagePair) { calls += "pair" to languagePair }
        override fun onTranslationExitNotify() { calls += "exit" to null }
        override fun onStreamFrame(frame: TranslationStreamFrame) { calls += "frame" to frame }
        override fun onStreamAborted(errorCode: Int) { calls += "abort" to errorCode }
        override fun onTranslationTtsStopNotify(request: TtsStopNotifyRequest) { calls += "ttsStop" to request }
        override fun onLanguageListSetCompleted(success: Boolean) { calls += "listCompleted" to success }
        override fun onStreamRoundCompleted(round: TranslationStreamRound) { calls += "round" to round }
        override fun onLanguageSyncRequest() { calls += "syncRequest" to null }
        override fun onError(operation: String, errorCode: ErrorCode, message: String) { calls += "error" to errorCode }
    }

    @Before
    fun setUp() {
        service.initialize(callback, null) { data, _ -> sent += data; true }
    }

    private fun receive(cmd: Int, vararg body: Int) =
        service.handlePacket(cmd.toByte(), byteArrayOf(cmd.toByte()) + body.map { it.toByte() }.toByteArray())

    private fun body(packet: ByteArray) = packet.copyOfRange(5, packet.size)

    /** Language entries of a LANGUAGE_LIST_SET packet body. */
    private fun entries(body: ByteArray): List<String> {
        // Byte 3 of the body holds the number of entries in the chunk, and entries start at byte
        // 4. Each entry is a two-byte big-endian length followed by that many UTF-8 bytes, and pos
        // moves past each entry as it is read.
        var pos = 4
        return List(body[3].toInt() and 0xFF) {
            val len = ((body[pos].toInt() and 0xFF) shl 8) or (body[pos + 1].toInt() and 0xFF)
            String(body, pos + 2, len, Charsets.UTF_8).also { pos += 2 + len }
        }
    }

    @Test
    fun devicePacketsReachTheirCallbacks() {
        // The pair 2 and 5 comes from two big-endian shorts. Command 0x07 carries no body and
        // still raises the sync request.
        receive(0x04, 0x00, 0x02, 0x00, 0x05)
        receive(0x0A, 0x00, 0x00, 0x07, 0x03)
        receive(0x07)

        assertEquals(
            listOf(
                "pair" to TranslationLanguagePair(2, 5),
                "sourceResponse" to TranslationTextSetResponse(7, TranslationTextSetStatus.SUCCESS, TranslationFragmentFlag.LAST),
                "syncRequest" to null
            ),
            calls
        )
    }

    @Test
    fun languageListGoesOutInChunksEachAfterTheDevicesAnswer() {
        // The 120 names go out as three chunks, and only the first is sent before the device
        // answers.
        val languages = List(120) { "lang-%02d".format(it) }
        service.sendLanguageList(languages)
        assertEquals(1, sent.size)

        // An answer body is a status byte, 0 for accepted, followed by the index of the chunk it
        // answers. Accepting chunk 0 sends chunk 1.
        receive(0x01, 0x00, 0x00)
        assertEquals(2, sent.size)
        receive(0x01, 0x00, 0x00) // a repeated answer for chunk 0 sends nothing
        assertEquals(2, sent.size)
        receive(0x01, 0x00, 0x01)
        receive(0x01, 0x00, 0x02)

        val bodies = sent.map { body(it) }
        // Body bytes 0, 1 and 2 hold the total language count, the chunk index and the chunk
        // count. Joined in order, the chunks give back the whole list.
        assertEquals(listOf(0, 1, 2), bodies.map { it[1].toInt() })
        bodies.forEach { assertEquals(120, it[0].toInt()); assertEquals(3, it[2].toInt()) }
        assertEquals(languages, bodies.flatMap { entries(it) })
        // The accepted answer for chunk 2, the last one, completes the transfer with success.
        assertEquals("listCompleted" to true, calls.last())
    }

    @Test
    fun deviceRejectionEndsTheList() {
        service.sendLanguageList(List(120) { "lang-%02d".format(it) })
        // A status of 1 for chunk 0 is reported as INVALID_PARAMETER. No further chunk is sent,
        // and completion reports false.
        receive(0x01, 0x01, 0x00)

        assertEquals(1, sent.size)
        assertEquals(listOf("listResponse" to 0, "error" to ErrorCode.INVALID_PARAMETER, "listCompleted" to false), calls)
    }

    @Test
    fun unansweredListIsResentOnceThenTimesOut() {
        service.sendLanguageList(listOf("en", "zh", "ja"))
        val looper = shadowOf(Looper.getMainLooper())

        // At 6 s nothing has been resent. By 11 s exactly one resend of the same three entries has
        // gone out, so the wait before resending is over 6 s and at most 11 s.
        looper.idleFor(Duration.ofMillis(6000))
        assertEquals(1, sent.size)
        looper.idleFor(Duration.ofMillis(5000))
        assertEquals(2, sent.size)
        assertEquals(listOf("en", "zh", "ja"), entries(body(sent[1])))

        // Eleven more seconds bring no second resend. Instead the service reports TRANSFER_TIMEOUT
        // and then a failed completion.
        looper.idleFor(Duration.ofMillis(11000))
        assertEquals(2, sent.size)
        assertEquals(listOf("error" to ErrorCode.TRANSFER_TIMEOUT, "listCompleted" to false), calls)
    }

    @Test
    fun longResultIsSplitAtCharacterBoundaries() {
        // As in the dialogue test, 405 UTF-8 bytes split into two fragments between characters, so
        // neither piece decodes to a replacement character.
        val text = "你".repeat(134) + "好"
        service.sendTranslationResult(3, text)

        val pieces = sent.map { body(it) }.map { String(it, 5, it.size - 5, Charsets.UTF_8) }
        assertEquals(2, pieces.size)
        pieces.forEach { assertFalse(it.contains('\uFFFD')) }
        assertEquals(text, pieces.joinToString(""))
    }
}
