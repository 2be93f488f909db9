/*
 * The phone's simultaneous translation screen. Holding the start button talks (push-to-talk): the
 * SimultaneousTranslator listens in the chosen source language and its source and translated text
 * fill the list, the row of the sentence in progress being updated until the sentence is final. A
 * sentence that got no translation is translated by the text translator instead (the fallback).
 * A final translation is spoken on the phone. The two language labels open SelectLanguageActivity:
 * the source first, then the targets the registry allows for it; the pair chosen is kept and synced
 * to the badge. While the screen is open, each round the badge runs adds a row: its source text, and
 * its result once that comes (DeviceFeatureUiSyncBus's events).
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.fenrozo.mywatch.commonlib.PermissionHelper
import com.fenrozo.smartwatch.app.base.acitivity.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xfkj.fitpro.R
import xfkj.fitpro.ai.AiFeatureOwner
import xfkj.fitpro.ai.SimultaneousTranslationRuntime
import xfkj.fitpro.databinding.ActivityHomeVoiceAssistantSimultaneousTranslationBinding
import xfkj.fitpro.event.DeviceTranslationResultUiEvent
import xfkj.fitpro.event.DeviceTranslationSourceUiEvent
import xfkj.fitpro.manager.SimultaneousTranslationDeviceLanguagePairSync
import xfkj.fitpro.manager.SimultaneousTranslationLanguagePairStore
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.adapter.TranslationAdapter
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.model.TranslationItem

class SimultaneousTranslationActivity :
    BaseActivity<ActivityHomeVoiceAssistantSimultaneousTranslationBinding>(
        R.layout.activity_home_voice_assistant_simultaneous_translation
    ) {

    /**
     * isStopping holds from a release until that stop finishes. isPttActive is cleared by
     * resetPttState. startPtt refuses a press while either flag is set.
     */
    val TAG = "SimultaneousTranslation"
    var isStopping = false
    var isPttActive = false

    private val scope = MainScope()
    private val adapter = TranslationAdapter()
    /**
     * The rows shown: phone sentences and badge rounds in arrival order. The adapter receives this
     * same list on every change.
     */
    private val rows = mutableListOf<TranslationItem>()
    /** True while the last row belongs to the sentence still being recognised. */
    private var rowOpen = false
    /** The rows of the badge's rounds, by round id. */
    private val deviceRows = mutableMapOf<Int, TranslationItem>()
    /**
     * One player serves all spoken translations, and onDestroy stops it.
     */
    private val ttsPlayer = DashScopeTtsStreamPlayer()
    /**
     * Null until the credential arrives, and null again from onDestroy on.
     */
    private var translator: SimultaneousTranslator? = null
    private var apiKey: String? = null
    private var startJob: Job? = null
    /**
     * Changed only through showPair, so the two labels always match these fields.
     */
    private var sourceLanguage = ""
    private var targetLanguage = ""
    /** A source chosen whose target is still being picked. */
    private var pendingSource: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setTitle(getString(R.string.badge_simultaneous_translation))
        mBinding.rvSimultaneousTranslation.layoutManager = LinearLayoutManager(this)
        mBinding.rvSimultaneousTranslation.adapter = adapter
        mBinding.llRecordingDialog.visibility = View.GONE
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        PermissionHelper.showPermissionDialogRequestPermissions(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {}
            override fun onDenied() {}
        }, getString(R.string.badge_record_permission_explain), Manifest.permission.RECORD_AUDIO)
        // The default pair is shown at once and resolved again when the credential comes.
        showPair(SimultaneousTranslationLanguagePairStore.resolveDefaultPair())
        // Taken as APP_UI and released with the same owner in onDestroy. Both callbacks move to
        // the main thread.
        SimultaneousTranslationRuntime.ensureReady(
            AiFeatureOwner.APP_UI,
            onSuccess = { ctx -> runOnUiThread { onCredentialReady(ctx.apiKey) } },
            onError = { msg -> runOnUiThread { ToastUtils.showShort(msg) } }
        )
        // The tip says whether translations will be heard on an earphone or on the phone. It is
        // chosen once, when the screen opens.
        scope.launch {
            val showTip: (Boolean) -> Unit = { connected ->
                mBinding.txtSimultaneousTranslationTips.setText(
                    if (connected) R.string.badge_translation_tip_earphone else R.string.badge_translation_tip_phone
                )
            }
            if (a2dpVisible()) notifyConnected(showTip, true) else notifyDisconnected(showTip)
        }
        // Badge rounds reach the screen from here until onDestroy unregisters.
        EventBus.getDefault().register(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()
        mBinding.tsSourceLanguage.setOnClickListener { selectLanguage(SelectLanguageActivity.REQUEST_CODE_SOURCE_LANGUAGE) }
        mBinding.tsTargetLanguage.setOnClickListener { selectLanguage(SelectLanguageActivity.REQUEST_CODE_TARGET_LANGUAGE) }
        // Returning true consumes ACTION_DOWN, so this view receives the ACTION_UP or
        // ACTION_CANCEL that ends the press.
        mBinding.btnSimultaneousTranslationStart.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> startPtt()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> stopPtt()
            }
            true
        }
    }

    /** The credential came: the language registry is loaded, so the pair is resolved again. */
    private fun onCredentialReady(key: String) {
        // A credential that arrives after the screen is finishing builds no translator.
        if (isFinishing) return
        apiKey = key
        showPair(SimultaneousTranslationLanguagePairStore.resolveDefaultPair())
        // The translator's callbacks are moved onto scope, on the main thread. A result whose
        // sentence and translation are both final is shown and spoken. Any other result updates
        // the open row.
        translator = SimultaneousTranslator(
            this,
            key,
            onResult = { source, translated, isFinal, isTranslationFinal ->
                scope.launch {
                    if (isFinal && isTranslationFinal) playTranslation(source, translated)
                    else showResult(source, translated)
                }
            },
            onError = { msg -> runOnUiThread { ToastUtils.showShort(msg) } },
            onUntranslatedFinal = { source ->
                scope.launch {
                    // The pair is read when the sentence ends. A blank fallback translation is
                    // dropped without playback.
                    val src = sourceLanguage
                    val tgt = targetLanguage
                    val translated = fallbackTranslated(source, src, tgt)
                    if (translated.isNotBlank()) fallbackPlayback(source, translated)
                }
            }
        )
    }

    private fun showPair(pair: Pair<String, String>) {
        sourceLanguage = pair.first
        targetLanguage = pair.second
        mBinding.tsSourceLanguage.text = sourceLanguage
        mBinding.tsTargetLanguage.text = targetLanguage
    }

    /**
     * While a new source waits for its target, the picker receives that source, so the targets
     * offered are the ones it allows.
     */
    private fun selectLanguage(requestCode: Int) {
        val intent = Intent(this, SelectLanguageActivity::class.java)
            .putExtra(SelectLanguageActivity.EXTRA_REQUEST_CODE, requestCode)
            .putExtra(SelectLanguageActivity.EXTRA_SOURCE_LANGUAGE, pendingSource ?: sourceLanguage)
        startActivityForResult(intent, requestCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val selected = data?.getStringExtra(SelectLanguageActivity.EXTRA_SELECTED_LANGUAGE)
        val newSource = pendingSource
        // Cleared before the result is checked, so a cancelled target pick drops the new source
        // and the pair stays unchanged.
        if (requestCode == SelectLanguageActivity.REQUEST_CODE_TARGET_LANGUAGE) pendingSource = null
        if (resultCode != RESULT_OK || selected.isNullOrBlank()) return
        if (requestCode == SelectLanguageActivity.REQUEST_CODE_SOURCE_LANGUAGE) {
            // A new source: the target is chosen next, among the targets it allows.
            pendingSource = selected
            selectLanguage(SelectLanguageActivity.REQUEST_CODE_TARGET_LANGUAGE)
        } else if (requestCode == SelectLanguageActivity.REQUEST_CODE_TARGET_LANGUAGE) {
            showPair((newSource ?: sourceLanguage) to selected)
            SimultaneousTranslationDeviceLanguagePairSync.syncFromUi(sourceLanguage, targetLanguage)
        }
    }

    private fun startPtt() {
        // With no translator yet the press is ignored. So is a press while one is active,
        // stopping, or still starting.
        val t = translator ?: return
        if (isPttActive || isStopping || startJob?.isActive == true) return
        mBinding.llRecordingDialog.visibility = View.VISIBLE
        // The first result of this press opens a new row rather than overwriting the last one.
        rowOpen = false
        // The start's result is passed to handlePttStart.
        startJob = scope.launch { handlePttStart(t.start(sourceLanguage, targetLanguage)) }
    }

    private fun stopPtt() {
        // Ignored when no press has started or a stop is already running.
        if (startJob == null || isStopping) return
        isStopping = true
        scope.launch {
            // Waits for the start, so this stop runs only after the translator's start has
            // returned.
            startJob?.join()
            stopTranslator(translator)
            // The callback clears isStopping and the press state, which lets the next press start.
            handlePttStop {
                isStopping = false
                resetPttState()
            }
        }
    }

    fun resetPttState() {
        isPttActive = false
        startJob = null
        mBinding.llRecordingDialog.visibility = View.GONE
    }

    fun isTranslationRunning(): Boolean = translator != null && !isFinishing

    /** Shows the sentence in progress: its row is updated, or a new row is added for it. */
    private fun showResult(source: String, translated: String) {
        // Results where both texts are blank are ignored. For example, partials "Hel" then "Hello"
        // replace one row. Once playTranslation closes that row, the next sentence adds a new one.
        if (source.isBlank() && translated.isBlank()) return
        val item = TranslationItem(source, translated)
        if (rowOpen && rows.isNotEmpty()) rows[rows.size - 1] = item else rows.add(item)
        rowOpen = true
        adapter.setData(rows)
        mBinding.rvSimultaneousTranslation.scrollToPosition(rows.size - 1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceSource(event: DeviceTranslationSourceUiEvent) {
        // A badge round always adds its own row and closes the phone's open row, so the phone's
        // next result cannot overwrite it. The row is kept by round id for its later result.
        if (event.text.isBlank()) return
        val item = TranslationItem(event.text, "")
        deviceRows[event.roundId] = item
        rows.add(item)
        rowOpen = false
        adapter.setData(rows)
        mBinding.rvSimultaneousTranslation.scrollToPosition(rows.size - 1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceResult(event: DeviceTranslationResultUiEvent) {
        // Results for an unknown round are ignored, such as one whose source was blank or arrived
        // before the screen opened. The row is changed in place, since it is the same object held
        // in rows.
        val item = deviceRows[event.roundId] ?: return
        item.targetContent = event.text
        adapter.setData(rows)
    }

    /** Shows a final sentence with its translation and speaks the translation on the phone. */
    suspend fun playTranslation(text: String, translated: String) {
        // Shown and closed on the main thread first, so the next sentence gets a new row even when
        // nothing is spoken.
        withContext(Dispatchers.Main) {
            showResult(text, translated)
            rowOpen = false
        }
        // With no key, the translation is shown but not spoken. "auto" is used when the registry
        // gives no TTS language type for the target.
        val key = apiKey ?: return
        val languageType = SimultaneousTranslationLangRegistry.ttsLanguageType(targetLanguage) ?: "auto"
        // Playback blocks an IO thread until the speech ends. The uplink mute is lifted in
        // finally, even when playback fails, and failures are only logged.
        withContext(Dispatchers.IO) {
            translator?.setUplinkMutedForLocalSpeakerPlayback(true)
            try {
                ttsPlayer.playSync(key, translated, languageType)
            } catch (e: Exception) {
                Log.e(TAG, "playback failed: ${e.message}")
            } finally {
                translator?.setUplinkMutedForLocalSpeakerPlayback(false)
            }
        }
    }

    suspend fun translateText(text: String, source: String, target: String): String =
        withContext(Dispatchers.IO) {
            try {
                SimultaneousTranslationQwenTextTranslator.translate(apiKey.orEmpty(), text, source, target)
            } catch (e: Exception) {
                Log.e(TAG, "fallback translation failed: ${e.message}")
                ""
            }
        }

    /** The headset (A2DP) device connected to the phone, or null. */
    suspend fun findA2dpDevice(): Any? = suspendCancellableCoroutine { cont ->
        val bluetooth = BluetoothAdapter.getDefaultAdapter()
        val listener = object : BluetoothProfile.ServiceListener {
            override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
                // Reading the connected devices without permission throws SecurityException, which
                // is taken as no device. The proxy is closed right after the read.
                val device = try {
                    proxy.connectedDevices.firstOrNull()
                } catch (e: SecurityException) {
                    null
                }
                bluetooth.closeProfileProxy(profile, proxy)
                // Resumes only a continuation that is still waiting, so a cancelled caller is not
                // resumed.
                if (cont.isActive) cont.resume(device)
            }

            override fun onServiceDisconnected(profile: Int) {}
        }
        // No adapter, or a proxy request the system refuses, resolves to null at once.
        if (bluetooth == null || !bluetooth.getProfileProxy(this, listener, BluetoothProfile.A2DP)) {
            cont.resume(null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Because scope is cancelled here, the translator's stop and release run in a new IO
        // scope. The field is cleared first, so isTranslationRunning reports false and startPtt
        // does nothing.
        scope.cancel()
        val t = translator
        translator = null
        CoroutineScope(Dispatchers.IO).launch {
            stopTranslator(t)
            t?.release()
        }
        ttsPlayer.stop()
        SimultaneousTranslationRuntime.release(AiFeatureOwner.APP_UI)
    }
}
