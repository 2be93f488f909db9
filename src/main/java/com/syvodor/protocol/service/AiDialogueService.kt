/*
 * Connects the host side to a device's AI dialogue mode over the shared packet protocol. It
 * encodes outgoing acknowledgements, answer audio frames and question or answer text, and it
 * decodes incoming packets into typed callbacks. Incoming packets enter through handlePacket,
 * which strips the leading byte, maps the command id and sends the body to one handler per
 * command. The uplink audio handlers share mutable round state: frames collected since a seq 0
 * frame, the next expected seq, a gap counter and the last round id; enter, exit, stop and abort
 * each clear some or all of it. Downlink text is split into pieces of at most 400 UTF-8 bytes,
 * each tagged FIRST, MIDDLE, LAST or SINGLE, and until initialize supplies a dialogue callback
 * every callback call is skipped.
 */
package com.syvodor.protocol.service

import android.util.Log
import com.syvodor.protocol.model.AiDialogueCommand
import com.syvodor.protocol.model.AiDialogueEnterRejectReason
import com.syvodor.protocol.model.AiDialogueTextSetResponse
import com.syvodor.protocol.model.AiDialogueTextSetStatus
import com.syvodor.protocol.model.AudioPlayMode
import com.syvodor.protocol.model.ErrorCode
import com.syvodor.protocol.model.ModuleId
import com.syvodor.protocol.model.TranslationFragmentFlag
import com.syvodor.protocol.model.TranslationOpusEncodingParams
import com.syvodor.protocol.model.TranslationStreamFrame
import com.syvodor.protocol.model.TranslationStreamRound
import com.syvodor.protocol.model.TranslationStreamStopReason
import com.syvodor.protocol.model.TtsStopNotifyRequest
import com.syvodor.protocol.model.TtsStopNotifyStatus
import java.io.ByteArrayOutputStream

/**
 * AI 对话服务
 *
 * 负责 AI 对话功能的业务逻辑处理
 */
class AiDialogueService : BaseProtocolService() {

    // 回调接口
    private var aiDialogueCallback: AiDialogueCallback? = null

    // 数据发送回调
    private var dataSender: ((data: ByteArray, description: String) -> Boolean)? = null

    /**
     * 初始化服务
     *
     * @param aiDialogueCallback AI 对话回调
     * @param packetSendCallback 包发送回调
     * @param dataSender 原始数据发送回调
     */
    fun initialize(
        aiDialogueCallback: AiDialogueCallback? = null,
        packetSendCallback: PacketSendCallback? = null,
        dataSender: ((data: ByteArray, description: String) -> Boolean)? = null
    ) {
        // Each call replaces all three collaborators, so an argument left at its default null
        // clears whatever was set before.
        this.aiDialogueCallback = aiDialogueCallback
        setPacketSendCallback(packetSendCallback)
        this.dataSender = dataSender
    }

    /** 仅设置包发送回调 */
    override fun initialize(packetSendCallback: PacketSendCallback?) {
        // This overload leaves the dialogue callback and dataSender untouched, so values set by
        // the three-argument initialize survive it.
        setPacketSendCallback(packetSendCallback)
    }

    override fun getModuleId(): ModuleId = ModuleId.AI_DIALOGUE

    // ========== 上行流式上传 ==========

    /** 当前轮次收到的 Opus 帧，在 `STREAM_STOP` 时随轮次交给回调。 */
    private val currentRoundFrames = mutableListOf<TranslationStreamFrame>()
    /**
     * Round id from the last STREAM_STOP; it is reset to 0 on enter, exit and abort, and it
     * appears in the abort log.
     */
    private var currentRoundId: Int = 0
    private val ENTER_EXIT_TAG = "AiDialogueEnterExit"

    /**
     * 期望收到的下一个 `STREAM_FRAME` seq（16 位回绕），为 null 时不做丢帧/乱序检查。
     */
    private var expectedStreamSeq: Int? = null
    /**
     * Counts frames in the current round whose seq did not match the expected one; it is reported
     * in the round snapshot and cleared together with seq tracking.
     */
    private var currentRoundSeqGapCount: Int = 0
    private val STREAM_UP_TAG = "AiDialogueStreamUp"

