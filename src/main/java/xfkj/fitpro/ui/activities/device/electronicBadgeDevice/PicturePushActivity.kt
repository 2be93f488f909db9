/*
 * Picture push: the user picks a picture from the album, sees it and its size, and uploads it to
 * the badge, following the upload's progress in a dialog (PicturePushViewModel does the work).
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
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
import xfkj.fitpro.databinding.ActivityPicturePushBinding
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.model.PicturePushEvent
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.viewmodel.PicturePushViewModel

class PicturePushActivity : BaseActivity<ActivityPicturePushBinding>(R.layout.activity_picture_push) {

    /**
     * Runs the copy of a picked file and is cancelled in onDestroy.
     */
    private val scope = MainScope()
    private lateinit var viewModel: PicturePushViewModel
    private var dialog: AlertDialog? = null

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // ViewModelProvider scopes the view model to this activity, so it outlives configuration
        // changes. Its state drives the preview.
        viewModel = ViewModelProvider(this)[PicturePushViewModel::class.java]
        // States without a file path change nothing. The size is shown in whole kilobytes by
        // integer division. For example, 1,536,000 bytes shows "1500 KB", and anything under 1024
        // bytes shows "0 KB".
        viewModel.m.observe(this) { state ->
            val path = state.filePath ?: return@observe
            mBinding.ivPreviewPicture.setImageBitmap(BitmapFactory.decodeFile(path))
            mBinding.pictureSize.text = getString(R.string.badge_file_size_format, "${state.fileSize / 1024} KB")
        }
        // View-model events and button clicks share one entry point, onEvent.
        viewModel.events.observe(this) { event -> onEvent(event) }
    }

    override fun initListener() {
        super.initListener()
        mBinding.ivPicturePushBack.setOnClickListener { finish() }
        mBinding.ivSelectPhotos.setOnClickListener { onEvent(PicturePushEvent.SelectFromAlbum) }
        mBinding.btnPicturePushUpload.setOnClickListener { onEvent(PicturePushEvent.UploadPicture) }
        // Pulling only clears the spinner; nothing is reloaded.
        mBinding.picturePushSwipeRefreshLayout.setOnRefreshListener { mBinding.picturePushSwipeRefreshLayout.isRefreshing = false }
    }

    /**
     * Picking opens the album chooser, whose result returns in onActivityResult under
     * REQUEST_ALBUM. A progress dialog cannot be closed. Progress updates change its message and
     * do nothing when no dialog is open. Success and error replace it with a closable dialog, and
     * events not listed are ignored.
     */
    private fun onEvent(event: PicturePushEvent) {
        when (event) {
            PicturePushEvent.SelectFromAlbum ->
                startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_ALBUM)
            PicturePushEvent.UploadPicture -> viewModel.upload(this)
            is PicturePushEvent.ShowUploadProgress -> showDialog(event.message, false)
            is PicturePushEvent.UpdateUploadProgress -> dialog?.setMessage(event.message)
            PicturePushEvent.ShowUploadSuccessDialog -> showDialog(getString(R.string.badge_upload_success), true)
            is PicturePushEvent.ShowUploadErrorDialog -> showDialog(event.errorMessage, true)
            is PicturePushEvent.ShowError -> ToastUtils.showShort(event.message)
            else -> Unit
        }
    }

    private fun showDialog(message: String, closable: Boolean) {
        dialog = showUploadDialog(dialog, message, closable)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Other requests, cancelled picks and results without a URI are ignored.
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || uri == null) return
        scope.launch {
            // The copy runs on IO under one fixed name, so each pick overwrites the last copy. A
            // failed copy leaves the screen as it was.
            val copy = withContext(Dispatchers.IO) { copyToCache(uri, "picture_push_source") }
            if (copy != null) viewModel.preparePicture(this@PicturePushActivity, copy.path)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed so its window does not outlive the activity.
        dialog?.dismiss()
        scope.cancel()
    }

    companion object {
        private const val REQUEST_ALBUM = 2001
    }
}

/** Copies a picked file into the app's cache; null when it cannot be read. */
internal fun android.content.Context.copyToCache(uri: Uri, name: String): File? = try {
    // Any failure returns null, including a null stream from openInputStream, which !! turns into
    // an exception. use closes both streams.
    val out = File(cacheDir, name)
    contentResolver.openInputStream(uri)!!.use { input -> out.outputStream().use { input.copyTo(it) } }
    out
} catch (e: Exception) {
    null
}

/** Shows an upload's message in place of the dialog before; a closable one has an OK button. */
internal fun android.content.Context.showUploadDialog(previous: AlertDialog?, message: String, closable: Boolean): AlertDialog {
    // The previous dialog is dismissed, so only one shows at a time. A non-closable dialog has no
    // button and ignores back and outside touches, so it stays until it is replaced. The OK button
    // has no listener and only dismisses.
    previous?.dismiss()
    return AlertDialog.Builder(this).setMessage(message).setCancelable(closable)
        .apply { if (closable) setPositiveButton(R.string.badge_confirm, null) }
        .show()
}
