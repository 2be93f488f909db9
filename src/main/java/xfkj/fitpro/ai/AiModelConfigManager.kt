/*
 * Holds the model names, optional websocket address and Opus uplink flag for AI features. These
 * are loaded once, lazily, from a named preference store, and changes are written back to it.
 * Every getter calls loadPrefs first, so the first read anywhere triggers the load. update takes
 * only non-blank values, stores them in memory and in preferences, and re-points the DashScope SDK
 * endpoint when anything changed. resolveLiveTranslateUrl combines these values into the realtime
 * translation address.
 */
package xfkj.fitpro.ai

import android.util.Log
import com.alibaba.dashscope.utils.Constants
import com.blankj.utilcode.util.SPUtils
import java.net.URI
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.AiAccessDecryptedConfig

/**
 * 运行时管理 AI 模型配置，持久化到 SPUtils。
 *
 * 模型名缺省使用默认值；ws 地址仅当配置显式返回地址或手动设置时才使用。
 */
object AiModelConfigManager {

    const val DEFAULT_TRANSLATE_MODEL = "qwen3-livetranslate-flash-realtime"
    const val DEFAULT_ASR_MODEL = "qwen3-asr-flash-realtime"
    const val DEFAULT_TTS_MODEL = "qwen3-tts-flash"
    const val DEFAULT_LLM_MODEL = "qwen-turbo"
    const val DEFAULT_RECOGNITION_MODEL = "paraformer-realtime-v2"

    /**
     * Volatile so the unlocked fast-path check in loadPrefs sees the true written inside the lock.
     */
    @Volatile
    private var prefsLoaded = false
    @Volatile
    private var translateModelName = DEFAULT_TRANSLATE_MODEL
    @Volatile
    private var asrModelName = DEFAULT_ASR_MODEL
    @Volatile
    private var ttsModelName = DEFAULT_TTS_MODEL
    @Volatile
    private var llmModelName = DEFAULT_LLM_MODEL
    @Volatile
    private var recognitionModelName = DEFAULT_RECOGNITION_MODEL
    /**
     * Null when unset; a blank stored value is loaded as null.
     */
    @Volatile
    private var wsUrlOverride: String? = null
    /** 上行是否启用 Opus 压缩，默认 false（PCM 上行）。 */
    @Volatile
    private var uplinkOpus: Boolean = false
    fun getTranslateModel(): String {
        loadPrefs()
        return translateModelName
    }

    fun getAsrModel(): String {
        loadPrefs()
        return asrModelName
    }

    fun getTtsModel(): String {
        loadPrefs()
        return ttsModelName
    }

    fun getLlmModel(): String {
        loadPrefs()
        return llmModelName
    }

    fun getRecognitionModel(): String {
        loadPrefs()
        return recognitionModelName
    }

    fun getWsUrl(): String? {
        loadPrefs()
        return wsUrlOverride?.takeIf { it.isNotBlank() }
    }

    fun isUplinkOpus(): Boolean {
        loadPrefs()
        return uplinkOpus
    }

    /**
     * 实时翻译 ws 地址：默认按区域硬编码。
     *   国内      → wss://dashscope.aliyuncs.com/api-ws/v1/realtime
     *   海外（或 ws 地址含 dashscope-intl） → wss://dashscope-intl.aliyuncs.com/api-ws/v1/realtime
     * 仅当 [explicitTranslateUrl]（或手动设置的实时模型 ws）显式给出地址时才覆盖。
     * URL 末尾补 `?model=`，若缺失。
     */
    fun resolveLiveTranslateUrl(isForeign: Boolean, explicitTranslateUrl: String?): String {
        // Order of choice: an explicit address, then the stored override if it looks realtime,
        // then a default host. For example, with a null explicit address, no override and
        // isForeign false, the result is the domestic realtime URL ending in model=<translate
        // model>.
        val model = getTranslateModel()
        // 1) 显式传入的实时翻译 ws 优先
        explicitTranslateUrl?.trim()?.takeIf { it.isNotEmpty() }?.let {
            return appendModelParam(it, model)
        }
        // 2) 手动 ws 仅当其为实时/翻译模型时才采用
        val wsUrl = getWsUrl()
        // An override that names neither realtime nor livetranslate, such as an inference path, is
        // not used directly, but it still steers the host choice below.
        wsUrl?.let { ws ->
            if (isRealtimeModel(ws)) return appendModelParam(ws, model)
        }
        // 3) 默认按区域硬编码
        val host = if (!isForeign && wsUrl?.contains("dashscope-intl", true) != true)
            "dashscope.aliyuncs.com" else "dashscope-intl.aliyuncs.com"
        return "wss://$host/api-ws/v1/realtime?model=$model"
    }