    /**
     * Counts one gap per mismatch and then resynchronises on the received value. Example: expected
     * 5 and received 7 raises the count by 1 and makes the next expected 8, and seq 65535 makes
     * the next expected 0. While expectedStreamSeq is null (before a seq 0 frame, or after STOP or
     * abort), nothing is counted and the expectation stays null.
     */
    private fun checkStreamSeqGap(seq: Int) {
        val expected = expectedStreamSeq ?: return
        if (seq != expected) {
            currentRoundSeqGapCount++
            Log.w(STREAM_UP_TAG, "STREAM_FRAME seq 丢帧/乱序: expected=$expected, actual=$seq, gapCount=$currentRoundSeqGapCount")
        }
        // The mask keeps the expectation inside 16 bits, matching the two-byte seq field on the
        // wire.
        expectedStreamSeq = (seq + 1) and 0xFFFF
    }

    // ========== 文本下行流式发送 ==========

    /** 单次文本包的最大字节数。 */
    private val maxTextChunkBytes = 400
    private val TEXT_DOWNLINK_TAG = "AiDialogueTextDownlink"

    // ========== 公共方法 ==========

    /** 确认设备的 `AI_DIALOGUE_ENTER_NOTIFY`。 */
    fun acknowledgeEnter() {
        Log.i(ENTER_EXIT_TAG, "发送 AI_DIALOGUE_ENTER_NOTIFY_ACK")
        sendPacket(ModuleId.AI_DIALOGUE, AiDialogueCommand.AI_DIALOGUE_ENTER_NOTIFY_ACK.value)
    }

    /** 上位机 ACK 设备的播放停止通知。 */
    fun acknowledgeTtsStop(status: TtsStopNotifyStatus, roundId: Int) {
        // Payload is STATUS(1) + ROUND_ID(2, big-endian). Only the low 16 bits of roundId are
        // sent, so 0x1234 becomes the bytes 12 34.
        val payload = byteArrayOf(
            status.value,
            ((roundId shr 8) and 0xFF).toByte(),
            (roundId and 0xFF).toByte()
        )
        Log.i(ENTER_EXIT_TAG, "AI_DIALOGUE_TTS_STOP_NOTIFY_ACK: status=$status, roundId=$roundId")
        sendPacket(ModuleId.AI_DIALOGUE, AiDialogueCommand.AI_DIALOGUE_TTS_STOP_NOTIFY_ACK.value, payload)
    }

    /** 上位机收到 `AI_DIALOGUE_ENTER_NOTIFY` 后拒绝进入。 */
    fun rejectEnter(reason: AiDialogueEnterRejectReason) {
        Log.w(ENTER_EXIT_TAG, "发送 AI_DIALOGUE_ENTER_NOTIFY_REJECT: reason=$reason")
        // The payload is a single byte holding the reason's wire value.
        sendPacket(
            ModuleId.AI_DIALOGUE,
            AiDialogueCommand.AI_DIALOGUE_ENTER_NOTIFY_REJECT.value,
            byteArrayOf(reason.value),
        )
    }

    /**
     * 发送一帧 Opus 包（上位机 → 设备）。
     *
     * payload = SEQ(2) + OPUS_LENGTH(2) + OPUS
     */
    fun sendAnswerStreamFrame(seq: Int, opusPayload: ByteArray) {
        // Four header bytes come before the Opus data: seq and length, both big-endian 16-bit.
        // Example: seq 258 with a 160-byte frame gives 01 02 00 A0 followed by the frame bytes.
        val payload = ByteArray(4 + opusPayload.size)
        payload[0] = ((seq shr 8) and 0xFF).toByte()
        payload[1] = (seq and 0xFF).toByte()
        payload[2] = ((opusPayload.size shr 8) and 0xFF).toByte()
        payload[3] = (opusPayload.size and 0xFF).toByte()
        opusPayload.copyInto(payload, 4)
        Log.d(STREAM_UP_TAG, "AI_DIALOGUE_ANSWER_STREAM_FRAME: seq=$seq, opusLen=${opusPayload.size}")
        sendPacket(ModuleId.AI_DIALOGUE, AiDialogueCommand.AI_DIALOGUE_ANSWER_STREAM_FRAME.value, payload)
    }

