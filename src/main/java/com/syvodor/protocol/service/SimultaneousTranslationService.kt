/*
 * Runs the phone side of the simultaneous translation module. It encodes outgoing commands,
 * including the language list, language pair, source and result text, result audio frames and
 * enter/TTS replies, and it decodes device packets that arrive through handlePacket. The language
 * list goes out as a stop-and-wait session: the list is cut into chunks of at most 400 body bytes,
 * and each chunk is written through dataSender only after the device acknowledges the previous
 * one. A main-looper timer guards each wait, with one grace period and one whole-list retry.
 * Uplink audio frames are buffered per round, checked for sequence gaps and delivered as a whole
 * round on STREAM_STOP. The three-argument initialize must run first, because it supplies
 * dataSender and translationCallback.
 */
package com.syvodor.protocol.service

import android.os.Handler
import android.os.Looper
import android.util.Log

import com.syvodor.protocol.model.AudioPlayMode
import com.syvodor.protocol.model.ErrorCode
import com.syvodor.protocol.model.LanguageListSetStatus
import com.syvodor.protocol.model.ModuleId
import com.syvodor.protocol.model.SimultaneousTranslationCommand
import com.syvodor.protocol.model.TranslationEnterRejectReason
import com.syvodor.protocol.model.TranslationFailReason
import com.syvodor.protocol.model.TranslationFragmentFlag
import com.syvodor.protocol.model.TranslationLanguagePair
import com.syvodor.protocol.model.TranslationOpusEncodingParams
import com.syvodor.protocol.model.TranslationStreamFrame
import com.syvodor.protocol.model.TranslationStreamRound
import com.syvodor.protocol.model.TranslationStreamStopReason
import com.syvodor.protocol.model.TranslationTextSetResponse
import com.syvodor.protocol.model.TranslationTextSetStatus
import com.syvodor.protocol.model.TtsStopNotifyRequest
import com.syvodor.protocol.model.TtsStopNotifyStatus
import com.syvodor.protocol.utils.ProtocolEncoder

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale

/**
 * 同声传译模块服务
 */
class SimultaneousTranslationService : BaseProtocolService() {

    /**
     * Receives every decoded event and error. All uses are null-safe, so without a callback the
     * events are only logged.
     */
    private var translationCallback: SimultaneousTranslationCallback? = null
    /**
     * Does the actual write and returns true when the packet was queued. While it is unset,
     * sendDataToDevice returns false, so a language list session fails on its first packet.
     */
    private var dataSender: ((ByteArray, String) -> Boolean)? = null

    /**
     * At most one language list transfer exists at a time. A new one replaces it, and the response
     * and timeout handlers compare against this reference to ignore events that belong to a
     * replaced session.
     */
    private var languageListSession: LanguageListSendSession? = null

    /**
     * Bound to the main looper, so language list timeouts always run on the main thread.
     */
    private val languageListHandler = Handler(Looper.getMainLooper())
    /**
     * Keeps the single pending timeout so it can be removed. Every normal reschedule first goes
     * through cancelLanguageListTimeout. The grace-period re-post is made only after the previous
     * runnable has already fired.
     */
    private var languageListTimeoutRunnable: Runnable? = null

    private val TAG_LANGUAGE_LIST = "TranslationLangList"
    private val TAG_ENTER_EXIT = "TranslationEnterExit"
    private val TAG_TEXT_DOWNLINK = "TranslationTextDownlink"
    private val TAG_STREAM_UP = "TranslationStreamUp"

    // 当前上行音频流轮次状态
    private var currentRoundId = 0
    /**
     * Counts the frames in the current round whose seq differed from the expected value. It is
     * copied into TranslationStreamRound and reset to 0 whenever sequence tracking resets.
     */
    private var currentRoundSeqGapCount = 0
    /**
     * Null means no seq 0 frame has started the round yet, so frames that arrive before it are
     * buffered without any gap check.
     */
    private var expectedStreamSeq: Int? = null
    /**
     * Frames of the round in progress, in arrival order. The list is cleared on a seq 0 frame,
     * STREAM_STOP, STREAM_ABORT, enter and exit.
     */
    private val currentRoundFrames = mutableListOf<TranslationStreamFrame>()

    /**
     * State of one chunked transfer. nextPacketIndex is the chunk whose ACK is awaited.
     * fullRetryUsed is passed into the restarted session, so the whole list is resent at most
     * once. inGracePeriod means the first timeout for the current chunk has already expired.
     */
    private data class LanguageListSendSession(
        val languages: List<String>,
        val totalCount: Int,
        val chunks: List<List<String>>,
        var nextPacketIndex: Int = 0,
        var fullRetryUsed: Boolean = false,
        var inGracePeriod: Boolean = false
    )

    override fun getModuleId(): ModuleId = ModuleId.SIMULTANEOUS_TRANSLATION

    /**
     * Largest number of UTF-8 text bytes per SOURCE_TEXT_SET or RESULT_SET packet before
     * sendTranslationTextFragmented splits the text.
     */
    private val maxTextChunkBytes = 400

    /**
     * Sets only the packet callback and leaves translationCallback and dataSender unchanged.
     * sendDataToDevice therefore still needs the three-argument overload.
     */
    override fun initialize(packetSendCallback: PacketSendCallback?) {
        this.packetSendCallback = packetSendCallback
    }

    /**
     * Replaces all three references on every call. Omitting an argument resets that reference to
     * null.
     */
    fun initialize(
        translationCallback: SimultaneousTranslationCallback? = null,
        packetSendCallback: PacketSendCallback? = null,
        dataSender: ((ByteArray, String) -> Boolean)? = null
    ) {
        this.translationCallback = translationCallback
        this.packetSendCallback = packetSendCallback
        this.dataSender = dataSender
    }

    override fun sendDataToDevice(data: ByteArray, description: String): Boolean {
        return dataSender?.invoke(data, description) ?: false
    }

