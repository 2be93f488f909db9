/*
 * What the picture push screen shows: the prepared picture ready to upload, its size, and the
 * upload's state.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice.model

data class PicturePushUiState(
    val filePath: String? = null,
    val fileSize: Long = 0,
    val isUploading: Boolean = false,
    val uploadProgress: Int = 0,
    val uploadComplete: Boolean = false
)
