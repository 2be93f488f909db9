/*
 * Turns one batch of device audio frames into a single recognized text string using the DashScope
 * Recognition client. recognize orders the frames by sequence number and derives language hints.
 * It then either streams the raw Opus payloads or decodes them to PCM and streams that in chunks
 * followed by silence. Both paths open a recognizer, pause 80 ms, send the audio, call stop, and
 * then block up to 30 seconds on a latch released by the first of onComplete or onError.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice

import android.util.Log
import com.alibaba.dashscope.audio.asr.recognition.Recognition
import com.alibaba.dashscope.audio.asr.recognition.RecognitionParam
import com.alibaba.dashscope.audio.asr.recognition.RecognitionResult
import com.alibaba.dashscope.common.ResultCallback
import com.syvodor.protocol.model.TranslationStreamFrame
import xfkj.fitpro.ai.AiModelConfigManager
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * 一次性 ASR：将设备上送的 Opus 帧批量喂给 DashScope Recognition（直送 Opus 或先解码为 PCM）。
 */
object DeviceOpusSpeechRecognizer {

    private const val TAG = "DeviceOpusAsr"

    /** 未指定源语言时使用的默认 language_hints。 */
    val AUTO_LANGUAGE_HINTS = arrayOf("zh", "en", "ja", "ko")

    /**
     * Appends a sentence-end text to the ones before it. A space goes between after a text that
     * ends in an ASCII character, so "Hi." and "Bye." give "Hi. Bye.", while Chinese runs on.
     */
    fun joinSentence(prev: String, text: String): String = when {
        prev.isEmpty() -> text
        prev.last().code < 0x80 -> "$prev $text"
        else -> prev + text
    }

    /**
     * Returns the root-mean-square amplitude of 16-bit little-endian signed PCM, which is used
     * only for the low-energy warning; input shorter than two bytes yields 0, and a trailing odd
     * byte is ignored.
     */
    private fun computeRms(pcmData: ByteArray): Int {
        if (pcmData.size < 2) return 0
        var sum = 0.0
        var n = 0
        var i = 0
        while (i + 1 < pcmData.size) {
            // The low byte is masked to unsigned while the high byte keeps its sign bits, and
            // toShort keeps the low 16 bits, so bytes 0x00,0x80 give -32768.
            val s = (pcmData[i].toInt() and 0xFF) or (pcmData[i + 1].toInt() shl 8)
            val v = s.toShort().toDouble()
            sum += v * v
            n++
            i += 2
        }
        if (n == 0) return 0
        // Example: samples 3 and -4 give sum 25 and n 2, so sqrt(12.5) truncates to 3.
        return kotlin.math.sqrt(sum / n).toInt()
    }

    /**
     * Blocks the caller until recognition ends or times out, and returns "" for no frames, a blank
     * key, an empty decode or any recognition error instead of throwing.
     */
    fun recognize(
        frames: List<TranslationStreamFrame>,
        sampleRateHz: Int,
        channels: Int,
        apiKey: String,
        sourceDisplay: String,
    ): String {
        // sortedBy returns a new list in seq order, so frames that arrived out of order are fixed
        // and the caller's list is left untouched.
        val sorted = frames.sortedBy { it.seq }
        if (sorted.isEmpty() || apiKey.isBlank()) {
            Log.w(TAG, "ASR 跳过: frames=${sorted.size}, apiKeyBlank=${apiKey.isBlank()}")
            return ""
        }
        val languageHints = buildLanguageHints(sourceDisplay)
        // The global isUplinkOpus setting picks the path, and the Opus path does not use channels.
        if (AiModelConfigManager.isUplinkOpus()) {
            return recognizeOpusFrames(sorted, sampleRateHz, apiKey, languageHints)
        }
        val pcm = DeviceOpusToPcmDecoder.decodeToPcm16Le(sorted, sampleRateHz, channels)
        if (pcm == null || pcm.isEmpty()) {
            Log.w(TAG, "ASR 中止: 杰理 Opus→PCM 无数据, frames=${sorted.size}")
            return ""
        }
        return recognizeFromPcm(pcm, sampleRateHz, apiKey, languageHints)
    }
    /** @param sourceDisplay 原文语言显示名，用于生成 language_hints。 */
    fun buildLanguageHints(sourceDisplay: String): Array<String> {
        // Example: a name that maps to "ja" yields ja, zh, en, while an unknown name maps to ""
        // and falls back to zh, en, the same as Chinese.
        val code = SimultaneousTranslationLangRegistry.displayToCode(sourceDisplay).orEmpty()
        return when (code) {
            "" -> arrayOf("zh", "en")
            "zh" -> arrayOf("zh", "en")
            "en" -> arrayOf("en", "zh")
            else -> arrayOf(code, "zh", "en")
        }
    }

