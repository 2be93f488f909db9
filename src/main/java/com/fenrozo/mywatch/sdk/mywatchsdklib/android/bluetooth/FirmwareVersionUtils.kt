/*
 * Trims firmware version strings, compares them to detect an upgrade, and cuts event suffixes that
 * start at an underscore.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.bluetooth

import kotlin.jvm.JvmStatic

/**
 * 固件版本字符串比较工具。
 */
object FirmwareVersionUtils {

    @JvmStatic
    fun normalizeForUpgradeCompare(raw: String?): String? {
        val t = raw?.trim() ?: return null
        return t.takeIf { it.isNotEmpty() }
    }

    /**
     * 是否已从 [before] 变为 [after]（比较规范化后的版本串）。
     */
    @JvmStatic
    fun isUpgradeVersionChanged(before: String?, after: String?): Boolean {
        // A null or blank value on either side returns false, so a missing version never counts as
        // a change.
        val b = normalizeForUpgradeCompare(before) ?: return false
        val a = normalizeForUpgradeCompare(after) ?: return false
        return b != a
    }

    /**
     * 去掉版本串中事件后缀，例如 `1.0.7_reboot` → `1.0.7`。
     */
    @JvmStatic
    fun stripEventSuffix(raw: String?): String? {
        if (raw.isNullOrBlank()) return raw
        val t = raw.trim()
        val i = t.indexOf('_')
        if (i < 0) return t
        // If the part before '_' is blank, as in `_x`, the whole trimmed string is returned.
        return t.substring(0, i).trim().takeIf { it.isNotEmpty() } ?: t
    }
}
