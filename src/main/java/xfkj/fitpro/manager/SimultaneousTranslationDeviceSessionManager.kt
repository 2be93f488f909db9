/*
 * Runs the device side of a simultaneous-translation session, driven by protocol events passed to
 * onProtocolEvent. An enter notify is answered only after network, language-list, connection and
 * credential checks pass, and only the acknowledgement sets sessionActive. During a session,
 * stream frames are fed in order on one worker thread into a streaming ASR session that starts
 * fresh at seq 0. A round-completed event finishes that ASR on the same thread, then hands the
 * round to a second thread for recognition, translation and playback. Abort, exit, disconnect and
 * re-enter all clear the shared volatile state, which every queued task re-checks before acting.
 */
package xfkj.fitpro.manager

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log

import com.syvodor.protocol.BajiProtocolManager
import com.syvodor.protocol.event.BajiBaseEvent
import com.syvodor.protocol.event.TranslationEnterNotifyEvent
import com.syvodor.protocol.event.TranslationExitNotifyEvent
import com.syvodor.protocol.event.TranslationLanguageNotifyEvent
import com.syvodor.protocol.event.TranslationResultTextResponseEvent
import com.syvodor.protocol.event.TranslationSourceTextResponseEvent
import com.syvodor.protocol.event.TranslationStreamAbortEvent
import com.syvodor.protocol.event.TranslationStreamFrameEvent
import com.syvodor.protocol.event.TranslationStreamRoundCompletedEvent
import com.syvodor.protocol.event.TranslationTtsStopNotifyEvent
import com.syvodor.protocol.model.TranslationEnterRejectReason
import com.syvodor.protocol.model.TranslationLanguagePair
import com.syvodor.protocol.model.TranslationOpusEncodingParams
import com.syvodor.protocol.model.TranslationStreamFrame
import com.syvodor.protocol.model.TtsStopNotifyRequest
import com.syvodor.protocol.model.TtsStopNotifyStatus

import java.util.concurrent.Executors

import xfkj.fitpro.ai.AiAccessCredentialStore
import xfkj.fitpro.ai.AiFeatureOwner
import xfkj.fitpro.ai.SimultaneousTranslationRuntime
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.DeviceOpusSpeechRecognizer
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.DeviceStreamingAsrSession
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.SimultaneousTranslationLangRegistry

/**
 * 设备同声翻译会话管理器（引擎侧）。
 *
 * - 处理设备 Enter 通知，回复 Ack 或拒绝
 * - 维护会话 encodingParams / 语言对 / apiKey
 * - STREAM_FRAME 边收边送流式 ASR
 * - STREAM_STOP 时将整轮 frames 交给识别与翻译/TTS 回传
 */
object SimultaneousTranslationDeviceSessionManager {

    /**
     * Must be set through initialize before any enter notify arrives, because isNetworkAvailable
     * reads it and a lateinit read before assignment throws.
     */
    private lateinit var appContext: Context

    /**
     * Becomes true only in acknowledgeEnterAndStart and false in rejectEnter and resetSession. It
     * is volatile because both worker threads and the event thread read it.
     */
    @Volatile private var sessionActive = false
    /**
     * Both checks for frames and rounds require this value and a non-blank apiKey, so either one
     * being missing makes frames and rounds be skipped with a warning.
     */
    @Volatile private var encodingParams: TranslationOpusEncodingParams? = null
    @Volatile private var sourceLanguage: String? = null
    @Volatile private var targetLanguage: String? = null
    @Volatile private var apiKey: String? = null
    /** 当前轮采音已中断（STREAM_ABORT），丢弃后续缓冲帧；STREAM_STOP 时恢复 */
    @Volatile private var streamAborted = false
    /** 每次 Enter 或结束会话时递增，用于识别过期的凭证回调和上一会话排队的轮次 */
    @Volatile private var enterGeneration = 0
    /** 当前轮流式 ASR 会话（STREAM_FRAME 边传边转写） */
    @Volatile private var asrSession: DeviceStreamingAsrSession? = null

    /** STREAM_FRAME 单线程有序处理 */
    private val streamExecutor = Executors.newSingleThreadExecutor { newStreamThread(it) }

    /** STREAM_STOP 整轮后台处理（识别 / 翻译 / 回传） */
    private val roundExecutor = Executors.newSingleThreadExecutor { newRoundThread(it) }

    /**
     * Keeps the application context rather than the caller's context, so holding it in this
     * singleton does not pin an activity.
     */
    fun initialize(context: Context) {
        appContext = context.applicationContext
    }

