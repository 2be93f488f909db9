/*
 * Defines the closed set of events for an MVI-style flow that selects, previews, copies,
 * validates, trims and uploads a video or GIF. Signals with no data are singleton objects, and
 * events carrying paths, messages or progress are data classes. Because the class is sealed, a
 * when expression over it must cover every subclass.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice.model

import android.content.Context
import android.net.Uri

// MVI - 视频推送事件
sealed class VideoPushEvent {
    // UI 交互事件
    object SelectVideo : VideoPushEvent()
    object SelectGif : VideoPushEvent()
    
    // 视频选择相关事件
    object StartVideoSelection : VideoPushEvent()
    object StartGifSelection : VideoPushEvent()
    
    // 处理结果事件
    data class VideoPreviewGenerated(
        val thumbnailPath: String?,
        val gifPath: String?
    ) : VideoPushEvent()
    
    /**
     * A failure carries only a message, unlike the nullable path pair of the success event.
     */
    data class VideoPreviewFailed(val errorMessage: String) : VideoPushEvent()
    
    // 权限相关事件
    data class RequestPermission(val permission: String) : VideoPushEvent()
    
    // 状态更新事件
    data class SetLoading(val isLoading: Boolean) : VideoPushEvent()
    data class SetPreviewUri(val uri: Uri) : VideoPushEvent()
    data class ShowError(val message: String) : VideoPushEvent()
    object ClearError : VideoPushEvent()

    // 文件处理相关事件
    data class FileCopied(val sandboxPath: String) : VideoPushEvent()
    data class FileCopyFailed(val errorMessage: String) : VideoPushEvent()
    /**
     * Nothing in the type ties errorMessage to isValid, so any combination can be built.
     */
    data class FileValidated(val isValid: Boolean, val errorMessage: String?) : VideoPushEvent()

    // 进度状态更新
    data class ShowUploadProgress(val message: String, val progress: Int = 0) : VideoPushEvent()
    data class ShowUploadErrorDialog(val errorMessage: String) : VideoPushEvent()
    /**
     * This is a singleton, so every success dialog request is the same instance.
     */
    object ShowUploadSuccessDialog : VideoPushEvent()

    // 进度相关事件
    data class UploadProgress(val progress: Int, val message: String) : VideoPushEvent()

    // 剪切任务事件
    data class StartVideoCut(val videoInfo: VideoInfo) : VideoPushEvent()
    
    data class VideoTrimmed(val trimmedPath: String) : VideoPushEvent()


    //进行上传任务
    data class UploadVideo(val context: Context) : VideoPushEvent()

    object UploadSuccess : VideoPushEvent()

    /**
     * This pairs with UploadSuccess, and only the failure side carries detail.
     */
    data class UploadFailed(val errorMessage: String) : VideoPushEvent()
}
