/*
 * The phone's AI conversation screen (owner APP_UI of the shared AiQaEngine). Holding the talk
 * button records the microphone (AiConversationPcmRecorder) straight into streaming recognition
 * (AiConversationStreamingAsr); on release the recognised question is stored, AiQaEngine answers
 * it and the answer is stored too. The list shows the stored history (AiConversationRepository),
 * which a pull on the list reloads, together with the question and answer of each round the badge
 * runs while the screen is open (DeviceFeatureUiSyncBus's events).
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.fenrozo.mywatch.commonlib.PermissionHelper
import com.fenrozo.smartwatch.app.base.acitivity.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xfkj.fitpro.R
import xfkj.fitpro.ai.AiDialogueRuntime
import xfkj.fitpro.ai.AiFeatureOwner
import xfkj.fitpro.databinding.ActivityHomeAiConversationBinding
import xfkj.fitpro.event.DeviceAiAnswerUiEvent
import xfkj.fitpro.event.DeviceAiQuestionUiEvent
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.adapter.AiConversationAdapter
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.model.AiConversationMessage
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.repository.AiConversationRepository

class AiConversationActivity :
    BaseActivity<ActivityHomeAiConversationBinding>(R.layout.activity_home_ai_conversation) {

    /**
     * Main-thread scope for history loads and talk rounds. onDestroy cancels it, which drops the
     * remaining steps of any round still waiting for its recognition or its answer.
     */
    private val scope = MainScope()
    private val adapter = AiConversationAdapter()
    /** The badge's questions and answers shown since the screen opened. */
    private val deviceMessages = mutableListOf<AiConversationMessage>()
    /**
     * Set in initData before the first loadHistory, which reads it.
     */
    private lateinit var repository: AiConversationRepository
    /**
     * engine and apiKey are set together, and only when AiDialogueRuntime.ensureReady succeeds.
     * Until then startTalking does nothing.
     */
    private var engine: AiQaEngine? = null
    private var apiKey: String? = null
    /**
     * recorder and asr are non-null only from a press's startTalking to the matching stopTalking.
     * startJob is that press's start work, which stopTalking waits for.
     */
    private var recorder: AiConversationPcmRecorder? = null
    private var asr: AiConversationStreamingAsr? = null
    private var startJob: Job? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setTitle(getString(R.string.badge_ai_conversation))
        mBinding.aiConversationList.layoutManager = LinearLayoutManager(this)
        mBinding.aiConversationList.adapter = adapter
        mBinding.llRecordingDialog.visibility = View.GONE
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The permission results are not acted on here. The screen goes on either way.
        PermissionHelper.showPermissionDialogRequestPermissions(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {}
            override fun onDenied() {}
        }, getString(R.string.badge_record_permission_explain), Manifest.permission.RECORD_AUDIO)
        // The repository must exist before loadHistory runs, and the device events registered next
        // can call loadHistory at any time.
        repository = AiConversationRepository.getInstance(this)
        loadHistory()
        EventBus.getDefault().register(this)
        // Ownership is taken as APP_UI and given back with the same owner in onDestroy. Both
        // callbacks move to the main thread before touching fields or showing a toast.
        AiDialogueRuntime.ensureReady(
            AiFeatureOwner.APP_UI,
            onSuccess = { eng, key ->
                runOnUiThread {
                    engine = eng
                    apiKey = key
                }
            },
            onError = { msg -> runOnUiThread { ToastUtils.showShort(msg) } }
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()
        mBinding.aiConversationRefreshLayout.setOnRefreshListener { loadHistory() }
        // Returning true consumes ACTION_DOWN, which Android requires for this view to receive the
        // later ACTION_UP or ACTION_CANCEL that ends the press.
        mBinding.tsSoundReception.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> startTalking()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> stopTalking()
            }
            true
        }
    }

    /**
     * Rebuilds the whole list from the stored messages plus the badge's in-memory ones, ordered by
     * creation time so they interleave. For example, stored messages at 100 and 300 with a badge
     * message at 200 give 100, 200, 300. It also ends a pull-to-refresh and scrolls to the newest
     * row, skipping the scroll on an empty list.
     */
    private fun loadHistory() {
        scope.launch {
            adapter.setMessages((repository.loadMessages() + deviceMessages).sortedBy { it.createdAtEpochMs })
            mBinding.aiConversationRefreshLayout.isRefreshing = false
            if (adapter.itemCount > 0) mBinding.aiConversationList.scrollToPosition(adapter.itemCount - 1)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceQuestion(event: DeviceAiQuestionUiEvent) = showDeviceMessage(AiConversationMessage.ROLE_USER, event.text)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceAnswer(event: DeviceAiAnswerUiEvent) = showDeviceMessage(AiConversationMessage.ROLE_ASSISTANT, event.text)

    /**
     * Blank text is dropped. Badge messages are held only in memory, not in the repository, so
     * they are gone once the screen closes.
     */
    private fun showDeviceMessage(role: Int, text: String) {
        if (text.isBlank()) return
        deviceMessages.add(AiConversationMessage(role = role, content = text))
        loadHistory()
    }

    @SuppressLint("MissingPermission")
    private fun startTalking() {
        // With no key yet, or while a press is already recording (recorder set), a press is
        // ignored. The fields are set before the coroutine starts, so a quick release still finds
        // this press's session.
        val key = apiKey ?: return
        if (recorder != null) return
        val session = AiConversationStreamingAsr()
        val mic = AiConversationPcmRecorder()
        asr = session
        recorder = mic
        mBinding.llRecordingDialog.visibility = View.VISIBLE
        startJob = scope.launch {
            // Opening the session and the microphone block, so both run on IO. The && skips the
            // microphone when the session fails to open. Each captured PCM frame goes straight to
            // the session, and both sides use the recorder's sample rate.
            val started = withContext(Dispatchers.IO) {
                session.start(key, AiConversationPcmRecorder.SAMPLE_RATE_HZ) &&
                    mic.start { pcm -> session.sendFrame(pcm) }
            }
            // On a failed start both are closed and a toast is shown.
            if (!started) {
                session.cancel()
                mic.release()
                ToastUtils.showShort(R.string.badge_ai_record_failed)
            }
        }
    }

    /**
     * A release with no press recorded does nothing. The fields are cleared first, so a new press
     * can start while this round finishes.
     */
    private fun stopTalking() {
        val mic = recorder ?: return
        val session = asr ?: return
        recorder = null
        asr = null
        mBinding.llRecordingDialog.visibility = View.GONE
        val pending = startJob
        scope.launch {
            // Waits for this press's start, so stop and finish run only after start has returned.
            pending?.join()
            val question = withContext(Dispatchers.IO) {
                // The microphone is stopped before finish, so no frame is sent after the session
                // is finished. finish yields the recognised text.
                mic.stop()
                session.finish()
            }
            // When nothing was recognised, a toast is shown and nothing is stored.
            if (question.isBlank()) {
                ToastUtils.showShort(R.string.badge_ai_nothing_heard)
                return@launch
            }
            // The question is stored and shown before the engine is asked, so it stays in the
            // history even when no answer comes.
            repository.appendUserMessage(question)
            loadHistory()
            val eng = engine ?: return@launch
            val answer = withContext(Dispatchers.IO) {
                // A failed chat is logged and treated as an empty answer, which ends in the
                // no-answer toast.
                try {
                    eng.chat(question)
                } catch (e: Exception) {
                    Log.e("AiConversation", "chat failed: ${e.message}")
                    ""
                }
            }
            if (answer.isBlank()) {
                ToastUtils.showShort(R.string.badge_ai_no_answer)
                return@launch
            }
            repository.appendAssistantMessage(answer)
            loadHistory()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        scope.cancel()
        // These are still set only when the screen closes during a press, and they are closed
        // here.
        recorder?.release()
        asr?.cancel()
        AiDialogueRuntime.release(AiFeatureOwner.APP_UI)
    }
}