    /**
     * Both limits exist because the count fields are single bytes on the wire; for example, 256
     * entries would be written as 0 by the and 0xFF masks in sendLanguageListPacket. Rejected
     * lists produce onError but no onLanguageListSetCompleted.
     */
    fun sendLanguageList(languages: List<String>) {
        if (languages.isEmpty()) {
            Log.w(TAG_LANGUAGE_LIST, "LANGUAGE_LIST_SET 取消: 语言列表为空")
            translationCallback?.onError(
                "LANGUAGE_LIST_SET",
                ErrorCode.INVALID_PARAMETER,
                "Language list must not be empty"
            )
            return
        }
        if (languages.size > 255) {
            Log.e(TAG_LANGUAGE_LIST, "LANGUAGE_LIST_SET 取消: 语言数量超过 255")
            translationCallback?.onError(
                "LANGUAGE_LIST_SET",
                ErrorCode.INVALID_PARAMETER,
                "Language list must not exceed 255 entries"
            )
            return
        }
        startLanguageListSession(languages, fullRetryUsed = false)
    }

    /**
     * Cancels the pending timer before swapping sessions, so a timer from the old session cannot
     * fire into the new one. Only chunk 0 is sent here. Every later chunk is sent from
     * handleLanguageListSetResponse after the previous chunk's ACK.
     */
    private fun startLanguageListSession(languages: List<String>, fullRetryUsed: Boolean) {
        cancelLanguageListTimeout()
        val chunks = splitLanguageListIntoChunks(languages)
        if (chunks.isEmpty()) {
            Log.e(TAG_LANGUAGE_LIST, "LANGUAGE_LIST_SET 取消: 分包结果为空")
            return
        }
        if (languageListSession != null) {
            Log.w(TAG_LANGUAGE_LIST, "LANGUAGE_LIST_SET 覆盖上一次未完成的分包会话")
        }
        languageListSession = LanguageListSendSession(
            languages = languages,
            totalCount = languages.size,
            chunks = chunks,
            fullRetryUsed = fullRetryUsed
        )
        Log.i(
            TAG_LANGUAGE_LIST,
            "LANGUAGE_LIST_SET 开始: total=${languages.size}, totalPackets=${chunks.size}, " +
                "maxBodyBytes=$LANGUAGE_LIST_MAX_BODY_BYTES, fullRetryUsed=$fullRetryUsed"
        )
        sendLanguageListPacket(languageListSession!!, packetIndex = 0)
    }

    /**
     * Packs entries greedily in list order. Example: with 4-byte entries such as "en", a chunk
     * holds 4 + 99*4 = 400 bytes, so 100 entries become chunks of 99 and 1.
     */
    private fun splitLanguageListIntoChunks(languages: List<String>): List<List<String>> {
        val chunks = mutableListOf<MutableList<String>>()
        var currentChunk = mutableListOf<String>()
        var currentBodySize = LANGUAGE_LIST_PACKET_HEADER_BYTES

        for (language in languages) {
            val entrySize = languageEntrySize(language)
            // The isNotEmpty guard means every chunk holds at least one entry. An entry larger
            // than the budget still gets a chunk of its own, and the 512-byte packet check in
            // sendLanguageListPacket decides whether it can be sent.
            if (currentChunk.isNotEmpty() &&
                currentBodySize + entrySize > LANGUAGE_LIST_MAX_BODY_BYTES
            ) {
                chunks.add(currentChunk)
                currentChunk = mutableListOf()
                currentBodySize = LANGUAGE_LIST_PACKET_HEADER_BYTES
            }
            currentChunk.add(language)
            currentBodySize += entrySize
        }
        if (currentChunk.isNotEmpty()) {
            chunks.add(currentChunk)
        }
        return chunks
    }

    // 2 字节长度前缀 + UTF-8 内容
    private fun languageEntrySize(language: String): Int {
        return language.toByteArray(Charsets.UTF_8).size + 2
    }

    /**
     * Body layout: totalCount, packetIndex, totalPackets and countInPacket as one byte each, then
     * every entry as a 16-bit big-endian byte length followed by its UTF-8 bytes.
     */
    private fun sendLanguageListPacket(session: LanguageListSendSession, packetIndex: Int) {
        val chunk = session.chunks.getOrNull(packetIndex)
        // An index past the last chunk ends the session through onLanguageListSetCompleted(false)
        // without an onError.
        if (chunk == null) {
            Log.e(TAG_LANGUAGE_LIST, "LANGUAGE_LIST_SET 分包索引越界: packetIndex=$packetIndex")
            finishLanguageListSession(success = false)
            return
        }

        val totalPackets = session.chunks.size
        val countInPacket = chunk.size
        val body = ByteArrayOutputStream().apply {
            write(session.totalCount and 0xFF)
            write(packetIndex and 0xFF)
            write(totalPackets and 0xFF)
            write(countInPacket and 0xFF)
            for (entry in chunk) {
                val entryBytes = entry.toByteArray(Charsets.UTF_8)
                write((entryBytes.size shr 8) and 0xFF)
                write(entryBytes.size and 0xFF)
                write(entryBytes)
            }
        }.toByteArray()

        val packet = ProtocolEncoder.buildPacket(
            ModuleId.SIMULTANEOUS_TRANSLATION.value,
            SimultaneousTranslationCommand.LANGUAGE_LIST_SET.value,
            body
        )
        // The 400-byte budget covers only the body. This check applies to the framed packet built
        // by ProtocolEncoder and aborts the whole session, not just this chunk.
        if (packet.size > 512) {
            Log.e(
                TAG_LANGUAGE_LIST,
                "LANGUAGE_LIST_SET 分包仍超限: packetIndex=$packetIndex, " +
                    "packetSize=${packet.size}B, limit=512B"
            )
            // The session is finished before the error is reported, so the callback sees
            // onLanguageListSetCompleted(false) first and then onError.
            finishLanguageListSession(success = false)
            translationCallback?.onError(
                "LANGUAGE_LIST_SET",
                ErrorCode.INVALID_PARAMETER,
                "Language list packet exceeds max size"
            )
            return
        }

        Log.i(
            TAG_LANGUAGE_LIST,
            "LANGUAGE_LIST_SET 发送分包[$packetIndex/$totalPackets]: 本包${countInPacket}条, " +
                "载荷${body.size}B, 完整包${packet.size}B, languages=$chunk"
        )
        // True only means the packet was queued. The acknowledgement arrives later as
        // LANGUAGE_LIST_SET_RESPONSE.
        if (sendDataToDevice(packet, "LANGUAGE_LIST_SET[${packetIndex}/${totalPackets}]")) {
            Log.i(
                TAG_LANGUAGE_LIST,
                "LANGUAGE_LIST_SET 分包[$packetIndex/$totalPackets] 写入 BLE 队列成功"
            )
            // Each newly sent chunk starts a fresh wait, so a late chunk never inherits the grace
            // state of an earlier one.
            session.inGracePeriod = false
            scheduleLanguageListTimeout(session, packetIndex)
        } else {
            Log.e(
                TAG_LANGUAGE_LIST,
                "LANGUAGE_LIST_SET 分包[$packetIndex/$totalPackets] 写入 BLE 队列失败"
            )
            // A queue failure ends the session at once, with no retry and no onError. Only
            // onLanguageListSetCompleted(false) is called.
            finishLanguageListSession(success = false)
        }
    }

