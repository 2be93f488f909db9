/*
 * Runs one recorded device voice round through speech recognition, a chat model answer and
 * playback. processRound uses streamed question text when given, or else recognizes the whole
 * round's Opus frames. It then sends the question and answer text to the device over Bluetooth and
 * to the UI bus, and dispatchAnswer routes the audio by play mode. Session activity is checked
 * again before each slow stage, so a session that ends mid-round stops it early. One shared TTS
 * player and the volatile playingRoundId are shared by the phone path and both stop entry points,
 * which lets a device stop notification end only the round it names.
 */
package xfkj.fitpro.manager

import android.util.Log

import com.syvodor.protocol.model.AudioPlayMode
import com.syvodor.protocol.model.TranslationOpusEncodingParams
import com.syvodor.protocol.model.TranslationStreamRound
import com.syvodor.protocol.model.TtsStopNotifyStatus

import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.AiQaEngine
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.DashScopeTtsStreamPlayer
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.DeviceOpusSpeechRecognizer

/**
 * AI Dialogue 设备侧回合处理器。
 *
 * `STREAM_STOP → ASR → 提问文本下发 → AiQaEngine → 答复文本下发 → TTS 播报 / Opus 下行`
 */
object AiDialogueDeviceRoundProcessor {

    private const val TAG = "AiDialogueRoundProcessor"

    /** App 手机播报 TTS（PHONE 模式） */
    private val ttsPlayer = DashScopeTtsStreamPlayer()

    /** 当前正在手机侧播报的轮次 ID；null 表示空闲 */
    @Volatile
    private var playingRoundId: Int? = null

    /**
     * 处理一轮完整录音：ASR → 提问文本下发 → 大模型 → 答复文本下发 → 按播放模式播报或下发 Opus。
     *
     * @param round         完整轮次数据
     * @param encodingParams 协议编码参数
     * @param apiKey        DashScope API Key
     * @param qaEngine      大模型问答引擎
     * @param questionText  流式 ASR 文本；非空时替代整轮 ASR
     */
    fun processRound(
        round: TranslationStreamRound,
        encodingParams: TranslationOpusEncodingParams,
        apiKey: String,
        qaEngine: AiQaEngine,
        questionText: String? = null
    ) {
        // Later checks repeat this after recognition and after the model call, because each of
        // those stages blocks. A session ended in the meantime stops the round before any more
        // text goes out.
        if (!AiDialogueDeviceSessionManager.isDeviceSessionActive()) {
            Log.w(TAG, "会话已结束，跳过 roundId=${round.roundId}")
            return
        }

        val roundId = round.roundId

        Log.i(TAG, "开始处理 STREAM_STOP: roundId=$roundId, reason=${round.reason}, " +
                "frames=${round.frames.size}, seqGaps=${round.seqGapCount}, " +
                "streamAsr=${questionText != null}")
        if (round.seqGapCount > 0) {
            Log.w(TAG, "本轮存在 seq 丢帧/乱序: seqGaps=${round.seqGapCount}")
        }

        /* ---- 流式 ASR 文本优先；无流式 ASR 时回退 Opus 整轮识别 ---- */
        val asrQuestion = questionText ?: run {
            // This only runs when questionText is null. The channel count is raised to at least 1,
            // so a parameter of 0 reaches the recognizer as 1.
            DeviceOpusSpeechRecognizer.recognize(
                round.frames,
                encodingParams.sampleRateHz,
                encodingParams.channels.coerceAtLeast(1),
                apiKey,
                ""
            )
        }
        if (questionText != null) {
            Log.i(TAG, "使用流式 ASR 提问: \"${asrQuestion}\"")
        }

        if (!AiDialogueDeviceSessionManager.isDeviceSessionActive()) {
            Log.w(TAG, "会话已结束，跳过提问下发 roundId=$roundId")
            return
        }

        /* ---- 提问文本下发到设备 ---- */
        val btManager = BluetoothProtocolManager.getProtocolManager()
        // When the device is disconnected, the question is neither sent nor emitted to the UI, but
        // the round still goes on to the model.
        if (btManager != null && btManager.isConnected) {
            btManager.sendAiDialogueQuestionText(roundId, asrQuestion)
            DeviceFeatureUiSyncBus.emitAiQuestion(roundId, asrQuestion)
            Log.i(TAG, "roundId=$roundId 提问文本已下发: \"${asrQuestion}\"")
        } else {
            Log.w(TAG, "roundId=$roundId 提问文本下发跳过: 未连接")
        }

        if (!AiDialogueDeviceSessionManager.isDeviceSessionActive()) {
            Log.w(TAG, "会话已结束，跳过大模型 roundId=$roundId")
            return
        }

        /* ---- AiQaEngine 大模型同步问答 ---- */
        val answer = if (asrQuestion.isNotBlank()) {
            // A model failure is logged and becomes an empty answer. A blank question skips the
            // model and also yields an empty answer.
            runCatching { qaEngine.chat(asrQuestion) }
                .onFailure { e -> Log.e(TAG, "大模型失败 roundId=$roundId: ${e.message}") }
                .getOrDefault("")
        } else {
            ""
        }

        if (!AiDialogueDeviceSessionManager.isDeviceSessionActive()) {
            Log.w(TAG, "会话已结束，跳过答复下发 roundId=$roundId")
            return
        }

        /* ---- 答复文本下发到设备 ---- */
        val answerBtManager = BluetoothProtocolManager.getProtocolManager()
        if (answerBtManager != null && answerBtManager.isConnected) {
            // An empty answer is still sent as text, so the device gets a reply for every round
            // that reaches this point. Audio follows only for a non-blank answer.
            answerBtManager.sendAiDialogueAnswerText(roundId, answer)
            DeviceFeatureUiSyncBus.emitAiAnswer(roundId, answer)
            Log.i(TAG, "roundId=$roundId 处理完成: question=\"${asrQuestion}\" -> answer=\"${answer}\"")
        } else {
            Log.w(TAG, "roundId=$roundId 答复下发跳过: 未连接")
        }

        /* ---- 按播放模式下发/播报 ---- */
        if (answer.isNotBlank() && AiDialogueDeviceSessionManager.isDeviceSessionActive()) {
            dispatchAnswer(apiKey, answer, roundId, encodingParams)
        }
    }

