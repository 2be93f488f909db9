/*
 * Pushes the translation language list to the device once per connection. After the device
 * confirms it, hands off to SimultaneousTranslationDeviceLanguagePairSync to send the language
 * pair. Every entry point (connect, capability report, device request, langConfig update, end of a
 * dial upgrade) passes the canSendLanguageList gate. syncLanguageList then picks a source,
 * sendLanguageList records pendingTrigger and languageListSent, and onLanguageListCompleted
 * consumes pendingTrigger to start the pair send. While a dial upgrade holds sync suspended,
 * requests only set resyncPending, and the resume call replays them.
 */
package xfkj.fitpro.manager

import android.util.Log

import com.syvodor.protocol.event.BajiBaseEvent
import com.syvodor.protocol.event.TranslationLanguageListCompletedEvent
import com.syvodor.protocol.event.TranslationLanguageSyncRequestEvent

import xfkj.fitpro.ai.AiAccessCredentialStore
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.SimultaneousTranslationLangRegistry
import xfkj.fitpro.utils.MySPUtils

/**
 * 同声翻译：App ↔ 手表 语言列表同步（LANGUAGE_LIST_SET）。
 *
 * 数据来源优先级：
 * 1. 内存中的语言列表
 * 2. 本地缓存 [SimultaneousTranslationLangRegistry.loadCachedLangConfig]
 * 3. 经 [AiAccessCredentialStore] 拉取的 langConfig
 * 4. 兜底默认语言列表
 *
 * 语言列表下发成功（[TranslationLanguageListCompletedEvent]）后，紧跟下发 TRANSLATION_LANGUAGE_SET。
 */
object SimultaneousTranslationDeviceLanguageSync {

    private const val TAG = "TranslationLangSync"

    /**
     * Set as soon as the send call is issued, not when the device confirms. Cleared on disconnect,
     * on a failed completion and before every forced re-send.
     */
    @Volatile
    private var languageListSent = false

    @Volatile
    private var dialUpgradeSuspended = false

    /**
     * Records that a send was skipped or cancelled during a dial upgrade, so
     * resumeLanguageListSyncAfterDialUpgrade sends the list again.
     */
    @Volatile
    private var resyncPending = false

    /**
     * Source label of the send in flight. If it is null when a completion arrives, the list was
     * not sent by this module and no pair send follows.
     */
    @Volatile
    private var pendingTrigger: String? = null

    fun onDeviceConnected() {
        if (languageListSent) {
            Log.d(TAG, "onDeviceConnected: 当前连接会话已下发过语言列表，跳过")
            return
        }
        if (!canSendLanguageList("connect")) {
            return
        }
        syncLanguageList("connect")
    }

    fun onDeviceDisconnected() {
        Log.d(TAG, "onDeviceDisconnected: 重置会话下发标记")
        // dialUpgradeSuspended is not reset here, so an upgrade still running keeps sync paused
        // after a reconnect.
        languageListSent = false
        pendingTrigger = null
        resyncPending = false
    }

    fun onProtocolEvent(event: BajiBaseEvent) {
        when (event) {
            is TranslationLanguageSyncRequestEvent -> onLanguageSyncRequest()
            is TranslationLanguageListCompletedEvent -> onLanguageListCompleted(event)
        }
    }

    fun onSimultaneousTranslationCapabilityReady(supported: Boolean) {
        if (!supported) {
            Log.i(TAG, "capabilityReady: 设备不支持同声翻译，不下发语言列表")
            return
        }
        if (languageListSent) {
            Log.d(TAG, "capabilityReady: 本会话已同步，跳过")
            return
        }
        // Checked before the connection, so a capability report during an upgrade is remembered
        // even while disconnected.
        if (dialUpgradeSuspended) {
            Log.i(TAG, "capabilityReady: 表盘升级中，标记升级后补发")
            resyncPending = true
            return
        }
        if (!isProtocolConnected()) {
            Log.d(TAG, "capabilityReady: 设备未连接，跳过")
            return
        }
        syncLanguageList("capabilityReady")
    }

    /**
     * 表盘升级开始：暂停语言列表同步，取消进行中的同步；若有未完成的下发则标记 `resyncPending`。
     * 重复调用被 [dialUpgradeSuspended] 忽略。对应的恢复入口是 [resumeLanguageListSyncAfterDialUpgrade]。
     */
    fun suspendLanguageListSyncForDialUpgrade() {
        if (dialUpgradeSuspended) {
            return
        }
        dialUpgradeSuspended = true
        Log.i(TAG, "表盘升级开始，暂停语言列表同步")
        // Either a send in flight is about to be cancelled or none has gone out this session, so
        // the list must be resent after the upgrade.
        if (pendingTrigger != null || !languageListSent) {
            resyncPending = true
        }
        pendingTrigger = null
        BluetoothProtocolManager.getProtocolManager()?.cancelTranslationLanguageListSync("dialUpgradeSuspend")
    }

