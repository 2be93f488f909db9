/*
 * Lists the picture-upload events, from album or camera selection and style choice to progress,
 * success and errors, as a sealed set so a `when` over them can be exhaustive.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice.model

sealed class PicturePushEvent {
    /**
     * Progress defaults to zero, so showing the dialog needs only a message.
     */
    data class ShowUploadProgress(val message: String, val progress: Int = 0) : PicturePushEvent()
    data class UpdateUploadProgress(val progress: Int, val message: String) : PicturePushEvent()
    object ShowUploadSuccessDialog : PicturePushEvent()
    data class ShowUploadErrorDialog(val errorMessage: String) : PicturePushEvent()
    data class ShowError(val message: String) : PicturePushEvent()
    data class SelectStyle(val styleItem: StyleItem) : PicturePushEvent()
    object LoadStyleData : PicturePushEvent()
    object SelectFromAlbum : PicturePushEvent()
    object RefreshUploadFileSize : PicturePushEvent()
    object TakePicture : PicturePushEvent()
    object UploadPicture : PicturePushEvent()
    object ClearError : PicturePushEvent()
}