    /**
     * The runnable captures the session and the index, so when it fires it can tell whether it
     * still refers to the chunk being awaited.
     */
    private fun scheduleLanguageListTimeout(session: LanguageListSendSession, packetIndex: Int) {
        cancelLanguageListTimeout()
        val timeoutMs = languageListPacketTimeoutMs(session.totalCount, packetIndex, session.chunks.size)
        languageListTimeoutRunnable = Runnable {
            onLanguageListPacketTimeout(session, packetIndex)
        }
        languageListHandler.postDelayed(languageListTimeoutRunnable!!, timeoutMs)
        Log.d(
            TAG_LANGUAGE_LIST,
            "LANGUAGE_LIST_SET 分包[$packetIndex] 等待 ACK 超时=${timeoutMs}ms"
        )
    }

    /**
     * Example: 50 entries in 2 packets gives 6000 + 30*100 = 9000 ms for packet 0 and 9000 + 5000
     * = 14000 ms for packet 1. With 20 or fewer entries in a single packet, the wait is 6000 ms.
     */
    private fun languageListPacketTimeoutMs(totalCount: Int, packetIndex: Int, totalPackets: Int): Long {
        var timeoutMs = LANGUAGE_LIST_TIMEOUT_BASE_MS
        if (totalCount > 20) {
            timeoutMs += (totalCount - 20) * 100L
        }
        // 多包时最后一包额外等待
        if (packetIndex == totalPackets - 1 && totalPackets > 1) {
            timeoutMs += 5000L
        }
        return timeoutMs.coerceAtMost(LANGUAGE_LIST_TIMEOUT_MAX_MS)
    }

    /**
     * Handles a timeout in two stages. The identity and index check makes the timer a no-op if the
     * session was replaced or finished, or if the chunk was already acknowledged.
     */
    private fun onLanguageListPacketTimeout(session: LanguageListSendSession, packetIndex: Int) {
        if (languageListSession !== session || session.nextPacketIndex != packetIndex) {
            return
        }

        // The first expiry does not fail. It waits another LANGUAGE_LIST_GRACE_MS for the same
        // chunk, and the re-posted runnable comes back here with inGracePeriod set.
        if (!session.inGracePeriod) {
            session.inGracePeriod = true
            Log.w(
                TAG_LANGUAGE_LIST,
                "LANGUAGE_LIST_SET 分包[$packetIndex] ACK 超时，进入宽限期 ${LANGUAGE_LIST_GRACE_MS}ms"
            )
            languageListTimeoutRunnable = Runnable {
                onLanguageListPacketTimeout(session, packetIndex)
            }
            languageListHandler.postDelayed(
                languageListTimeoutRunnable!!,
                LANGUAGE_LIST_GRACE_MS
            )
            return
        }

        Log.e(
            TAG_LANGUAGE_LIST,
            "LANGUAGE_LIST_SET 分包[$packetIndex] 宽限期结束仍无 ACK"
        )
        // The second expiry restarts the entire list from chunk 0, but only once. The new session
        // carries fullRetryUsed = true, so the next double timeout reports TRANSFER_TIMEOUT and
        // finishes.
        if (!session.fullRetryUsed) {
            Log.w(TAG_LANGUAGE_LIST, "LANGUAGE_LIST_SET 整表重试一次")
            startLanguageListSession(session.languages, fullRetryUsed = true)
        } else {
            translationCallback?.onError(
                "LANGUAGE_LIST_SET",
                ErrorCode.TRANSFER_TIMEOUT,
                "Language list packet $packetIndex ACK timeout"
            )
            finishLanguageListSession(success = false)
        }
    }

