/*
 * Streams Opus audio from the device to DashScope real-time speech recognition and returns the
 * recognized text. start opens the recognition call and, unless the configured uplink is Opus, a
 * DeviceStreamingOpusDecoder whose PCM output flows into sendPcm. onOpusFrame then forwards each
 * payload either raw or through that decoder. The recognition callback stores partial and final
 * text in atomics, and onComplete or onError releases a latch that finish waits on for up to five
 * seconds. The expected order is start, any number of onOpusFrame calls, then finish or cancel;
 * release then sets stopped, after which frames and audio are dropped for the life of the object.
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
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/**
 * 设备侧 Opus 上行的流式 ASR：解码后的 PCM（或原始 Opus 帧）边到边送阿里实时 ASR。
 * 提供 partial 文本与停止后的最终句。
 */
class DeviceStreamingAsrSession(
    private val sampleRateHz: Int,
    private val channels: Int,
    private val apiKey: String,
    private val languageHints: Array<String> = DeviceOpusSpeechRecognizer.AUTO_LANGUAGE_HINTS,
) {
    private val recognition = Recognition()
    /**
     * Latest non-empty recognized text, whether or not the sentence has ended.
     */
    private val partialText = AtomicReference("")
    /**
     * All texts flagged as a sentence end, joined in order; finish prefers it over partialText.
     */
    private val finalText = AtomicReference("")
    private val completed = AtomicBoolean(false)
    private val completionLatch = CountDownLatch(1)
    private val started = AtomicBoolean(false)
    private val stopped = AtomicBoolean(false)
    private val frameCount = AtomicInteger(0)
    /**
     * Bytes passed through sendPcm, including raw Opus payloads on the Opus uplink but not the
     * padding silence. Used only in the finish log.
     */
    private val pcmBytes = AtomicLong(0)

    /** 为 true 时 App 侧不解码，直接把 Opus 帧上传给阿里实时 ASR */
    private val uplinkOpus = AiModelConfigManager.isUplinkOpus()

    private var opusDecoder: DeviceStreamingOpusDecoder? = null
    /**
     * Makes the stopped check and sendAudioFrame one step, so sendPcm and sendSilence never send
     * after release has begun.
     */
    private val lock = Any()

    fun start(): Boolean {
        if (apiKey.isBlank()) {
            Log.w("DeviceStreamAsr", "start skipped: blank apiKey")
            return false
        }
        // compareAndSet lets only one caller proceed past this point.
        if (!started.compareAndSet(false, true)) {
            Log.w("DeviceStreamAsr", "start skipped: already started")
            return false
        }
        val callback = object : ResultCallback<RecognitionResult>() {
            override fun onEvent(result: RecognitionResult) {
                val sentence = result.sentence ?: return
                val text = sentence.text?.trim().orEmpty()
                if (text.isEmpty()) return
                partialText.set(text)
                // isSentenceEnd is looked up by name through reflection. If it is missing or
                // throws, the text is treated as partial.
                val isSentenceEnd = runCatching {
                    val m = result.javaClass.methods.firstOrNull { it.name == "isSentenceEnd" }
                    m?.invoke(result) == true
                }.getOrDefault(false)
                if (isSentenceEnd) {
                    finalText.updateAndGet { DeviceOpusSpeechRecognizer.joinSentence(it, text) }
                    Log.d("DeviceStreamAsr", "sentenceEnd: \"$text\"")
                } else {
                    Log.d("DeviceStreamAsr", "partial: \"$text\"")
                }
            }

            override fun onComplete() {
                Log.d("DeviceStreamAsr", "ASR onComplete")
                // Completion and error both open the latch, so finish never waits the full timeout
                // once the service has ended.
                if (completed.compareAndSet(false, true)) {
                    completionLatch.countDown()
                }
            }

            override fun onError(e: Exception) {
                Log.e("DeviceStreamAsr", "ASR callback error: ${e.message}")
                if (completed.compareAndSet(false, true)) {
                    completionLatch.countDown()
                }
            }
        }
        // The format string matches what onOpusFrame forwards: raw payloads for opus, decoder
        // output for pcm.
        val param = RecognitionParam.builder()
            .apiKey(apiKey)
            .model(AiModelConfigManager.getRecognitionModel())
            .format(if (uplinkOpus) "opus" else "pcm")
            .sampleRate(sampleRateHz)
            .parameter("language_hints", languageHints)
            .build()
        return try {
            recognition.call(param, callback)
            Thread.sleep(80)
            if (!uplinkOpus) {
                val decoder = DeviceStreamingOpusDecoder(
                    sampleRateHz,
                    channels.coerceAtLeast(1),
                ) { pcm -> sendPcm(pcm) }
                if (!decoder.start()) {
                    Log.e("DeviceStreamAsr", "Opus decoder start failed")
                    // A failed decoder start releases the recognition connection and marks the
                    // session stopped.
                    release()
                    return false
                }
                opusDecoder = decoder
            }
            Log.i(
                "DeviceStreamAsr",
                "session started: model=${AiModelConfigManager.getRecognitionModel()}, format=${if (uplinkOpus) "opus" else "pcm"}, sampleRate=$sampleRateHz, channels=$channels, hints=${languageHints.joinToString()}",
            )
            true
        } catch (e: Exception) {
            Log.e("DeviceStreamAsr", "start failed: ${e.message}")
            release()
            false
        }
    }

    fun onOpusFrame(frame: TranslationStreamFrame) {
        // Frames arriving before start succeeds, or after release, are ignored.
        if (!started.get() || stopped.get()) return
        val payload = frame.opusPayload
        if (payload.isEmpty()) return
        frameCount.incrementAndGet()
        if (uplinkOpus) {
            // On the Opus uplink the payload goes out unchanged, even though the method is
            // sendPcm.
            sendPcm(payload)
        } else {
            opusDecoder?.writeOpus(payload)
        }
    }

    /** 流式结束时调用，返回最终识别文本（可能为空） */
    fun finish(): String {
        // Returns an empty string without waiting if the session never started or is already
        // stopped.
        if (!started.get() || stopped.get()) return ""
        try {
            opusDecoder?.stop()
            if (!uplinkOpus) {
                // 仅在 PCM 解码路径结束前补 200ms 静音
                Thread.sleep(50)
                // At 16000 Hz this is 32 bytes per ms × 200 = 6400 bytes of zeros.
                sendSilence(sampleRateHz, silenceMs = 200)
            }
            recognition.stop()
        } catch (e: Exception) {
            Log.e("DeviceStreamAsr", "finish stop failed: ${e.message}")
        }
        // The await result is not checked. After a timeout, whatever text has arrived is used.
        completionLatch.await(5, TimeUnit.SECONDS)
        // An empty final sentence falls back to the latest partial text.
        val out = finalText.get().ifBlank { partialText.get() }.trim()
        Log.i(
            "DeviceStreamAsr",
            "finish: text=\"$out\", frames=${frameCount.get()}, pcmBytes=${pcmBytes.get()}",
        )
        release()
        return out
    }

    fun cancel() {
        if (!started.get() || stopped.get()) return
        Log.i("DeviceStreamAsr", "session cancelled, frames=${frameCount.get()}")
        runCatching { recognition.stop() }
        // Opening the latch here lets a finish already waiting on another thread return at once.
        completed.set(true)
        completionLatch.countDown()
        release()
    }

    private fun sendPcm(pcm: ByteArray) {
        if (pcm.isEmpty() || stopped.get()) return
        synchronized(lock) {
            if (stopped.get()) return
            try {
                pcmBytes.addAndGet(pcm.size.toLong())
                recognition.sendAudioFrame(ByteBuffer.wrap(pcm))
            } catch (e: Exception) {
                Log.e("DeviceStreamAsr", "sendPcm failed: ${e.message}")
            }
        }
    }

    private fun sendSilence(sampleRateHz: Int, silenceMs: Int) {
        if (silenceMs <= 0) return
        // Counts 2 bytes per sample for one channel. The floor keeps at least 20 ms of audio; at
        // 16000 Hz that is 640 bytes.
        val bytesPerMs = sampleRateHz * 2 / 1000
        val totalBytes = (bytesPerMs * silenceMs).coerceAtLeast(bytesPerMs * 20)
        synchronized(lock) {
            if (stopped.get()) return
            runCatching { recognition.sendAudioFrame(ByteBuffer.wrap(ByteArray(totalBytes))) }
        }
    }

    private fun release() {
        // compareAndSet ensures the teardown below runs only once, even when finish, cancel and a
        // failed start overlap.
        if (!stopped.compareAndSet(false, true)) return
        runCatching { opusDecoder?.release() }
        opusDecoder = null
        // Closes the underlying connection with code 1000, the normal-closure code, and ignores
        // any failure.
        runCatching { recognition.duplexApi.close(1000, "bye") }
        started.set(false)
    }

    companion object
}
