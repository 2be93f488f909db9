/*
 * Holds the translation language table parsed from a device JSON config. The table has a main name
 * per language code, a second name per code, and a map of which target codes each source code may
 * translate into. applyFromJson builds all three maps and swaps them in only when both the names
 * and the graph are non-empty. It also saves the trimmed JSON, so loadCachedLangConfig can replay
 * it through the same path later. The lookup methods turn UI display names into codes, check
 * language pairs against the graph, and convert pairs to and from list positions in languageName
 * order. Until a table is applied, the maps are empty and callers get the fixed defaults.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice

import android.util.Log
import com.google.gson.JsonParser
import xfkj.fitpro.utils.SaveKeyValues
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.model.LanguageItem

/**
 * 同时翻译：设备语言表（languageName + languageList）与翻译 API 地址。
 */
object SimultaneousTranslationLangRegistry {

    @Volatile
    private var displayNamesByCode: Map<String, String> = emptyMap()
    @Volatile
    private var localNamesByCode: Map<String, String> = emptyMap()
    /**
     * Keyed by source code; each value lists the target codes that source may translate into.
     */
    @Volatile
    private var supportedTargets: Map<String, List<String>> = emptyMap()

    @Volatile
    var translateUrl: String? = null

    /** 是否已有解析出的设备语言表。 */
    fun hasDeviceLanguages(): Boolean = displayNamesByCode.isNotEmpty()

    /** 设备展示名列表（按 languageName 中的顺序）。 */
    fun deviceDisplayNames(): List<String> = displayNamesByCode.values.toList()

    /**
     * 解析设备配置 JSON 并写入内存与本地缓存。
     * @return 是否解析出有效语言表
     */
    fun applyFromJson(json: String?): Boolean {
        // Null or blank input returns false and leaves the current table and the cache untouched.
        if (json.isNullOrBlank()) return false
        // Any parse or type error lands in the catch and returns false, keeping the previous
        // table, for example a root that is not an object or a languageName that is not an object.
        return try {
            val obj = JsonParser.parseString(json.trim()).asJsonObject
            val nameObj = obj.getAsJsonObject("languageName")
            val graphObj = obj.getAsJsonObject("languageList")

            // LinkedHashMap keeps languageName order, which deviceDisplayNames and the index
            // methods depend on.
            val displayMap = LinkedHashMap<String, String>()
            val localMap = LinkedHashMap<String, String>()
            nameObj?.entrySet()?.forEach { (code, el) ->
                when {
                    el.isJsonObject -> {
                        val entry = el.asJsonObject
                        val localName = entry.get("localName")?.takeIf { !it.isJsonNull }?.asString
                        val original = entry.get("original")?.takeIf { !it.isJsonNull }?.asString
                        // An object entry uses localName, else original, as its main name; an
                        // entry where both are null or blank is skipped entirely.
                        val canonical = localName?.takeIf { it.isNotBlank() } ?: original?.takeIf { it.isNotBlank() } ?: return@forEach
                        // The second map prefers original, so
                        // {"localName":"中文","original":"Chinese"} stores 中文 as the main name and
                        // Chinese as the second name.
                        val display = original?.takeIf { it.isNotBlank() } ?: canonical
                        displayMap[code] = canonical
                        localMap[code] = display
                    }
                    // A plain string value fills both maps with the same name; blank strings and
                    // any other JSON type are ignored.
                    el.isJsonPrimitive && el.asJsonPrimitive.isString -> {
                        val name = el.asString
                        if (name.isNotBlank()) {
                            displayMap[code] = name
                            localMap[code] = name
                        }
                    }
                }
            }

            val graph = mutableMapOf<String, List<String>>()
            if (graphObj != null && graphObj.size() > 0) {
                // A non-empty languageList is used as given, and its codes need not appear in
                // languageName; entries that are not arrays are dropped.
                graphObj.entrySet().forEach { (code, el) ->
                    if (el.isJsonArray) {
                        graph[code] = el.asJsonArray.map { it.asString }
                    }
                }
            } else if (displayMap.isNotEmpty()) {
                // 无 languageList 时，任意两种不同语言互为可译
                val codes = displayMap.keys.toList()
                // With codes zh, en and ja this yields zh→[en, ja], en→[zh, ja] and ja→[zh, en].
                codes.forEach { src ->
                    graph[src] = codes.filter { it != src }
                }
            }

            // Both maps must be non-empty; otherwise the previous table and cache stay as they
            // were.
            if (displayMap.isEmpty() || graph.isEmpty()) {
                Log.w(TAG, "applyFromJson empty: names=${displayMap.size}, graph=${graph.size}")
                return false
            }

            displayNamesByCode = displayMap
            localNamesByCode = localMap
            supportedTargets = graph
            // The raw trimmed JSON is saved rather than the built maps, so a restore reparses it
            // under the same rules.
            SaveKeyValues.putStringValues(PREF_KEY_LANG_CONFIG, json.trim())
            Log.i(TAG, "applyFromJson ok: languages=${displayMap.size}, edges=${graph.size}")
            true
        } catch (e: Exception) {
            Log.w(TAG, "applyFromJson failed: ${e.message}")
            false
        }
    }

