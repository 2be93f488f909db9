/*
 * Handles one finished speech round from the device. It gets the source text, either as a
 * streaming ASR result passed in or by recognizing the round's Opus frames, and sends it down. It
 * then translates it and sends the translation or a classified failure reason. Finally it plays
 * the translation on the phone or streams it to the device as Opus audio. One shared TTS player
 * and the volatile playingRoundId link playback to the stop functions. The session is rechecked
 * before translation and before playback, so a session that ends mid-round gets no further
 * downlinks.
 */
package xfkj.fitpro.manager

import android.util.Log

import com.syvodor.protocol.model.AudioPlayMode
import com.syvodor.protocol.model.TranslationFailReason
import com.syvodor.protocol.model.TranslationOpusEncodingParams
import com.syvodor.protocol.model.TranslationStreamRound
import com.syvodor.protocol.model.TtsStopNotifyStatus

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.DashScopeTtsStreamPlayer
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.DeviceOpusSpeechRecognizer
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.SimultaneousTranslationLangRegistry
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.SimultaneousTranslationQwenTextTranslator

object SimultaneousTranslationDeviceRoundProcessor {

    private const val TAG = "TranslationRoundProcessor"

    /**
     * A single player serves both playback paths, so each path stops it before starting its own
     * work.
     */
    private val ttsPlayer = DashScopeTtsStreamPlayer()

    @Volatile
    private var playingRoundId: Int? = null

    /**
     * Walks the cause chain from the outermost error inward and returns the first match, trying
     * type checks before message text at each level. Example: RuntimeException("wrapper") caused
     * by SocketTimeoutException matches nothing at the first level, then gives TIMEOUT from its
     * cause. A null error or an unmatched chain yields GENERAL.
     */
    private fun classifyFailReason(error: Throwable?): TranslationFailReason {
        var cur: Throwable? = error
        while (cur != null) {
            when (cur) {
                is SocketTimeoutException,
                is TimeoutException -> return TranslationFailReason.TIMEOUT
                is UnknownHostException -> return TranslationFailReason.NETWORK_ERROR
                is IOException -> return TranslationFailReason.NETWORK_ERROR
            }
            // A null message becomes empty and matches nothing; check order decides overlaps, so
            // "network timeout" yields TIMEOUT rather than NETWORK_ERROR.
            val msg = cur.message.orEmpty().lowercase()
            when {
                "timeout" in msg || "timed out" in msg -> return TranslationFailReason.TIMEOUT
                Regex("(?<![a-z])rate").containsMatchIn(msg) || "quota" in msg || "限流" in msg ->
                    return TranslationFailReason.RATE_LIMITED
                "unavailable" in msg || "503" in msg ->
                    return TranslationFailReason.SERVICE_UNAVAILABLE
                "network" in msg || "unreachable" in msg ->
                    return TranslationFailReason.NETWORK_ERROR
            }
            cur = cur.cause
        }
        return TranslationFailReason.GENERAL
    }

    private fun dispatchPlayback(
        apiKey: String,
        translatedText: String,
        targetLang: String,
        roundId: Int,
        encodingParams: TranslationOpusEncodingParams,
    ) {
        when (encodingParams.audioPlayMode) {
            AudioPlayMode.PHONE -> playOnPhone(apiKey, translatedText, targetLang, roundId)
            AudioPlayMode.DEVICE -> playOnDevice(
                apiKey,
                translatedText,
                targetLang,
                roundId,
                encodingParams,
            )
        }
    }

    private fun playOnDevice(
        apiKey: String,
        translatedText: String,
        targetLang: String,
        roundId: Int,
        encodingParams: TranslationOpusEncodingParams,
    ) {
        // Target languages the registry cannot map fall back to "Chinese".
        val ttsLanguage = SimultaneousTranslationLangRegistry.ttsLanguageType(targetLang) ?: "Chinese"
        Log.i(
            TAG,
            "设备自播译文 Opus 下行 roundId=$roundId, lang=$ttsLanguage, text=\"${translatedText.take(80)}\"",
        )
        // Stops any phone speech, cancels an earlier downlink and calls resetCancel before the new
        // send. playingRoundId is cleared because device playback must not be matched by stop
        // notifications.
        ttsPlayer.stop()
        DeviceSpeechPlaybackDownlink.cancel()
        DeviceSpeechPlaybackDownlink.resetCancel()
        playingRoundId = null
        DeviceSpeechPlaybackDownlink.sendTranslationResultOpus(
            apiKey = apiKey,
            text = translatedText,
            languageType = ttsLanguage,
            roundId = roundId,
            sampleRateHz = encodingParams.sampleRateHz,
            channels = encodingParams.channels,
            frameDurationMs = encodingParams.frameDurationMs,
            ttsPlayer = ttsPlayer,
        )
    }

    private fun playOnPhone(
        apiKey: String,
        translatedText: String,
        targetLang: String,
        roundId: Int,
    ) {
        val ttsLanguage = SimultaneousTranslationLangRegistry.ttsLanguageType(targetLang) ?: "Chinese"
        Log.i(
            TAG,
            "手机播报译文 roundId=$roundId, lang=$ttsLanguage, text=\"${translatedText.take(80)}\"",
        )
        // Unlike the device path, no resetCancel follows the cancel here.
        ttsPlayer.stop()
        DeviceSpeechPlaybackDownlink.cancel()
        // Set before the blocking call so a stop notification arriving during playback can match
        // this round.
        playingRoundId = roundId
        try {
            // Blocks until speech ends; any Exception is only logged, so the round's result is
            // never turned into a failure.
            ttsPlayer.playSync(apiKey, translatedText, ttsLanguage)
        } catch (error: Exception) {
            Log.e(TAG, "手机播报译文失败 roundId=$roundId: ${error.message}")
        } finally {
            // Cleared only if still this round, because a stop call or a later round may have
            // replaced the value meanwhile.
            if (playingRoundId == roundId) {
                playingRoundId = null
            }
        }
    }

