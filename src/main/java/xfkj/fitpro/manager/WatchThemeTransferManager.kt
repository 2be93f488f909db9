/*
 * The badge's watch-face (picture / video) transfer, as its screens' view models use it: an image
 * prepared for upload (its file and size) and the callback that follows a transfer from start
 * through progress to success or error.
 * The transfer goes over the badge's link (the protocol manager's writer), module 0x23: START
 * (file type u8, size u32, name length u16 + UTF-8), DATA packets (offset u32 + at most 400 bytes),
 * then END (CRC-32 u32), all big-endian, paced by CommandPool's send spacing. It runs on its own
 * thread; the callback is called on the main thread.
 */
package xfkj.fitpro.manager

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.bluetooth.CommandPool
import com.syvodor.protocol.model.FileType
import com.syvodor.protocol.utils.ProtocolEncoder
import java.io.File
import java.nio.ByteBuffer
import java.util.zip.CRC32
import xfkj.fitpro.R

object WatchThemeTransferManager {

    data class PreparedUploadImage(val filePath: String, val fileSizeBytes: Long)

    interface TransferCallback {
        fun onTransferStart()

        fun onTransferProgress(progress: Int)

        fun onTransferSuccess()

        fun onTransferError(errorMessage: String)
    }

    const val MODULE_WATCH_THEME: Byte = 0x23
    const val CMD_START: Byte = 0x00
    const val CMD_DATA: Byte = 0x01
    const val CMD_END: Byte = 0x02
    /** The largest file sent to the badge in one transfer. */
    const val MAX_UPLOAD_BYTES = 4L * 1024 * 1024
    private const val CHUNK_BYTES = 400

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Re-encodes a picked picture as the JPEG sent to the badge; null when it is not a picture. */
    fun prepareUploadImage(context: Context, sourcePath: String): PreparedUploadImage? {
        val bitmap = BitmapFactory.decodeFile(sourcePath) ?: return null
        val out = File(context.cacheDir, "watch_theme_upload.jpg")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return PreparedUploadImage(out.path, out.length())
    }

    fun uploadWatchTheme(context: Context, filePath: String, callback: TransferCallback) {
        val file = File(filePath)
        val notConnected = context.getString(R.string.unconnected)
        val tooLarge = context.getString(R.string.badge_file_too_large)
        Thread({ transfer(file, notConnected, tooLarge, callback) }, "WatchThemeTransfer").start()
    }

    private fun transfer(file: File, notConnected: String, tooLarge: String, callback: TransferCallback) {
        val protocol = BluetoothProtocolManager.getProtocolManager()
        if (protocol == null || !protocol.isConnected) return post { callback.onTransferError(notConnected) }
        if (file.length() > MAX_UPLOAD_BYTES) return post { callback.onTransferError(tooLarge) }
        val data = file.readBytes()
        val type = when (file.extension.lowercase()) {
            "gif" -> FileType.ANIMATION
            "jpg", "jpeg", "png", "bmp" -> FileType.IMAGE
            else -> FileType.VIDEO
        }
        post { callback.onTransferStart() }
        val name = file.name.toByteArray()
        val start = ByteBuffer.allocate(7 + name.size).put(type.value).putInt(data.size).putShort(name.size.toShort()).put(name)
        if (!send(CMD_START, start.array(), "watch theme start ${file.name}")) return post { callback.onTransferError(notConnected) }
        var offset = 0
        var lastProgress = -1
        while (offset < data.size) {
            val n = minOf(CHUNK_BYTES, data.size - offset)
            val body = ByteBuffer.allocate(4 + n).putInt(offset).put(data, offset, n).array()
            Thread.sleep(CommandPool.getSendSpaceDuraion().toLong())
            if (!send(CMD_DATA, body, "watch theme data @$offset")) return post { callback.onTransferError(notConnected) }
            offset += n
            val progress = (offset * 100L / data.size).toInt()
            if (progress != lastProgress) {
                lastProgress = progress
                post { callback.onTransferProgress(progress) }
            }
        }
        val crc = CRC32().apply { update(data) }.value.toInt()
        if (!send(CMD_END, ByteBuffer.allocate(4).putInt(crc).array(), "watch theme end")) return post { callback.onTransferError(notConnected) }
        post { callback.onTransferSuccess() }
    }

    private fun send(cmd: Byte, body: ByteArray, description: String): Boolean =
        BluetoothProtocolManager.getProtocolManager()?.sendPacket(ProtocolEncoder.buildPacket(MODULE_WATCH_THEME, cmd, body), description) == true

    private fun post(action: () -> Unit) {
        mainHandler.post(action)
    }
}
