/*
 * True when findA2dpDevice finds a device, false when it returns null.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice

internal suspend fun SimultaneousTranslationActivity.a2dpVisible(): Boolean = findA2dpDevice() != null
