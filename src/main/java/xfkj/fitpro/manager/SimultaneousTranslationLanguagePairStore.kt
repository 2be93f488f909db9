/*
 * Stores a default source/target language pair as trimmed display names under two SaveKeyValues
 * string keys. It also resolves which pair to use: the saved pair if the registry still supports
 * it, otherwise the registry default. resolveIndices converts that pair into registry indices.
 */
package xfkj.fitpro.manager

import android.util.Log

import xfkj.fitpro.utils.SaveKeyValues

import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.SimultaneousTranslationLangRegistry

/**
 * 同传 **默认语言对** 本地存储。
 *
 * 存放在 [SaveKeyValues]；语种合法性由 [SimultaneousTranslationLangRegistry] 判断。
 */
object SimultaneousTranslationLanguagePairStore {

    private const val K_SRC = "simultaneous_translation_default_source"
    private const val K_TGT = "simultaneous_translation_default_target"

    @JvmStatic
    fun savePair(sourceDisplay: String, targetDisplay: String) {
        val s = sourceDisplay.trim()
        val t = targetDisplay.trim()
        // If either name is blank, nothing is written, so any earlier saved pair stays as it was.
        if (s.isEmpty() || t.isEmpty()) return
        SaveKeyValues.putStringValues(K_SRC, s)
        SaveKeyValues.putStringValues(K_TGT, t)
        Log.i("TranslationLangPair", "保存默认语言对: $s -> $t")
    }

    @JvmStatic
    fun clear() {
        // Writes empty values instead of removing the keys; getSavedPair reads an empty side as no
        // saved pair.
        SaveKeyValues.putStringValues(K_SRC, "")
        SaveKeyValues.putStringValues(K_TGT, "")
        Log.i("TranslationLangPair", "已清除默认语言对")
    }

    fun getSavedPair(): Pair<String, String>? {
        val s = SaveKeyValues.getStringValues(K_SRC, "")?.trim().orEmpty()
        val t = SaveKeyValues.getStringValues(K_TGT, "")?.trim().orEmpty()
        // A pair with only one side stored counts as absent, so its other half is never used.
        if (s.isEmpty() || t.isEmpty()) return null
        return Pair(s, t)
    }

    /**
     * 解析**应优先使用**的源/目标显示名：优先本地保存的用户选择；若无/不合法则用协议默认。
     */
    fun resolveDefaultPair(): Pair<String, String> {
        val saved = getSavedPair()
        if (saved != null) {
            val (a, b) = saved
            // The saved pair is checked again on every call. A pair stored earlier but no longer
            // supported falls through to the registry default.
            if (SimultaneousTranslationLangRegistry.isPairSupportedByDisplay(a, b)) {
                return Pair(a, b)
            }
            Log.w(
                "TranslationLangPair",
                "已保存语言对不再合法: $a -> $b，回退协议默认",
            )
        }
        return SimultaneousTranslationLangRegistry.defaultLanguagePair()
    }

    fun resolveIndices(): Pair<Int, Int>? {
        val (src, tgt) = resolveDefaultPair()
        // May return null if the registry cannot map the resolved names to indices.
        return SimultaneousTranslationLangRegistry.resolveLanguagePairIndices(src, tgt)
    }
}
