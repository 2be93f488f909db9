/*
 * Delegates to translateText, returning its result with no extra checks.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice

internal suspend fun SimultaneousTranslationActivity.fallbackTranslated(text: String, source: String, target: String): String =
    translateText(text, source, target)
