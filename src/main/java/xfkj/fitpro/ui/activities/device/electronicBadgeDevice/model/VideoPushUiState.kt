/*
 * What the video push screen shows: the file ready to upload (a trimmed video or a GIF), its
 * preview, and the upload's state.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice.model

import android.net.Uri

data class VideoPushUiState(
    val previewUri: Uri? = null,
    val currentFilePath: String? = null,
    val isLoading: Boolean = false,
    val isUploading: Boolean = false,
    val uploadProgress: Long = 0,
    val uploadComplete: Boolean = false,
    val errorMessage: String? = null
)
