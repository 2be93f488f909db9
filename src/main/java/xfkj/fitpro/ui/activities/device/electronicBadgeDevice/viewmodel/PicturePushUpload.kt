/*
 * Writes a prepared upload image's path and size into the view model's state through h.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice.viewmodel

import android.content.Context

import xfkj.fitpro.manager.WatchThemeTransferManager
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.model.PicturePushUiState

/** 将预处理结果写入当前 state 并可选 Toast（无返回值） */
internal fun PicturePushViewModel.applyPreparedUpload(
    prep: WatchThemeTransferManager.PreparedUploadImage,
    exceedMaxSizeToast: Boolean,
    context: Context?,
    ) {
    // Starts from a default state when none has been set yet.
    val prev = m.value ?: PicturePushUiState()
    // h receives the context only if exceedMaxSizeToast is true; otherwise it gets null.
    m.value = h(prev, prep.filePath, prep.fileSizeBytes, context.takeIf { exceedMaxSizeToast })
}
