/*
 * Decodes a live stream of headerless Opus packets into PCM chunks through a single OpusManager
 * stream session, passing each decoded chunk to onPcm. start() must be called first: it opens the
 * stream and registers a callback whose onStart marks the stream ready and drains the packets that
 * arrived before it. writeOpus writes straight through once the stream is ready and queues packets
 * until then. Three atomic flags (started, decodeStreamReady, stopped) are shared between callers
 * and callbacks. stop() ends the session on the main thread, and release() also frees the manager
 * so that start() can run again.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.jieli.jl_audio_decode.callback.OnDecodeStreamCallback
import com.jieli.jl_audio_decode.constant.ErrorCode
import com.jieli.jl_audio_decode.exceptions.OpusException
import com.jieli.jl_audio_decode.opus.OpusManager
import com.jieli.jl_audio_decode.opus.model.OpusOption
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 流式 Opus 解码器
 * 实时解码 Opus 数据包并回调 PCM 数据
 * 
 * @param sampleRateHz 采样率
 * @param channels 通道数
 * @param onPcm PCM 数据回调，在解码出数据后触发
 */
class DeviceStreamingOpusDecoder(
    private val sampleRateHz: Int,
    private val channels: Int,
    private val onPcm: (ByteArray) -> Unit
) {

    private var opusManager: OpusManager? = null

    /**
     * Holds copies of packets that arrive between start() and onStart. They are drained in arrival
     * order by flushPendingPackets and discarded by stop().
     */
    private val pendingPackets = ConcurrentLinkedQueue<ByteArray>()
    private val started = AtomicBoolean(false)
    /**
     * Decides whether writeOpus writes directly or queues. It is true only from onStart until
     * onComplete, onError or stop().
     */
    private val decodeStreamReady = AtomicBoolean(false)
    private val stopped = AtomicBoolean(false)

    /**
     * Serializes writeAudio, so the flush running from onStart and direct writes from writeOpus
     * never reach writeAudioStream at the same time.
     */
    private val lock = Any()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun start(): Boolean {
        // Repeated or concurrent calls return false. stop() does not clear started, so after
        // stop() a new start() is refused until release() or a failed start resets the flag.
        if (!started.compareAndSet(false, true)) {
            Log.w(TAG, "start skipped: already started")
            return false
        }

        stopped.set(false)
        decodeStreamReady.set(false)

        return try {
            val manager = OpusManager()
            opusManager = manager
            
            // 如果已处于流解码状态，先停止
            if (manager.isDecodeStream) {
                manager.stopDecodeStream()
            }
            
            // Unsupported rates fall back to 16000, so a 44100 Hz request is decoded as 16000 Hz.
            val normalizedSampleRate = normalizeSampleRate(sampleRateHz)
            val opusOption = OpusOption()
                .setHasHead(false)  // 流式传输时不需要 Opus 头
                .setSampleRate(normalizedSampleRate)  // 使用规范化的采样率
                .setChannel(channels.coerceIn(1, 2))  // 限制声道数范围
                .setPacketSize(40)  // 设置包大小
            
            Log.i(TAG, "startDecodeStream: sampleRate=${opusOption.sampleRate}, channel=${opusOption.channel}, packetSize=${opusOption.packetSize}")

            manager.startDecodeStream(opusOption, object : OnDecodeStreamCallback {
                override fun onStart() {
                    Log.d(TAG, "onStart: flush pending=${pendingPackets.size}")
                    // The flag is set before flushing so the flush loop runs, and any writeOpus
                    // calls made during the flush go directly to the stream instead of the queue.
                    synchronized(lock) { decodeStreamReady.set(true) }
                    flushPendingPackets()
                }

                override fun onDecodeStream(data: ByteArray?) {
                    if (data == null || data.isEmpty()) return
                    // Output that arrives after stop() is dropped instead of reaching onPcm.
                    if (stopped.get()) return

                    // 触发 PCM 数据回调（解码后的 PCM 数据）
                    onPcm.invoke(data)

                }

                override fun onComplete(outFilePath: String?) {
                    Log.d(TAG, "onComplete: $outFilePath")
                    decodeStreamReady.set(false)
                }

                override fun onError(code: Int, message: String?) {
                    Log.e(TAG, "onError: code=$code (${ErrorCode.getErrorMsg(code)}), message=$message")
                    decodeStreamReady.set(false)
                }
            })

            true
        } catch (e: OpusException) {
            Log.e(TAG, "start failed: ${e.message}")
            // Clearing started lets the caller retry start() after a failure.
            started.set(false)
            false
        } catch (e: Exception) {
            Log.e(TAG, "start exception: ${e.message}", e)
            started.set(false)
            false
        }
    }

    fun writeOpus(payload: ByteArray) {
        if (payload.isEmpty()) return
        // Packets sent before start() or after stop() are dropped silently, not queued.
        if (stopped.get() || !started.get()) return
        synchronized(lock) {
            if (!decodeStreamReady.get()) {
                // The packet is copied, so the caller may reuse its buffer after this returns.
                pendingPackets.offer(payload.copyOf())
                return
            }
        }
        writeAudio(payload)
    }

    fun stop() {
        // Only the first call after a start does any work.
        if (!stopped.compareAndSet(false, true)) return
        decodeStreamReady.set(false)
        pendingPackets.clear()

        val manager = opusManager ?: return
        // 在主线程停止流解码
        mainHandler.post { stopManagerStream(manager) }
        Log.d(TAG, "stopped")
    }

    fun release() {
        // Calling stop() first ensures the stream stop is posted before the manager is released
        // and the field is nulled. Resetting started afterwards permits a fresh start().
        stop()
        runCatching { opusManager?.release() }
        opusManager = null
        started.set(false)
    }

    private fun flushPendingPackets() {
        // The loop ends when the queue is empty, when stop() is called, or when the stream reports
        // completion or an error.
        while (!stopped.get() && decodeStreamReady.get()) {
            val packet = pendingPackets.poll() ?: break
            writeAudio(packet)
        }
    }

    private fun writeAudio(payload: ByteArray) {
        val manager = opusManager ?: return
        synchronized(lock) {
            // Both conditions are re-checked inside the lock, because stop() or the end of the
            // stream can happen between the caller's check and acquiring the lock.
            if (stopped.get()) return
            if (!manager.isDecodeStream) return
            runCatching {
                manager.writeAudioStream(payload)
            }.onFailure { e ->
                Log.e(TAG, "writeAudioStream failed: ${e.message}")
            }
        }
    }

    companion object {
        private const val TAG = "DeviceStreamOpus"
        
        /**
         * Only 8000, 12000, 16000, 24000 and 48000 pass through unchanged.
         */
        private fun normalizeSampleRate(sampleRateHz: Int): Int {
            return if (sampleRateHz == 8000 || sampleRateHz == 12000 ||
                sampleRateHz == 16000 || sampleRateHz == 24000 || sampleRateHz == 48000
            ) {
                sampleRateHz
            } else {
                16000  // 默认 16000
            }
        }

        private fun stopManagerStream(manager: OpusManager) {
            runCatching {
                if (manager.isDecodeStream) {
                    manager.stopDecodeStream()
                }
            }.onFailure { e ->
                Log.w(TAG, "stopDecodeStream: ${e.message}")
            }
        }
    }
}