    /** 从本地缓存恢复上次成功的设备语言表。 */
    fun loadCachedLangConfig(): Boolean {
        val cached = SaveKeyValues.getStringValues(PREF_KEY_LANG_CONFIG, "")
        if (cached.isNullOrBlank()) return false
        // A cached config that no longer parses returns false; a successful restore writes the
        // same string back to the cache.
        return applyFromJson(cached)
    }

    /** 默认语言对（主语言 / 副语言）。 */
    const val PROTOCOL_DEFAULT_SOURCE = "中文"
    const val PROTOCOL_DEFAULT_TARGET = "English"

    /**
     * These names match displayToCode's prefix rules, so they resolve to zh and en even when no
     * table is loaded.
     */
    fun defaultLanguagePair(): Pair<String, String> = PROTOCOL_DEFAULT_SOURCE to PROTOCOL_DEFAULT_TARGET

    fun fallbackDeviceDisplayNames(): List<String> = listOf("中文", "English", "한국어")

    fun displayName(code: String): String? = displayNamesByCode[code]

    /**
     * Returns the position in languageName order, or -1 when the name is absent, including when
     * the table is empty.
     */
    fun indexOfDisplayName(displayName: String): Int =
        deviceDisplayNames().indexOf(displayName)

    fun displayNameAtIndex(index: Int): String? =
        deviceDisplayNames().getOrNull(index)

    /**
     * 将界面显示名（任意语言本地名或 original）映射为设备 languageCode。
     */
    fun displayToCode(displayName: String): String? {
        val name = displayName.trim()
        // Lookup order is main names, then second names, then fixed prefixes, and the first map
        // match wins if several codes share a name; for example "English (US)" with no table match
        // resolves to en.
        return displayNamesByCode.entries.firstOrNull { it.value == name }?.key
            ?: localNamesByCode.entries.firstOrNull { it.value == name }?.key
            ?: when {
                name.startsWith("英语") || name.startsWith("English") -> "en"
                name.startsWith("中文") ||
                    name.startsWith("Chinese") ||
                    name.contains("普通话") -> "zh"
                name.startsWith("粤语") || name.startsWith("粵語") || name.startsWith("Cantonese") -> "yue"
                name.startsWith("日语") || name.startsWith("日本語") || name.startsWith("Japanese") -> "ja"
                name.startsWith("韩语") || name.startsWith("韓國語") || name.startsWith("한국어") || name.startsWith("Korean") -> "ko"
                name.startsWith("法语") || name.startsWith("Français") || name.startsWith("French") -> "fr"
                name.startsWith("德语") || name.startsWith("Deutsch") || name.startsWith("German") -> "de"
                name.startsWith("西班牙语") || name.startsWith("Español") || name.startsWith("Spanish") -> "es"
                name.startsWith("俄语") ||
                    name.startsWith("Русский") ||
                    name.startsWith("Russian") -> "ru"
                else -> null
            }
    }