    /**
     * 发送流结束通知（上位机 → 设备）。
     */
    fun sendAnswerStreamStop(roundId: Int, reason: TranslationStreamStopReason = TranslationStreamStopReason.NORMAL) {
        // Layout is STOP_REASON(1) + ROUND_ID(2, big-endian), the same shape that handleStreamStop
        // parses from the device.
        val payload = byteArrayOf(
            reason.value,
            ((roundId shr 8) and 0xFF).toByte(),
            (roundId and 0xFF).toByte()
        )
        Log.i(STREAM_UP_TAG, "AI_DIALOGUE_ANSWER_STREAM_STOP: roundId=$roundId, reason=$reason")
        sendPacket(ModuleId.AI_DIALOGUE, AiDialogueCommand.AI_DIALOGUE_ANSWER_STREAM_STOP.value, payload)
    }

    /**
     * 终止当前回答流（上位机 → 设备）。
     */
    fun sendAnswerStreamAbort(errorCode: Byte = 0x00) {
        Log.w(STREAM_UP_TAG, "AI_DIALOGUE_ANSWER_STREAM_ABORT: errorCode=${errorCode.toInt()}")
        // The payload is the error code alone, and 0x00 is used when the caller passes none.
        sendPacket(ModuleId.AI_DIALOGUE, AiDialogueCommand.AI_DIALOGUE_ANSWER_STREAM_ABORT.value, byteArrayOf(errorCode))
    }

    /**
     * 发送回答文本（上位机 → 设备）。
     *
     * fragmentFlag 为 SINGLE 时按 400 字节上限自动分片发送，否则按给定分片标志原样发送一包。
     *
     * @param roundId 16-bit 轮次 ID
     * @param text 文本
     */
    fun sendAnswerText(
        roundId: Int,
        text: String,
        fragmentFlag: TranslationFragmentFlag = TranslationFragmentFlag.SINGLE
    ) {
        // A non-SINGLE flag means the caller is already fragmenting, so the text goes out as one
        // packet under that flag and is not split by size.
        if (fragmentFlag != TranslationFragmentFlag.SINGLE) {
            sendTextPacket(AiDialogueCommand.AI_DIALOGUE_ANSWER_SET, roundId, text, fragmentFlag)
            return
        }
        sendTextFragmented(AiDialogueCommand.AI_DIALOGUE_ANSWER_SET, roundId, text)
    }

    /**
     * 发送问题文本（上位机 → 设备）。
     *
     * fragmentFlag 为 SINGLE 时按 400 字节上限自动分片发送，否则按给定分片标志原样发送一包。
     *
     * @param roundId 16-bit 轮次 ID
     * @param text 文本
     */
    fun sendQuestionText(
        roundId: Int,
        text: String,
        fragmentFlag: TranslationFragmentFlag = TranslationFragmentFlag.SINGLE
    ) {
        // Routing matches sendAnswerText; only the command differs.
        if (fragmentFlag != TranslationFragmentFlag.SINGLE) {
            sendTextPacket(AiDialogueCommand.AI_DIALOGUE_QUESTION_TEXT_SET, roundId, text, fragmentFlag)
            return
        }
        sendTextFragmented(AiDialogueCommand.AI_DIALOGUE_QUESTION_TEXT_SET, roundId, text)
    }

    // ========== 内部方法 ==========

    /**
     * 解析文本设置响应载荷。
     *
     * @return null 表示载荷无效（设备回包不完整）
     */
    private fun parseTextSetResponse(payload: ByteArray): AiDialogueTextSetResponse? {
        // Needs STATUS(1) + ROUND_ID(2) + FRAGMENT_FLAG(1), and any bytes after the fourth are
        // ignored.
        if (payload.size < 4) return null
        val status = AiDialogueTextSetStatus.fromValue(payload[0])
        val roundId = ((payload[1].toInt() and 0xFF) shl 8) or (payload[2].toInt() and 0xFF)
        // An unrecognised fragment flag byte falls back to SINGLE rather than failing the parse.
        val fragmentFlag = TranslationFragmentFlag.fromValue(payload[3]) ?: TranslationFragmentFlag.SINGLE
        return AiDialogueTextSetResponse(roundId, status, fragmentFlag)
    }