    /**
     * Events of any other type are ignored. Each branch below runs on the caller's thread, and
     * only stream frames and round completion hand work to the executors.
     */
    fun onProtocolEvent(event: BajiBaseEvent) {
        when (event) {
            is TranslationEnterNotifyEvent -> handleEnterNotify(event.encodingParams)
            is TranslationExitNotifyEvent -> endSessionWithTrigger("TRANSLATION_EXIT_NOTIFY")
            is TranslationLanguageNotifyEvent -> onLanguagePairNotify(event.languagePair)
            is TranslationStreamFrameEvent -> onStreamFrame(event.frame)
            is TranslationStreamRoundCompletedEvent -> onStreamRoundCompleted(event)
            is TranslationStreamAbortEvent -> onStreamAbort(event.errorCode)
            is TranslationTtsStopNotifyEvent -> onTtsStopNotify(event.request)
            is TranslationSourceTextResponseEvent -> logSourceTextResponse(event)
            is TranslationResultTextResponseEvent -> logResultTextResponse(event)
            else -> Unit
        }
    }

    /**
     * Reports true from the moment the enter acknowledgement is about to be sent until the session
     * is reset or rejected.
     */
    fun isDeviceSessionActive(): Boolean = sessionActive

    /** 当前会话的 Opus 编码参数（来自 TRANSLATION_ENTER_NOTIFY）。 */
    fun getEncodingParams(): TranslationOpusEncodingParams? = encodingParams

    /** 当前会话语言对；源语言或目标语言未设置时为 null。 */
    val currentLanguagePair: Pair<String, String>?
        get() {
            // If the source is set but the target is still null, the getter returns null rather
            // than a partial pair.
            val src = sourceLanguage ?: return null
            val tgt = targetLanguage ?: return null
            return src to tgt
        }

    /**
     * Does nothing when no session is active, so repeated disconnect callbacks are harmless.
     */
    fun onDeviceDisconnected() {
        if (sessionActive) {
            endSessionWithTrigger("deviceDisconnected")
        }
    }

    /**
     * The checks run in a fixed order: network, then the language list, then connection plus
     * credentials. The first failure sends a reject and stops. Success is only reached
     * asynchronously through onCredentialsReady.
     */
    private fun handleEnterNotify(params: TranslationOpusEncodingParams) {
        Log.i(
            "TranslationEnterExit",
            "收到 TRANSLATION_ENTER_NOTIFY: sampleRate=${params.sampleRateHz}Hz, " +
                "channels=${params.channels}, frameDuration=${params.frameDurationMs}ms, " +
                "flags=0x${params.flags.and(0xFF).toString(16)}, audioPlayMode=${params.audioPlayMode}"
        )

        // Clearing the old session first cancels its ASR and releases the DEVICE runtime before a
        // new one is requested.
        if (sessionActive) {
            Log.w("TranslationEnterExit", "已有活跃设备同声翻译会话，先结束旧会话")
            resetSession()
        }

        // This is stored before the checks, so that a rejection, which nulls it again, leaves no
        // stale parameters behind.
        encodingParams = params
        streamAborted = false
        enterGeneration++

        if (!isNetworkAvailable()) {
            rejectEnter(TranslationEnterRejectReason.NETWORK_OR_SERVICE_UNAVAILABLE, "网络不可用")
            return
        }

        if (!ensureLanguageConfig()) {
            rejectEnter(TranslationEnterRejectReason.APP_NOT_READY, "语言列表未就绪")
            return
        }

        // No acknowledgement is sent here. The reply comes later from onCredentialsReady or
        // onCredentialsFailed.
        ensureCredentialsReady()
    }

    private fun ensureCredentialsReady() {
        val protocolManager = BluetoothProtocolManager.getProtocolManager()
        if (protocolManager == null || !protocolManager.isConnected) {
            rejectEnter(TranslationEnterRejectReason.APP_NOT_READY, "协议未连接")
            return
        }

        Log.i("TranslationEnterExit", "通过 SimultaneousTranslationRuntime 确保翻译凭证就绪")
        val generation = enterGeneration
        SimultaneousTranslationRuntime.ensureReady(
            AiFeatureOwner.DEVICE,
            onSuccess = { ctx ->
                if (generation == enterGeneration) onCredentialsReady(ctx)
                else Log.w("TranslationEnterExit", "忽略过期的凭证回调")
            },
            onError = { msg -> if (generation == enterGeneration) onCredentialsFailed(msg) }
        )
    }

