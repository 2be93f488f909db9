/*
 * Streams text-to-speech audio to the wristband over Bluetooth, using two threads. The calling
 * thread runs the TTS stream and encodes each PCM chunk into 40-byte frames. It pushes those
 * frames into a bounded queue and finishes with an empty-array end marker. A daemon sender thread
 * first fires a prefill burst of at most 12 frames, then sends bursts of up to 4 frames on an 80
 * ms beat. It brackets the whole send with begin/end calls. Both threads watch one shared cancel
 * flag, and the two public entry points differ only in which protocol commands carry the frames,
 * the stop and the abort.
 */
package xfkj.fitpro.manager

import android.util.Log
import com.syvodor.protocol.model.TranslationStreamStopReason
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.DashScopeTtsStreamPlayer
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.DevicePcmToOpusEncoder
import java.util.ArrayDeque
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * 手机→手环 播放下行：
 * TTS 24k PCM -> 设备约定 Opus（见 [DevicePcmToOpusEncoder]）-> 40 字节流帧 -> 预填 + 节拍 BLE 发送。
 */
object DeviceSpeechPlaybackDownlink {
    private const val TAG = "DeviceSpeechDownlink"
    /**
     * One flag for the whole object, so cancel() affects whichever stream is running, and any
     * concurrent streams share it.
     */
    private val cancelled = AtomicBoolean(false)
    /**
     * End-of-stream marker; the sender treats this instance, or any empty array, as "no more
     * frames".
     */
    private val EMPTY_FRAME = ByteArray(0)

    /**
     * The encoder side ignores further PCM chunks, and the sender aborts at its next check of the
     * flag.
     */
    fun cancel() {
        cancelled.set(true)
    }

    fun resetCancel() {
        cancelled.set(false)
    }

    /**
     * Sends with language type "auto" and abort reason byte 1; returns the result of streamSpeech.
     */
    fun sendAiAnswerOpus(
        apiKey: String,
        text: String,
        roundId: Int,
        sampleRateHz: Int,
        channels: Int,
        frameDurationMs: Int = 20,
        ttsPlayer: DashScopeTtsStreamPlayer
    ): Boolean {
        return streamSpeech(
            apiKey,
            text,
            "auto",
            roundId,
            sampleRateHz,
            channels,
            frameDurationMs,
            ttsPlayer,
            logTag = "AI_DIALOGUE_ANSWER_STREAM",
            sendFrame = { seq, payload ->
                (BluetoothProtocolManager.getProtocolManager()
                    ?: throw IllegalStateException("protocol manager unavailable"))
                    .sendAiDialogueAnswerStreamFrame(seq, payload)
            },
            sendStop = { rid ->
                BluetoothProtocolManager.getProtocolManager()
                    ?.sendAiDialogueAnswerStreamStop(rid, TranslationStreamStopReason.NORMAL)
            },
            sendAbort = {
                BluetoothProtocolManager.getProtocolManager()?.sendAiDialogueAnswerStreamAbort(1.toByte())
            }
        )
    }

    /**
     * Same pipeline as the AI answer, but passes the caller's language type and uses the
     * translation-result commands.
     */
    fun sendTranslationResultOpus(
        apiKey: String,
        text: String,
        languageType: String,
        roundId: Int,
        sampleRateHz: Int,
        channels: Int,
        frameDurationMs: Int = 20,
        ttsPlayer: DashScopeTtsStreamPlayer
    ): Boolean {
        return streamSpeech(
            apiKey,
            text,
            languageType,
            roundId,
            sampleRateHz,
            channels,
            frameDurationMs,
            ttsPlayer,
            logTag = "TRANSLATION_RESULT_STREAM",
            sendFrame = { seq, payload ->
                (BluetoothProtocolManager.getProtocolManager()
                    ?: throw IllegalStateException("protocol manager unavailable"))
                    .sendTranslationResultStreamFrame(seq, payload)
            },
            sendStop = { rid ->
                BluetoothProtocolManager.getProtocolManager()
                    ?.sendTranslationResultStreamStop(rid, TranslationStreamStopReason.NORMAL)
            },
            sendAbort = {
                BluetoothProtocolManager.getProtocolManager()?.sendTranslationResultStreamAbort(1.toByte())
            }
        )
    }