    /**
     * Case-insensitive substring test on the whole URL.
     */
    private fun isRealtimeModel(url: String): Boolean {
        val l = url.lowercase()
        return l.contains("realtime") || l.contains("livetranslate")
    }

    private fun appendModelParam(url: String, model: String): String =
        if (url.contains("model=")) url else url + (if (url.contains("?")) "&" else "?") + "model=$model"

    /**
     * Locks the same object monitor as loadPrefs; the lock is reentrant, so the nested call is
     * fine. Null or blank arguments leave their field untouched, so callers can update one value
     * at a time, but no argument resets a value to its default.
     */
    @Synchronized
    fun update(
        translate: String? = null,
        asr: String? = null,
        tts: String? = null,
        llm: String? = null,
        recognition: String? = null,
        wsUrl: String? = null,
        uplinkOpus: Boolean? = null
    ) {
        loadPrefs()
        // When the store is unavailable, prefs is null and changes apply in memory only.
        val prefs = getPrefs()
        var changed = false
        translate?.trim()?.takeIf { it.isNotEmpty() }?.let {
            translateModelName = it; prefs?.put(KEY_TRANSLATE, it); changed = true
        }
        asr?.trim()?.takeIf { it.isNotEmpty() }?.let {
            asrModelName = it; prefs?.put(KEY_ASR, it)
            // 识别类模型同时作为录音识别模型
            if (isAsrRecognitionModel(it)) {
                recognitionModelName = it; prefs?.put(KEY_RECOGNITION, it)
            }
            changed = true
        }
        tts?.trim()?.takeIf { it.isNotEmpty() }?.let {
            ttsModelName = it; prefs?.put(KEY_TTS, it); changed = true
        }
        llm?.trim()?.takeIf { it.isNotEmpty() }?.let {
            llmModelName = it; prefs?.put(KEY_LLM, it); changed = true
        }
        // Recognition names outside the recognized families are dropped without notice.
        recognition?.trim()?.takeIf { it.isNotEmpty() && isAsrRecognitionModel(it) }?.let {
            recognitionModelName = it; prefs?.put(KEY_RECOGNITION, it); changed = true
        }
        wsUrl?.trim()?.takeIf { it.isNotEmpty() }?.let {
            wsUrlOverride = it; prefs?.put(KEY_WS_URL, it); changed = true
        }
        // Any non-null flag marks a change, even if it equals the current value.
        uplinkOpus?.let {
            this.uplinkOpus = it; prefs?.put(KEY_UPLINK_OPUS, it); changed = true
        }
        if (changed) {
            applyEndpoint()
            Log.i("AiModelConfig",
                "models updated translate=$translateModelName asr=$asrModelName " +
                    "recognition=$recognitionModelName tts=$ttsModelName llm=$llmModelName " +
                    "uplinkOpus=$uplinkOpus wsHost=${extractHost(wsUrlOverride)}")
        }
    }