    /**
     * 按 audio_play_mode 分流下发答复。
     */
    private fun dispatchAnswer(
        apiKey: String,
        answer: String,
        roundId: Int,
        encodingParams: TranslationOpusEncodingParams
    ) {
        // The when covers both play modes, DEVICE and PHONE. A DEVICE answer is sent as Opus audio
        // to the device, and a PHONE answer is spoken on the phone.
        when (encodingParams.audioPlayMode) {
            AudioPlayMode.DEVICE -> sendAnswerToDevice(apiKey, answer, roundId, encodingParams)
            AudioPlayMode.PHONE -> playAnswerOnPhone(apiKey, answer, roundId)
        }
    }

    /**
     * 答复文本 TTS → Opus 下行到设备。
     */
    private fun sendAnswerToDevice(
        apiKey: String,
        answer: String,
        roundId: Int,
        encodingParams: TranslationOpusEncodingParams
    ) {
        Log.i(TAG, "设备自播答复 Opus 下行 roundId=$roundId, text=\"${answer.take(80)}\"")
        // Phone TTS and any earlier downlink are stopped before this round's Opus send starts.
        // playingRoundId is cleared because the device plays this answer, so a stop notify then
        // returns NOT_PLAYING.
        ttsPlayer.stop()
        DeviceSpeechPlaybackDownlink.apply {
            cancel()
            resetCancel()
        }
        playingRoundId = null
        DeviceSpeechPlaybackDownlink.sendAiAnswerOpus(
            apiKey,
            answer,
            roundId,
            encodingParams.sampleRateHz,
            encodingParams.channels,
            encodingParams.frameDurationMs,
            ttsPlayer
        )
    }

    /**
     * App 手机播报；播报结束后自动清空 [playingRoundId]。
     */
    private fun playAnswerOnPhone(apiKey: String, answer: String, roundId: Int) {
        Log.i(TAG, "手机播报答复 roundId=$roundId, text=\"${answer.take(80)}\"")
        ttsPlayer.stop()
        DeviceSpeechPlaybackDownlink.cancel()
        // The round ID is set before the blocking playSync, so a stop notify that arrives during
        // playback can match this round.
        playingRoundId = roundId
        try {
            ttsPlayer.playSync(apiKey, answer, "auto")
        } catch (e: Exception) {
            Log.e(TAG, "手机播报答复失败 roundId=$roundId: ${e.message}")
        } finally {
            // The ID is cleared only if it still holds this round. A stop call may already have
            // cleared it, or a newer phone round may have replaced it.
            if (playingRoundId == roundId) {
                playingRoundId = null
            }
        }
    }

    /** 停止手机侧 TTS 播报与设备下行 */
    fun stopPhonePlayback() {
        // The ID is cleared first, so a concurrent notify sees nothing playing.
        playingRoundId = null
        ttsPlayer.stop()
        DeviceSpeechPlaybackDownlink.cancel()
    }

    /**
     * 设备侧停止播报通知处理入口。
     *
     * 仅当 [requestRoundId] 与 [playingRoundId] 一致（或 roundId=0 强停）时才停止 TTS。
     */
    fun stopPhonePlaybackForNotify(requestRoundId: Int): TtsStopNotifyStatus {
        val playing = playingRoundId
        if (playing == null) {
            Log.i(TAG, "TTS stop notify: 当前未在播报, requestRoundId=$requestRoundId")
            return TtsStopNotifyStatus.NOT_PLAYING
        }
        // For example, with playing=5, a request of 3 returns ROUND_MISMATCH, while a request of 0
        // or 5 stops playback.
        if (requestRoundId != 0 && requestRoundId != playing) {
            Log.w(
                TAG,
                "TTS stop notify: 轮次不匹配, request=$requestRoundId, playing=$playing，不停止"
            )
            return TtsStopNotifyStatus.ROUND_MISMATCH
        }
        Log.i(TAG, "TTS stop notify: 停止播报 roundId=$playing (request=$requestRoundId)")
        playingRoundId = null
        // Only phone TTS is stopped here. Unlike stopPhonePlayback, the device downlink is left
        // running.
        ttsPlayer.stop()
        return TtsStopNotifyStatus.STOPPED
    }
}