    /**
     * The connection is checked again because the device can drop while credentials are being
     * fetched. In that case the DEVICE runtime just obtained is released before the rejection.
     */
    private fun onCredentialsReady(ctx: AiAccessCredentialStore.AccessContext) {
        apiKey = ctx.apiKey
        val protocolManager = BluetoothProtocolManager.getProtocolManager()
        if (protocolManager == null || !protocolManager.isConnected) {
            SimultaneousTranslationRuntime.release(AiFeatureOwner.DEVICE)
            rejectEnter(TranslationEnterRejectReason.APP_NOT_READY, "拉取凭证后设备已断开")
            return
        }
        acknowledgeEnterAndStart(protocolManager)
    }

    /**
     * A credential failure is reported to the device as a network or service problem, with the
     * runtime's message only logged.
     */
    private fun onCredentialsFailed(message: String) {
        rejectEnter(TranslationEnterRejectReason.NETWORK_OR_SERVICE_UNAVAILABLE, message)
    }

    /**
     * 设备语言对上行通知：会话活跃时以本地保存的语言对更新当前会话语言对。
     */
    private fun onLanguagePairNotify(pair: TranslationLanguagePair) {
        // Pairs arriving outside a session are dropped. Inside one, only a non-null saved pair
        // overwrites the current languages, so a missing saved pair keeps the previous ones.
        if (!sessionActive) return
        // 通知中的语言对不直接采用，只取已保存的语言对
        val saved = SimultaneousTranslationLanguagePairStore.getSavedPair()
        if (saved != null) {
            sourceLanguage = saved.first
            targetLanguage = saved.second
        }
    }

    /**
     * sessionActive is set before the acknowledgement is sent, so frames the device sends right
     * after receiving it are not dropped. The default pair replaces any languages left from
     * earlier.
     */
    private fun acknowledgeEnterAndStart(protocolManager: BajiProtocolManager) {
        sessionActive = true
        val pair = SimultaneousTranslationLanguagePairStore.resolveDefaultPair()
        sourceLanguage = pair.first
        targetLanguage = pair.second
        SimultaneousTranslationDeviceLanguagePairSync.syncOnConnect("enterAck")
        protocolManager.acknowledgeTranslationEnter()
        Log.i(
            "TranslationEnterExit",
            "已发送 TRANSLATION_ENTER_NOTIFY_ACK，设备同声翻译会话就绪，语言对=${sourceLanguage ?: "?"} -> ${targetLanguage ?: "?"}, audioPlayMode=${encodingParams?.audioPlayMode}"
        )
    }

    /**
     * Each rejection logs the reason, sends it if a protocol manager exists, and clears the
     * parameters, flag and languages. That makes a later enter start from a clean state.
     */
    private fun rejectEnter(reason: TranslationEnterRejectReason, detail: String?) {
        Log.w("TranslationEnterExit", "拒绝进入同声翻译: reason=$reason, detail=$detail")
        BluetoothProtocolManager.getProtocolManager()?.rejectTranslationEnter(reason)
        encodingParams = null
        sessionActive = false
        sourceLanguage = null
        targetLanguage = null
    }

    /**
     * An abort outside a session is logged and ignored, so no stale abort flag can carry over into
     * the next session.
     */
    private fun onStreamAbort(errorCode: Int) {
        if (!sessionActive) {
            Log.d("TranslationEnterExit", "忽略 STREAM_ABORT: 会话未活跃, errorCode=0x${errorCode.toString(16)}")
            return
        }
        streamAborted = true
        // 置位中止标志后立即取消流式 ASR，后续 STREAM_STOP 不再走识别/回传
        cancelStreamingAsr("STREAM_ABORT")
        Log.w(
            "TranslationEnterExit",
            "收到 STREAM_ABORT: errorCode=0x${errorCode.toString(16).uppercase()}, " +
                "本轮 Opus 采音已中止，将忽略后续 STREAM_STOP 的 ASR/回传"
        )
    }

    /**
     * When a round starts (seq 0), phone playback is stopped right away on the event thread,
     * before queuing, so new speech interrupts the previous translation's audio.
     */
    private fun onStreamFrame(frame: TranslationStreamFrame) {
        if (!sessionActive || streamAborted) return
        if (frame.seq == 0) {
            SimultaneousTranslationDeviceRoundProcessor.stopPhonePlayback()
        }
        // A single-thread executor keeps frames in arrival order, which the Opus stream and the
        // ASR session depend on.
        streamExecutor.execute {
            processStreamFrame(frame)
        }
    }