    /**
     * 表盘升级结束：解除暂停，若有待补发标记或本会话尚未下发则重新下发语言列表。
     * 补发前会重置 `languageListSent`，以确保强制重新下发一次。
     */
    fun resumeLanguageListSyncAfterDialUpgrade() {
        if (!dialUpgradeSuspended && !resyncPending) {
            return
        }
        dialUpgradeSuspended = false
        // Example: suspended, list already sent and no pending flag gives shouldResync false, so
        // resuming only lifts the pause.
        val shouldResync = resyncPending || !languageListSent
        resyncPending = false
        if (!shouldResync) {
            Log.d(TAG, "dialUpgradeResume: 无需补发")
            return
        }
        if (!canSendLanguageList("dialUpgradeResume")) {
            return
        }
        languageListSent = false
        syncLanguageList("dialUpgradeResume")
    }

    /**
     * langConfig 更新后向设备强制重新下发内存中的最新语言列表
     * （[SimultaneousTranslationLangRegistry.deviceDisplayNames]），不受“本会话已同步”标记影响。
     * 表盘升级暂停中时仅标记 `resyncPending`，由 [resumeLanguageListSyncAfterDialUpgrade] 在升级结束后补发。
     * 列表下发完成后由 [SimultaneousTranslationDeviceLanguagePairSync.syncOnConnect] 同步当前语言对。
     */
    fun syncAfterLangConfigUpdated() {
        if (!canSendLanguageList("langConfigUpdated")) {
            // 升级进行中时标记 resyncPending，由升级结束后补发
            if (dialUpgradeSuspended && MySPUtils.isSimultaneousTranslationSupported()) {
                resyncPending = true
            }
            return
        }
        // Only the in-memory list is used; no cache, network or fallback list is tried on this
        // path.
        val languages = SimultaneousTranslationLangRegistry.deviceDisplayNames()
        if (languages.isEmpty()) {
            Log.w(TAG, "syncAfterLangConfigUpdated: 内存语言列表为空，跳过")
            return
        }
        Log.i(TAG, "syncAfterLangConfigUpdated: 数据来源=langConfig更新, count=${languages.size}, list=$languages")
        languageListSent = false
        sendLanguageList(languages, "langConfigUpdated")
    }

    /**
     * Order matters: resyncPending is set only once the device is connected and known to support
     * translation.
     */
    private fun canSendLanguageList(trigger: String): Boolean {
        if (!isProtocolConnected()) {
            Log.w(TAG, "$trigger: 未连接，跳过语言列表下发")
            return false
        }
        if (!MySPUtils.isSimultaneousTranslationSupported()) {
            Log.i(TAG, "$trigger: Key0x1C 未确认支持同声翻译，等待能力位后再下发")
            return false
        }
        if (dialUpgradeSuspended) {
            Log.i(TAG, "$trigger: 表盘升级暂停中，标记升级后补发")
            resyncPending = true
            return false
        }
        return true
    }

    private fun isProtocolConnected(): Boolean {
        // A missing protocol manager counts as disconnected.
        return BluetoothProtocolManager.getProtocolManager()?.isConnected() == true
    }

    private fun syncLanguageList(trigger: String) {
        if (!canSendLanguageList(trigger)) {
            return
        }
        if (SimultaneousTranslationLangRegistry.hasDeviceLanguages()) {
            val languages = SimultaneousTranslationLangRegistry.deviceDisplayNames()
            Log.i(TAG, "$trigger: 数据来源=内存, count=${languages.size}, list=$languages")
            sendLanguageList(languages, "$trigger/memory")
            return
        }
        if (SimultaneousTranslationLangRegistry.loadCachedLangConfig()) {
            val languages = SimultaneousTranslationLangRegistry.deviceDisplayNames()
            Log.i(TAG, "$trigger: 数据来源=本地缓存, count=${languages.size}, list=$languages")
            sendLanguageList(languages, "$trigger/localCache")
            return
        }
        // The network fetch is the last resort, and its callbacks choose between the fetched list
        // and the fallback list.
        fetchLangConfigFromServer(trigger)
    }