    /**
     * Body is a status byte followed by the acknowledged packet index. Bodies shorter than 2 bytes
     * are only logged.
     */
    private fun handleLanguageListSetResponse(body: ByteArray) {
        if (body.size < 2) {
            Log.w(
                TAG_LANGUAGE_LIST,
                "LANGUAGE_LIST_SET_RESPONSE 载荷过短: size=${body.size}, hex=${body.toHexString()}"
            )
            return
        }

        val status = LanguageListSetStatus.fromValue(body[0])
        val packetIndex = body[1].toInt() and 0xFF
        Log.i(
            TAG_LANGUAGE_LIST,
            "LANGUAGE_LIST_SET_RESPONSE: packetIndex=$packetIndex, status=$status (${body[0].toInt() and 0xFF})"
        )
        // The callback sees every well-formed response, even when no session is active or the
        // index does not match, because those cases are filtered only afterwards.
        translationCallback?.onLanguageListSetResponse(packetIndex, status)

        val session = languageListSession
        if (session == null) {
            return
        }
        // A duplicate or late ACK for an earlier chunk is dropped here, and the current chunk's
        // timer keeps running.
        if (packetIndex != session.nextPacketIndex) {
            Log.w(
                TAG_LANGUAGE_LIST,
                "LANGUAGE_LIST_SET_RESPONSE 分包序号不匹配: expected=${session.nextPacketIndex}, " +
                    "actual=$packetIndex"
            )
            return
        }

        // The timer is cancelled before the session advances or ends, so it cannot fire against
        // state this response has already changed.
        cancelLanguageListTimeout()
        if (status != LanguageListSetStatus.SUCCESS) {
            Log.e(
                TAG_LANGUAGE_LIST,
                "LANGUAGE_LIST_SET 分包[$packetIndex/${session.chunks.size}] 设备拒绝: status=$status"
            )
            translationCallback?.onError(
                "LANGUAGE_LIST_SET",
                ErrorCode.INVALID_PARAMETER,
                "Device rejected language list packet $packetIndex: $status"
            )
            finishLanguageListSession(success = false)
            return
        }

        // Example with 2 chunks: the ACK for 0 gives nextIndex 1, which is below 2, so chunk 1 is
        // sent. The ACK for 1 gives nextIndex 2, which is at least 2, so the session completes
        // successfully.
        val nextIndex = session.nextPacketIndex + 1
        if (nextIndex >= session.chunks.size) {
            Log.i(
                TAG_LANGUAGE_LIST,
                "LANGUAGE_LIST_SET 全部分包下发完成: total=${session.totalCount}, packets=${session.chunks.size}"
            )
            finishLanguageListSession(success = true)
        } else {
            session.nextPacketIndex = nextIndex
            sendLanguageListPacket(session, nextIndex)
        }
    }

    /**
     * Common end for success and failure. After the session is cleared, later responses only reach
     * onLanguageListSetResponse.
     */
    private fun finishLanguageListSession(success: Boolean) {
        cancelLanguageListTimeout()
        languageListSession = null
        translationCallback?.onLanguageListSetCompleted(success)
    }

    private fun cancelLanguageListTimeout() {
        languageListTimeoutRunnable?.let { languageListHandler.removeCallbacks(it) }
        languageListTimeoutRunnable = null
    }

    /**
     * 取消分包下发会话
     */
    fun cancelLanguageListSync(reason: String) {
        // With no active session, it still clears any leftover timer but does not call
        // onLanguageListSetCompleted.
        val session = languageListSession ?: run {
            Log.d(TAG_LANGUAGE_LIST, "cancelLanguageListSync[$reason]: 无进行中会话")
            cancelLanguageListTimeout()
            return
        }
        Log.w(
            TAG_LANGUAGE_LIST,
            "cancelLanguageListSync[$reason]: 中止分包 session " +
                "packet=${session.nextPacketIndex}/${session.chunks.size}"
        )
        // Has the same effect as finishLanguageListSession(false), with the reason added to the
        // log.
        cancelLanguageListTimeout()
        languageListSession = null
        translationCallback?.onLanguageListSetCompleted(false)
    }

    /**
     * 确认同声传译进入（TRANSLATION_ENTER_NOTIFY_ACK）
     */
    fun acknowledgeTranslationEnter() {
        Log.i(TAG_ENTER_EXIT, "发送 TRANSLATION_ENTER_NOTIFY_ACK")
        sendPacket(
            ModuleId.SIMULTANEOUS_TRANSLATION,
            SimultaneousTranslationCommand.TRANSLATION_ENTER_NOTIFY_ACK.value
        )
    }

    /**
     * 确认 TTS 停止通知（TRANSLATION_TTS_STOP_NOTIFY_ACK）
     */
    fun acknowledgeTranslationTtsStop(status: TtsStopNotifyStatus, roundId: Int) {
        // Layout: status byte, then roundId as 16-bit big-endian. toShort keeps only the low 16
        // bits of roundId.
        val payload = ByteBuffer.allocate(3).order(ByteOrder.BIG_ENDIAN).apply {
            put(status.value)
            putShort(roundId.toShort())
        }.array()
        Log.i(TAG_ENTER_EXIT, "TRANSLATION_TTS_STOP_NOTIFY_ACK: status=$status, roundId=$roundId")
        sendPacket(
            ModuleId.SIMULTANEOUS_TRANSLATION,
            SimultaneousTranslationCommand.TRANSLATION_TTS_STOP_NOTIFY_ACK.value,
            payload
        )
    }

    /**
     * 拒绝同声传译进入状态（TRANSLATION_ENTER_NOTIFY_REJECT）
     */
    fun rejectTranslationEnter(reason: TranslationEnterRejectReason) {
        Log.w(TAG_ENTER_EXIT, "发送 TRANSLATION_ENTER_NOTIFY_REJECT: reason=$reason")
        sendPacket(
            ModuleId.SIMULTANEOUS_TRANSLATION,
            SimultaneousTranslationCommand.TRANSLATION_ENTER_NOTIFY_REJECT.value,
            byteArrayOf(reason.value)
        )
    }

    /**
     * 下发语言切换（TRANSLATION_LANGUAGE_SET）
     */
    fun setTranslationLanguagePair(sourceIndex: Int, targetIndex: Int) {
        // Two 16-bit big-endian indices. This is the same layout that
        // handleTranslationLanguageNotify decodes from the device.
        val payload = ByteBuffer.allocate(4).order(ByteOrder.BIG_ENDIAN).apply {
            putShort(sourceIndex.toShort())
            putShort(targetIndex.toShort())
        }.array()
        Log.i(
            TAG_ENTER_EXIT,
            "TRANSLATION_LANGUAGE_SET: sourceIndex=$sourceIndex, targetIndex=$targetIndex, " +
                "payload=${payload.toHexString()}"
        )
        sendPacket(
            ModuleId.SIMULTANEOUS_TRANSLATION,
            SimultaneousTranslationCommand.TRANSLATION_LANGUAGE_SET.value,
            payload
        )
    }

