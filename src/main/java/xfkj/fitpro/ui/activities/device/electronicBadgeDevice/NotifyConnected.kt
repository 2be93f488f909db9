/*
 * Reports the connection state to the callback unless the activity is finishing.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice

internal suspend fun SimultaneousTranslationActivity.notifyConnected(callback: (Boolean) -> Unit, connected: Boolean) {
    if (!isFinishing) callback(connected)
}