    // ========== 内部方法：下行文本流式发送 ==========

    /**
     * 按字节上限切分文本，并按 FIRST/MIDDLE/LAST（或 SINGLE）逐包发送。
     */
    private fun sendTextFragmented(command: AiDialogueCommand, roundId: Int, text: String) {
        // Text of at most 400 bytes, including an empty string, comes back as one element and is
        // sent as a single SINGLE packet.
        val fragments = splitUtf8Text(text, maxTextChunkBytes)
        if (fragments.isEmpty()) {
            sendTextPacket(command, roundId, "", TranslationFragmentFlag.SINGLE)
            return
        }
        if (fragments.size == 1) {
            sendTextPacket(command, roundId, fragments[0], TranslationFragmentFlag.SINGLE)
            return
        }
        // Every piece carries the same roundId, and only the flag marks its position. Example: 900
        // bytes of ASCII gives pieces of 400, 400 and 100 bytes, sent as FIRST, MIDDLE and LAST.
        fragments.forEachIndexed { index, fragment ->
            val flag = when {
                index == 0 -> TranslationFragmentFlag.FIRST
                index == fragments.lastIndex -> TranslationFragmentFlag.LAST
                else -> TranslationFragmentFlag.MIDDLE
            }
            sendTextPacket(command, roundId, fragment, flag)
        }
    }

    /**
     * 将 UTF-8 字符串按字节上限切分成多个 UTF-8 分片。
     *
     * 切分时确保不破坏多字节 UTF-8 字符的中间。
     */
    private fun splitUtf8Text(text: String, maxBytes: Int): List<String> {
        // A non-positive limit turns splitting off, and the whole text is returned as one piece.
        if (maxBytes <= 0) return listOf(text)
        val bytes = text.toByteArray(Charsets.UTF_8)
        if (bytes.size <= maxBytes) return listOf(text)

        val fragments = mutableListOf<String>()
        var offset = 0
        while (offset < bytes.size) {
            // Each piece is capped at maxBytes bytes; the final piece may be shorter.
            var end = (offset + maxBytes).coerceAtMost(bytes.size)
            // 避免截断多字节 UTF-8 字符：如果 end 处的字节是续字节(0x80-0xBF)则回退
            while (end < bytes.size && end > offset && (bytes[end].toInt() and 0xC0) == 0x80) {
                end--
            }
            // If the scan backs up all the way to offset, the piece is forced to one byte so the
            // loop always advances and ends.
            if (end == offset) end = (offset + 1).coerceAtMost(bytes.size)
            fragments += String(bytes, offset, end - offset, Charsets.UTF_8)
            offset = end
        }
        return fragments
    }

    /**
     * 发送单个文本分片到下位机。
     *
     * payload = FRAGMENT_FLAG(1) + ROUND_ID(2) + TEXT_LENGTH(2) + TEXT
     */
    private fun sendTextPacket(
        command: AiDialogueCommand,
        roundId: Int,
        text: String,
        flag: TranslationFragmentFlag
    ) {
        // Payload is FRAGMENT_FLAG(1) + ROUND_ID(2) + TEXT_LENGTH(2) + TEXT, all big-endian. The
        // length is the UTF-8 byte count, not the character count, so "你好" is 6 bytes and is sent
        // as 00 06.
        val textBytes = text.toByteArray(Charsets.UTF_8)
        val output = ByteArrayOutputStream()
        output.write(flag.value.toInt())
        output.write((roundId shr 8) and 0xFF)
        output.write(roundId and 0xFF)
        output.write((textBytes.size shr 8) and 0xFF)
        output.write(textBytes.size and 0xFF)
        output.write(textBytes)
        // Only the first 64 characters are logged, which keeps long answers from flooding the log.
        Log.i(TEXT_DOWNLINK_TAG, "${command.name}: roundId=$roundId, flag=$flag, " +
                "textLen=${textBytes.size}, preview=\"${text.take(64)}\"")
        sendPacket(ModuleId.AI_DIALOGUE, command.value, output.toByteArray())
    }