    /**
     * 下发源文文本（TRANSLATION_SOURCE_TEXT_SET）
     */
    fun sendSourceText(
        roundId: Int,
        text: String,
        fragmentFlag: TranslationFragmentFlag = TranslationFragmentFlag.SINGLE
    ) {
        // A caller-supplied non-SINGLE flag means the caller has already fragmented the text. It
        // goes out as one packet with that flag, and no size split is applied.
        if (fragmentFlag != TranslationFragmentFlag.SINGLE) {
            sendTranslationTextPacket(
                SimultaneousTranslationCommand.TRANSLATION_SOURCE_TEXT_SET,
                roundId,
                text,
                fragmentFlag
            )
            return
        }
        // With the default SINGLE flag, the text is split automatically at maxTextChunkBytes and
        // fragment flags are assigned.
        sendTranslationTextFragmented(
            SimultaneousTranslationCommand.TRANSLATION_SOURCE_TEXT_SET,
            roundId,
            text
        )
    }

    /**
     * 下发失败通知（TRANSLATION_FAIL_NOTIFY）
     */
    fun sendTranslationFailNotify(roundId: Int, reason: TranslationFailReason) {
        // Here roundId comes before the one-byte reason. In the TTS stop ack and the stream stop,
        // the one-byte field comes first.
        val payload = ByteBuffer.allocate(3).order(ByteOrder.BIG_ENDIAN).apply {
            putShort(roundId.toShort())
            put(reason.value)
        }.array()
        Log.w(TAG_TEXT_DOWNLINK, "TRANSLATION_FAIL_NOTIFY: roundId=$roundId, reason=$reason")
        sendPacket(
            ModuleId.SIMULTANEOUS_TRANSLATION,
            SimultaneousTranslationCommand.TRANSLATION_FAIL_NOTIFY.value,
            payload
        )
    }

    /**
     * 发送翻译文本（TRANSLATION_RESULT_SET）
     */
    fun sendTranslationResult(
        roundId: Int,
        text: String,
        fragmentFlag: TranslationFragmentFlag = TranslationFragmentFlag.SINGLE
    ) {
        if (fragmentFlag != TranslationFragmentFlag.SINGLE) {
            sendTranslationTextPacket(
                SimultaneousTranslationCommand.TRANSLATION_RESULT_SET,
                roundId,
                text,
                fragmentFlag
            )
            return
        }
        sendTranslationTextFragmented(
            SimultaneousTranslationCommand.TRANSLATION_RESULT_SET,
            roundId,
            text
        )
    }

    /**
     * 发送翻译结果流帧（TRANSLATION_RESULT_STREAM_FRAME）
     */
    fun sendTranslationResultStreamFrame(seq: Int, opusPayload: ByteArray) {
        // Frame layout: seq and Opus length as 16-bit big-endian, then the Opus bytes. This
        // mirrors how handleStreamFrame reads device frames.
        val frameBytes = ByteBuffer.allocate(opusPayload.size + 4).order(ByteOrder.BIG_ENDIAN).apply {
            putShort(seq.toShort())
            putShort(opusPayload.size.toShort())
            put(opusPayload)
        }.array()
        Log.d(TAG_STREAM_UP, "TRANSLATION_RESULT_STREAM_FRAME: seq=$seq, opusLen=${opusPayload.size}")
        sendPacket(
            ModuleId.SIMULTANEOUS_TRANSLATION,
            SimultaneousTranslationCommand.TRANSLATION_RESULT_STREAM_FRAME.value,
            frameBytes
        )
    }

    /**
     * 发送翻译结果流结束（TRANSLATION_RESULT_STREAM_STOP）
     */
    fun sendTranslationResultStreamStop(
        roundId: Int,
        reason: TranslationStreamStopReason = TranslationStreamStopReason.NORMAL
    ) {
        // Layout: reason byte, then 16-bit big-endian roundId. handleStreamStop parses the same
        // order from the device.
        val payload = ByteBuffer.allocate(3).order(ByteOrder.BIG_ENDIAN).apply {
            put(reason.value)
            putShort(roundId.toShort())
        }.array()
        Log.i(TAG_STREAM_UP, "TRANSLATION_RESULT_STREAM_STOP: roundId=$roundId, reason=$reason")
        sendPacket(
            ModuleId.SIMULTANEOUS_TRANSLATION,
            SimultaneousTranslationCommand.TRANSLATION_RESULT_STREAM_STOP.value,
            payload
        )
    }

    /**
     * 发送翻译结果流中止（TRANSLATION_RESULT_STREAM_ABORT）
     */
    fun sendTranslationResultStreamAbort(errorCode: Byte = 0x00) {
        // The payload is always exactly one byte, 0x00 unless the caller supplies a code.
        Log.w(TAG_STREAM_UP, "TRANSLATION_RESULT_STREAM_ABORT: errorCode=$errorCode")
        sendPacket(
            ModuleId.SIMULTANEOUS_TRANSLATION,
            SimultaneousTranslationCommand.TRANSLATION_RESULT_STREAM_ABORT.value,
            byteArrayOf(errorCode)
        )
    }

    /**
     * Sends every fragment back to back without waiting for the device's text-set responses. Those
     * responses arrive separately through handleSourceTextSetResponse or
     * handleResultTextSetResponse.
     */
    private fun sendTranslationTextFragmented(
        command: SimultaneousTranslationCommand,
        roundId: Int,
        text: String
    ) {
        val chunks = splitUtf8Text(text, maxTextChunkBytes)
        if (chunks.isEmpty()) {
            sendTranslationTextPacket(command, roundId, "", TranslationFragmentFlag.SINGLE)
            return
        }
        // Text that fits in maxTextChunkBytes goes out as one SINGLE packet. Because splitUtf8Text
        // returns the original text in that case, an empty string also ends here.
        if (chunks.size == 1) {
            sendTranslationTextPacket(command, roundId, chunks[0], TranslationFragmentFlag.SINGLE)
            return
        }
        // Example: 1000 bytes become chunks of about 400, 400 and 200 bytes, sent as FIRST, MIDDLE
        // and LAST. With 2 chunks the flags are FIRST and LAST.
        chunks.forEachIndexed { index, chunk ->
            val flag = when (index) {
                0 -> TranslationFragmentFlag.FIRST
                chunks.lastIndex -> TranslationFragmentFlag.LAST
                else -> TranslationFragmentFlag.MIDDLE
            }
            sendTranslationTextPacket(command, roundId, chunk, flag)
        }
    }

