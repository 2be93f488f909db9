/*
 * Decodes a list of BLE Opus frames into one PCM16LE byte array using the JieLi OpusManager stream
 * decoder. The frames are sorted by seq and joined into a single buffer, which a daemon writer
 * thread feeds to the decoder. The decoder's callbacks append PCM to a shared buffer and release a
 * latch, while the caller waits on that latch for up to 20 seconds. Stopping is shared by several
 * paths: a main-thread idle timer, a timer that runs after writing ends, a write failure, and the
 * await timeout. All of them go through one completed flag so the stream is stopped at most once.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.syvodor.protocol.model.TranslationStreamFrame
import com.jieli.jl_audio_decode.callback.OnDecodeStreamCallback
import com.jieli.jl_audio_decode.constant.ErrorCode
import com.jieli.jl_audio_decode.exceptions.OpusException
import com.jieli.jl_audio_decode.opus.OpusManager
import com.jieli.jl_audio_decode.opus.model.OpusOption
import java.io.ByteArrayOutputStream
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * 使用杰理 jl_audio_decode 将 BLE Opus 帧解码为 PCM16LE。
 *
 * 写入在独立线程执行，空闲与写入结束的兜底停止通过主线程 Handler 调度；调用方最多阻塞 20 秒。
 */
object DeviceOpusToPcmDecoder {
    private const val TAG = "DeviceOpusPcm"

    /**
     * 200 bytes is five 40-byte decoder packets per write.
     */
    private const val FEED_CHUNK_SIZE = 200
    private const val FEED_INTERVAL_MS = 10L
    /**
     * Delay after the last PCM output before the stream is stopped.
     */
    private const val STREAM_IDLE_FALLBACK_MS = 1_000L
    /**
     * Delay after the writer finishes before the stream is stopped.
     */
    private const val STREAM_END_FALLBACK_MS = 2_000L

    /**
     * Single daemon thread, so feeds never overlap and the thread does not keep the process alive.
     */
    private val writerExecutor = Executors.newSingleThreadExecutor { r ->
        Thread(r, "JlOpusDecodeWriter").apply { isDaemon = true }
    }

