/*
 * Captures 16 kHz, 16-bit, mono PCM from the voice-communication microphone source and streams it
 * out in fixed 20 ms chunks. A successful start() creates and starts an AudioRecord, then spawns
 * one worker thread that reads frames in a loop and hands each chunk to the caller's callback and,
 * if one is set, the volume callback. The shared atomic recording flag both guards against a
 * double start and tells the worker loop when to exit. stop() clears that flag first, waits
 * briefly for the worker, then stops and releases the AudioRecord.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice

import android.Manifest
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.util.Log
import androidx.annotation.RequiresPermission
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.sqrt

/**
 * 录制 PCM 16kHz/16bit/单声道，按块回调。
 */
class AiConversationPcmRecorder(
    private val onVolumeUpdate: ((Float) -> Unit)? = null
) {
    /**
     * Flipped to true by start() before any setup; every failure path in start() sets it back to
     * false so a later start() can retry.
     */
    private val recording = AtomicBoolean(false)
    private var audioRecord: AudioRecord? = null
    private var recordThread: Thread? = null
    private var pcmCallback: ((ByteArray) -> Unit)? = null

    fun isRecording(): Boolean = recording.get()

    /**
     * Does nothing when not recording, so it can be called repeatedly or after stop().
     */
    fun release() {
        if (recording.get()) {
            stop()
        }
    }

    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    fun start(onPcmChunk: (ByteArray) -> Unit): Boolean {
        if (!recording.compareAndSet(false, true)) {
            Log.w("AiConvPcmRecorder", "already recording")
            return false
        }

        pcmCallback = onPcmChunk
        val minBufferSize = AudioRecord.getMinBufferSize(
            SAMPLE_RATE_HZ,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT
        )
        if (minBufferSize <= 0) {
            recording.set(false)
            pcmCallback = null
            Log.e("AiConvPcmRecorder", "invalid minBufferSize=$minBufferSize")
            return false
        }

        // Asks for at least four frames of buffering: 640 × 4 = 2560 bytes, which is 80 ms at 32
        // bytes per ms, unless the platform minimum is larger.
        val bufferSize = maxOf(minBufferSize, frameBytes * 4)
        val record = try {
            AudioRecord(
                MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                SAMPLE_RATE_HZ,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                bufferSize
            )
        } catch (e: Exception) {
            recording.set(false)
            pcmCallback = null
            Log.e("AiConvPcmRecorder", "AudioRecord create failed: ${e.message}")
            return false
        }

        // A constructed AudioRecord can still be unusable, for example without the microphone
        // permission, so its state is checked and the native object is released before returning
        // false.
        if (record.state != AudioRecord.STATE_INITIALIZED) {
            record.release()
            recording.set(false)
            pcmCallback = null
            Log.e("AiConvPcmRecorder", "AudioRecord not initialized")
            return false
        }

        audioRecord = record
        try {
            record.startRecording()
        } catch (e: Exception) {
            record.release()
            audioRecord = null
            recording.set(false)
            pcmCallback = null
            Log.e("AiConvPcmRecorder", "startRecording failed: ${e.message}")
            return false
        }

        // The worker captures the local record rather than the field, so stop() can null the field
        // without the loop seeing null.
        recordThread = Thread({
            val buffer = ByteArray(frameBytes)
            while (recording.get()) {
                val readCount = try {
                    record.read(buffer, 0, buffer.size)
                } catch (e: Exception) {
                    Log.e("AiConvPcmRecorder", "read failed: ${e.message}")
                    break
                }
                if (readCount > 0) {
                    // A full read passes the reused buffer itself and the next read overwrites it,
                    // so callbacks must finish with the bytes or copy them before returning; a
                    // short read gets its own trimmed copy.
                    val chunk = if (readCount == buffer.size) buffer else buffer.copyOf(readCount)
                    onPcmChunk(chunk)
                    onVolumeUpdate?.invoke(calculateVolume(chunk, readCount))
                } else if (readCount < 0) {
                    Log.e("AiConvPcmRecorder", "AudioRecord read error: $readCount")
                    break
                }
            }
            // Leaving the loop while the flag is still set means a read failed; this worker then
            // clears the flag and frees its own record so a later start() can proceed.
            if (recording.compareAndSet(true, false)) {
                try {
                    record.stop()
                } catch (e: Exception) {
                    Log.e("AiConvPcmRecorder", "stop failed: ${e.message}")
                }
                try {
                    record.release()
                } catch (e: Exception) {
                    Log.e("AiConvPcmRecorder", "release failed: ${e.message}")
                }
            }
        }, "AiConvPcmRecord").apply { start() }

        Log.i("AiConvPcmRecorder", "streaming recording started, bufferSize=$bufferSize")
        return true
    }

    fun stop() {
        // Only the call that turns the flag from true to false does the teardown, so concurrent or
        // repeated stops are no-ops.
        if (!recording.compareAndSet(true, false)) return
        pcmCallback = null
        val record = audioRecord
        audioRecord = null
        try {
            // Waits at most 500 ms for the worker to notice the cleared flag before the
            // AudioRecord is stopped underneath it.
            recordThread?.join(500)
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
        recordThread = null

        try {
            record?.stop()
        } catch (e: Exception) {
            Log.e("AiConvPcmRecorder", "stop failed: ${e.message}")
        }
        try {
            record?.release()
        } catch (e: Exception) {
            Log.e("AiConvPcmRecorder", "release failed: ${e.message}")
        }
        Log.i("AiConvPcmRecorder", "streaming recording stopped")
    }

    /**
     * Returns the RMS of the little-endian 16-bit samples scaled to 0..1; for example, samples
     * that are all 0x4000 (16384) give 16384 / 32768 = 0.5.
     */
    private fun calculateVolume(buffer: ByteArray, size: Int): Float {
        var sum = 0.0
        var count = 0
        var i = 0
        // Stepping two bytes at a time and stopping before size − 1 drops a trailing odd byte
        // instead of reading past the data.
        while (i < size - 1) {
            val sample = ((buffer[i].toInt() and 0xFF) or (buffer[i + 1].toInt() shl 8)).toShort()
            sum += sample * sample
            count++
            i += 2
        }
        if (count == 0) return 0f
        val rms = sqrt(sum / count)
        return (rms / 32768.0).toFloat().coerceIn(0f, 1f)
    }

    companion object {
        const val SAMPLE_RATE_HZ = 16000
        /**
         * 640 bytes = 320 samples = 20 ms at 16 kHz mono 16-bit.
         */
        private const val frameBytes = 640
    }
}
