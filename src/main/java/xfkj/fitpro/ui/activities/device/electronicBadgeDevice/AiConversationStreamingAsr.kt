/*
 * Runs one real-time speech recognition session with the DashScope Recognition client, fed with
 * raw PCM frames. start() opens the session with a result callback that records the latest partial
 * text and, when a result reports a sentence end, the final text. sendFrame() forwards audio one
 * call at a time. finish() appends silence, stops the recognizer, waits up to three seconds for
 * completion, and returns the final text or else the latest partial. The latch and the closed flag
 * are never reset, so an instance serves a single session.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice

import android.util.Log
import com.alibaba.dashscope.audio.asr.recognition.Recognition
import com.alibaba.dashscope.audio.asr.recognition.RecognitionParam
import com.alibaba.dashscope.audio.asr.recognition.RecognitionResult
import com.alibaba.dashscope.common.ResultCallback
import xfkj.fitpro.ai.AiModelConfigManager
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * 百炼实时 ASR。
 * [Recognition.sendAudioFrame] 需串行调用。
 */
class AiConversationStreamingAsr {
    private val recognizer: Recognition = Recognition()
    /**
     * Both text holders are written from the recognizer callback thread and read by finish(),
     * hence atomic references.
     */
    private val partialText = AtomicReference("")
    private val finalText = AtomicReference("")
    private val completed = AtomicBoolean(false)
    /**
     * Counted down exactly once through the completed flag, whether by onComplete, onError or
     * cancel().
     */
    private val doneLatch = CountDownLatch(1)
    private val started = AtomicBoolean(false)
    private val closed = AtomicBoolean(false)

    fun start(
        apiKey: String,
        sampleRateHz: Int,
        languageHints: Array<String> = DeviceOpusSpeechRecognizer.AUTO_LANGUAGE_HINTS
    ): Boolean {
        if (apiKey.isBlank()) {
            Log.w("AiConvStreamingAsr", "start skipped: blank apiKey")
            return false
        }
        // Only one caller can pass this gate; a blank key returns earlier without consuming it.
        if (!started.compareAndSet(false, true)) {
            Log.w("AiConvStreamingAsr", "start skipped: already started")
            return false
        }
        val callback = object : ResultCallback<RecognitionResult>() {
            override fun onEvent(result: RecognitionResult) {
                val sentence = result.sentence ?: return
                val text = sentence.text?.trim().orEmpty()
                if (text.isEmpty()) return
                partialText.set(text)
                // Sentence-end status is looked up by reflection on a method named isSentenceEnd;
                // if it is absent, throws or returns a non-Boolean, the result counts as partial.
                val isEnd = runCatching {
                    result.javaClass.methods.firstOrNull { it.name == "isSentenceEnd" }
                        ?.invoke(result) as? Boolean ?: false
                }.getOrDefault(false)
                if (isEnd) {
                    finalText.updateAndGet { DeviceOpusSpeechRecognizer.joinSentence(it, text) }
                    Log.d("AiConvStreamingAsr", "sentenceEnd: \"$text\"")
                } else {
                    Log.d("AiConvStreamingAsr", "partial: \"$text\"")
                }
            }

            override fun onComplete() {
                Log.d("AiConvStreamingAsr", "onComplete")
                if (completed.compareAndSet(false, true)) {
                    doneLatch.countDown()
                }
            }

            override fun onError(e: Exception) {
                Log.e("AiConvStreamingAsr", "callback error: ${e.message}")
                if (completed.compareAndSet(false, true)) {
                    doneLatch.countDown()
                }
            }
        }
        // The format is fixed to "pcm", so callers must pass raw samples at the given rate, such
        // as the recorder's 16000 Hz.
        val param = RecognitionParam.builder()
            .apiKey(apiKey)
            .model(AiModelConfigManager.getRecognitionModel())
            .format("pcm")
            .sampleRate(sampleRateHz)
            .parameter("language_hints", languageHints)
            .build()
        return try {
            recognizer.call(param, callback)
            // Fixed 80 ms pause after call() returns, before reporting the session as started.
            Thread.sleep(80L)
            Log.i("AiConvStreamingAsr", "session started, sampleRate=$sampleRateHz")
            true
        } catch (e: Exception) {
            Log.e("AiConvStreamingAsr", "start failed: ${e.message}")
            closeConnection()
            false
        }
    }

    /**
     * Synchronized so that concurrent callers send frames strictly one after another, as the class
     * comment requires.
     */
    @Synchronized
    fun sendFrame(pcm: ByteArray) {
        if (!started.get() || closed.get()) return
        if (pcm.isEmpty()) return
        try {
            recognizer.sendAudioFrame(ByteBuffer.wrap(pcm))
        } catch (e: Exception) {
            Log.e("AiConvStreamingAsr", "sendFrame failed: ${e.message}")
        }
    }

    /** 结束录音，等待识别完成并返回最终文本。 */
    fun finish(): String {
        // Returns an empty string if the session never started or was already closed by cancel()
        // or an earlier finish().
        if (!started.get() || closed.get()) return ""
        synchronized(this) {
            try {
                // 追加 400ms 静音帧
                sendSilence(recognizer, AiConversationPcmRecorder.SAMPLE_RATE_HZ, 400)
                recognizer.stop()
            } catch (e: Exception) {
                Log.e("AiConvStreamingAsr", "finish stop failed: ${e.message}")
            }
        }
        // If neither onComplete nor onError arrives within 3 s, the wait just times out and
        // whatever text has been collected is used.
        doneLatch.await(3, TimeUnit.SECONDS)
        // Prefers the joined sentence-end texts; if none arrived, it falls back to the most recent
        // partial result.
        val text = finalText.get().ifBlank { partialText.get() }.trim()
        Log.i("AiConvStreamingAsr", "finish result: \"$text\"")
        closeConnection()
        return text
    }

    /**
     * Counts down the latch directly so that a finish() blocked in await returns at once.
     */
    fun cancel() {
        if (!started.get() || closed.get()) return
        runCatching { recognizer.stop() }
        completed.set(true)
        doneLatch.countDown()
        closeConnection()
        Log.i("AiConvStreamingAsr", "session cancelled")
    }

    /**
     * The closed flag makes this run once; afterwards sendFrame, finish and cancel all return
     * early.
     */
    private fun closeConnection() {
        if (!closed.compareAndSet(false, true)) return
        runCatching { recognizer.duplexApi.close(1000, "bye") }
        started.set(false)
    }

    /**
     * At 16 kHz, bytesPerMs = 32, so 400 ms gives 12800 zero bytes (silent samples); zero or
     * negative durations still send one millisecond, 32 bytes.
     */
    private fun sendSilence(recognizer: Recognition, sampleRateHz: Int, silenceMs: Int) {
        val bytesPerMs = sampleRateHz * 2 / 1000
        val silence = ByteArray((bytesPerMs * silenceMs).coerceAtLeast(bytesPerMs))
        recognizer.sendAudioFrame(ByteBuffer.wrap(silence))
    }

    companion object
}
