/*
 * Converts 24 kHz mono 16-bit little-endian PCM into fixed 40-byte Opus packets at 16 kHz for the
 * badge device. Each chunk is measured for its peak and amplified with a gain capped so the
 * loudest raw sample lands near 28000. The gained samples are appended to a buffer, from which
 * drainFrames interpolates 320-sample, 20 ms frames at 16 kHz. Each frame goes to encodeOneFrame,
 * which pads short Opus output to 40 bytes. StreamingEncoder keeps the buffer, the output position
 * and the peak between calls, so chunks must be fed in order through feedPcm24k and finish called
 * once at the end; encodeTtsPcm24kToDevicePackets runs that sequence on a whole clip.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice

import android.util.Log
import io.github.jaredmdobson.concentus.OpusApplication
import io.github.jaredmdobson.concentus.OpusEncoder
import io.github.jaredmdobson.concentus.OpusRepacketizer
import io.github.jaredmdobson.concentus.OpusSignal

object DevicePcmToOpusEncoder {

    const val DEVICE_SAMPLE_RATE_HZ = 16000
    /** 设备播放默认增益 */
    const val DEVICE_PLAYBACK_GAIN = 2.0f
    /** TTS 采样率 24kHz -> 编码前下采样到 16kHz（线性插值） */
    const val TTS_SAMPLE_RATE_HZ = 24_000
    /** 20ms @ 16kHz = 320 samples */
    const val FRAME_SAMPLES_16K = 320
    /** 设备 Opus 包固定 40 字节，不足时补齐 */
    const val DEVICE_PACKET_SIZE = 40

    /**
     * Takes a sample number, not a byte offset, and reads low byte first, then sign-extends; bytes
     * 0xFF,0xFF give 65535, which becomes -1. The caller must keep index*2+1 inside the array.
     */
    private fun readPcm16Sample(pcm: ByteArray, index: Int): Int {
        val i = index * 2
        val b0 = pcm[i].toInt() and 0xff
        val b1 = pcm[i + 1].toInt() and 0xff
        val v = b0 or (b1 shl 8)
        return if (v >= 32768) v - 65536 else v
    }

    fun maxPeakAbs(pcm: ByteArray): Int {
        var peak = 0
        var i = 0
        // The loop stops before a trailing odd byte, and empty input returns 0.
        while (i + 1 < pcm.size) {
            val v = readPcm16Sample(pcm, i / 2)
            // abs(-32768) is 32768, so the peak can exceed the positive 16-bit maximum by one.
            peak = maxOf(peak, kotlin.math.abs(v))
            i += 2
        }
        return peak
    }

    /**
     * 根据峰值计算安全增益，避免 2x 后硬削波。
     * 上限约 ±28000，留安全余量。
     */
    fun safeGainForPeak(peakAbs: Int, desiredGain: Float): Float {
        // A zero peak (silence or empty input) cannot clip, so the requested gain comes back
        // unchanged.
        if (peakAbs <= 0) return desiredGain
        val limit = 28000f
        // Worked example: peak 20000 with desired 2.0 gives min(2.0, 1.4) = 1.4, so the loudest
        // sample maps to 28000; peak 10000 keeps the full 2.0.
        val capped = minOf(desiredGain, limit / peakAbs)
        // Even the largest possible peak of 32768 yields about 0.85, so this floor only takes
        // effect when desiredGain itself is below 0.1.
        return capped.coerceAtLeast(0.1f)
    }

    /**
     * TTS 24kHz -> 设备上行 16kHz，线性插值降采样。
     */
    fun resamplePcm16Mono(input: ByteArray, srcRate: Int, dstRate: Int): ByteArray {
        // On these early exits the same array instance is returned, not a copy.
        if (input.isEmpty() || srcRate <= 0 || dstRate <= 0 || srcRate == dstRate) return input
        val inSamples = input.size / 2
        if (inSamples <= 1) return input
        // Computed in Long so large inputs do not overflow; 2400 samples at 24000 to 16000 give
        // 1600 output samples.
        val outSamples = ((inSamples.toLong() * dstRate) / srcRate).toInt().coerceAtLeast(1)
        val out = ByteArray(outSamples * 2)
        for (o in 0 until outSamples) {
            // srcPos = o * srcRate / dstRate
            val srcPos = o.toDouble() * srcRate / dstRate
            val i0 = srcPos.toInt().coerceIn(0, inSamples - 1)
            // At the last input sample i1 equals i0, so the tail repeats the final value rather
            // than reading past the array.
            val i1 = (i0 + 1).coerceAtMost(inSamples - 1)
            // For 24000 to 16000, output sample 1 sits at srcPos 1.5, blending input samples 1 and
            // 2 half each.
            val frac = srcPos - i0
            val v0 = readPcm16Sample(input, i0)
            val v1 = readPcm16Sample(input, i1)
            val sample = (v0 + (v1 - v0) * frac).toInt().coerceIn(-32768, 32767)
            out[o * 2] = (sample and 0xff).toByte()
            out[o * 2 + 1] = ((sample shr 8) and 0xff).toByte()
        }
        return out
    }

    fun applyGainPcm16Le(input: ByteArray, gain: Float): ByteArray {
        // A gain within 0.001 of 1 returns the input array itself.
        if (input.isEmpty() || kotlin.math.abs(gain - 1f) < 0.001f) return input
        val out = ByteArray(input.size)
        var i = 0
        // Because out is sized to input and the loop needs two bytes, an odd final byte stays 0 in
        // the result.
        while (i + 1 < input.size) {
            val lo = input[i].toInt() and 0xff
            val hi = input[i + 1].toInt() and 0xff
            var s = lo or (hi shl 8)
            if (s >= 32768) s -= 65536
            // Saturates instead of wrapping: 20000 × 2.0 = 40000 is clamped to 32767.
            val boosted = (s * gain).toInt().coerceIn(-32768, 32767)
            out[i] = (boosted and 0xff).toByte()
            out[i + 1] = ((boosted shr 8) and 0xff).toByte()
            i += 2
        }
        return out
    }

    /**
     * Encodes exactly 320 samples into at most 40 bytes of outBuf. A full packet is copied so the
     * caller can reuse outBuf for the next frame. A shorter packet is padded in place to 40 bytes
     * through Opus packet padding. An error, a zero length or a failed pad returns null, and the
     * caller then drops that frame.
     */
    internal fun encodeOneFrame(
        encoder: OpusEncoder,
        frameBuf: ShortArray,
        outBuf: ByteArray,
    ): ByteArray? {
        val res = encoder.encode(frameBuf, 0, FRAME_SAMPLES_16K, outBuf, 0, DEVICE_PACKET_SIZE)
        if (res == DEVICE_PACKET_SIZE) {
            return outBuf.copyOf()
        }
        if (res in 1..DEVICE_PACKET_SIZE - 1) {
            val padded = outBuf.copyOf(DEVICE_PACKET_SIZE)
            val rc = OpusRepacketizer.padPacket(padded, 0, res, DEVICE_PACKET_SIZE)
            // Only a return code of 0 counts as success; any other code falls through to null.
            if (rc == 0) return padded
            Log.w("DevicePcmOpusEnc", "padPacket 失败 len=$res rc=$rc")
        } else {
            Log.w("DevicePcmOpusEnc", "encode 返回 $res")
        }
        return null
    }

    /** 流式编码：边到边编，避免等全段 PCM 再开始 */
    class StreamingEncoder {
        /**
         * Mono 16 kHz encoder at a constant 16000 bit/s: 16000 × 0.02 s / 8 = 40 bytes per 20 ms
         * frame, which matches DEVICE_PACKET_SIZE.
         */
        private val opusEncoder = OpusEncoder(DEVICE_SAMPLE_RATE_HZ, 1, OpusApplication.OPUS_APPLICATION_VOIP).apply {
            setBitrate(16_000)
            setUseVBR(false)
            setUseConstrainedVBR(false)
            setSignalType(OpusSignal.OPUS_SIGNAL_VOICE)
            setComplexity(10)
        }
        /**
         * Holds every gained 24 kHz sample received since construction. Its indices are absolute
         * source positions, which outputSampleIndex is mapped onto.
         */
        private val pcmBuffer = ArrayList<Short>(16384)
        /**
         * Counts the 16 kHz samples already emitted. It advances by 320 per frame even when
         * encodeOneFrame returns null.
         */
        private var outputSampleIndex = 0
        /**
         * This is a running maximum of raw input, so effectiveGain can only stay the same or fall
         * as chunks arrive. Samples already gained are not rescaled.
         */
        private var peakAbs = 0
        private var effectiveGain = DEVICE_PLAYBACK_GAIN
        private var frameCount = 0
        private var gainLogged = false

        /** 输入 24kHz PCM16LE mono，返回已编码的 40B Opus 帧列表 */
        fun feedPcm24k(chunk: ByteArray): List<ByteArray> {
            if (chunk.isEmpty()) return emptyList()
            peakAbs = maxOf(peakAbs, maxPeakAbs(chunk))
            // 流式阶段用原始峰值做增益安全限幅
            effectiveGain = safeGainForPeak(peakAbs, DEVICE_PLAYBACK_GAIN)
            if (!gainLogged) {
                Log.i("DevicePcmOpusEnc", "流式编码目标增益=$DEVICE_PLAYBACK_GAIN, 有效增益=$effectiveGain, 首块原始峰值≈${maxPeakAbs(chunk)}")
                gainLogged = true
            }
            val gained = applyGainPcm16Le(chunk, effectiveGain)
            var i = 0
            while (i + 1 < gained.size) {
                val lo = gained[i].toInt() and 0xff
                val hi = gained[i + 1].toInt() and 0xff
                pcmBuffer.add((lo or (hi shl 8)).toShort())
                i += 2
            }
            return drainFrames(flush = false)
        }

        /** 流结束：编码剩余 PCM 并 flush */
        fun finish(): List<ByteArray> {
            // With flush set, a final partial frame is emitted with its missing tail filled by
            // zeros.
            val frames = drainFrames(flush = true)
            Log.i(
                "DevicePcmOpusEnc",
                "流式编码结束: frames=$frameCount, rawPeak=$peakAbs, effectiveGain=$effectiveGain",
            )
            return frames
        }

        private fun drainFrames(flush: Boolean): List<ByteArray> {
            val out = ArrayList<ByteArray>()
            val frameBuf = ShortArray(FRAME_SAMPLES_16K)
            val outBuf = ByteArray(DEVICE_PACKET_SIZE)
            while (pcmBuffer.isNotEmpty()) {
                // The source index needed by the frame's last output sample. At outputSampleIndex
                // 0 it is ceil(319 × 1.5) = 479, so at least 480 samples must be buffered before
                // the first frame is built.
                val needSrc = kotlin.math.ceil(
                    (outputSampleIndex + FRAME_SAMPLES_16K - 1).toDouble() * TTS_SAMPLE_RATE_HZ / DEVICE_SAMPLE_RATE_HZ
                ).toInt()
                // Outside flush, a frame whose last sample needs data not yet received waits for
                // the next chunk.
                if (!flush && needSrc >= pcmBuffer.size) break
                // When flushing, the loop stops once the frame's first sample would lie beyond the
                // buffered data.
                if (flush && (outputSampleIndex.toDouble() * TTS_SAMPLE_RATE_HZ / DEVICE_SAMPLE_RATE_HZ) >= pcmBuffer.size) break

                var valid = 0
                for (j in 0 until FRAME_SAMPLES_16K) {
                    val srcPos = (outputSampleIndex + j).toDouble() * TTS_SAMPLE_RATE_HZ / DEVICE_SAMPLE_RATE_HZ
                    val i0 = srcPos.toInt()
                    // Positions past the buffer become silence, which pads the last flushed frame
                    // to 320 samples.
                    if (i0 !in pcmBuffer.indices) {
                        frameBuf[j] = 0
                        continue
                    }
                    val i1 = (i0 + 1).coerceAtMost(pcmBuffer.lastIndex)
                    val frac = srcPos - i0
                    // Short values are promoted to Int here. Interpolating between two 16-bit
                    // values stays in range, and the clamp below only guards conversion.
                    val v = (pcmBuffer[i0] + (pcmBuffer[i1] - pcmBuffer[i0]) * frac).toInt()
                    frameBuf[j] = v.coerceIn(-32768, 32767).toShort()
                    valid++
                }
                // No in-range sample means nothing is left to encode.
                if (valid == 0) break
                outputSampleIndex += FRAME_SAMPLES_16K

                val frame = encodeOneFrame(opusEncoder, frameBuf, outBuf)
                if (frame != null) {
                    out.add(frame)
                    frameCount++
                }
            }
            return out
        }
    }

    /**
     * TTS 24kHz PCM16LE -> 设备 16kHz 线性插值 -> Opus 20ms -> 40B 帧。
     * 目标增益 2x，按峰值限幅，不做 AGC。
     */
    fun encodeTtsPcm24kToDevicePackets(pcm24k: ByteArray): List<ByteArray> {
        if (pcm24k.isEmpty()) {
            Log.w("DevicePcmOpusEnc", "编码跳过: PCM 为空")
            return emptyList()
        }
        val encoder = StreamingEncoder()
        val out = ArrayList<ByteArray>()
        out.addAll(encoder.feedPcm24k(pcm24k))
        out.addAll(encoder.finish())
        return out
    }
}