    /** 从解密后的配置更新（含可选的 ws 地址） */
    fun updateFromDecryptedConfig(config: AiAccessDecryptedConfig) {
        update(
            translate = config.translateModelName,
            asr = config.asrModelName,
            tts = config.ttsModelName,
            llm = config.llmModelName,
            recognition = config.recognitionModelName,
            wsUrl = config.multimodalWsUrl,
            uplinkOpus = config.uplinkOpus
        )
    }

    /**
     * Case-insensitive; sensevoice must be a prefix, while the other families may appear anywhere
     * in the name.
     */
    private fun isAsrRecognitionModel(model: String): Boolean {
        val l = model.lowercase()
        return l.contains("paraformer") ||
            l.contains("fun-asr") ||
            l.contains("gummy") ||
            l.startsWith("sensevoice")
    }

    /**
     * Returns null for a blank or unparseable URL, or for one with no host; any Throwable from URI
     * is swallowed.
     */
    private fun extractHost(wsUrl: String?): String? {
        val url = wsUrl?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        return try {
            URI(url).host?.takeIf { it.isNotBlank() }
        } catch (_: Throwable) {
            null
        }
    }

    /** 按 ws 地址同步 DashScope SDK 的底层 endpoint */
    private fun applyEndpoint() {
        // Without an override, the SDK endpoint is left as it was.
        val url = wsUrlOverride?.trim()?.takeIf { it.isNotEmpty() } ?: return
        val host = extractHost(url) ?: return
        Constants.baseHttpApiUrl = "https://$host/api/v1"
        val path = "/api-ws/v1/inference"
        Constants.baseWebsocketApiUrl =
            if (url.contains(path)) url.substringBefore('?') else "wss://$host$path"
        Log.i("AiModelConfig", "DashScope endpoint host=$host opusUplink=$uplinkOpus")
    }

    /**
     * Double-checked load: a cheap volatile check first, then a recheck under the lock so only one
     * thread reads preferences.
     */
    private fun loadPrefs() {
        if (prefsLoaded) return
        synchronized(this) {
            if (prefsLoaded) return
            // If the store is unavailable, defaults are kept and prefsLoaded is still set, so
            // loading is not retried.
            getPrefs()?.let { prefs ->
                translateModelName = prefs.getString(KEY_TRANSLATE, DEFAULT_TRANSLATE_MODEL)
                    .ifBlank { DEFAULT_TRANSLATE_MODEL }
                asrModelName = prefs.getString(KEY_ASR, DEFAULT_ASR_MODEL)
                    .ifBlank { DEFAULT_ASR_MODEL }
                ttsModelName = prefs.getString(KEY_TTS, DEFAULT_TTS_MODEL)
                    .ifBlank { DEFAULT_TTS_MODEL }
                llmModelName = prefs.getString(KEY_LLM, DEFAULT_LLM_MODEL)
                    .ifBlank { DEFAULT_LLM_MODEL }
                recognitionModelName = prefs.getString(KEY_RECOGNITION, DEFAULT_RECOGNITION_MODEL)
                    .ifBlank { DEFAULT_RECOGNITION_MODEL }
                wsUrlOverride = prefs.getString(KEY_WS_URL, "").ifBlank { null }
                uplinkOpus = prefs.getBoolean(KEY_UPLINK_OPUS, false)
            }
            prefsLoaded = true
            // Applies a persisted override to the SDK on first use, before any update call.
            applyEndpoint()
        }
    }

    /**
     * Turns any failure to open the store into null, which callers treat as memory-only.
     */
    private fun getPrefs(): SPUtils? = try {
        SPUtils.getInstance("ai_model_config_pref")
    } catch (_: Throwable) {
        null
    }

    private const val KEY_TRANSLATE = "key_translate_model"
    private const val KEY_ASR = "key_asr_model"
    private const val KEY_TTS = "key_tts_model"
    private const val KEY_LLM = "key_llm_model"
    private const val KEY_RECOGNITION = "key_recognition_model"
    private const val KEY_WS_URL = "key_ws_url"
    private const val KEY_UPLINK_OPUS = "key_uplink_opus"
}
