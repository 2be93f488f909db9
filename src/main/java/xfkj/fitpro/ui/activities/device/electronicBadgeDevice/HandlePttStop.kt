/*
 * Runs the optional stop callback, doing nothing when it is null.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice

internal suspend fun handlePttStop(onStopped: (() -> Unit)?) {
    onStopped?.invoke()
}