    /**
     * 向设备发送一条原始数据包
     *
     * @param data 要发送的原始数据包
     * @param description 数据包描述（用于日志）
     * @return true=已发送，false=未初始化或发送失败
     */
    override fun sendDataToDevice(data: ByteArray, description: String): Boolean {
        // Returns false when initialize was given no dataSender; otherwise it passes the sender's
        // own result through.
        val callback = dataSender ?: return false
        return callback.invoke(data, description)
    }

    /**
     * 处理收到的下行包
     */
    override fun handlePacket(commandId: Byte, payload: ByteArray) {
        // Handlers never see the first byte of the incoming payload. A payload of one byte or less
        // leaves an empty body, which the length checks reject; abort treats it as error code 0.
        val body = payloadBody(payload)
        val command = AiDialogueCommand.fromValue(commandId)
        // Unknown command ids are reported through onError with UNSUPPORTED_COMMAND and are not
        // processed further.
        if (command == null) {
            aiDialogueCallback?.onError(
                "HANDLE_PACKET",
                ErrorCode.UNSUPPORTED_COMMAND,
                "Unknown AI dialogue command: $commandId"
            )
            return
        }
        // Known commands that have no branch here, such as the outgoing ACK and answer commands,
        // are ignored without an error.
        when (command) {
            AiDialogueCommand.AI_DIALOGUE_ENTER_NOTIFY -> handleEnterNotify(body)
            AiDialogueCommand.AI_DIALOGUE_EXIT_NOTIFY -> handleExitNotify()
            AiDialogueCommand.STREAM_FRAME -> handleStreamFrame(body)
            AiDialogueCommand.STREAM_STOP -> handleStreamStop(body)
            AiDialogueCommand.STREAM_ABORT -> handleStreamAbort(body)
            AiDialogueCommand.AI_DIALOGUE_QUESTION_TEXT_SET_RESPONSE ->
                handleQuestionTextSetResponse(body)
            AiDialogueCommand.AI_DIALOGUE_ANSWER_SET_RESPONSE ->
                handleAnswerTextSetResponse(body)
            AiDialogueCommand.AI_DIALOGUE_TTS_STOP_NOTIFY -> handleTtsStopNotify(body)
            else -> Unit
        }
    }

    /**
     * Body layout is SAMPLE_RATE(2, big-endian) + CHANNELS(1) + FRAME_DURATION_MS(1) + FLAGS(1) +
     * optional AUDIO_PLAY_MODE(1). For example, 3E 80 01 14 00 02 gives 16000 Hz, 1 channel, 20
     * ms, flags 0 and the play mode whose value is 2. A body shorter than five bytes is reported
     * through onError, and no enter callback fires.
     */
    private fun handleEnterNotify(payload: ByteArray) {
        if (payload.size < 5) {
            Log.w(ENTER_EXIT_TAG, "AI_DIALOGUE_ENTER_NOTIFY 载荷过短: size=${payload.size}, hex=${toHexString(payload)}")
            aiDialogueCallback?.onError(
                "AI_DIALOGUE_ENTER_NOTIFY",
                ErrorCode.INVALID_PAYLOAD,
                "Invalid enter notify payload"
            )
            return
        }
        val sampleRateHz = ((payload[0].toInt() and 0xFF) shl 8) or (payload[1].toInt() and 0xFF)
        val audioPlayMode = if (payload.size >= 6) {
            AudioPlayMode.fromValue(payload[5])
        } else {
            Log.w(ENTER_EXIT_TAG, "AI_DIALOGUE_ENTER_NOTIFY 无 audio_play_mode，默认 PHONE")
            AudioPlayMode.PHONE
        }
        val encodingParams = TranslationOpusEncodingParams(
            sampleRateHz = sampleRateHz,
            channels = payload[2].toInt() and 0xFF,
            frameDurationMs = payload[3].toInt() and 0xFF,
            flags = payload[4].toInt() and 0xFF,
            audioPlayMode = audioPlayMode
        )
        Log.i(
            ENTER_EXIT_TAG,
            "AI_DIALOGUE_ENTER_NOTIFY: sampleRate=${encodingParams.sampleRateHz}Hz, " +
                "channels=${encodingParams.channels}, frameDuration=${encodingParams.frameDurationMs}ms, " +
                "flags=0x${(encodingParams.flags and 0xFF).toString(16)}, " +
                "audioPlayMode=${encodingParams.audioPlayMode}"
        )
        // 进入时重置当前轮次状态
        resetCurrentRound()
        // The callback runs after the reset, so a consumer reacting to it starts from an empty
        // round with no seq expectation.
        aiDialogueCallback?.onAiDialogueEnterNotify(encodingParams)
    }

