/*
 * Reports false to the callback, skipped once the activity is finishing.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice

internal suspend fun SimultaneousTranslationActivity.notifyDisconnected(callback: (Boolean) -> Unit) {
    if (!isFinishing) callback(false)
}
