/*
 * The badge's watch-face (picture / video) transfer, as its screens' view models use it: an image
 * prepared for upload (its file and size) and the callback that follows a transfer from start
 * through progress to success or error.
 */
package xfkj.fitpro.manager

object WatchThemeTransferManager {

    data class PreparedUploadImage(val filePath: String, val fileSizeBytes: Long)

    interface TransferCallback {
        fun onTransferStart()

        fun onTransferProgress(progress: Int)

        fun onTransferSuccess()

        fun onTransferError(errorMessage: String)
    }
}