    private fun handleExitNotify() {
        Log.i(ENTER_EXIT_TAG, "AI_DIALOGUE_EXIT_NOTIFY: 设备离开 AI 对话界面")
        // Exit discards any collected frames without delivering them as a round.
        resetCurrentRound()
        aiDialogueCallback?.onAiDialogueExitNotify()
    }

    private fun handleStreamFrame(payload: ByteArray) {
        if (payload.size < 4) {
            Log.w(STREAM_UP_TAG, "STREAM_FRAME 载荷过短: size=${payload.size}")
            return
        }
        val seq = ((payload[0].toInt() and 0xFF) shl 8) or (payload[1].toInt() and 0xFF)
        val opusLength = ((payload[2].toInt() and 0xFF) shl 8) or (payload[3].toInt() and 0xFF)
        // The declared Opus length must fit inside the body, and trailing bytes past it are
        // ignored. Short or truncated frames are only logged; they are never stored, counted as
        // gaps or passed on.
        if (payload.size < 4 + opusLength) {
            Log.w(STREAM_UP_TAG, "STREAM_FRAME 载荷不完整: seq=$seq, opusLength=$opusLength, bodySize=${payload.size}")
            return
        }

        // seq=0 表示新一轮开始，丢弃未 STOP 的上一轮帧并重置序号跟踪。
        if (seq == 0) {
            if (currentRoundFrames.isNotEmpty()) {
                Log.w(STREAM_UP_TAG, "STREAM_FRAME seq=0 重置轮次: 上一轮未 STOP 即收到新轮首帧, 丢弃 ${currentRoundFrames.size} 帧")
            }
            currentRoundFrames.clear()
            resetStreamSeqTracking()
            // Tracking is reset and then armed with 1, so gap counting for a round starts only at
            // its seq 0 frame.
            expectedStreamSeq = 1
            val opusHead = opusLength
            Log.i(STREAM_UP_TAG, "STREAM_FRAME 新轮开始: seq=0, opusLen=$opusHead")
        } else {
            checkStreamSeqGap(seq)
        }

        // copyOfRange gives the frame its own array, separate from the packet body.
        val frame = TranslationStreamFrame(
            seq = seq,
            opusPayload = payload.copyOfRange(4, 4 + opusLength)
        )
        currentRoundFrames += frame
        Log.d(STREAM_UP_TAG, "STREAM_FRAME: seq=$seq, opusLen=$opusLength, roundFrames=${currentRoundFrames.size}")
        // Each frame reaches the callback straight away and is also kept for the round snapshot
        // delivered at STOP.
        aiDialogueCallback?.onStreamFrame(frame)
    }