    /**
     * Returns null on empty input, a timeout, a decoder or write error, or when no PCM is
     * produced; otherwise returns the collected PCM bytes.
     */
    fun decodeToPcm16Le(
        frames: List<TranslationStreamFrame>,
        sampleRateHz : Int,
        channels : Int,
    ): ByteArray? {
        // Frames that arrive out of order are joined in seq order; sortedBy is stable, so frames
        // with the same seq keep their input order.
        val sorted = frames.sortedBy { it.seq }
        if (sorted.isEmpty()) {
            Log.w(TAG, "解码跳过: 帧列表为空")
            return null
        }

        val totalPayload = sorted.sumOf { it.opusPayload.size }
        Log.i(
            TAG,
            "开始杰理 Opus→PCM: frames=${sorted.size}, totalBytes=$totalPayload, " +
                "sampleRate=$sampleRateHz, channels=$channels, " +
                "firstFrameSizes=${sorted.take(8).map { it.opusPayload.size }}",
        )

        val opusStream = ByteArrayOutputStream(totalPayload)
        for (frame in sorted) {
            opusStream.write(frame.opusPayload)
        }
        val opusBytes = opusStream.toByteArray()
        // Non-empty frame list whose payloads are all zero-length.
        if (opusBytes.isEmpty()) {
            Log.w(TAG, "解码跳过: 全部帧 payload 为空")
            return null
        }

        val frameSizes = sorted.map { it.opusPayload.size }
        // Logging only and never changes decoding. For example, sizes [120, 100] warn because 100
        // is not a multiple of 40, while [120] logs "3×40B"; zero-length frames are ignored.
        val nonMultipleOf40 = frameSizes.filter { it > 0 && it % 40 != 0 }
        when {
            nonMultipleOf40.isNotEmpty() -> Log.w(
                TAG,
                "部分 BLE 帧长度不是 40 的整数倍: firstSizes=${frameSizes.take(8)}，" +
                    "仍按 packetSize=40 解码",
            )
            frameSizes.firstOrNull()?.let { it > 40 } == true -> Log.i(
                TAG,
                "BLE 帧长=${frameSizes.first()} = ${frameSizes.first() / 40}×40B 杰理包",
            )
        }

        // A channel count of 0 becomes 1 and 3 becomes 2; the sample rate passes through
        // normalizeSampleRate.
        val option = OpusOption()
            .setHasHead(false)
            .setSampleRate(normalizeSampleRate(sampleRateHz))
            .setChannel(channels.coerceIn(1, 2))
            .setPacketSize(40)

        Log.i(
            TAG,
            "OpusOption: hasHead=false, sampleRate=${option.sampleRate}, " +
                "channel=${option.channel}, packetSize=${option.packetSize} (JL default)",
        )

        // Written from the decoder callback and read by the calling thread, so every access goes
        // through pcmLock.
        val pcmOut = ByteArrayOutputStream()
        val pcmLock = Any()
        val latch = CountDownLatch(1)
        val errorRef = AtomicReference<String?>(null)
        // Set by whichever path stops or finishes first; the writer loop also reads it to stop
        // feeding early.
        val completed = AtomicBoolean(false)
        var opusManager: OpusManager? = null

        return try {
            val manager = OpusManager()
            opusManager = manager

            /// 先停止可能残留的解码流
            if (manager.isDecodeStream()) manager.stopDecodeStream()
            /// 解码输出空闲 1 秒后通过主线程 handler 主动停止解码流
            val opusStreamIdleFallback = Runnable {
                // A single Runnable instance, so removeCallbacks in onDecodeStream can cancel the
                // earlier post before reposting.
                stopOnIdleTimeout(manager, completed)
            }
            val finishFallbackHandler = Handler(Looper.getMainLooper())
            manager.startDecodeStream(option, object : OnDecodeStreamCallback {
                override fun onStart() {
                    Log.d(TAG, "杰理 Opus 流式解码 onStart，开始写入 ${opusBytes.size}B")
                    // Feeding starts only once the decoder reports onStart, and it runs off the
                    // callback thread because the writer sleeps between chunks.
                    writerExecutor.execute {
                        writeStreamData(opusBytes, completed, manager, finishFallbackHandler, errorRef, latch)
                    }
                }

                override fun onDecodeStream(data: ByteArray?) {
                    if (data != null && data.isNotEmpty()) {
                        synchronized(pcmLock) {
                            pcmOut.write(data)
                        }
                        // Each non-empty PCM chunk moves the idle deadline to 1 s after the latest
                        // output.
                        finishFallbackHandler.removeCallbacks(opusStreamIdleFallback)
                        finishFallbackHandler.postDelayed(opusStreamIdleFallback, STREAM_IDLE_FALLBACK_MS)
                    }
                }

                override fun onComplete(outFilePath: String?) {
                    Log.d(TAG, "杰理 Opus 流式解码 onComplete: $outFilePath")
                    // Clears both the idle timer and the write-done timer.
                    finishFallbackHandler.removeCallbacksAndMessages(null)
                    completed.set(true)
                    latch.countDown()
                }

                override fun onError(code: Int, message: String?) {
                    val codeText = ErrorCode.getErrorMsg(code)
                    Log.e(TAG, "杰理 Opus 流式解码 onError: code=$code ($codeText), message=$message")
                    finishFallbackHandler.removeCallbacksAndMessages(null)
                    completed.set(true)
                    errorRef.set("code=$code ($codeText), message=$message")
                    latch.countDown()
                }
            })

            val finished = latch.await(20, TimeUnit.SECONDS)
            // Drops any pending timers so that no stop runs after this call returns.
            cancelPendingCallbacks(finishFallbackHandler)
            if (!finished) {
                Log.e(TAG, "杰理 Opus 解码超时 (20s)")
                stopDecodeStreamOnce(completed, manager, "await-timeout")
                return null
            }

            val errorMsg = errorRef.get()
            if (errorMsg != null) {
                Log.e(TAG, "杰理 Opus 解码失败: $errorMsg")
                return null
            }

            // Copied under the lock in case a late callback is still writing.
            val result = synchronized(pcmLock) { pcmOut.toByteArray() }
            if (result.isEmpty()) {
                Log.w(
                    TAG,
                    "杰理 Opus 解码未产出 PCM: frames=${sorted.size}, opusBytes=${opusBytes.size}, packetSize=40",
                )
                return null
            }

            // Assumes 2 bytes per sample, so 32000 bytes at 16000 Hz gives 1000 ms.
            val durationMs = result.size * 1000L / (sampleRateHz.coerceAtLeast(1) * 2)
            Log.i(
                TAG,
                "杰理 Opus→PCM 成功: bleFrames=${sorted.size}, opusBytes=${opusBytes.size}, " +
                    "pcmBytes=${result.size}, durationMs≈$durationMs, " +
                    "jlPackets≈${opusBytes.size / 40}, sampleRate=$sampleRateHz",
            )
            result
        } catch (e: OpusException) {
            Log.e(TAG, "创建 OpusManager 失败: ${e.message}")
            null
        } catch (e: Exception) {
            Log.e(TAG, "杰理 Opus 解码异常: ${e.message}", e)
            null
        } finally {
            // Runs on every return path, including the early null returns inside try.
            releaseManager(opusManager)
        }
    }

