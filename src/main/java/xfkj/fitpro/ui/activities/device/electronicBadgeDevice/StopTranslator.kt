/*
 * Stops the given translator; a null translator makes this a no-op.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice

internal suspend fun stopTranslator(translator: SimultaneousTranslator?) {
    translator?.stop()
}
