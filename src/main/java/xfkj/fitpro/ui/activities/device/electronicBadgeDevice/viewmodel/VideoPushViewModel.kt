/*
 * State and events of the video push screen (MVI: the screen hands VideoPushEvents to handleEvent,
 * the view model answers with uiState and one-shot events). A copied file is validated (a video
 * of a supported format goes on to be cut, a GIF is ready at once); a trimmed video becomes the
 * file to upload; uploadVideoWithWatchTheme sends it to the badge through
 * WatchThemeTransferManager, UploadWatchThemeCallback relaying its progress back here.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.io.File
import xfkj.fitpro.R
import xfkj.fitpro.manager.WatchThemeTransferManager
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.model.VideoPushEvent
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.model.VideoPushUiState

class VideoPushViewModel : ViewModel() {

    val uiState = MutableLiveData(VideoPushUiState())
    val events = MutableLiveData<VideoPushEvent>()

    fun showMessage(message: String) {
        events.value = VideoPushEvent.ShowError(message)
    }

    fun handleEvent(event: VideoPushEvent) {
        val state = uiState.value ?: VideoPushUiState()
        when (event) {
            is VideoPushEvent.SetPreviewUri -> uiState.value = state.copy(previewUri = event.uri)
            is VideoPushEvent.SetLoading -> uiState.value = state.copy(isLoading = event.isLoading)
            is VideoPushEvent.FileCopied -> {
                val extension = File(event.sandboxPath).extension.lowercase()
                val valid = extension in VIDEO_FORMATS || extension == "gif"
                if (valid && extension == "gif") ready(state, event.sandboxPath)
                events.value = VideoPushEvent.FileValidated(valid, if (valid) null else extension)
            }
            is VideoPushEvent.VideoTrimmed -> ready(state, event.trimmedPath)
            is VideoPushEvent.UploadVideo -> {
                val path = state.currentFilePath
                if (path == null) showMessage(event.context.getString(R.string.badge_select_file_first))
                else uploadVideoWithWatchTheme(event.context, path)
            }
            is VideoPushEvent.ShowError -> {
                uiState.value = state.copy(errorMessage = event.message)
                events.value = event
            }
            VideoPushEvent.ClearError -> uiState.value = state.copy(errorMessage = null)
            else -> events.value = event
        }
    }

    private fun ready(state: VideoPushUiState, path: String) {
        uiState.value = state.copy(currentFilePath = path, previewUri = Uri.fromFile(File(path)), uploadComplete = false)
    }

    fun uploadVideoWithWatchTheme(context: Context, filePath: String) {
        val file = File(filePath)
        if (!file.isFile) {
            showMessage(context.getString(R.string.badge_select_file_first))
            return
        }
        val state = (uiState.value ?: VideoPushUiState())
            .copy(isUploading = true, uploadComplete = false, currentFilePath = filePath)
        uiState.value = state
        events.value = VideoPushEvent.ShowUploadProgress(context.getString(R.string.badge_uploading))
        WatchThemeTransferManager.uploadWatchTheme(
            context, filePath,
            UploadWatchThemeCallback(file.name, filePath, context, file.length(), this, state)
        )
    }

    companion object {
        private val VIDEO_FORMATS = listOf("mp4", "avi", "mov", "wmv", "flv", "mkv")
    }
}
