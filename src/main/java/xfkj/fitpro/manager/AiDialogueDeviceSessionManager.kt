/*
 * Runs a dialogue session that the paired device starts, driven by protocol events passed to
 * onProtocolEvent. An enter notify stores the Opus encoding parameters, checks the network and the
 * link, and obtains an API key and a QaEngine through AiDialogueRuntime; it then acknowledges or
 * rejects the entry. While a session is active, Opus frames go into a DeviceStreamingAsrSession on
 * a single stream thread. A round-completed event finishes that ASR session and hands the
 * transcript to AiDialogueDeviceRoundProcessor on a separate round thread. The volatile flags
 * sessionActive and streamAborted are checked again at every thread hop, so an exit, an abort or a
 * new enter drops queued work; initialize must run before the first enter notify.
 */
package xfkj.fitpro.manager

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import com.syvodor.protocol.event.AiDialogueAnswerTextResponseEvent
import com.syvodor.protocol.event.AiDialogueEnterNotifyEvent
import com.syvodor.protocol.event.AiDialogueExitNotifyEvent
import com.syvodor.protocol.event.AiDialogueQuestionTextResponseEvent
import com.syvodor.protocol.event.AiDialogueStreamAbortEvent
import com.syvodor.protocol.event.AiDialogueStreamFrameEvent
import com.syvodor.protocol.event.AiDialogueStreamRoundCompletedEvent
import com.syvodor.protocol.event.AiDialogueTtsStopNotifyEvent
import com.syvodor.protocol.event.BajiBaseEvent
import com.syvodor.protocol.model.AiDialogueEnterRejectReason
import com.syvodor.protocol.model.TranslationOpusEncodingParams
import com.syvodor.protocol.model.TranslationStreamFrame
import com.syvodor.protocol.model.TtsStopNotifyRequest
import com.syvodor.protocol.model.TtsStopNotifyStatus
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import xfkj.fitpro.ai.AiDialogueRuntime
import xfkj.fitpro.ai.AiFeatureOwner
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.AiQaEngine
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.DeviceOpusSpeechRecognizer
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.DeviceStreamingAsrSession

/**
 * 设备侧 AI 对话（Opus 直连 ASR）。
 */
object AiDialogueDeviceSessionManager {

    private const val ENTER_EXIT_TAG = "AiDialogueEnterExit"

    /**
     * isNetworkAvailable reads this, so an enter notify that arrives before initialize throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context

    /**
     * This becomes true only in acknowledgeEnter, once the parameters and credentials are ready,
     * and endSession or rejectEnter resets it. It is read from the event thread and from both
     * executors.
     */
    @Volatile
    private var sessionActive: Boolean = false

