/*
 * Caches an AI access credential and hands it to callers, running at most one fetch at a time.
 * ensureReady returns a cached non-blank key right away. Otherwise it queues the caller's callback
 * pair, and starts a fetch only if none is running. The fetch first asks for an access config and
 * decrypts it. If decryption throws, the envelope is unsuccessful or the credential is blank, it
 * falls back to the token endpoint. Every path ends in publishContext or failWaiters, which clear
 * the refreshing flag and answer all queued callers from one drained snapshot.
 */
package xfkj.fitpro.ai

import android.util.Log
import com.syvodor.network.manager.AuthManager
import com.syvodor.network.model.SimultaneousTranslationResponse
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import xfkj.fitpro.manager.SimultaneousTranslationDeviceLanguageSync
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.AiAccessConfigDecryptor
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.SimultaneousTranslationLangRegistry

object AiAccessCredentialStore {

    private const val TAG = "AiAccessCredStore"

    data class AccessContext(
        val apiKey: String,
        val translateUrl: String? = null,
        val langConfigApplied: Boolean = false,
    )

    @Volatile
    private var cachedContext: AccessContext? = null
    /**
     * Each pair holds the success and failure callbacks of one ensureReady call that is waiting
     * for the current fetch.
     */
    private val waiters = CopyOnWriteArrayList<Pair<(AccessContext) -> Unit, (String) -> Unit>>()
    /**
     * This is the single-flight guard. ensureReady sets it, and publishContext and failWaiters
     * clear it.
     */
    @Volatile
    private var refreshing = false

    /**
     * Null, empty or whitespace-only config returns false without touching the registry. Otherwise
     * the result is whatever the registry's applyFromJson reports.
     */
    private fun parseLangConfig(langConfig: String?): Boolean {
        if (langConfig.isNullOrBlank()) return false
        return SimultaneousTranslationLangRegistry.applyFromJson(langConfig)
    }

    /**
     * Only the cache is dropped, so the next ensureReady fetches again. Queued waiters and any
     * fetch already running are left alone.
     */
    fun clear() {
        cachedContext = null
        Log.i(TAG, "已清空 AI 访问凭证缓存")
    }

    fun ensureReady(
        forceRefresh: Boolean = false,
        onSuccess: (AccessContext) -> Unit,
        onError: (String) -> Unit,
    ) {
        // A cached context whose key is blank is treated as absent, so it leads to a fetch.
        val cached = cachedContext?.takeIf { it.apiKey.isNotBlank() }
        if (forceRefresh.not() && cached != null) {
            onSuccess(cached)
            return
        }

        // The pair is queued before the refreshing check, so a call that arrives mid-fetch is
        // still answered when that fetch publishes or fails.
        synchronized(this) {
            waiters.add(onSuccess to onError)
            if (refreshing) {
                Log.d(TAG, "凭证拉取进行中，加入等待队列 size=${waiters.size}")
                return
            }

            refreshing = true
        }
        Log.i(TAG, "开始拉取 AI 访问凭证（单飞） forceRefresh=$forceRefresh")

        requestAccessConfig()
    }

    fun getCached(): AccessContext? = cachedContext

    fun getCachedApiKey(): String? = cachedContext?.apiKey?.takeIf { it.isNotBlank() }