    /**
     * The state is checked again because an abort or session end may have happened between queuing
     * this task and running it.
     */
    private fun processStreamFrame(frame: TranslationStreamFrame) {
        if (!sessionActive || streamAborted) return

        val params = encodingParams
        val key = apiKey
        if (params == null || key.isNullOrBlank()) {
            Log.w("TranslationEnterExit", "STREAM_FRAME 无法推 ASR: encodingParams/apiKey 未就绪")
            return
        }

        var session = asrSession
        // A new ASR turn starts at seq 0, or on any frame when no session exists. For example, if
        // start failed at seq 0, then seq 1 finds asrSession null and tries to start again.
        val isNewTurn = frame.seq == 0 || session == null
        if (isNewTurn) {
            session?.cancel()
            val src = sourceLanguage ?: SimultaneousTranslationLanguagePairStore.resolveDefaultPair().first
            val langHints = DeviceOpusSpeechRecognizer.buildLanguageHints(src)
            session = DeviceStreamingAsrSession(
                sampleRateHz = params.sampleRateHz,
                channels = params.channels.coerceAtLeast(1),
                apiKey = key,
                languageHints = langHints
            )
            if (!session.start()) {
                Log.e("TranslationEnterExit", "流式 ASR start 失败, seq=${frame.seq}")
                asrSession = null
                return
            }
            // An abort or session end may have arrived while start ran. The just-started session
            // is cancelled instead of being stored, so it does not outlive the round.
            if (!sessionActive || streamAborted) {
                session.cancel()
                asrSession = null
                return
            }
            asrSession = session
            Log.i("TranslationEnterExit", "流式 ASR 已启动: seq=${frame.seq}, source=$src")
        }

        // At this point the session is either the stored one or the one just started and stored,
        // so the non-null assertion holds.
        session!!.onOpusFrame(frame)
    }

    /** 取消当前流式 ASR（STREAM_ABORT、结束会话等） */
    private fun cancelStreamingAsr(reason: String) {
        // The field is cleared at once on the caller's thread, so new frames start a fresh
        // session. The cancel itself is queued behind already-queued frames, so it never runs
        // while onOpusFrame is running.
        val session = asrSession ?: return
        asrSession = null
        streamExecutor.execute {
            Log.i("TranslationEnterExit", "取消流式 ASR: $reason")
            session.cancel()
        }
    }

    private fun endSessionWithTrigger(trigger: String) {
        Log.i("TranslationEnterExit", "结束设备同声翻译会话: trigger=$trigger")
        resetSession()
    }

    /**
     * sessionActive is cleared first, so frame and round tasks still queued on either executor see
     * the session as ended and do nothing.
     */
    private fun resetSession() {
        sessionActive = false
        enterGeneration++
        encodingParams = null
        sourceLanguage = null
        targetLanguage = null
        streamAborted = false
        cancelStreamingAsr("endSession")
        SimultaneousTranslationRuntime.release(AiFeatureOwner.DEVICE)
        SimultaneousTranslationDeviceRoundProcessor.stopPhonePlayback()
        Log.i("TranslationEnterExit", "设备同声翻译会话状态已清理")
    }

    /**
     * When no device languages are loaded yet, the result depends on whether a cached
     * configuration could be loaded.
     */
    private fun ensureLanguageConfig(): Boolean {
        if (SimultaneousTranslationLangRegistry.hasDeviceLanguages()) return true
        return SimultaneousTranslationLangRegistry.loadCachedLangConfig()
    }

