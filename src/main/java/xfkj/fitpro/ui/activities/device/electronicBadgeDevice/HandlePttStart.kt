/*
 * Applies a PTT start result: a failure shows a toast and may reset PTT state, and a success marks
 * PTT active.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice

import com.blankj.utilcode.util.ToastUtils
import xfkj.fitpro.R

internal suspend fun SimultaneousTranslationActivity.handlePttStart(success: Boolean) {
    if (!success) {
        ToastUtils.showShort(getString(R.string.simultaneous_translation_start_failed))
        // Only reset when a stop is not already in progress
        if (!isStopping) resetPttState()
        return
    }
    isPttActive = true
}