    private fun sendTranslationTextPacket(
        command: SimultaneousTranslationCommand,
        roundId: Int,
        text: String,
        fragmentFlag: TranslationFragmentFlag
    ) {
        // Body: fragment flag byte, roundId as 16-bit big-endian, text byte length as 16-bit
        // big-endian, then the UTF-8 bytes.
        val textBytes = text.toByteArray(Charsets.UTF_8)
        val body = ByteArrayOutputStream().apply {
            write(fragmentFlag.value.toInt() and 0xFF)
            write((roundId shr 8) and 0xFF)
            write(roundId and 0xFF)
            write((textBytes.size shr 8) and 0xFF)
            write(textBytes.size and 0xFF)
            write(textBytes)
        }.toByteArray()
        Log.i(
            TAG_TEXT_DOWNLINK,
            "${command.name}: roundId=$roundId, flag=$fragmentFlag, textLen=${textBytes.size}, " +
                "preview=\"${text.take(64)}\""
        )
        sendPacket(ModuleId.SIMULTANEOUS_TRANSLATION, command.value, body)
    }

    /**
     * Splits by byte count without cutting a multi-byte character. Example with 400: 134
     * three-byte characters are 402 bytes. Byte 400 is a continuation byte, so the cut moves back
     * to 399, giving 133 characters and then 1 character.
     */
    private fun splitUtf8Text(text: String, maxBytesPerChunk: Int): List<String> {
        if (maxBytesPerChunk <= 0) {
            return listOf(text)
        }
        val bytes = text.toByteArray(Charsets.UTF_8)
        if (bytes.size <= maxBytesPerChunk) {
            return listOf(text)
        }
        val chunks = mutableListOf<String>()
        var start = 0
        while (start < bytes.size) {
            val end = minOf(start + maxBytesPerChunk, bytes.size)
            var adjustedEnd = end
            // 切点不能落在多字节字符中间（下一字节为 UTF-8 续字节时回退）
            while (adjustedEnd < bytes.size && adjustedEnd > start &&
                (bytes[adjustedEnd].toInt() and 0xC0) == 0x80
            ) {
                adjustedEnd--
            }
            // If moving back reaches start, one byte is taken anyway, so the loop always advances
            // and ends.
            if (adjustedEnd == start) {
                adjustedEnd = minOf(start + 1, bytes.size)
            }
            chunks.add(String(bytes, start, adjustedEnd - start, Charsets.UTF_8))
            start = adjustedEnd
        }
        return chunks
    }

    /**
     * The first payload byte is dropped before parsing, so every handler's offsets count from the
     * byte after it.
     */
    override fun handlePacket(commandId: Byte, payload: ByteArray) {
        val body = payloadBody(payload)
        val command = SimultaneousTranslationCommand.fromValue(commandId)
        when (command) {
            SimultaneousTranslationCommand.LANGUAGE_LIST_SET_RESPONSE -> {
                handleLanguageListSetResponse(body)
            }
            SimultaneousTranslationCommand.LANGUAGE_SYNC_REQUEST -> {
                handleLanguageSyncRequest()
            }
            SimultaneousTranslationCommand.TRANSLATION_ENTER_NOTIFY -> {
                handleTranslationEnterNotify(body)
            }
            SimultaneousTranslationCommand.TRANSLATION_EXIT_NOTIFY -> {
                handleTranslationExitNotify()
            }
            SimultaneousTranslationCommand.TRANSLATION_LANGUAGE_NOTIFY -> {
                handleTranslationLanguageNotify(body)
            }
            SimultaneousTranslationCommand.STREAM_FRAME -> {
                handleStreamFrame(body)
            }
            SimultaneousTranslationCommand.STREAM_STOP -> {
                handleStreamStop(body)
            }
            SimultaneousTranslationCommand.STREAM_ABORT -> {
                handleStreamAbort(body)
            }
            SimultaneousTranslationCommand.TRANSLATION_SOURCE_TEXT_SET_RESPONSE -> {
                handleSourceTextSetResponse(body)
            }
            SimultaneousTranslationCommand.TRANSLATION_RESULT_SET_RESPONSE -> {
                handleResultTextSetResponse(body)
            }
            SimultaneousTranslationCommand.TRANSLATION_TTS_STOP_NOTIFY -> {
                handleTtsStopNotify(body)
            }
            // An unknown command id is reported as UNSUPPORTED_COMMAND. Known commands not listed
            // here fall through to else and are ignored without any callback.
            null -> {
                translationCallback?.onError(
                    "HANDLE_PACKET",
                    ErrorCode.UNSUPPORTED_COMMAND,
                    "Unknown simultaneous translation command: $commandId"
                )
            }
            else -> Unit
        }
    }

    // 去掉首字节后的负载
    private fun payloadBody(payload: ByteArray): ByteArray {
        // A payload of 0 or 1 bytes gives an empty body, which each handler's length check then
        // treats as too short.
        return if (payload.size > 1) payload.copyOfRange(1, payload.size) else ByteArray(0)
    }

    private fun handleLanguageSyncRequest() {
        Log.i(TAG_LANGUAGE_LIST, "LANGUAGE_SYNC_REQUEST: 设备请求重新下发语言列表与语言对")
        translationCallback?.onLanguageSyncRequest()
    }