    /**
     * This only checks for a Wi-Fi, cellular or Ethernet transport on the active network, not
     * whether that network actually reaches the internet.
     */
    private fun isNetworkAvailable(): Boolean {
        val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = cm.activeNetwork ?: return false
        val caps = cm.getNetworkCapabilities(network) ?: return false
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    /**
     * Round completion corresponds to STREAM_STOP. It is handled in three stages: checks on the
     * event thread, finishing ASR on the stream thread, and full processing on the round thread.
     */
    private fun onStreamRoundCompleted(event: TranslationStreamRoundCompletedEvent) {
        if (!sessionActive) {
            Log.d("TranslationEnterExit", "忽略 STREAM_STOP: 会话未活跃")
            return
        }

        // A stop after an abort consumes the abort. The flag is cleared so the next round's frames
        // are accepted again, and any leftover ASR session is cancelled.
        if (streamAborted) {
            Log.w(
                "TranslationEnterExit",
                "忽略 STREAM_STOP: 本轮已 STREAM_ABORT, roundId=${event.round.roundId}"
            )
            streamAborted = false
            cancelStreamingAsr("STREAM_STOP_after_ABORT")
            return
        }

        val params = encodingParams
        val key = apiKey
        val generation = enterGeneration
        if (params == null || key.isNullOrBlank()) {
            Log.w("TranslationEnterExit", "STREAM_STOP 无法处理: encodingParams或apiKey未就绪")
            return
        }

        // Gaps are only logged, and the round is still processed with whatever frames it holds.
        if (event.round.seqGapCount > 0) {
            Log.w(
                "TranslationEnterExit",
                "STREAM_STOP 存在 seq 丢帧/乱序: roundId=${event.round.roundId}, " +
                    "seqGaps=${event.round.seqGapCount}, frames=${event.round.frames.size}"
            )
        }

        Log.i(
            "TranslationEnterExit",
            "收到 STREAM_STOP: roundId=${event.round.roundId}, frames=${event.round.frames.size}, " +
                "seqGaps=${event.round.seqGapCount}"
        )

        // Languages are fixed when the stop arrives, so a pair notify during processing does not
        // change this round. A missing language falls back to the default pair.
        val defaultPair = SimultaneousTranslationLanguagePairStore.resolveDefaultPair()
        val sourceLang = sourceLanguage ?: defaultPair.first
        val targetLang = targetLanguage ?: defaultPair.second

        // Queued on the stream executor behind this round's frames, so finish runs only after
        // every received frame has been fed. With no session, processRound gets null text.
        streamExecutor.execute {
            val session = asrSession
            asrSession = null
            val deviceAsrText = if (session != null) {
                session.finish()
            } else {
                Log.w("TranslationEnterExit", "STREAM_STOP 无流式 ASR 会话，RoundProcessor 将走批量兜底")
                null
            }

            // Finishing can take time, so the state is checked again. An abort flag set now
            // belongs to the next round and is left for that round's stop.
            if (!sessionActive) {
                Log.w("TranslationEnterExit", "STREAM_STOP 后台处理取消: 会话已结束或已 ABORT")
                return@execute
            }

            // Heavy processing moves to its own thread so the stream thread stays free for the
            // next round's frames. Rounds are still processed one at a time in order.
            roundExecutor.execute {
                if (generation != enterGeneration || !sessionActive) {
                    return@execute
                }
                SimultaneousTranslationDeviceRoundProcessor.processRound(
                    event.round,
                    params,
                    sourceLang,
                    targetLang,
                    key,
                    deviceAsrText
                )
            }
        }
    }

    /**
     * Every TTS stop request is acknowledged with its roundId. Outside a session the status is
     * NOT_IN_SESSION, and inside one the round processor decides the status.
     */
    private fun onTtsStopNotify(request: TtsStopNotifyRequest) {
        val status = if (!sessionActive) {
            Log.w("TranslationEnterExit", "TRANSLATION_TTS_STOP_NOTIFY: 非翻译会话, roundId=${request.roundId}")
            TtsStopNotifyStatus.NOT_IN_SESSION
        } else {
            SimultaneousTranslationDeviceRoundProcessor.stopPhonePlaybackForNotify(request.roundId)
        }
        Log.i(
            "TranslationEnterExit",
            "TRANSLATION_TTS_STOP_NOTIFY 处理完成: requestRoundId=${request.roundId}, status=$status"
        )
        BluetoothProtocolManager.getProtocolManager()?.acknowledgeTranslationTtsStop(status, request.roundId)
    }

    /**
     * This response is only logged, and no state changes.
     */
    private fun logSourceTextResponse(event: TranslationSourceTextResponseEvent) {
        Log.i(
            "TranslationEnterExit",
            "TRANSLATION_SOURCE_TEXT_SET_RESPONSE: roundId=${event.response.roundId}, " +
                "status=${event.response.status}, flag=${event.response.fragmentFlag}"
        )
    }

    /**
     * This response is only logged, and no state changes.
     */
    private fun logResultTextResponse(event: TranslationResultTextResponseEvent) {
        Log.i(
            "TranslationEnterExit",
            "TRANSLATION_RESULT_SET_RESPONSE: roundId=${event.response.roundId}, " +
                "status=${event.response.status}, flag=${event.response.fragmentFlag}"
        )
    }

    /**
     * The thread is a daemon, so this executor, which is never shut down, does not keep the
     * process alive.
     */
    private fun newStreamThread(r: Runnable): Thread {
        return Thread(r, "DeviceTranslationStream").apply { isDaemon = true }
    }

    /**
     * The thread is a daemon for the same reason, and its name tells round work apart from frame
     * work in thread dumps.
     */
    private fun newRoundThread(r: Runnable): Thread {
        return Thread(r, "DeviceTranslationRound").apply { isDaemon = true }
    }
}
