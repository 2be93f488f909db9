/*
 * Video push: the user picks a video (cut to the chosen 5, 10 or 15 seconds in VideoCutActivity)
 * or a GIF, sees its preview and size, and uploads it to the badge, following the upload in a
 * dialog. The screen hands what happens to VideoPushViewModel and shows what comes back.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.fenrozo.smartwatch.app.base.acitivity.BaseActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xfkj.fitpro.R
import xfkj.fitpro.databinding.ActivityVideoPushBinding
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.model.VideoInfo
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.model.VideoPushEvent
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.utils.DialogUtiles
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.viewmodel.VideoPushViewModel

class VideoPushActivity : BaseActivity<ActivityVideoPushBinding>(R.layout.activity_video_push) {

    /**
     * Cancelled in onDestroy, so a copy still running is dropped with the screen.
     */
    private val scope = MainScope()
    private lateinit var viewModel: VideoPushViewModel
    /**
     * Handed back to showUploadDialog on each call and replaced by what it returns; UploadProgress
     * updates its message in place.
     */
    private var dialog: AlertDialog? = null
    private var loading: android.app.AlertDialog? = null
    /** The copied video waiting for its validation, then its cut. */
    private var pendingVideo: String? = null

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        viewModel = ViewModelProvider(this)[VideoPushViewModel::class.java]
        mBinding.viewModel = viewModel
        viewModel.uiState.observe(this) { state ->
            if (state.isLoading && loading == null) loading = DialogUtiles.showLoading(this)
            // let returns null after dismissing, so loading is cleared and the next isLoading can
            // show a new dialog.
            if (!state.isLoading) loading = loading?.let { it.dismiss(); null }
            // Until a file is ready there is no preview or size to show.
            val path = state.currentFilePath ?: return@observe
            state.previewUri?.let { mBinding.ivVideoPreview.setVideoURI(it) }
            // Integer KB: a 153600-byte file shows as 150 KB.
            mBinding.videoCropSize.text = getString(R.string.badge_file_size_format, "${File(path).length() / 1024} KB")
        }
        // The view model re-posts picks and cut requests here through its else branch, so the
        // pickers open only after that round trip.
        viewModel.events.observe(this) { event -> onEvent(event) }
    }

    override fun initListener() {
        super.initListener()
        mBinding.ivVideoPushBack.setOnClickListener { finish() }
        mBinding.ivVideo.setOnClickListener { viewModel.handleEvent(VideoPushEvent.SelectVideo) }
        mBinding.ivSelectGif.setOnClickListener { viewModel.handleEvent(VideoPushEvent.SelectGif) }
        mBinding.btnPictureVideoUpload.setOnClickListener { viewModel.handleEvent(VideoPushEvent.UploadVideo(this)) }
        // The pull gesture only stops its own spinner.
        mBinding.videoPushSwipeRefreshLayout.setOnRefreshListener { mBinding.videoPushSwipeRefreshLayout.isRefreshing = false }
    }

    private fun onEvent(event: VideoPushEvent) {
        when (event) {
            VideoPushEvent.SelectVideo ->
                startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), REQUEST_VIDEO)
            VideoPushEvent.SelectGif ->
                startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/gif"), REQUEST_GIF)
            is VideoPushEvent.FileValidated -> {
                // Taken once: a GIF leaves it null, so its validation starts no cut.
                val video = pendingVideo
                pendingVideo = null
                // An invalid file's errorMessage is its extension, e.g. webm, which the toast
                // shows.
                if (!event.isValid) ToastUtils.showShort(getString(R.string.badge_unsupported_file, event.errorMessage))
                else if (video != null) viewModel.handleEvent(VideoPushEvent.StartVideoCut(VideoInfo(video, 0, cutSeconds())))
            }
            is VideoPushEvent.StartVideoCut -> startActivityForResult(
                Intent(this, VideoCutActivity::class.java).putExtra(VideoCutActivity.EXTRA_VIDEO_INFO, event.videoInfo),
                REQUEST_CUT
            )
            is VideoPushEvent.ShowUploadProgress -> showDialog(event.message, false)
            is VideoPushEvent.UploadProgress -> dialog?.setMessage(event.message)
            VideoPushEvent.ShowUploadSuccessDialog -> showDialog(getString(R.string.badge_upload_success), true)
            is VideoPushEvent.ShowUploadErrorDialog -> showDialog(event.errorMessage, true)
            is VideoPushEvent.ShowError -> ToastUtils.showShort(event.message)
            else -> Unit
        }
    }

    /**
     * With 5 seconds or no choice checked, the cut is 5 seconds.
     */
    private fun cutSeconds(): Int = when (mBinding.rgVideoLength.checkedRadioButtonId) {
        R.id.rb_ten_seconds -> 10
        R.id.rb_fifteen_seconds -> 15
        else -> 5
    }

    private fun showDialog(message: String, closable: Boolean) {
        dialog = showUploadDialog(dialog, message, closable)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or cut changes nothing.
        if (resultCode != RESULT_OK || data == null) return
        if (requestCode == REQUEST_CUT) {
            // The trimmed path becomes the file to upload and its preview.
            data.getStringExtra(VideoCutActivity.EXTRA_TRIMMED_PATH)?.let { viewModel.handleEvent(VideoPushEvent.VideoTrimmed(it)) }
            return
        }
        val uri = data.data ?: return
        val gif = requestCode == REQUEST_GIF
        // The extension comes from the MIME subtype: video/mp4 gives video_push_source.mp4, and an
        // unknown type gives mp4. video/quicktime gives quicktime, which the view model's format
        // list then refuses.
        val name = if (gif) "video_push_source.gif"
            else "video_push_source." + (contentResolver.getType(uri)?.substringAfter('/') ?: "mp4")
        scope.launch {
            viewModel.handleEvent(VideoPushEvent.SetLoading(true))
            // Copies off the main thread; a null result means the copy failed.
            val copy = withContext(Dispatchers.IO) { copyToCache(uri, name) }
            viewModel.handleEvent(VideoPushEvent.SetLoading(false))
            if (copy == null) {
                viewModel.handleEvent(VideoPushEvent.FileCopyFailed(uri.toString()))
                return@launch
            }
            // Must be set before FileCopied: the view model posts FileValidated with setValue,
            // which runs onEvent at once, before this coroutine goes on.
            pendingVideo = if (gif) null else copy.path
            viewModel.handleEvent(VideoPushEvent.FileCopied(copy.path))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing both dialogs keeps them from outliving the window.
        dialog?.dismiss()
        loading?.dismiss()
        scope.cancel()
    }

    companion object {
        /**
         * Any other request code that returns RESULT_OK with data is handled as a video pick.
         */
        private const val REQUEST_VIDEO = 3001
        private const val REQUEST_GIF = 3002
        private const val REQUEST_CUT = 3003
    }
}