    private fun handleStreamStop(payload: ByteArray) {
        if (payload.size < 3) {
            Log.w(STREAM_UP_TAG, "STREAM_STOP 载荷过短: size=${payload.size}")
            return
        }
        val stopReason = TranslationStreamStopReason.fromValue(payload[0])
        val roundId = ((payload[1].toInt() and 0xFF) shl 8) or (payload[2].toInt() and 0xFF)
        currentRoundId = roundId
        // toList copies the frames, so the snapshot stays intact after the list is cleared below.
        val roundSnapshot = TranslationStreamRound(
            roundId = roundId,
            reason = stopReason,
            frames = currentRoundFrames.toList(),
            seqGapCount = currentRoundSeqGapCount
        )
        Log.i(STREAM_UP_TAG, "STREAM_STOP: roundId=$roundId, reason=$stopReason, frames=${roundSnapshot.frames.size}, seqGaps=${roundSnapshot.seqGapCount}")
        aiDialogueCallback?.onStreamRoundCompleted(roundSnapshot)
        // Frames are cleared only after the callback. expectedStreamSeq then goes back to null, so
        // frames arriving after STOP are not gap-checked until the next seq 0.
        currentRoundFrames.clear()
        resetStreamSeqTracking()
    }

    private fun handleStreamAbort(payload: ByteArray) {
        // An empty body is treated as error code 0.
        val errorCode = if (payload.isNotEmpty()) payload[0].toInt() and 0xFF else 0x00
        Log.w(STREAM_UP_TAG, "STREAM_ABORT: errorCode=0x${errorCode.toString(16).uppercase()}, discardedFrames=${currentRoundFrames.size}, roundId=$currentRoundId")
        // Abort drops the collected frames without sending a snapshot, and it also resets the
        // round id.
        resetCurrentRound()
        aiDialogueCallback?.onStreamAborted(errorCode)
    }

    private fun handleQuestionTextSetResponse(payload: ByteArray) {
        // A response shorter than four bytes is dropped silently, with no log and no error
        // callback.
        val response = parseTextSetResponse(payload)
        if (response != null) {
            Log.i(TEXT_DOWNLINK_TAG, "AI_DIALOGUE_QUESTION_TEXT_SET_RESPONSE: roundId=${response.roundId}, status=${response.status}, flag=${response.fragmentFlag}")
            aiDialogueCallback?.onQuestionTextSetResponse(response)
        }
    }

    private fun handleAnswerTextSetResponse(payload: ByteArray) {
        val response = parseTextSetResponse(payload)
        if (response != null) {
            Log.i(TEXT_DOWNLINK_TAG, "AI_DIALOGUE_ANSWER_SET_RESPONSE: roundId=${response.roundId}, status=${response.status}, flag=${response.fragmentFlag}")
            aiDialogueCallback?.onAnswerTextSetResponse(response)
        }
    }

    /**
     * Body is ROUND_ID(2, big-endian), and extra bytes are ignored; a shorter body is reported
     * through onError.
     */
    private fun handleTtsStopNotify(payload: ByteArray) {
        if (payload.size < 2) {
            Log.w(ENTER_EXIT_TAG, "AI_DIALOGUE_TTS_STOP_NOTIFY 载荷过短: size=${payload.size}")
            aiDialogueCallback?.onError(
                "AI_DIALOGUE_TTS_STOP_NOTIFY",
                ErrorCode.INVALID_PAYLOAD,
                "Invalid TTS stop notify payload"
            )
            return
        }
        val aiRoundId = ((payload[0].toInt() and 0xFF) shl 8) or (payload[1].toInt() and 0xFF)
        Log.i(ENTER_EXIT_TAG, "AI_DIALOGUE_TTS_STOP_NOTIFY: roundId=$aiRoundId")
        aiDialogueCallback?.onAiDialogueTtsStopNotify(TtsStopNotifyRequest(aiRoundId))
    }

    private fun payloadBody(packet: ByteArray): ByteArray {
        // Example: the packet 07 01 02 gives the body 01 02, and a packet of length 0 or 1 gives
        // an empty array.
        return if (packet.size > 1) packet.copyOfRange(1, packet.size) else ByteArray(0)
    }

    /**
     * Full reset used by enter, exit and abort. STOP clears only the frames and seq tracking and
     * keeps currentRoundId.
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
     * Formats bytes as upper-case two-digit hex separated by spaces, so [0x0A, 0xFF] becomes "0A
     * FF"; it is used only in the short enter-notify log.
     */
    private fun toHexString(data: ByteArray): String {
        return data.joinToString(" ") { "%02X".format(it) }
    }
}