    /**
     * Being a single thread keeps frames in arrival order and puts every ASR session create, feed,
     * finish and cancel on one thread.
     */
    private val streamExecutor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "DeviceAiDialogueStream").apply { isDaemon = true }
    }

    /**
     * Round processing runs apart from the stream thread, so a long round does not hold back
     * frames of the next utterance; rounds still run one at a time in the order they were queued.
     */
    private val roundExecutor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "DeviceAiDialogueRound").apply { isDaemon = true }
    }

    /**
     * This is set on every enter notify and cleared by endSession or rejectEnter; worker tasks
     * take a local copy before use.
     */
    @Volatile
    var encodingParams: TranslationOpusEncodingParams? = null
        private set

    @Volatile
    var apiKey: String? = null
        private set

    @Volatile
    var qaEngine: AiQaEngine? = null
        private set

    /**
     * STREAM_ABORT sets this to drop frames until the STREAM_STOP of the same round, which
     * consumes it. A new enter and endSession also clear it.
     */
    @Volatile
    private var streamAborted: Boolean = false

    /**
     * This holds one streaming ASR session per round. Frame handling creates it, and round
     * completion or cancelAsrSession detaches it by setting it to null.
     */
    @Volatile
    private var asrSession: DeviceStreamingAsrSession? = null

    /**
     * endSession increments this, so a round task queued in an earlier session can tell that it
     * belongs to a session that has ended.
     */
    @Volatile
    private var sessionGeneration: Int = 0

    fun initialize(context: Context) {
        appContext = context.applicationContext
    }

    /** 设备 AI 对话会话是否处于活跃状态 */
    fun isDeviceSessionActive(): Boolean = sessionActive

    fun onDeviceDisconnected() {
        if (sessionActive) onSessionExit("deviceDisconnected")
    }

    /**
     * Any other event type is ignored.
     */
    fun onProtocolEvent(event: BajiBaseEvent) {
        when (event) {
            is AiDialogueEnterNotifyEvent -> handleEnterNotify(event.encodingParams)
            is AiDialogueExitNotifyEvent -> onSessionExit("AI_DIALOGUE_EXIT_NOTIFY")
            is AiDialogueStreamFrameEvent -> onStreamFrame(event.frame)
            is AiDialogueStreamRoundCompletedEvent -> handleStreamRoundCompleted(event)
            is AiDialogueStreamAbortEvent -> handleStreamAbort(event.errorCode)
            is AiDialogueTtsStopNotifyEvent -> handleTtsStopNotify(event.request)
            is AiDialogueQuestionTextResponseEvent -> onQuestionTextResponse(event)
            is AiDialogueAnswerTextResponseEvent -> onAnswerTextResponse(event)
            else -> Unit
        }
    }

    private fun handleEnterNotify(params: TranslationOpusEncodingParams) {
        Log.i(
            ENTER_EXIT_TAG,
            "收到 AI_DIALOGUE_ENTER_NOTIFY: sampleRate=${params.sampleRateHz}Hz, channels=${params.channels}, " +
                "frameDuration=${params.frameDurationMs}ms, flags=0x${(params.flags and 0xFF).toString(16)}, " +
                "audioPlayMode=${params.audioPlayMode}"
        )
        // The old session is ended before the new parameters are stored, because endSession clears
        // encodingParams.
        if (sessionActive) {
            Log.w(ENTER_EXIT_TAG, "已有活跃设备 AI 对话会话，先结束旧会话")
            endSession()
        }

        encodingParams = params
        streamAborted = false

        // When there is no network, entry is rejected before any credentials are requested.
        if (!isNetworkAvailable()) {
            rejectOnNetworkError("网络不可用")
            return
        }
        prepareQaEngine()
    }

    private fun onSessionExit(trigger: String) {
        Log.i(ENTER_EXIT_TAG, "结束设备 AI 对话会话: trigger=$trigger")
        endSession()
    }

    private fun endSession() {
        // The flags are cleared first, so frame and round tasks that are still queued see an
        // inactive session and return without doing work. apiKey is left set.
        sessionActive = false
        sessionGeneration++
        encodingParams = null
        streamAborted = false
        qaEngine = null
        cancelAsrSession("endSession")
        AiDialogueRuntime.release(AiFeatureOwner.DEVICE)
        AiDialogueDeviceRoundProcessor.stopPhonePlayback()
        Log.i(ENTER_EXIT_TAG, "设备 AI 对话会话状态已清理（大模型/ASR/手机播报资源已释放）")
    }

    private fun handleStreamAbort(errorCode: Int) {
        if (!sessionActive) {
            Log.d(ENTER_EXIT_TAG, "忽略 STREAM_ABORT: 会话未活跃, errorCode=0x${errorCode.toString(16)}")
            return
        }
        // Frames are dropped from here on, both at enqueue and again when they run on the stream
        // thread.
        streamAborted = true
        cancelAsrSession("STREAM_ABORT")
        Log.w(
            ENTER_EXIT_TAG,
            "收到 STREAM_ABORT: errorCode=0x${errorCode.toString(16).uppercase()}, 本轮 Opus 采音已中止，将忽略后续 STREAM_STOP"
        )
    }

    private fun onStreamFrame(frame: TranslationStreamFrame) {
        if (!sessionActive || streamAborted) return
        // Seq 0 starts a new utterance, so any phone playback is stopped on the calling thread
        // before the frame is queued.
        if (frame.seq == 0) {
            AiDialogueDeviceRoundProcessor.stopPhonePlayback()
        }
        streamExecutor.execute {
            processStreamFrame(frame)
        }
    }

    private fun processStreamFrame(frame: TranslationStreamFrame) {
        // This is checked again because an exit or abort may have happened between queuing the
        // frame and running it.
        if (!sessionActive || streamAborted) return

        val params = encodingParams
        val key = apiKey
        if (params == null || key.isNullOrBlank()) {
            Log.w(ENTER_EXIT_TAG, "STREAM_FRAME 无法推 ASR: encodingParams/apiKey 未就绪")
            return
        }

        var session = asrSession
        // A session is created for seq 0, or for a later frame if no session exists. For example,
        // if start fails at seq 0, seq 1 tries again. A leftover session is cancelled first.
        if (frame.seq == 0 || session == null) {
            session?.cancel()
            session = DeviceStreamingAsrSession(
                sampleRateHz = params.sampleRateHz,
                channels = maxOf(params.channels, 1),
                apiKey = key,
                languageHints = DeviceOpusSpeechRecognizer.AUTO_LANGUAGE_HINTS
            )
            // When start fails, this frame is lost and asrSession stays null, so the next frame
            // retries.
            if (!session.start()) {
                Log.e(ENTER_EXIT_TAG, "流式 ASR start 失败, seq=${frame.seq}")
                asrSession = null
                return
            }
            // start can take time; if the session ended or was aborted meanwhile, the new ASR
            // session is discarded instead of being published.
            if (!sessionActive || streamAborted) {
                session.cancel()
                asrSession = null
                return
            }
            asrSession = session
            Log.i(ENTER_EXIT_TAG, "流式 ASR 已启动: seq=${frame.seq}")
        }

        session.onOpusFrame(frame)
    }

    private fun handleStreamRoundCompleted(event: AiDialogueStreamRoundCompletedEvent) {
        if (!sessionActive) {
            Log.d(ENTER_EXIT_TAG, "忽略 STREAM_STOP: 会话未活跃")
            return
        }
        // An abort followed by a stop ends the round. Clearing the flag here lets the frames of
        // the next round through.
        if (streamAborted) {
            Log.w(
                ENTER_EXIT_TAG,
                "忽略 STREAM_STOP: 本轮已 STREAM_ABORT, roundId=${event.round.roundId}"
            )
            streamAborted = false
            cancelAsrSession("STREAM_STOP_after_ABORT")
            return
        }

        val params = encodingParams
        val key = apiKey
        val engine = qaEngine
        val generation = sessionGeneration
        // If anything is not ready, the round is dropped and asrSession is left in place; the next
        // seq 0 frame cancels and replaces it.
        if (params == null || key.isNullOrBlank() || engine == null) {
            Log.w(
                ENTER_EXIT_TAG,
                "STREAM_STOP 无法处理: encodingParams/apiKey/qaEngine 未就绪"
            )
            return
        }

        Log.i(
            ENTER_EXIT_TAG,
            "收到 STREAM_STOP: roundId=${event.round.roundId}, frames=${event.round.frames.size}, " +
                "seqGaps=${event.round.seqGapCount}"
        )
        // finish is queued behind every frame task submitted before STREAM_STOP, so the transcript
        // covers all of them.
        streamExecutor.execute {
            val session = asrSession
            asrSession = null
            // streamTranscript is null when no ASR session existed.
            val streamTranscript = session?.finish()
            if (session == null) {
                Log.w(
                    ENTER_EXIT_TAG,
                    "STREAM_STOP 无流式 ASR 会话，RoundProcessor 将走批量兜底"
                )
            }
            // An abort that arrived during finish uses up this round's stop, so the flag is
            // cleared here.
            if (!sessionActive || streamAborted) {
                Log.w(ENTER_EXIT_TAG, "STREAM_STOP 后台处理取消: 会话已结束或已 ABORT")
                streamAborted = false
                return@execute
            }
            // params, key and engine were captured when STREAM_STOP arrived, so later changes to
            // the fields do not affect this round.
            roundExecutor.execute {
                if (generation != sessionGeneration) return@execute
                if (!sessionActive || streamAborted) {
                    streamAborted = false
                    return@execute
                }
                AiDialogueDeviceRoundProcessor.processRound(
                    round = event.round,
                    encodingParams = params,
                    apiKey = key,
                    qaEngine = engine,
                    questionText = streamTranscript
                )
            }
        }
    }

    /**
     * The session is detached at once so no new frame reaches it. The cancel itself is queued on
     * the stream executor, after any frame tasks already pending, so it never runs at the same
     * time as onOpusFrame.
     */
    private fun cancelAsrSession(reason: String) {
        val session = asrSession
        asrSession = null
        session ?: return
        streamExecutor.execute {
            Log.i(ENTER_EXIT_TAG, "取消流式 ASR: $reason")
            session.cancel()
        }
    }

    private fun handleTtsStopNotify(request: TtsStopNotifyRequest) {
        // A reply is always attempted: NOT_IN_SESSION when inactive, otherwise the status the
        // round processor returns for that roundId. No acknowledgement is sent if the protocol
        // manager is null.
        val status: TtsStopNotifyStatus = if (!sessionActive) {
            Log.w(
                ENTER_EXIT_TAG,
                "AI_DIALOGUE_TTS_STOP_NOTIFY: 非对话会话, roundId=${request.roundId}"
            )
            TtsStopNotifyStatus.NOT_IN_SESSION
        } else {
            AiDialogueDeviceRoundProcessor.stopPhonePlaybackForNotify(request.roundId)
        }
        Log.i(
            ENTER_EXIT_TAG,
            "AI_DIALOGUE_TTS_STOP_NOTIFY 处理完成: requestRoundId=${request.roundId}, status=$status"
        )
        BluetoothProtocolManager.getProtocolManager()?.acknowledgeAiDialogueTtsStop(
            status,
            request.roundId
        )
    }

    /**
     * These responses are only logged and do not change any state.
     */
    private fun onQuestionTextResponse(event: AiDialogueQuestionTextResponseEvent) {
        Log.i(
            ENTER_EXIT_TAG,
            "AI_DIALOGUE_QUESTION_TEXT_SET_RESPONSE: roundId=${event.response.roundId}, " +
                "status=${event.response.status}, flag=${event.response.fragmentFlag}"
        )
    }

    private fun onAnswerTextResponse(event: AiDialogueAnswerTextResponseEvent) {
        Log.i(
            ENTER_EXIT_TAG,
            "AI_DIALOGUE_ANSWER_SET_RESPONSE: roundId=${event.response.roundId}, " +
                "status=${event.response.status}, flag=${event.response.fragmentFlag}"
        )
    }

    private fun prepareQaEngine() {
        val protocolManager = BluetoothProtocolManager.getProtocolManager()
        // The link is checked before fetching credentials, so a disconnected device gets
        // APP_NOT_READY without any network request.
        if (protocolManager == null || !protocolManager.isConnected) {
            rejectEnter(
                AiDialogueEnterRejectReason.APP_NOT_READY,
                "协议未连接"
            )
            return
        }
        Log.i(ENTER_EXIT_TAG, "通过 AiDialogueRuntime 确保凭证与 AiQaEngine 就绪")
        AiDialogueRuntime.ensureReady(
            owner = AiFeatureOwner.DEVICE,
            onSuccess = { engine, key -> onCredentialsReady(engine, key) },
            onError = { detail -> rejectOnNetworkError(detail) }
        )
    }

    private fun onCredentialsReady(engine: AiQaEngine, key: String) {
        // The device may have disconnected while credentials were being fetched. In that case the
        // runtime is released and the engine cleared, but apiKey stays set.
        apiKey = key
        qaEngine = engine
        val protocolManager = BluetoothProtocolManager.getProtocolManager()
        if (protocolManager == null || !protocolManager.isConnected) {
            AiDialogueRuntime.release(AiFeatureOwner.DEVICE)
            qaEngine = null
            rejectEnter(
                AiDialogueEnterRejectReason.APP_NOT_READY,
                "拉取凭证后设备已断开"
            )
            return
        }
        acknowledgeEnter()
    }

    /**
     * Only Wi-Fi, cellular or Ethernet transports count as available; any other transport, or no
     * active network, returns false.
     */
    private fun isNetworkAvailable(): Boolean {
        val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val network = cm.activeNetwork ?: return false
        val caps = cm.getNetworkCapabilities(network) ?: return false
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    private fun acknowledgeEnter() {
        val params = encodingParams
        // encodingParams can be null here if an exit notify arrived during the credential fetch,
        // because endSession clears it.
        if (params == null) {
            AiDialogueRuntime.release(AiFeatureOwner.DEVICE)
            qaEngine = null
            rejectEnter(
                AiDialogueEnterRejectReason.APP_NOT_READY,
                "Opus 编码参数缺失"
            )
            return
        }
        // The session is marked active before the ACK is sent, so frames the device sends right
        // after the ACK are accepted.
        sessionActive = true
        streamAborted = false
        BluetoothProtocolManager.getProtocolManager()?.acknowledgeAiDialogueEnter()
        Log.i(
            ENTER_EXIT_TAG,
            "已发送 AI_DIALOGUE_ENTER_NOTIFY_ACK，设备 AI 对话会话就绪，ASR 参数=" +
                "${params.sampleRateHz}Hz/${params.channels}ch/${params.frameDurationMs}ms, " +
                "audioPlayMode=${params.audioPlayMode}"
        )
    }

    private fun rejectOnNetworkError(detail: String) {
        rejectEnter(AiDialogueEnterRejectReason.NETWORK_OR_SERVICE_UNAVAILABLE, detail)
    }

    /**
     * This clears the session state but leaves apiKey and AiDialogueRuntime as they are. Callers
     * that already hold an engine release the runtime before calling it.
     */
    private fun rejectEnter(reason: AiDialogueEnterRejectReason, detail: String) {
        Log.w(ENTER_EXIT_TAG, "拒绝进入 AI 对话: reason=$reason, detail=$detail")
        BluetoothProtocolManager.getProtocolManager()?.rejectAiDialogueEnter(reason)
        encodingParams = null
        sessionActive = false
        qaEngine = null
    }
}