    private fun requestAccessConfig() {
        // This takes the first two letters of the default locale's language, for example "en" from
        // "en_US". A blank language becomes "zh".
        val lang = Locale.getDefault().language.take(2).ifBlank { "zh" }

        AuthManager.getInstance().getAiAccessConfig(
            lang = lang,
            onSuccess = { envelope ->
                val langConfigApplied = parseLangConfig(envelope.langConfig)
                val decrypted = runCatching {
                    // An exception here goes to onFailure. An unsuccessful envelope or a blank
                    // credential yields null. Both end in the fallback token request.
                    val config = AiAccessConfigDecryptor.decryptToAccessConfig(envelope)
                    if (envelope.success && config.credential.isNotBlank()) {
                        config
                    } else {
                        null
                    }
                }.onFailure { e ->
                    Log.w(TAG, "解密 access config 失败: ${e.message}")
                    // Model names are taken from the envelope only when decryption throws.
                    AiModelConfigManager.update(
                        translate = envelope.translateModelName,
                        asr = envelope.asrModelName,
                        tts = envelope.ttsModelName,
                        llm = envelope.llmModelName,
                        recognition = envelope.recognitionModelName,
                    )
                }.getOrNull()

                if (decrypted != null) {
                    SimultaneousTranslationLangRegistry.translateUrl = decrypted.translateUrl
                    publishContext(
                        AccessContext(
                            apiKey = decrypted.credential,
                            translateUrl = decrypted.translateUrl,
                            langConfigApplied = langConfigApplied,
                        )
                    )
                } else {
                    Log.w(TAG, "AiAccessConfig 无效或解密失败，回退令牌接口")
                    // The flag from the access config is carried over, so the fallback reports it
                    // as applied even if its own langConfig is absent.
                    requestFallbackToken(langConfigApplied)
                }
            },
            onError = { error ->
                Log.w(TAG, "getAiAccessConfig 失败: ${error.errorMessage}，回退令牌接口")
                requestFallbackToken(langConfigApplied = false)
            },
        )
    }

    private fun requestFallbackToken(langConfigApplied: Boolean) {
        AuthManager.getInstance().getSimultaneousTranslationTokens(
            onSuccess = { baseResponse ->
                val data = baseResponse.data as SimultaneousTranslationResponse?
                val applied = parseLangConfig(data?.langConfig) || langConfigApplied
                val token = data?.token?.trim().orEmpty()
                if (token.isBlank()) {
                    // A missing or blank token fails every waiter and leaves the previous cache in
                    // place.
                    failWaiters("访问凭证为空")
                    return@getSimultaneousTranslationTokens
                }
                publishContext(AccessContext(apiKey = token, langConfigApplied = applied))
            },
            onError = { error ->
                failWaiters(error.errorMessage.ifBlank { "获取访问凭证失败" })
            },
        )
    }

    private fun publishContext(ctx: AccessContext) {
        // The cache is set before the waiters are drained, so an ensureReady issued from inside a
        // success callback gets this context at once.
        cachedContext = ctx
        refreshing = false
        val list = drainWaiters()

        Log.i(
            TAG,
            "AI 访问凭证就绪: apiKeyLen=${ctx.apiKey.length}, translateUrl=${!ctx.translateUrl.isNullOrBlank()}, " +
                "translate=${AiModelConfigManager.getTranslateModel()}, asr=${AiModelConfigManager.getAsrModel()}, " +
                "llm=${AiModelConfigManager.getLlmModel()}, tts=${AiModelConfigManager.getTtsModel()}, " +
                "recognition=${AiModelConfigManager.getRecognitionModel()}, " +
                "opus=${AiModelConfigManager.isUplinkOpus()}, langApplied=${ctx.langConfigApplied}, waiters=${list.size}"
        )

        // The device language sync runs only when one of the responses actually applied a language
        // config.
        if (ctx.langConfigApplied) {
            SimultaneousTranslationDeviceLanguageSync.syncAfterLangConfigUpdated()
        }

        list.forEach { (success, _) -> success(ctx) }
    }

    private fun failWaiters(message: String) {
        refreshing = false
        val list = drainWaiters()
        Log.e(TAG, "AI 访问凭证失败: $message, waiters=${list.size}")
        list.forEach { (_, fail) -> fail(message) }
    }

    /**
     * The snapshot is copied before clearing, so callbacks run against a fixed list. Callers added
     * after this point wait for the next fetch.
     */
    @Synchronized
    private fun drainWaiters(): List<Pair<(AccessContext) -> Unit, (String) -> Unit>> {
        val list = waiters.toList()
        waiters.clear()
        return list
    }
}
