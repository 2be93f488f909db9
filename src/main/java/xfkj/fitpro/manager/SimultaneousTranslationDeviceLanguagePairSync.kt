/*
 * Keeps the translation source/target language pair the same in the app's store and on the
 * connected device. A pair announced by the device arrives as indices, is turned into display
 * names through SimultaneousTranslationLangRegistry and saved in
 * SimultaneousTranslationLanguagePairStore, without being sent back. Pairs chosen in the UI, the
 * connect path and the langConfig-update path all end in sendPairToDevice. That method needs a
 * connected protocol manager and a loaded language list before it turns the stored pair into
 * indices and issues TRANSLATION_LANGUAGE_SET.
 */
package xfkj.fitpro.manager

import android.util.Log

import com.syvodor.protocol.event.BajiBaseEvent
import com.syvodor.protocol.event.TranslationLanguageNotifyEvent

import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.SimultaneousTranslationLangRegistry

/**
 * 同声翻译：App ↔ 手表 语言对同步（TRANSLATION_LANGUAGE_NOTIFY / TRANSLATION_LANGUAGE_SET）。
 */
object SimultaneousTranslationDeviceLanguagePairSync {

    private const val TAG = "TranslationLangPair"

    @JvmStatic
    fun clearOnUnbind() {
        // With the store emptied, savedPair is null, so the next sendPairToDevice saves whatever
        // resolveDefaultPair returns.
        SimultaneousTranslationLanguagePairStore.clear()
    }

    /**
     * 处理设备切换语言对通知（索引为 langConfig languages 下标）
     */
    fun onProtocolEvent(event: BajiBaseEvent) {
        // Any other event type falls through the when and is ignored.
        when (event) {
            is TranslationLanguageNotifyEvent -> applyPairFromIndices(
                event.languagePair.sourceIndex,
                event.languagePair.targetIndex
            )
        }
    }

    /**
     * 设备连接/语言列表同步完成后，向设备下发当前语言对（TRANSLATION_LANGUAGE_SET）
     */
    fun syncOnConnect(trigger: String) {
        sendPairToDevice(trigger)
    }

    /**
     * App 端切换语言时向设备同步
     */
    fun syncFromUi(sourceDisplay: String, targetDisplay: String) {
        // Checked before saving, so an unsupported pair changes neither the stored pair nor the
        // device.
        if (!SimultaneousTranslationLangRegistry.isPairSupportedByDisplay(sourceDisplay, targetDisplay)) {
            Log.w(TAG, "syncFromUi: 非法语言对 $sourceDisplay -> $targetDisplay")
            return
        }
        SimultaneousTranslationLanguagePairStore.savePair(sourceDisplay, targetDisplay)
        sendPairToDevice("ui")
    }

    /**
     * langConfig 更新后向设备下发当前语言对（不覆盖 App 侧已保存的语言对）
     */
    fun syncAfterLangConfigUpdated() {
        sendPairToDevice("langConfigUpdated")
    }

    private fun applyPairFromIndices(sourceIndex: Int, targetIndex: Int) {
        val pair = SimultaneousTranslationLangRegistry.pairAtIndices(sourceIndex, targetIndex)
        // Null means the indices don't map to a pair in the current list, and the stored pair is
        // left as it was.
        if (pair == null) {
            Log.w(TAG, "TRANSLATION_LANGUAGE_NOTIFY 索引无效: source=$sourceIndex, target=$targetIndex")
            return
        }
        SimultaneousTranslationLanguagePairStore.savePair(pair.first, pair.second)
        Log.i(TAG, "TRANSLATION_LANGUAGE_NOTIFY 已更新 App 默认语言对: ${pair.first} -> ${pair.second} " +
                "(index $sourceIndex->$targetIndex)")
    }

    private fun sendPairToDevice(trigger: String) {
        val proto = BluetoothProtocolManager.getProtocolManager()
        if (proto == null || !proto.isConnected()) {
            Log.d(TAG, "sendPairToDevice[$trigger]: 设备未连接，跳过")
            return
        }
        // Short-circuits: the cache is loaded only when no device languages are in memory, and the
        // send goes ahead if either source has a list.
        if (!SimultaneousTranslationLangRegistry.hasDeviceLanguages() &&
            !SimultaneousTranslationLangRegistry.loadCachedLangConfig()
        ) {
            Log.w(TAG, "sendPairToDevice[$trigger]: 语言列表未就绪，跳过 TRANSLATION_LANGUAGE_SET")
            return
        }
        val pair = SimultaneousTranslationLanguagePairStore.resolveDefaultPair()
        // The default is saved only when nothing is stored, so a pair already chosen by the UI or
        // the device is never replaced here.
        if (SimultaneousTranslationLanguagePairStore.getSavedPair() == null) {
            SimultaneousTranslationLanguagePairStore.savePair(pair.first, pair.second)
        }
        val indices = SimultaneousTranslationLanguagePairStore.resolveIndices()
        if (indices == null) {
            Log.w(TAG, "sendPairToDevice[$trigger]: 语言对索引解析失败: $pair")
            return
        }
        proto.setTranslationLanguagePair(indices.first, indices.second)
        Log.i(TAG, "TRANSLATION_LANGUAGE_SET[$trigger]: index ${indices.first}->${indices.second}, pair=$pair")
    }
}