    /**
     * Body: 16-bit big-endian sample rate, channels, frame duration in ms, flags, and an optional
     * audio play mode at index 5. Example: 3E 80 01 14 00 gives 16000 Hz, 1 channel and 20 ms,
     * with PHONE as the default.
     */
    private fun handleTranslationEnterNotify(body: ByteArray) {
        if (body.size < 5) {
            Log.w(
                TAG_ENTER_EXIT,
                "TRANSLATION_ENTER_NOTIFY 载荷过短: size=${body.size}, hex=${body.toHexString()}"
            )
            translationCallback?.onError(
                "TRANSLATION_ENTER_NOTIFY",
                ErrorCode.INVALID_PAYLOAD,
                "Invalid enter notify payload"
            )
            return
        }

        val sampleRate = (body[0].toInt() and 0xFF shl 8) or (body[1].toInt() and 0xFF)
        val audioPlayMode = if (body.size >= 6) {
            AudioPlayMode.fromValue(body[5])
        } else {
            Log.w(TAG_ENTER_EXIT, "TRANSLATION_ENTER_NOTIFY 无 audio_play_mode，默认 PHONE")
            AudioPlayMode.PHONE
        }
        val params = TranslationOpusEncodingParams(
            sampleRateHz = sampleRate,
            channels = body[2].toInt() and 0xFF,
            frameDurationMs = body[3].toInt() and 0xFF,
            flags = body[4].toInt() and 0xFF,
            audioPlayMode = audioPlayMode
        )
        Log.i(
            TAG_ENTER_EXIT,
            "TRANSLATION_ENTER_NOTIFY: sampleRate=${params.sampleRateHz}Hz, " +
                "channels=${params.channels}, frameDuration=${params.frameDurationMs}ms, " +
                "flags=0x${(params.flags and 0xFF).toString(16)}, audioPlayMode=${params.audioPlayMode}, " +
                "payloadHex=${body.toHexString()}"
        )
        // Entering translation discards any buffered uplink audio, so the first round starts with
        // empty frames and fresh seq tracking.
        resetCurrentRound()
        translationCallback?.onTranslationEnterNotify(params)
    }

    private fun handleTranslationExitNotify() {
        Log.i(TAG_ENTER_EXIT, "TRANSLATION_EXIT_NOTIFY: 设备离开同声翻译界面")
        resetCurrentRound()
        translationCallback?.onTranslationExitNotify()
    }

    private fun handleTranslationLanguageNotify(body: ByteArray) {
        if (body.size < 4) {
            Log.w(TAG_ENTER_EXIT, "TRANSLATION_LANGUAGE_NOTIFY 载荷过短: size=${body.size}")
            return
        }
        val sourceIndex = (body[0].toInt() and 0xFF shl 8) or (body[1].toInt() and 0xFF)
        val targetIndex = (body[2].toInt() and 0xFF shl 8) or (body[3].toInt() and 0xFF)
        val pair = TranslationLanguagePair(sourceIndex = sourceIndex, targetIndex = targetIndex)
        Log.i(
            TAG_ENTER_EXIT,
            "TRANSLATION_LANGUAGE_NOTIFY: sourceIndex=${pair.sourceIndex}, targetIndex=${pair.targetIndex}"
        )
        translationCallback?.onTranslationLanguageNotify(pair)
    }

    /**
     * Layout: seq and Opus length as 16-bit big-endian, then the Opus bytes. Bytes after 4 +
     * opusLength are ignored. A frame shorter than its declared length is dropped without a
     * callback.
     */
    private fun handleStreamFrame(body: ByteArray) {
        if (body.size < 4) {
            Log.w(TAG_STREAM_UP, "STREAM_FRAME 载荷过短: size=${body.size}")
            return
        }
        val seq = (body[0].toInt() and 0xFF shl 8) or (body[1].toInt() and 0xFF)
        val opusLength = (body[2].toInt() and 0xFF shl 8) or (body[3].toInt() and 0xFF)
        val frameEnd = opusLength + 4
        if (body.size < frameEnd) {
            Log.w(
                TAG_STREAM_UP,
                "STREAM_FRAME 载荷不完整: seq=$seq, opusLength=$opusLength, bodySize=${body.size}"
            )
            return
        }
        // A seq 0 frame always opens a new round, even if the previous one never received
        // STREAM_STOP. In that case the unfinished frames are discarded.
        if (seq == 0) {
            if (currentRoundFrames.isNotEmpty()) {
                Log.w(
                    TAG_STREAM_UP,
                    "STREAM_FRAME seq=0 重置轮次: 上一轮未 STOP 即收到新轮首帧, 丢弃 " +
                        "${currentRoundFrames.size} 帧"
                )
            }
            currentRoundFrames.clear()
            resetStreamSeqTracking()
            expectedStreamSeq = 1
            Log.i(TAG_STREAM_UP, "STREAM_FRAME 新轮开始: seq=0, opusLen=$opusLength")
        } else {
            checkStreamSeqGap(seq)
        }
        val frame = TranslationStreamFrame(seq, body.copyOfRange(4, frameEnd))
        currentRoundFrames.add(frame)
        Log.d(
            TAG_STREAM_UP,
            "STREAM_FRAME: seq=$seq, opusLen=$opusLength, roundFrames=${currentRoundFrames.size}, " +
                "payloadHex=${frame.opusPayload.take(8).toByteArray().toHexString()}" +
                (if (frame.opusPayload.size > 8) "..." else "")
        )
        // Each frame reaches the callback immediately and is also kept for the round delivered on
        // STREAM_STOP.
        translationCallback?.onStreamFrame(frame)
    }

    /**
     * Example: if 5 is expected and 7 arrives, gapCount rises by 1 and 8 becomes the expected seq,
     * so each out-of-order frame is counted once rather than every later frame.
     */
    private fun checkStreamSeqGap(seq: Int) {
        val expected = expectedStreamSeq ?: return
        if (seq != expected) {
            currentRoundSeqGapCount++
            Log.w(
                TAG_STREAM_UP,
                "STREAM_FRAME seq 丢帧/乱序: expected=$expected, actual=$seq, gapCount=$currentRoundSeqGapCount"
            )
        }
        // Wraps at 16 bits: after 65535 the expected seq is 0.
        expectedStreamSeq = (seq + 1) and 0xFFFF
    }