    private fun fetchLangConfigFromServer(trigger: String) {
        Log.i(TAG, "$trigger: 内存与缓存均无语言列表，通过 AiAccessCredentialStore 拉取 langConfig")
        AiAccessCredentialStore.ensureReady(
            true,
            { ctx -> onLangConfigFetched(trigger, ctx) },
            { msg -> onLangConfigFetchError(trigger, msg) }
        )
    }

    private fun onLangConfigFetched(trigger: String, ctx: AiAccessCredentialStore.AccessContext) {
        // The fetch completes through callbacks, so connection, support and upgrade state are
        // checked again when it returns.
        if (!canSendLanguageList("$trigger/networkCallback")) {
            return
        }
        // If the credential store already applied langConfig and a list went out meanwhile, this
        // callback does not send a second copy.
        if (ctx.langConfigApplied && languageListSent) {
            Log.d(TAG, "$trigger: langConfig 已由 CredentialStore 触发下发，跳过重复")
            return
        }
        val displayNames = SimultaneousTranslationLangRegistry.deviceDisplayNames()
        val languages = if (displayNames.isNotEmpty()) {
            displayNames
        } else {
            Log.w(TAG, "$trigger: langConfig 为空或解析失败，使用兜底语言列表")
            SimultaneousTranslationLangRegistry.fallbackDeviceDisplayNames()
        }
        // The label is carried into pendingTrigger and the logs, for example connect/network.
        val source = if (SimultaneousTranslationLangRegistry.hasDeviceLanguages()) "network" else "fallback"
        Log.i(TAG, "$trigger: 数据来源=$source, count=${languages.size}, list=$languages")
        sendLanguageList(languages, "$trigger/$source")
    }

    private fun onLangConfigFetchError(trigger: String, message: String) {
        if (!canSendLanguageList("$trigger/errorCallback")) {
            return
        }
        val fallback = SimultaneousTranslationLangRegistry.fallbackDeviceDisplayNames()
        Log.w(TAG, "$trigger: 拉取 langConfig 失败: $message，使用兜底语言列表, count=${fallback.size}, list=$fallback")
        sendLanguageList(fallback, "$trigger/fallbackOnError")
    }

    private fun sendLanguageList(languages: List<String>, source: String) {
        // Checked again because callers reach this point after a network callback or directly from
        // syncAfterLangConfigUpdated.
        if (!canSendLanguageList("send/$source")) {
            return
        }
        val proto = BluetoothProtocolManager.getProtocolManager() ?: return
        Log.i(TAG, "sendLanguageList[$source]: 开始下发, count=${languages.size}, list=$languages")
        // Recorded before the protocol call so that the completion event for this send can find
        // it.
        pendingTrigger = source
        proto.sendTranslationLanguageList(languages)
        languageListSent = true
        Log.i(TAG, "sendLanguageList[$source]: 已调用协议层下发 LANGUAGE_LIST_SET，" +
                "等待 LANGUAGE_LIST_SET_RESPONSE 完成后再发语言对")
    }

    private fun onLanguageListCompleted(event: TranslationLanguageListCompletedEvent) {
        val trigger = pendingTrigger
        pendingTrigger = null
        // A failed send clears languageListSent, so the next connect or capability report sends
        // the list again.
        if (!event.success) {
            languageListSent = false
            Log.w(TAG, "LANGUAGE_LIST_SET 失败，跳过 TRANSLATION_LANGUAGE_SET, trigger=$trigger")
            return
        }
        if (trigger == null) {
            Log.d(TAG, "LANGUAGE_LIST_SET 完成，但无待发语言对（非本模块发起的下发）")
            return
        }
        Log.i(TAG, "LANGUAGE_LIST_SET 成功，开始下发 TRANSLATION_LANGUAGE_SET, trigger=$trigger")
        // The send's source label becomes the trigger for the pair sync, for example
        // connect/memory.
        SimultaneousTranslationDeviceLanguagePairSync.syncOnConnect(trigger)
    }

    private fun onLanguageSyncRequest() {
        Log.i(TAG, "LANGUAGE_SYNC_REQUEST: 设备请求重新同步语言列表与语言对")
        // During an upgrade the request is only remembered. Because support is checked afterwards,
        // it is remembered even if support is not yet confirmed.
        if (dialUpgradeSuspended) {
            Log.i(TAG, "LANGUAGE_SYNC_REQUEST: 表盘升级中，标记升级后补发")
            resyncPending = true
            return
        }
        if (!MySPUtils.isSimultaneousTranslationSupported()) {
            Log.w(TAG, "LANGUAGE_SYNC_REQUEST: 设备不支持同声翻译，忽略")
            return
        }
        // Cleared so that this request resends the list even if this session already sent one.
        languageListSent = false
        syncLanguageList("deviceSyncRequest")
    }
}
