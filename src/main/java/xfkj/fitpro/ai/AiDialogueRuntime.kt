/*
 * Keeps one shared question-answering engine for every registered owner. ensureReady first waits
 * on the credential store, then under the object lock records the owner and reuses, creates or
 * replaces the engine; callbacks run only after that step. release removes the owner, and when no
 * owner remains it clears the conversation and drops the engine and key. Each owner that got
 * onSuccess should later call release, or the engine stays held.
 */
package xfkj.fitpro.ai

import android.util.Log
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.AiQaEngine

/**
 * 对话/问答链路运行时：多业务方复用一份 [AiQaEngine]，API Key 来自公共凭证仓库。
 */
object AiDialogueRuntime {

    /**
     * A set, so registering the same owner twice counts once and a single release removes it.
     */
    private val owners = mutableSetOf<AiFeatureOwner>()
    @Volatile
    private var engine: AiQaEngine? = null
    @Volatile
    private var engineApiKey: String? = null

    fun ensureReady(
        owner: AiFeatureOwner,
        clearHistory: Boolean = false,
        forceRefresh: Boolean = false,
        onSuccess: (AiQaEngine, apiKey: String) -> Unit,
        onError: (String) -> Unit
    ) {
        AiAccessCredentialStore.ensureReady(
            forceRefresh,
            { ctx ->
                val ready = synchronized(this) {
                    owners += owner
                    val apiKey = ctx.apiKey
                    val current = engine
                    // A new engine is built on first use or when the key differs; for example, if
                    // the stored key A becomes B, A's conversation is cleared and a new engine
                    // keyed by B replaces it.
                    if (current == null || engineApiKey != apiKey) {
                        current?.clearConversation()
                        val newEngine = AiQaEngine(apiKey)
                        engine = newEngine
                        engineApiKey = apiKey
                    }
                    // Never null here: the branch above assigns it under the same lock.
                    val eng = engine!!
                    if (clearHistory) eng.clearConversation()
                    Log.i(
                        TAG,
                        "ensureReady ok owner=$owner clearHistory=$clearHistory owners=$owners"
                    )
                    eng to apiKey
                }
                // 回调在锁外执行
                onSuccess(ready.first, ready.second)
            },
            onError
        )
    }

    /**
     * Null before the first successful ensureReady and after the last release.
     */
    fun getEngine(): AiQaEngine? = engine

    /**
     * With no engine held, this falls back to the store's cached key.
     */
    fun getApiKey(): String? = engineApiKey ?: AiAccessCredentialStore.getCachedApiKey()

    fun release(owner: AiFeatureOwner) {
        synchronized(this) {
            owners -= owner
            Log.i(TAG, "release owner=$owner remaining=$owners")
            if (owners.isEmpty()) {
                engine?.clearConversation()
                engine = null
                engineApiKey = null
                Log.i(TAG, "无占用方，已释放 AiQaEngine")
            }
        }
    }

    private const val TAG = "AiDialogueRuntime"
}
