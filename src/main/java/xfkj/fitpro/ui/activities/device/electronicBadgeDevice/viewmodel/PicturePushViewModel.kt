/*
 * State and events of the picture push screen. A picked picture is prepared for the badge by
 * WatchThemeTransferManager and kept (applyPreparedUpload writes it into m through h); upload sends
 * the prepared file to the badge, its progress, success or failure coming back as events.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ToastUtils
import xfkj.fitpro.R
import xfkj.fitpro.manager.WatchThemeTransferManager
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.model.PicturePushEvent
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.model.PicturePushUiState

class PicturePushViewModel : ViewModel() {

    val m = MutableLiveData(PicturePushUiState())
    val events = MutableLiveData<PicturePushEvent>()

    /** Prepares the picked picture for the badge and keeps it as the file to upload. */
    fun preparePicture(context: Context, sourcePath: String) {
        val prep = WatchThemeTransferManager.prepareUploadImage(context, sourcePath)
        if (prep == null) {
            events.value = PicturePushEvent.ShowError(context.getString(R.string.badge_select_file_first))
            return
        }
        applyPreparedUpload(prep, true, context)
    }

    /** The state with a new prepared file; with a context, a file over the badge's limit is told. */
    fun h(prev: PicturePushUiState, filePath: String, fileSize: Long, context: Context?): PicturePushUiState {
        if (context != null && fileSize > WatchThemeTransferManager.MAX_UPLOAD_BYTES) {
            ToastUtils.showShort(context.getString(R.string.badge_file_too_large))
        }
        return prev.copy(filePath = filePath, fileSize = fileSize, uploadProgress = 0, uploadComplete = false)
    }

    fun upload(context: Context) {
        val state = m.value ?: PicturePushUiState()
        val path = state.filePath
        if (path == null) {
            events.value = PicturePushEvent.ShowError(context.getString(R.string.badge_select_file_first))
            return
        }
        m.value = state.copy(isUploading = true, uploadProgress = 0)
        events.value = PicturePushEvent.ShowUploadProgress(context.getString(R.string.badge_uploading))
        WatchThemeTransferManager.uploadWatchTheme(context, path, object : WatchThemeTransferManager.TransferCallback {
            override fun onTransferStart() {}

            override fun onTransferProgress(progress: Int) {
                m.value = m.value?.copy(uploadProgress = progress)
                events.value = PicturePushEvent.UpdateUploadProgress(progress,
                    context.getString(R.string.transfer_progress_format_with_size_msg, progress, state.fileSize / 1024 / 1024))
            }

            override fun onTransferSuccess() {
                m.value = m.value?.copy(isUploading = false, uploadProgress = 100, uploadComplete = true)
                events.value = PicturePushEvent.ShowUploadSuccessDialog
            }

            override fun onTransferError(errorMessage: String) {
                m.value = m.value?.copy(isUploading = false)
                events.value = PicturePushEvent.ShowUploadErrorDialog(errorMessage)
            }
        })
    }
}
