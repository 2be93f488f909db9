/*
 * Records which owners use simultaneous translation and passes the credential context from the
 * store straight to them. Unlike the dialogue runtime it holds no engine, so release only shrinks
 * the owner set. An owner is registered only after credentials succeed; on error, the set is left
 * unchanged.
 */
package xfkj.fitpro.ai

import android.util.Log

/**
 * 同声传译运行时：多业务方共用 API Key（[AiAccessCredentialStore]）。
 */
object SimultaneousTranslationRuntime {

    private val owners = mutableSetOf<AiFeatureOwner>()

    fun ensureReady(
        owner: AiFeatureOwner,
        forceRefresh: Boolean = false,
        onSuccess: (AiAccessCredentialStore.AccessContext) -> Unit,
        onError: (String) -> Unit
    ) {
        AiAccessCredentialStore.ensureReady(
            forceRefresh,
            { ctx ->
                synchronized(this) {
                    owners += owner
                }
                Log.i(TAG, "ensureReady ok owner=$owner owners=$owners")
                onSuccess(ctx)
            },
            onError
        )
    }

    /**
     * Read from the store's cache on every access; it may be null before any successful fetch.
     */
    val apiKey: String?
        get() = AiAccessCredentialStore.getCachedApiKey()

    fun release(owner: AiFeatureOwner) {
        synchronized(this) {
            owners -= owner
            Log.i(TAG, "release owner=$owner remaining=$owners")
        }
    }

    private const val TAG = "SimulTransRuntime"
}