    /**
     * Body: stop reason byte, then roundId as 16-bit big-endian. A short body leaves the buffered
     * frames in place.
     */
    private fun handleStreamStop(body: ByteArray) {
        if (body.size < 3) {
            Log.w(TAG_STREAM_UP, "STREAM_STOP 载荷过短: size=${body.size}")
            return
        }
        val reason = TranslationStreamStopReason.fromValue(body[0])
        val roundId = (body[1].toInt() and 0xFF shl 8) or (body[2].toInt() and 0xFF)
        currentRoundId = roundId
        // toList takes a copy, so clearing currentRoundFrames afterwards does not empty the list
        // the callback received.
        val round = TranslationStreamRound(roundId, reason, currentRoundFrames.toList(), currentRoundSeqGapCount)
        Log.i(
            TAG_STREAM_UP,
            "STREAM_STOP: roundId=$roundId, reason=$reason, frames=${round.frames.size}, " +
                "seqGaps=${round.seqGapCount}, lastSeq=${round.frames.lastOrNull()?.seq}"
        )
        if (round.seqGapCount > 0) {
            Log.w(
                TAG_STREAM_UP,
                "STREAM_STOP 本轮存在 seq 丢帧/乱序: count=${round.seqGapCount}, roundId=$roundId"
            )
        }
        translationCallback?.onStreamRoundCompleted(round)
        // currentRoundId is kept after the stop and only cleared by resetCurrentRound. Until then
        // it shows up in the STREAM_ABORT log.
        currentRoundFrames.clear()
        resetStreamSeqTracking()
    }

    private fun handleStreamAbort(body: ByteArray) {
        // An empty body is reported as error code 0.
        val errorCode = if (body.isEmpty()) 0 else body[0].toInt() and 0xFF
        Log.w(
            TAG_STREAM_UP,
            "STREAM_ABORT: errorCode=0x${errorCode.toString(16).uppercase(Locale.ROOT)}, " +
                "discardedFrames=${currentRoundFrames.size}, roundId=$currentRoundId"
        )
        resetCurrentRound()
        translationCallback?.onStreamAborted(errorCode)
    }

    /**
     * Clears buffered frames, the round id and seq tracking together. Used on enter, exit and
     * abort.
     */
    private fun resetCurrentRound() {
        currentRoundFrames.clear()
        currentRoundId = 0
        resetStreamSeqTracking()
    }

    private fun resetStreamSeqTracking() {
        expectedStreamSeq = null
        currentRoundSeqGapCount = 0
    }

    /**
     * Body is a 16-bit big-endian roundId. The app is expected to answer through
     * acknowledgeTranslationTtsStop with the same roundId.
     */
    private fun handleTtsStopNotify(body: ByteArray) {
        if (body.size < 2) {
            Log.w(TAG_ENTER_EXIT, "TRANSLATION_TTS_STOP_NOTIFY 载荷过短: size=${body.size}")
            translationCallback?.onError(
                "TRANSLATION_TTS_STOP_NOTIFY",
                ErrorCode.INVALID_PAYLOAD,
                "Invalid TTS stop notify payload"
            )
            return
        }
        val roundId = (body[0].toInt() and 0xFF shl 8) or (body[1].toInt() and 0xFF)
        Log.i(TAG_ENTER_EXIT, "TRANSLATION_TTS_STOP_NOTIFY: roundId=$roundId")
        translationCallback?.onTranslationTtsStopNotify(TtsStopNotifyRequest(roundId = roundId))
    }

    private fun handleSourceTextSetResponse(body: ByteArray) {
        val response = parseTextSetResponse(body) ?: return
        Log.i(
            TAG_TEXT_DOWNLINK,
            "TRANSLATION_SOURCE_TEXT_SET_RESPONSE: roundId=${response.roundId}, " +
                "status=${response.status}, flag=${response.fragmentFlag}"
        )
        translationCallback?.onSourceTextSetResponse(response)
    }

    private fun handleResultTextSetResponse(body: ByteArray) {
        val response = parseTextSetResponse(body) ?: return
        Log.i(
            TAG_TEXT_DOWNLINK,
            "TRANSLATION_RESULT_SET_RESPONSE: roundId=${response.roundId}, " +
                "status=${response.status}, flag=${response.fragmentFlag}"
        )
        translationCallback?.onResultTextSetResponse(response)
    }

    /**
     * Body: status, 16-bit big-endian roundId, fragment flag. An unknown flag falls back to
     * SINGLE. A body shorter than 4 bytes yields null, and both handlers then drop the response
     * without a callback.
     */
    private fun parseTextSetResponse(body: ByteArray): TranslationTextSetResponse? {
        if (body.size < 4) {
            return null
        }
        val status = TranslationTextSetStatus.fromValue(body[0])
        val roundId = (body[1].toInt() and 0xFF shl 8) or (body[2].toInt() and 0xFF)
        val fragmentFlag = TranslationFragmentFlag.fromValue(body[3]) ?: TranslationFragmentFlag.SINGLE
        return TranslationTextSetResponse(roundId = roundId, status = status, fragmentFlag = fragmentFlag)
    }

    /**
     * Formats bytes as space-separated uppercase pairs such as "3E 80", used only in log messages.
     */
    private fun ByteArray.toHexString(): String {
        return joinToString(" ") { "%02X".format(it) }
    }

    /**
     * Language list tuning: a 5000 ms grace period, a 400-byte body budget including the 4 header
     * bytes, and per-chunk ACK waits from 6000 ms up to a 60000 ms ceiling.
     */
    companion object {
        private const val LANGUAGE_LIST_GRACE_MS = 5000L
        private const val LANGUAGE_LIST_MAX_BODY_BYTES = 400
        private const val LANGUAGE_LIST_PACKET_HEADER_BYTES = 4
        private const val LANGUAGE_LIST_TIMEOUT_BASE_MS = 6000L
        private const val LANGUAGE_LIST_TIMEOUT_MAX_MS = 60000L
    }
}
