/*
 * Streams microphone PCM into the NativeNui speech service and turns its recognition and
 * translation events into source/translated text pairs for the caller. start() checks permission,
 * network, run state and language codes, then initializes the SDK once, sends the recognition
 * parameters, resets the sentence cache and opens a dialog. The SDK then drives the object through
 * the INativeNuiCallback methods: audio state changes open and close the AudioRecord,
 * onNuiNeedAudioData pulls PCM from it, and event callbacks update the cached texts and report
 * through onResult. stop() ends the dialog and frees the recorder; release() frees the SDK.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import androidx.annotation.RequiresPermission
import androidx.core.content.ContextCompat
import com.alibaba.idst.nui.AsrResult
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.Constants.AudioState
import com.alibaba.idst.nui.Constants.NuiEvent
import com.alibaba.idst.nui.Constants.NuiVprEvent
import com.alibaba.idst.nui.INativeNuiCallback
import com.alibaba.idst.nui.KwsResult
import com.alibaba.idst.nui.NativeNui
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import xfkj.fitpro.ai.AiModelConfigManager

/**
 * 同声传译管理器，使用阿里云 NativeNui SDK 接入
 */
class SimultaneousTranslator(
    private val context: Context,
    private val apiKey: String,
    private val onResult: (source: String, translated: String, isFinal: Boolean, isTranslationFinal: Boolean) -> Unit,
    private val onError: ((String) -> Unit)? = null,
    private var onVolumeUpdate: ((Float) -> Unit)? = null,
    private val onUntranslatedFinal: ((String) -> Unit)? = null
) : INativeNuiCallback {

    /**
     * Created lazily when the SDK reports STATE_OPEN and set back to null on STATE_CLOSE or in
     * stop(), so any code that reads it must handle null.
     */
    private var audioRecord: AudioRecord? = null

    /**
     * Set by start() and stop(), and cleared by the transcriber-complete, ASR-error and mic-error
     * events. start() refuses to run while it is true, and stop() does nothing while it is false.
     */
    private var isRecognizerStarted: Boolean = false
    /**
     * Lets NativeNui.initialize run only once per instance until release(); later starts only send
     * new parameters and open a new dialog.
     */
    private var isNuiInitialized = false

    private val SAMPLE_RATE = 16000
    private val FRAME_SHIFT_IN_MS = 40
    /**
     * 16000 * 40 / 1000 = 640 samples per 40 ms frame.
     */
    private val FRAME_SIZE = SAMPLE_RATE * FRAME_SHIFT_IN_MS / 1000
    /**
     * 640 samples * 2 bytes per 16-bit sample * 2 = 2560 bytes, so the recorder buffer holds two
     * frames.
     */
    private val BUFFER_SIZE = FRAME_SIZE * 2 * 2
    private val nativeNui = NativeNui()

    /**
     * Latest recognized text for the sentence in progress. It is combined with
     * cachedTranslatedText in every onResult call and cleared once both halves of the sentence are
     * final.
     */
    private var cachedSourceText = ""
    private var cachedTranslatedText = ""
    /**
     * The two flags record which end event has already arrived, so the second one to come in can
     * send the combined final result.
     */
    private var isSentenceFinal = false
    private var isTranslationFinal = false

    /** 本地外放时置 true：上行静音采样 */
    @Volatile
    private var uplinkMutedForLocalTts = false

    fun isRecognizerStarted(): Boolean = isRecognizerStarted

    /**
     * Replaces the volume callback given in the constructor; values from onNuiNeedAudioData go to
     * the newest listener.
     */
    fun setOnVolumeUpdateListener(listener: (Float) -> Unit) {
        this.onVolumeUpdate = listener
    }
    /**
     * Returns null for unknown display names, and start() treats that as an unsupported language.
     */
    private fun resolveLanguageCode(languageName: String): String? {
        return SimultaneousTranslationLangRegistry.displayToCode(languageName)
    }

    private fun hasRecordPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns true only if the active network has Wi-Fi, cellular or Ethernet transport. A missing
     * service, network or capability set gives false.
     */
    private fun isNetworkAvailable(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = cm.activeNetwork ?: return false
        val caps = cm.getNetworkCapabilities(network) ?: return false
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    /**
     * Left empty because volume is computed from the raw PCM in onNuiNeedAudioData.
     */
    override fun onNuiAudioRMSChanged(rms: Float) {
    }

    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    override fun onNuiAudioStateChanged(state: AudioState) {
        Log.i("SimTranslator", "onNuiAudioStateChanged: $state")
        // On STATE_OPEN the recorder is made only if none exists, so repeated opens reuse it. If
        // it fails to initialize, it is logged, released and cleared, and onNuiNeedAudioData will
        // then return -1.
        if (state == AudioState.STATE_OPEN) {
            if (audioRecord == null) {
                audioRecord = AudioRecord(
                    MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                    SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    BUFFER_SIZE
                )
            }
            if (audioRecord?.state == AudioRecord.STATE_INITIALIZED) {
                audioRecord?.startRecording()
                Log.i("SimTranslator", "AudioRecord start recording successfully")
            } else {
                Log.e("SimTranslator", "AudioRecord initialize failed")
                audioRecord?.release()
                audioRecord = null
            }
        } else if (state == AudioState.STATE_PAUSE) {
            try {
                audioRecord?.stop()
            } catch (e: Exception) {
                Log.e("SimTranslator", "AudioRecord pause stop error: ${e.message}")
            }
            Log.i("SimTranslator", "AudioRecord paused (mic released)")
        } else if (state == AudioState.STATE_CLOSE) {
            try {
                audioRecord?.stop()
            } catch (e: Exception) {
                Log.e("SimTranslator", "AudioRecord stop error: ${e.message}")
            }
                try {
                    audioRecord?.release()
                } catch (e: Exception) {
                    Log.e("SimTranslator", "AudioRecord release error: ${e.message}")
                }
                audioRecord = null
            Log.i("SimTranslator", "AudioRecord stop and release successfully")
        }
    }

    override fun onNuiEventCallback(
        nuiEvent: NuiEvent,
        resultCode: Int,
        arg2: Int,
        kwsResult: KwsResult?,
        asrResult: AsrResult?
    ) {
        Log.i("SimTranslator", "onNuiEventCallback event=$nuiEvent resultCode=$resultCode")
        // Non-text events and a null asrResult give an empty string, which JSONObject rejects; the
        // parsing branches catch that and only log.
        val allResponse = asrResult?.allResponse ?: ""

        when (nuiEvent) {
            NuiEvent.EVENT_TRANSCRIBER_STARTED -> {
                Log.i("SimTranslator", "EVENT_TRANSCRIBER_STARTED")
            }
            NuiEvent.EVENT_TRANSCRIBER_COMPLETE -> {
                Log.i("SimTranslator", "EVENT_TRANSCRIBER_COMPLETE")
                isRecognizerStarted = false
                // Flushes a sentence that never got both end events. With a translation it is
                // delivered as fully final; with source text only it goes to onUntranslatedFinal,
                // and onResult is not called.
                if (cachedSourceText.isNotBlank()) {
                    if (cachedTranslatedText.isNotBlank()) {
                        // 已有翻译结果，正常 final 交付
                        Log.w("SimTranslator", "TRANSCRIBER_COMPLETE 时仍有未交付结果，强制下发: $cachedSourceText -> $cachedTranslatedText")
                        onResult(cachedSourceText, cachedTranslatedText, true, true)
                    } else {
                        // 原文已识别但翻译从未到达，触发兜底翻译
                        Log.w("SimTranslator", "TRANSCRIBER_COMPLETE 时仅识别到原文未翻译，触发兜底翻译: $cachedSourceText")
                        onUntranslatedFinal?.invoke(cachedSourceText)
                    }
                }
                // The cache is reset whether or not anything was flushed, so the next dialog
                // starts empty.
                isSentenceFinal = false
                isTranslationFinal = false
                cachedSourceText = ""
                cachedTranslatedText = ""
            }
            NuiEvent.EVENT_ASR_PARTIAL_RESULT -> {
                try {
                    val json = JSONObject(allResponse)
                    val text = json.optString("text", "")
                    val stash = json.optString("stash", "")
                    // The partial source is the committed "text" plus the still-changing "stash";
                    // for example "hello " + "wor" gives "hello wor". It is sent with the current
                    // translation and both flags false.
                    cachedSourceText = text + stash
                    onResult(cachedSourceText, cachedTranslatedText, false, false)
                } catch (e: Exception) {
                    Log.e("SimTranslator", "Error parsing EVENT_ASR_PARTIAL_RESULT: ${e.message}")
                }
            }
            // The sentence end replaces the partial text with "transcript". If the translation end
            // came first, the pair is sent as (true, true) and the cache is cleared; otherwise it
            // is sent as (true, false) and the code waits for the translation.
            NuiEvent.EVENT_SENTENCE_END -> {
                try {
                    val json = JSONObject(allResponse)
                    val transcript = json.optString("transcript", "")
                    cachedSourceText = transcript
                    isSentenceFinal = true
                    if (isTranslationFinal) {
                        onResult(cachedSourceText, cachedTranslatedText, true, true)
                        isSentenceFinal = false
                        isTranslationFinal = false
                        cachedSourceText = ""
                        cachedTranslatedText = ""
                    } else {
                        onResult(cachedSourceText, cachedTranslatedText, true, false)
                    }
                } catch (e: Exception) {
                    Log.e("SimTranslator", "Error parsing EVENT_SENTENCE_END: ${e.message}")
                }
            }
            // Partial translation, built the same way as the partial source, is paired with the
            // current source text and sent as not final.
            NuiEvent.EVENT_RESULT_TRANSLATED -> {
                try {
                    val json = JSONObject(allResponse)
                    val text = json.optString("text", "")
                    val stash = json.optString("stash", "")
                    cachedTranslatedText = text + stash
                    onResult(cachedSourceText, cachedTranslatedText, false, false)
                } catch (e: Exception) {
                    Log.e("SimTranslator", "Error parsing EVENT_RESULT_TRANSLATED: ${e.message}")
                }
            }
            // Mirror of the sentence-end branch. Whichever of the two end events arrives second
            // sends the (true, true) result and clears all four cache fields; arriving first sends
            // (false, true).
            NuiEvent.EVENT_RESULT_TRANSLATED_END -> {
                try {
                    val json = JSONObject(allResponse)
                    val ts = json.optString("transcript", "")
                    cachedTranslatedText = ts
                    isTranslationFinal = true
                    if (isSentenceFinal) {
                        onResult(cachedSourceText, cachedTranslatedText, true, true)
                        isSentenceFinal = false
                        isTranslationFinal = false
                        cachedSourceText = ""
                        cachedTranslatedText = ""
                    } else {
                        onResult(cachedSourceText, cachedTranslatedText, false, true)
                    }
                } catch (e: Exception) {
                    Log.e("SimTranslator", "Error parsing EVENT_RESULT_TRANSLATED_END: ${e.message}")
                }
            }
            // ASR and mic errors clear the run flag and report through onError with the SDK result
            // code. They do not clear the cached texts; the next start() does that.
            NuiEvent.EVENT_ASR_ERROR -> {
                Log.e("SimTranslator", "EVENT_ASR_ERROR resultCode=$resultCode")
                isRecognizerStarted = false
                onError?.invoke("翻译错误: $resultCode")
            }
            NuiEvent.EVENT_MIC_ERROR -> {
                Log.e("SimTranslator", "EVENT_MIC_ERROR: 2s no audio data input")
                isRecognizerStarted = false
                onError?.invoke("麦克风错误: $resultCode")
            }
            else -> {}
        }
    }

    /**
     * Called by the SDK to pull PCM. It returns -1 when there is no initialized recorder, and
     * otherwise returns what AudioRecord.read returned, including zero or negative error codes.
     */
    override fun onNuiNeedAudioData(buffer: ByteArray, len: Int): Int {
        val record = audioRecord
        if (record == null || record.state != AudioRecord.STATE_INITIALIZED) {
            return -1
        }
        val readSize = record.read(buffer, 0, len)
        if (readSize > 0) {
            // Calculate RMS for volume level (0.0 to 1.0)
            var sumSquares = 0L
            // Samples are 16-bit little-endian, so every byte pair forms one signed sample. A
            // trailing odd byte is skipped by the i + 1 check.
            for (i in 0 until readSize step 2) {
                if (i + 1 < readSize) {
                    // The low byte is masked to unsigned and the high byte keeps its sign. For
                    // example, 0x00,0x40 becomes 16384 and 0xFF,0xFF becomes -1.
                    val sample = ((buffer[i].toInt() and 0xFF) or (buffer[i + 1].toInt() shl 8)).toShort()
                    sumSquares += (sample.toLong() * sample.toLong())
                }
            }
            // Divides by the number of whole samples. coerceAtLeast(1) prevents division by zero
            // when only one byte was read.
            val count = (readSize / 2).coerceAtLeast(1)
            val mean = sumSquares / count
            val rms = Math.sqrt(mean.toDouble())
            // The result is full scale relative to 32768; a steady amplitude of 16384 gives 0.5.
            // Clamping keeps -32768 samples from going past 1.0.
            val volume = (rms / 32768.0).toFloat().coerceIn(0f, 1f)
            onVolumeUpdate?.invoke(volume)

            // Volume is measured before zeroing, so the meter still shows local sound while the
            // SDK receives silence during local playback.
            if (uplinkMutedForLocalTts) {
                buffer.fill(0, 0, readSize)
            }
        }
        return readSize
    }

    override fun onNuiVprEventCallback(nuiVprEvent: NuiVprEvent?) {
        Log.i("SimTranslator", "onNuiVprEventCallback event=$nuiVprEvent")
    }

    /**
     * Public so callers can set the run flag directly; start() and stop() also use it.
     */
    fun setRecognizerStarted(started: Boolean) {
        isRecognizerStarted = started
    }

    /**
     * 外放 TTS 期间静音上行；结束后恢复。
     */
    fun setUplinkMutedForLocalSpeakerPlayback(muted: Boolean) {
        // Read on every audio pull; it takes effect on the next buffer the SDK requests.
        if (muted) {
            uplinkMutedForLocalTts = true
        } else {
            uplinkMutedForLocalTts = false
        }
    }

    /**
     * Runs on Dispatchers.IO. It returns false and calls onError at the first failed check, in
     * this order: permission, network, already running, language codes, SDK init, dialog start.
     */
    suspend fun start(sourceLanguage: String, targetLanguage: String): Boolean {
        return withContext(Dispatchers.IO) {
            if (!hasRecordPermission()) {
                onError?.invoke("录音权限未授予")
                return@withContext false
            }
            if (!isNetworkAvailable()) {
                onError?.invoke("网络连接失败，请检查网络设置")
                return@withContext false
            }

            if (isRecognizerStarted()) {
                onError?.invoke("翻译器已经在运行")
                return@withContext false
            }

            val source = resolveLanguageCode(sourceLanguage)
            val target = resolveLanguageCode(targetLanguage)
            Log.i("SimTranslator", "sourceLanguageCode: $source, targetLanguageCode: $target")
            if (source == null || target == null) {
                onError?.invoke("不支持的语言名称")
                return@withContext false
            }

            try {
                if (!isNuiInitialized) {
                    // Creates a debug folder under the external cache, which the init parameters
                    // pass to the SDK together with save_wav.
                    val debugPath = File(context.externalCacheDir, "debug_nui").absolutePath
                    val debugDir = File(debugPath)
                    if (!debugDir.exists()) {
                        debugDir.mkdirs()
                    }

                    val asrInitParams = JSONObject()
                    asrInitParams.put("device_id", "empty_device_id")
                    asrInitParams.put(
                        "url",
                        AiModelConfigManager.resolveLiveTranslateUrl(
                            false,
                            SimultaneousTranslationLangRegistry.translateUrl
                        )
                    )
                    asrInitParams.put("save_wav", "true")
                    asrInitParams.put("debug_path", debugPath)
                    asrInitParams.put("log_track_level", Constants.LogLevel.toInt(Constants.LogLevel.LOG_LEVEL_NONE).toString())
                    asrInitParams.put("service_mode", "1")

                    val asrparms = asrInitParams.toString()
                    Log.i("SimTranslator", "Initializing NativeNui with params: $asrparms")
                    // The init parameters log level is set to none, while the call itself passes
                    // the debug level. Any nonzero return aborts start() and leaves
                    // isNuiInitialized false, so the next start() tries init again.
                    val ret = nativeNui.initialize(this@SimultaneousTranslator, asrparms, Constants.LogLevel.LOG_LEVEL_DEBUG, true)
                    if (ret != 0) {
                        Log.e("SimTranslator", "NativeNui initialize failed: $ret")
                        onError?.invoke("初始化失败: $ret")
                        return@withContext false
                    }

                    // Set only after a successful init, so the SDK is never initialized twice.
                    isNuiInitialized = true
                }

                // Built again on every start() so that a new language pair takes effect without
                // another init.
                val nls_config = JSONObject()
                nls_config.put("sr_format", "pcm")
                nls_config.put("model", AiModelConfigManager.getAsrModel())
                nls_config.put("model_basename", "qwen-livetranslate")
                nls_config.put("modalities", "[\"text\", \"audio\"]")
                nls_config.put("sample_rate", SAMPLE_RATE)
                // "auto" 表示让后端自动识别语言，不需要传 source_language 参数
                if (source != "auto") {
                    nls_config.put("source_language", source)
                }

                val targetLangs = JSONArray()
                targetLangs.put(target)
                // The target list is stored as a JSON array string, not a nested array, and holds
                // a single language.
                nls_config.put("translation_target_languages", targetLangs.toString())

                val params = JSONObject()
                params.put("nls_config", nls_config)
                params.put("service_type", 4)

                val paramsStr = params.toString()
                Log.i("SimTranslator", "NativeNui setParams: $paramsStr")
                nativeNui.setParams(paramsStr)

                // Clears leftovers from an earlier dialog before the new one starts. It also
                // unmutes the uplink so a mute left set during playback does not silence the new
                // session.
                cachedSourceText = ""
                cachedTranslatedText = ""
                isSentenceFinal = false
                isTranslationFinal = false
                uplinkMutedForLocalTts = false

                val dialogParams = JSONObject()
                dialogParams.put("apikey", apiKey)
                val dialogStr = dialogParams.toString()

                Log.i("SimTranslator", "NativeNui startDialog")
                // The API key is sent only here, per dialog, not in the init parameters.
                val ret = nativeNui.startDialog(Constants.VadMode.TYPE_P2T, dialogStr)
                if (ret != 0) {
                    Log.e("SimTranslator", "NativeNui startDialog failed: $ret")
                    onError?.invoke("启动失败: $ret")
                    return@withContext false
                }

                // Set only after startDialog returns 0. Any exception, including JSON errors, is
                // reported as a start failure.
                setRecognizerStarted(true)
                return@withContext true
            } catch (e: Exception) {
                Log.e("SimTranslator", "Start error: ${e.message}")
                onError?.invoke("启动失败: ${e.message}")
                return@withContext false
            }
        }
    }

    /**
     * Runs on IO. The mute is cleared and the run flag dropped before stopDialog, so the flag is
     * already false even if the SDK call throws.
     */
    suspend fun stop() {
        withContext(Dispatchers.IO) {
            // Does nothing when the flag is already false, which includes the time after a
            // transcriber-complete, ASR-error or mic-error event.
            if (!isRecognizerStarted()) return@withContext

            uplinkMutedForLocalTts = false
            setRecognizerStarted(false)
            try {
                Log.i("SimTranslator", "NativeNui stopDialog")
                nativeNui.stopDialog()
            } catch (e: Exception) {
                Log.e("SimTranslator", "Stop dialog error: ${e.message}")
            }

            // The field is nulled before the stop and release calls, so onNuiNeedAudioData and the
            // audio-state handler see null instead of a recorder that is being released.
            val toClean = audioRecord
            audioRecord = null
            try {
                toClean?.stop()
                toClean?.release()
            } catch (e: Exception) {
                Log.e("SimTranslator", "Stop audio record error: ${e.message}")
            }
        }
    }

    /** Frees the SDK once the translator is discarded; a later start() initializes it again. */
    fun release() {
        nativeNui.release()
        isNuiInitialized = false
    }
}