    /**
     * Blocks the caller until the sender thread finishes; returns true only if the sender reached
     * the normal stop without failing.
     */
    private fun streamSpeech(
        apiKey: String,
        text: String,
        languageType: String,
        roundId: Int,
        sampleRateHz: Int,
        channels: Int,
        frameDurationMs: Int,
        ttsPlayer: DashScopeTtsStreamPlayer,
        logTag: String,
        sendFrame: (seq: Int, frame: ByteArray) -> Unit,
        sendStop: (roundId: Int) -> Unit,
        sendAbort: () -> Unit
    ): Boolean {
        // Clears the flag at start, so a cancel() issued before this call is discarded.
        cancelled.set(false)
        val t0 = System.currentTimeMillis()
        Log.i(
            TAG,
            "$logTag 开始(编发分离): roundId=$roundId, ${sampleRateHz}Hz/${channels}ch/${frameDurationMs}ms, " +
                "gain=2.0, phoneBuf=40, prefill=12, text=\"${text.take(80)}\""
        )

        // The producer uses offer, so when 2048 frames are waiting, new frames are dropped and
        // logged rather than blocking the TTS callback.
        val queue = LinkedBlockingQueue<ByteArray>(2048)
        val encodedCount = AtomicInteger(0)
        val sendOk = AtomicBoolean(true)
        // Milliseconds from t0 to the end of the prefill burst; stays -1 if nothing was ever sent.
        val firstPacketAt = AtomicInteger(-1)
        // Fetched once so begin and end reach the same manager, while the send lambdas look it up
        // on every call.
        val protocolManager = BluetoothProtocolManager.getProtocolManager()

        val sender = Thread(
            Runnable {
                runSender(
                    logTag,
                    roundId,
                    t0,
                    queue,
                    encodedCount,
                    sendOk,
                    firstPacketAt,
                    protocolBegin = { protocolManager?.beginDeviceSpeechDownlink() },
                    protocolEnd = { protocolManager?.endDeviceSpeechDownlink() },
                    sendFrame = sendFrame,
                    sendStop = sendStop,
                    sendAbort = sendAbort
                )
            },
            "DeviceSpeechBleSender"
        ).apply {
            // Daemon, so a stalled sender does not keep the process alive.
            isDaemon = true
            start()
        }

        val encoder = DevicePcmToOpusEncoder.StreamingEncoder()
        try {
            // Each PCM chunk may produce zero or more frames; encodedCount is bumped before offer,
            // so it also counts frames dropped on a full queue.
            ttsPlayer.streamPcmSync(
                apiKey = apiKey,
                text = text,
                languageType = languageType
            ) { pcmChunk ->
                if (cancelled.get()) return@streamPcmSync
                for (frame in encoder.feedPcm24k(pcmChunk)) {
                    encodedCount.incrementAndGet()
                    if (!queue.offer(frame)) {
                        Log.w(TAG, "$logTag 编码队列满")
                    }
                }
            }

            // Cancel path: pending frames are discarded and the marker unblocks the sender, which
            // gets up to 5 s to exit. Abort is then sent from this thread too, so the sender may
            // have sent one as well.
            if (cancelled.get()) {
                queue.clear()
                queue.offer(EMPTY_FRAME)
                sender.join(5000)
                sendAbort()
                return false
            }

            // Flushes frames still held inside the encoder; they are offered, so they can also be
            // dropped on a full queue.
            for (frame in encoder.finish()) {
                encodedCount.incrementAndGet()
                queue.offer(frame)
            }
            // Waits for space while the sender is still running, so the end marker gets into the
            // queue even when it is full.
            while (sender.isAlive && !queue.offer(EMPTY_FRAME, 50L, TimeUnit.MILLISECONDS)) {
            }
            sender.join()
            return sendOk.get()
        } catch (e: Exception) {
            Log.e(TAG, "$logTag TTS/编码失败: ${e.message}", e)
            // Setting the flag makes the sender leave its loop at the next check.
            cancelled.set(true)
            queue.clear()
            // put can throw InterruptedException; the failure path must still continue to join and
            // abort.
            runCatching { queue.put(EMPTY_FRAME) }
            sender.join(3000)
            sendAbort()
            return false
        }
    }