    /**
     * @param sourceText 流式 ASR 原文；为 null 时由 DeviceOpusSpeechRecognizer 识别本轮音频帧。
     */
    fun processRound(
        round: TranslationStreamRound,
        encodingParams: TranslationOpusEncodingParams,
        sourceLanguage: String,
        targetLanguage: String,
        apiKey: String,
        sourceText: String? = null,
    ) {
        // Skips recognition entirely when the session has already ended.
        if (!SimultaneousTranslationDeviceSessionManager.isDeviceSessionActive()) {
            Log.w(TAG, "会话已结束，跳过 roundId=${round.roundId}")
            return
        }

        Log.i(
            TAG,
            "开始处理 STREAM_STOP: roundId=${round.roundId}, reason=${round.reason}, " +
                "frames=${round.frames.size}, seqGaps=${round.seqGapCount}, streamAsr=${sourceText != null}",
        )
        if (round.seqGapCount > 0) {
            Log.w(TAG, "本轮存在 seq 丢帧/乱序: seqGaps=${round.seqGapCount}")
        }

        // Frames are recognized only when no streaming text was supplied; a channel count of 0 or
        // less is raised to 1.
        val recognizedText = sourceText ?: DeviceOpusSpeechRecognizer.recognize(
            frames = round.frames,
            sampleRateHz = encodingParams.sampleRateHz,
            channels = encodingParams.channels.coerceAtLeast(1),
            apiKey = apiKey,
            sourceDisplay = sourceLanguage,
        )
        if (sourceText != null) {
            Log.i(TAG, "使用流式 ASR 原文: \"$recognizedText\"")
        }
        if (!SimultaneousTranslationDeviceSessionManager.isDeviceSessionActive()) {
            Log.w(TAG, "会话已结束，跳过翻译 roundId=${round.roundId}")
            return
        }

        // The source text is sent before translation, even when blank.
        SimultaneousTranslationDeviceTextDownlink.sendSourceText(round.roundId, recognizedText)

        // Silence or unrecognized speech yields an empty result rather than a failure notify.
        if (recognizedText.isBlank()) {
            SimultaneousTranslationDeviceTextDownlink.sendResultText(round.roundId, "")
            Log.i(TAG, "roundId=${round.roundId} ASR 原文为空，下发空译文")
            return
        }

        // Only the translate call is guarded; exceptions thrown inside onSuccess, such as from
        // sending or playback, are not caught here.
        runCatching {
            SimultaneousTranslationQwenTextTranslator.translate(
                apiKey = apiKey,
                text = recognizedText,
                sourceDisplay = sourceLanguage,
                targetDisplay = targetLanguage,
            )
        }.onSuccess { translatedText ->
            if (translatedText.isBlank()) {
                // An empty translation is reported as a GENERAL failure rather than as an empty
                // result.
                Log.w(TAG, "翻译结果为空 roundId=${round.roundId}，下发 TRANSLATION_FAIL_NOTIFY")
                SimultaneousTranslationDeviceTextDownlink.sendFailNotify(
                    round.roundId,
                    TranslationFailReason.GENERAL,
                )
            } else {
                SimultaneousTranslationDeviceTextDownlink.sendResultText(round.roundId, translatedText)
                Log.i(
                    TAG,
                    "roundId=${round.roundId} 处理完成: source=\"$recognizedText\" -> " +
                        "result=\"$translatedText\", audioPlayMode=${encodingParams.audioPlayMode}",
                )
                // Session rechecked because translation may have taken long enough for it to end.
                if (SimultaneousTranslationDeviceSessionManager.isDeviceSessionActive()) {
                    dispatchPlayback(apiKey, translatedText, targetLanguage, round.roundId, encodingParams)
                }
            }
        }.onFailure { error ->
            val reason = classifyFailReason(error)
            Log.e(TAG, "翻译失败 roundId=${round.roundId}, reason=$reason: ${error.message}")
            SimultaneousTranslationDeviceTextDownlink.sendFailNotify(round.roundId, reason)
        }
    }

    /**
     * Stops both paths regardless of round id, unlike the notify variant.
     */
    fun stopPhonePlayback() {
        playingRoundId = null
        ttsPlayer.stop()
        DeviceSpeechPlaybackDownlink.cancel()
    }

    /**
     * A request id of 0 matches any playing round. Example: with round 5 playing, request 0 or 5
     * gives STOPPED and request 7 gives ROUND_MISMATCH. Device playback leaves playingRoundId
     * null, so it reports NOT_PLAYING and the downlink is not cancelled.
     */
    fun stopPhonePlaybackForNotify(requestRoundId: Int): TtsStopNotifyStatus {
        val playing = playingRoundId
        if (playing == null) {
            Log.i(TAG, "TTS stop notify: 当前未在播报, requestRoundId=$requestRoundId")
            return TtsStopNotifyStatus.NOT_PLAYING
        }
        if (requestRoundId != 0 && requestRoundId != playing) {
            Log.w(
                TAG,
                "TTS stop notify: 轮次不匹配, request=$requestRoundId, playing=$playing，不停止",
            )
            return TtsStopNotifyStatus.ROUND_MISMATCH
        }
        Log.i(TAG, "TTS stop notify: 停止播报 roundId=$playing (request=$requestRoundId)")
        playingRoundId = null
        ttsPlayer.stop()
        return TtsStopNotifyStatus.STOPPED
    }
}
