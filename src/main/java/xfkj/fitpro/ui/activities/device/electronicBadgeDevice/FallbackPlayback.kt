/*
 * Plays a fallback translation only while translation still runs, so late results are silently
 * dropped.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice

import android.util.Log

internal suspend fun SimultaneousTranslationActivity.fallbackPlayback(text: String, translated: String) {
    if (isTranslationRunning()) {
        Log.i(TAG, "兜底翻译成功: $text -> $translated")
        playTranslation(text, translated)
    }
}