    /**
     * Sender state machine: collect frames, send the prefill once, then send paced bursts until
     * the stream ends, it is cancelled, or a send fails. Its result goes out only through sendOk.
     */
    private fun runSender(
        logTag: String,
        roundId: Int,
        t0: Long,
        queue: LinkedBlockingQueue<ByteArray>,
        encodedCount: AtomicInteger,
        sendOk: AtomicBoolean,
        firstPacketAt: AtomicInteger,
        protocolBegin: () -> Unit,
        protocolEnd: () -> Unit,
        sendFrame: (seq: Int, frame: ByteArray) -> Unit,
        sendStop: (roundId: Int) -> Unit,
        sendAbort: () -> Unit
    ) {
        // Local buffer owned only by this thread; the blocking queue is the only handoff from the
        // producer.
        val deque = ArrayDeque<ByteArray>()
        var seq = 0
        var prefilled = false
        var streamEnded = false
        var deadline = 0L
        var sentCount = 0
        var lateBursts = 0
        var maxLagMs = 0L
        var starvedWaits = 0
        var protocolStarted = false

        fun enqueue(frame: ByteArray) {
            if (frame === EMPTY_FRAME || frame.isEmpty()) {
                streamEnded = true
            } else {
                deque.addLast(frame)
            }
        }

        // Waits up to 50 ms for one frame only when asked and the stream has not ended, then takes
        // everything else without waiting. A timeout after prefill with fewer than 4 buffered
        // counts as a starved wait.
        fun drainQueue(waitForFirst: Boolean) {
            if (!streamEnded && waitForFirst) {
                val first = queue.poll(50L, TimeUnit.MILLISECONDS)
                if (first == null) {
                    if (prefilled && deque.size < 4) {
                        starvedWaits++
                    }
                } else {
                    enqueue(first)
                }
            }
            while (true) {
                val frame = queue.poll() ?: break
                enqueue(frame)
            }
        }

        // Every send first rechecks cancel; a frame that is not exactly 40 bytes aborts the whole
        // stream. seq is masked to 16 bits, so frame 65536 goes out as 0.
        fun sendPacket(frame: ByteArray): Boolean {
            if (cancelled.get()) {
                sendAbort()
                return false
            }
            if (frame.size != 40) {
                Log.e(TAG, "$logTag 非法包长 ${frame.size}")
                sendAbort()
                return false
            }
            sendFrame(seq and 0xFFFF, frame)
            seq++
            sentCount++
            return true
        }

        // An interrupt restores the thread's interrupt flag and sends abort instead of continuing.
        fun sleepOrAbort(ms: Long): Boolean {
            if (ms <= 0L) return true
            try {
                Thread.sleep(ms)
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
                sendAbort()
                return false
            }
            return true
        }

        fun sleepUntil(target: Long): Boolean {
            return sleepOrAbort(target - System.currentTimeMillis())
        }

        // Sleeps 3 ms between frames but not after the last, so a 4-frame burst spends about 9 ms
        // sleeping. Callers must ensure the deque holds count frames.
        fun sendBurst(count: Int): Boolean {
            repeat(count) { idx ->
                val frame = deque.removeFirst()
                if (!sendPacket(frame)) return false
                if (idx < count - 1 && !sleepOrAbort(3L)) {
                    return false
                }
            }
            return true
        }

        // Normally moves the beat forward 80 ms, the duration of 4 frames at 20 ms each. If a late
        // burst still leaves the deadline in the past, it re-bases instead: deadline 1000 with the
        // send ending at 1200 gives 1080 < 1200, so the deadline becomes 1280 rather than bursting
        // again immediately.
        fun extendDeadline(wasLate: Boolean) {
            deadline += 80L
            if (wasLate) {
                val now = System.currentTimeMillis()
                if (deadline < now) {
                    deadline = now + 80L
                }
            }
        }

        /**
         * 等到 deadline 再发下一 burst；已晚于节拍则不等待，只统计迟到次数与最大滞后。
         */
        fun waitForDeadline(): Boolean {
            val now = System.currentTimeMillis()
            val target = deadline
            val lag = now - target
            if (lag > 0L) {
                lateBursts++
                if (lag > maxLagMs) {
                    maxLagMs = lag
                }
                return true
            }
            return sleepUntil(target)
        }

        try {
            while (!cancelled.get()) {
                // Before the prefill, the sender waits to collect 40 frames; afterwards it waits
                // for 4.
                val waitForFirst = if (!prefilled) {
                    deque.size < 40 && !streamEnded
                } else {
                    deque.size < 4 && !streamEnded
                }
                drainQueue(waitForFirst)

                if (!prefilled) {
                    // The prefill waits for 40 buffered frames, unless the stream already ended
                    // with some frames. For example, an ended stream with 7 frames sends all 7 as
                    // the prefill.
                    if (deque.size < 40 && (!streamEnded || deque.isEmpty())) {
                        if (streamEnded && deque.isEmpty()) {
                            Log.e(TAG, "$logTag 无帧可发 roundId=$roundId")
                            sendOk.set(false)
                            return
                        }
                        continue
                    }

                    val buffered = deque.size
                    // Even with 40 buffered, only 12 go out in the prefill; the rest follow in
                    // paced bursts.
                    val burst = buffered.coerceAtMost(12)
                    // begin is issued only once frames are ready; protocolStarted lets the finally
                    // block pair it with end.
                    protocolBegin()
                    protocolStarted = true
                    Log.i(
                        TAG,
                        "$logTag 预填连发: $burst 帧 (设备预填 12), 手机已缓冲 $buffered 帧, " +
                            "距开始 ${System.currentTimeMillis() - t0}ms"
                    )
                    if (!sendBurst(burst)) {
                        sendOk.set(false)
                        return
                    }
                    prefilled = true
                    firstPacketAt.set((System.currentTimeMillis() - t0).toInt())
                    // The first paced burst is due 80 ms after the prefill finishes.
                    deadline = System.currentTimeMillis() + 80L
                    continue
                }

                // After the prefill, it waits for 4 frames unless the stream ended; a final 1 to 3
                // frames still go out as a short burst.
                if (deque.size < 4 && (!streamEnded || deque.isEmpty())) {
                    if (streamEnded) break
                    continue
                }

                // Lateness is measured before waiting, because waitForDeadline returns immediately
                // when the beat is already missed.
                val wasLate = System.currentTimeMillis() > deadline
                if (!waitForDeadline()) {
                    sendOk.set(false)
                    return
                }
                if (cancelled.get()) {
                    sendAbort()
                    sendOk.set(false)
                    return
                }

                // Picks up frames that arrived during the wait before sizing the burst.
                drainQueue(waitForFirst = false)
                val burst = deque.size.coerceAtMost(4)
                if (burst > 0) {
                    if (!sendBurst(burst)) {
                        sendOk.set(false)
                        return
                    }
                    extendDeadline(wasLate)
                    if (streamEnded && deque.isEmpty()) {
                        break
                    }
                }
            }

            // The loop can also exit because the cancel flag is set; in that case abort is sent
            // instead of stop.
            if (cancelled.get()) {
                sendAbort()
                sendOk.set(false)
                return
            }
            // Stop is sent only when every frame went out and no cancel was seen.
            sendStop(roundId)
            // Counts each sent frame as 20 ms of audio.
            val audioMs = sentCount * 20L
            val wallMs = System.currentTimeMillis() - t0
            Log.i(
                TAG,
                "$logTag 完成: roundId=$roundId, sent=$sentCount, encoded=${encodedCount.get()}, " +
                    "ttsToFirstPacketMs=${firstPacketAt.get()}, audioMs=$audioMs, wallMs=$wallMs, " +
                    "lateBursts=$lateBursts, maxLagMs=$maxLagMs, starvedWaits=$starvedWaits, " +
                    "totalMs=$wallMs"
            )
        } catch (e: Exception) {
            // Any unexpected error, for example from removing a frame from an empty deque, turns
            // into an abort and a false result.
            Log.e(TAG, "$logTag 发送线程异常: ${e.message}", e)
            sendAbort()
            sendOk.set(false)
        } finally {
            // 保证与 begin 配对
            if (protocolStarted) {
                protocolEnd()
            }
        }
    }

}
