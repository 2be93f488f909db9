/*
 * Relays the progress of a watch-face transfer from WatchThemeTransferManager into
 * VideoPushViewModel. Each callback posts a one-shot VideoPushEvent for dialogs or progress. The
 * success and error callbacks also overwrite uiState with a copy of the state captured when this
 * callback was built. Every step is logged under the "VideoPushViewModel" tag, so these lines sit
 * together with the view model's own log entries.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice.viewmodel

import android.content.Context

import com.fenrozo.mywatch.sdk.mywatchsdklib.android.bluetooth.CommandPool

import xfkj.fitpro.R
import xfkj.fitpro.manager.WatchThemeTransferManager
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.model.VideoPushEvent
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.model.VideoPushUiState
import xfkj.fitpro.utils.FileLog

/**
 * 表盘上传回调类
 * 处理表盘上传过程中的各种事件回调
 */
class UploadWatchThemeCallback(
    val fileName: String,
    val filePath: String,
    val context: Context,
    val fileSize: Long,
    private val viewModel: VideoPushViewModel,
    private val currentState: VideoPushUiState,
) : WatchThemeTransferManager.TransferCallback {
    override fun onTransferStart() {
        FileLog.d("VideoPushViewModel", "${fileName}传输开始: $filePath")
        // Changes a global setting on CommandPool rather than one tied to this transfer, so it
        // affects every command sent after this point.
        CommandPool.setSendSpaceDuraion(3)
    }

    override fun onTransferProgress(progress: Int) {
        // The size is in whole megabytes by integer division: 5,500,000 bytes gives 5, and
        // anything under 1,048,576 bytes shows as 0.
        val progressText = context.getString(
            R.string.transfer_progress_format_with_size_msg, progress, fileSize / 1024 / 1024
        )
        viewModel.events.value =
            VideoPushEvent.UploadProgress(
                progress, progressText
            )
        
        FileLog.d("VideoPushViewModel", "${fileName}上传进度: $progress%")
    }

    override fun onTransferSuccess() {
        // 显示上传成功对话框
        viewModel.events.value = VideoPushEvent.ShowUploadSuccessDialog

        // 更新状态
        viewModel.uiState.value =
            currentState.copy(
                isUploading = false,
                uploadProgress = fileSize,
                uploadComplete = true,
                currentFilePath = filePath
            )
        
        FileLog.d("VideoPushViewModel", "${fileName}上传成功: $filePath")
    }

    override fun onTransferError(errorMessage: String) {
        // 显示上传失败对话框
        viewModel.events.value = VideoPushEvent.ShowUploadErrorDialog(errorMessage)
        
        // 更新状态
        viewModel.uiState.value =
            currentState.copy(
                isUploading = false
            )
        
        val errorText = context.getString(
            R.string.upload_failed_format_msg, fileName, errorMessage
        )
        // The user sees both the error dialog event and this separate message.
        viewModel.showMessage(errorText)
        
        FileLog.e("VideoPushViewModel", "${fileName}上传失败: $errorMessage")
    }
}