    /**
     * Expects 16-bit little-endian PCM, as computeRms and the duration estimate read it, and uses
     * AUTO_LANGUAGE_HINTS when no hints are given.
     */
    fun recognizeFromPcm(
        pcmData: ByteArray,
        sampleRateHz: Int,
        apiKey: String,
        languageHints: Array<String> = AUTO_LANGUAGE_HINTS,
    ): String {
        if (pcmData.isEmpty() || apiKey.isBlank()) {
            Log.w(TAG, "ASR 跳过: pcmBytes=${pcmData.size}, apiKeyBlank=${apiKey.isBlank()}")
            return ""
        }
        // Assumes two bytes per sample and one channel: 32000 bytes at 16000 Hz gives 1000 ms, and
        // coerceAtLeast(1) avoids dividing by zero.
        val durationMs = (pcmData.size * 1000L) / (sampleRateHz.coerceAtLeast(1) * 2)
        val rms = computeRms(pcmData)
        Log.i(
            TAG,
            "PCM 就绪: bytes=${pcmData.size}, durationMs≈$durationMs, rms=$rms, " +
                "hints=${languageHints.joinToString()}, sampleRate=$sampleRateHz",
        )
        if (rms < 50) {
            Log.w(TAG, "PCM 能量极低(rms=$rms)，可能是静音/增益过小，识别易失败")
        }
        val text = recognizePcm(pcmData, sampleRateHz, apiKey, languageHints)
        Log.i(TAG, "PCM ASR 完成: text=\"$text\", pcmBytes=${pcmData.size}, durationMs≈$durationMs")
        return text
    }

    private fun recognizeOpusFrames(
        frames: List<TranslationStreamFrame>,
        sampleRateHz: Int,
        apiKey: String,
        languageHints: Array<String>,
    ): String {
        val recognizer = Recognition()
        // lastText holds the newest non-empty text of any kind, while sentenceText joins the texts
        // flagged as a sentence end, which the result prefers.
        val lastText = AtomicReference("")
        val sentenceText = AtomicReference("")
        val latch = CountDownLatch(1)
        val finished = AtomicBoolean(false)
        val callback = object : ResultCallback<RecognitionResult>() {
            override fun onEvent(result: RecognitionResult) {
                val text = result.sentence?.text?.trim().orEmpty()
                if (text.isEmpty()) return
                lastText.set(text)
                // isSentenceEnd is found by reflection, and if it is missing or throws, the event
                // counts as not final, though its text still reaches lastText.
                val isFinal = runCatching {
                    val m = result.javaClass.methods.find { it.name == "isSentenceEnd" }
                    (m?.invoke(result) as? Boolean) == true
                }.getOrDefault(false)
                if (isFinal) {
                    sentenceText.updateAndGet { joinSentence(it, text) }
                }
            }

            override fun onComplete() {
                // compareAndSet lets only the first of onComplete or onError release the latch, so
                // a later second callback does nothing.
                if (finished.compareAndSet(false, true)) latch.countDown()
            }

            override fun onError(e: Exception) {
                Log.e(TAG, "ASR[opus] 回调错误: ${e.message}")
                if (finished.compareAndSet(false, true)) latch.countDown()
            }
        }
        val param = RecognitionParam.builder()
            .apiKey(apiKey)
            .model(AiModelConfigManager.getRecognitionModel())
            .format("opus")
            .sampleRate(sampleRateHz)
            .parameter("language_hints", languageHints)
            .build()
        return try {
            Log.i(TAG, "Opus 直送: frames=${frames.size}, model=${AiModelConfigManager.getRecognitionModel()}")
            recognizer.call(param, callback)
            Thread.sleep(80)
            frames.forEach { f ->
                if (f.opusPayload.isNotEmpty()) {
                    // Empty payloads are skipped, and each remaining payload is sent as its own
                    // frame in seq order.
                    recognizer.sendAudioFrame(ByteBuffer.wrap(f.opusPayload))
                }
            }
            recognizer.stop()
            // The result of await is ignored, so after a 30 second timeout the method still
            // returns whatever text has arrived.
            latch.await(30, TimeUnit.SECONDS)
            sentenceText.get().ifBlank { lastText.get() }.trim()
        } catch (e: Exception) {
            Log.e(TAG, "ASR[opus] 失败: ${e.message}")
            ""
        } finally {
            // Closes with code 1000 in every outcome, and runCatching swallows any close error so
            // it cannot replace the returned value.
            runCatching { recognizer.duplexApi.close(1000, "bye") }
        }
    }