    private fun cancelPendingCallbacks(handler: Handler) {
        runCatching { handler.removeCallbacksAndMessages(null) }
    }

    private fun stopOnIdleTimeout(manager: OpusManager, completed: AtomicBoolean) {
        stopDecodeStreamOnce(completed, manager, "pcm-idle-${STREAM_IDLE_FALLBACK_MS}ms")
    }

    private fun finishWriteFallback(manager: OpusManager, completed: AtomicBoolean) {
        stopDecodeStreamOnce(
            completed,
            manager,
            "write-done-fallback-${STREAM_END_FALLBACK_MS}ms",
        )
    }

    private fun stopDecodeStreamOnce(
        completed: AtomicBoolean,
        manager: OpusManager,
        reason: String,
    ) {
        // Only the first caller wins the compareAndSet; later callers and onComplete/onError races
        // return without stopping again.
        if (!completed.compareAndSet(false, true)) return
        Log.d(TAG, "stopDecodeStream: $reason")
        runCatching {
            if (manager.isDecodeStream()) {
                manager.stopDecodeStream()
            }
        }.onFailure { e ->
            Log.w(TAG, "stopDecodeStream 异常: ${e.message}")
        }
    }

    private fun writeStreamData(
        opusBytes: ByteArray,
        completed: AtomicBoolean,
        manager: OpusManager,
        finishFallbackHandler: Handler,
        errorRef: AtomicReference<String?>,
        latch: CountDownLatch,
    ) {
        try {
            var offset = 0
            // Stops when all bytes are sent, another path has finished, or the decoder is no
            // longer streaming. For example, 1000 bytes take five 200-byte writes with about 50 ms
            // of sleep.
            while (offset < opusBytes.size && !completed.get() && manager.isDecodeStream()) {
                val end = minOf(offset + FEED_CHUNK_SIZE, opusBytes.size)
                manager.writeAudioStream(opusBytes.copyOfRange(offset, end))
                offset = end
                Thread.sleep(FEED_INTERVAL_MS)
            }
            Log.d(TAG, "Opus 流写入完成: wrote=$offset/${opusBytes.size}")
            // Stops the stream 2 s after writing if onComplete or onError has not already set
            // completed.
            finishFallbackHandler.postDelayed({
                finishWriteFallback(manager, completed)
            }, STREAM_END_FALLBACK_MS)
        } catch (e: Exception) {
            Log.e(TAG, "写入 Opus 流异常: ${e.message}", e)
            errorRef.set("write failed: ${e.message}")
            stopDecodeStreamOnce(completed, manager, "write-exception")
            latch.countDown()
        }
    }

    private fun releaseManager(manager: OpusManager?) {
        // Failures during stop or release are swallowed so cleanup never throws from finally.
        runCatching {
            if (manager != null) {
                if (manager.isDecodeStream()) {
                    manager.stopDecodeStream()
                }
                manager.release()
            }
        }
    }

    /**
     * Unsupported rates fall back to 16000, so 44100 becomes 16000.
     */
    private fun normalizeSampleRate(sampleRate: Int) = when (sampleRate) {
        8000, 12000, 16000, 24000, 48000 -> sampleRate
        else -> 16000
    }
}