    /**
     * Maps a display name to a speech language label through its code, with yue sharing Chinese. A
     * resolved code outside the list gives auto, while an unresolvable name gives null.
     */
    fun ttsLanguageType(displayName: String): String? {
        val code = displayToCode(displayName) ?: return null
        return when (code) {
            "zh", "yue" -> "Chinese"
            "en" -> "English"
            "ja" -> "Japanese"
            "ko" -> "Korean"
            "fr" -> "French"
            "de" -> "German"
            "es" -> "Spanish"
            "it" -> "Italian"
            "pt" -> "Portuguese"
            "ru" -> "Russian"
            else -> "auto"
        }
    }

    fun isPairSupported(sourceCode: String, targetCode: String): Boolean {
        // A pair with the same code on both sides is never valid, even if the graph lists it.
        if (sourceCode == targetCode) return false
        return supportedTargets[sourceCode]?.contains(targetCode) == true
    }

    fun isPairSupportedByDisplay(sourceDisplay: String, targetDisplay: String): Boolean {
        val src = displayToCode(sourceDisplay) ?: return false
        val tgt = displayToCode(targetDisplay) ?: return false
        return isPairSupported(src, tgt)
    }

    /**
     * Keeps languageName order and drops codes that have no graph entry, which can happen when
     * languageList is given.
     */
    fun sourceCodes(): List<String> =
        displayNamesByCode.keys.filter { supportedTargets.containsKey(it) }

    fun targetCodesFor(sourceCode: String): List<String> {
        val targets = supportedTargets[sourceCode] ?: return emptyList()
        // Targets pass through the name table, so targets without a name are dropped and the order
        // follows languageName rather than the languageList array.
        return displayNamesByCode.keys.filter { targets.contains(it) }
    }

    /**
     * Tries the default pair first, then the first source and its first target. For example, with
     * only ja and ko loaded, 中文 resolves to zh by prefix but zh is not in the graph, so the result
     * is the names of ja and ko.
     */
    fun firstValidPair(): Pair<String, String> {
        val default = defaultLanguagePair()
        if (isPairSupportedByDisplay(default.first, default.second)) return default
        val src = sourceCodes().firstOrNull() ?: return default
        val tgt = targetCodesFor(src).firstOrNull() ?: return default
        val srcName = displayName(src) ?: return default
        val tgtName = displayName(tgt) ?: return default
        return srcName to tgtName
    }

    /**
     * 将语言对的展示名解析为索引（0=主语言 1=副语言）。
     * @return 无法解析时为 null
     */
    fun resolveLanguagePairIndices(sourceDisplay: String, targetDisplay: String): Pair<Int, Int>? {
        // Indices are positions in deviceDisplayNames, so they shift whenever a newly applied
        // table reorders languageName.
        val srcIdx = indexOfDisplayName(sourceDisplay)
        val tgtIdx = indexOfDisplayName(targetDisplay)
        if (srcIdx >= 0 && tgtIdx >= 0) {
            return srcIdx to tgtIdx
        }
        val (defaultMain, defaultSub) = defaultLanguagePair()
        // The default pair maps to 0 and 1 only when one of its names is missing from the table,
        // as when no table is loaded.
        if (sourceDisplay == defaultMain && targetDisplay == defaultSub) {
            return 0 to 1
        }
        return null
    }

    /** 当前设备语言表下的合法 index 对。 */
    fun pairAtIndices(sourceIndex: Int, targetIndex: Int): Pair<String, String>? {
        // Out-of-range or negative indices give null through getOrNull.
        val main = displayNameAtIndex(sourceIndex) ?: return null
        val sub = displayNameAtIndex(targetIndex) ?: return null
        return main to sub
    }

    fun toLanguageItem(code: String): LanguageItem? {
        val original = displayNamesByCode[code] ?: return null
        // An unknown code gives null; the second name falls back to the main name when no second
        // entry exists.
        val localName = localNamesByCode[code] ?: original
        return LanguageItem(localName, original)
    }

    private const val TAG = "SimultaneousTranslationLangRegistry"
    private const val PREF_KEY_LANG_CONFIG = "simultaneous_translation_lang_config"
}