    private fun recognizePcm(
        pcmData: ByteArray,
        sampleRateHz: Int,
        apiKey: String,
        languageHints: Array<String>,
    ): String {
        val recognizer = Recognition()
        val lastText = AtomicReference("")
        val sentenceText = AtomicReference("")
        val latch = CountDownLatch(1)
        val finished = AtomicBoolean(false)
        val callback = object : ResultCallback<RecognitionResult>() {
            override fun onEvent(result: RecognitionResult) {
                // Events without a sentence are dropped before anything is stored.
                val sentence = result.sentence ?: return
                val text = sentence.text?.trim().orEmpty()
                if (text.isEmpty()) return
                lastText.set(text)
                val maybeEnd = runCatching {
                    val m = result.javaClass.methods.find { it.name == "isSentenceEnd" }
                    (m?.invoke(result) as? Boolean)
                }.getOrNull()
                val isFinal = maybeEnd == true
                if (isFinal) {
                    sentenceText.updateAndGet { joinSentence(it, text) }
                    Log.d(TAG, "ASR sentenceEnd: \"$text\"")
                } else {
                    Log.d(TAG, "ASR partial: \"$text\"")
                }
            }

            override fun onComplete() {
                Log.d(TAG, "ASR onComplete")
                if (finished.compareAndSet(false, true)) latch.countDown()
            }

            override fun onError(e: Exception) {
                Log.e(TAG, "ASR[pcm] 回调错误: ${e.message}")
                if (finished.compareAndSet(false, true)) latch.countDown()
            }
        }

        val param = RecognitionParam.builder()
            .apiKey(apiKey)
            .model(AiModelConfigManager.getRecognitionModel())
            .format("pcm")
            .sampleRate(sampleRateHz)
            .parameter("language_hints", languageHints)
            .build()

        return try {
            recognizer.call(param, callback)
            Thread.sleep(80)
            sendPcmFrames(recognizer, pcmData)
            // Sends 200 ms of zero bytes after the speech and before stop.
            sendSilence(recognizer, sampleRateHz, silenceMs = 200)
            recognizer.stop()
            latch.await(30, TimeUnit.SECONDS)
            sentenceText.get().ifBlank { lastText.get() }.trim()
        } catch (e: Exception) {
            Log.e(TAG, "ASR[pcm] 失败: ${e.message}")
            ""
        } finally {
            runCatching { recognizer.duplexApi.close(1000, "bye") }
        }
    }

    /**
     * Example: 7000 bytes go out as chunks of 3200, 3200 and 600 bytes.
     */
    private fun sendPcmFrames(recognizer: Recognition, pcmData: ByteArray) {
        // 每块 3200 字节分段发送
        val chunkBytes = 3200
        var offset = 0
        while (offset < pcmData.size) {
            val end = minOf(offset + chunkBytes, pcmData.size)
            recognizer.sendAudioFrame(ByteBuffer.wrap(pcmData, offset, end - offset))
            offset = end
        }
    }

    private fun sendSilence(recognizer: Recognition, sampleRateHz: Int, silenceMs: Int) {
        if (silenceMs <= 0) return
        // Example: at 16000 Hz bytesPerMs is 32, so 200 ms gives 6400 bytes; the integer division
        // truncates any fraction.
        val bytesPerMs = sampleRateHz * 2 / 1000
        val total = bytesPerMs * silenceMs
        // The floor of 20 ms only takes effect when silenceMs is below 20, and the zero-filled
        // array reads as silent 16-bit PCM.
        recognizer.sendAudioFrame(ByteBuffer.wrap(ByteArray(total.coerceAtLeast(bytesPerMs * 20))))
    }
}
