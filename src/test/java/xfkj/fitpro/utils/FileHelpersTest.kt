/*
 * Runs under Robolectric against three file helpers: the log exporter, the one-byte type prefix on
 * media files, and the advice upload. Each test writes its own files into the app's log or cache
 * folders. It then checks the outcome on disk, in the activity Robolectric saw started, in the
 * shadow log or in the upload callback.
 */
package xfkj.fitpro.utils

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UploadManager
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileHelpersTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun logFilesAreListedReadNewestFirstWithinTheBudgetSharedAndCleared() {
        val dir = File(PathUtils.getLogDir())
        // Each line has 9 characters, so 50 lines make the 450 bytes expected per file, 900 for
        // both.
        val old = File(dir, "a.log").apply { parentFile!!.mkdirs(); writeText("old line\n".repeat(50)) }
        val new = File(dir, "sub/b.log").apply { parentFile!!.mkdirs(); writeText("new line\n".repeat(50)) }
        // Modification times, not names, make sub/b.log the newest file, and that sets the reading
        // order.
        old.setLastModified(1_000_000L)
        new.setLastModified(2_000_000L)

        val infos = LogExportManager.getLogFileInfo()
        // Names are paths relative to the log folder, so the file in the subfolder appears as
        // sub/b.log.
        assertEquals(listOf("a.log", "sub/b.log"), infos.map { it.name })
        assertEquals(listOf(450L, 450L), infos.map { it.size })
        assertEquals(900L, LogExportManager.getTotalLogSize())

        val all = LogExportManager.readRecentLogContent()
        // Reading is newest first, so the section header of b.log must come before the one of
        // a.log.
        assertTrue(all.indexOf("----- sub/b.log") in 0 until all.indexOf("----- a.log"))
        assertTrue(all.contains("old line\n".repeat(50)))
        // a budget that holds the summary and part of the newest file only
        val head = all.substring(0, all.indexOf("\n----- sub/b.log"))
        // head is the text ahead of the first file section. The 200 extra characters reach only
        // partway into the 450 of b.log, so a.log drops out.
        val cut = LogExportManager.readRecentLogContent(maxChars = head.length + 200)
        assertFalse(cut.contains("a.log ("))
        assertTrue(cut.contains("...(前面已截断)\n"))
        assertTrue(cut.endsWith("...(已达展示上限，请清理旧日志后重试)"))
        // The closing notice and its two leading newlines fall outside the budget; everything
        // before them is exactly head.length + 200 characters.
        assertEquals(head.length + 200, cut.length - "\n\n...(已达展示上限，请清理旧日志后重试)".length)

        LogExportManager.exportAndShareCurrentLog(app)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        val uris = send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        // substringAfterLast drops any folder part of each URI's last segment, so only the file
        // names and their order are compared.
        assertEquals(listOf("a.log", "b.log"), uris.map { it.lastPathSegment!!.substringAfterLast('/') })
        assertEquals("xfkj.fitpro.fileprovider", uris[0].authority)

        LogExportManager.clearAllLogs()
        assertFalse(old.exists() || new.exists())
        assertTrue(LogExportManager.getLogFileInfo().isEmpty())
    }

    @Test
    fun fileIsPrefixedCheckedAndUnprefixed() {
        val video = File(app.cacheDir, "clip.mp4").apply { writeBytes(byteArrayOf(7, 8, 9)) }
        assertEquals(FileTypePrefixUtils.FileType.VIDEO, FileTypePrefixUtils.detectFileType(video.path))
        assertEquals(FileTypePrefixUtils.FileType.IMAGE, FileTypePrefixUtils.detectFileType("face.bin"))

        // The copy is written beside the original as prefixed_ plus its name. It holds one type
        // byte, 1 for VIDEO, then the original bytes.
        val prefixed = FileTypePrefixUtils.addFileTypePrefix(video, FileTypePrefixUtils.FileType.VIDEO)!!
        assertEquals(File(app.cacheDir, "prefixed_clip.mp4").absolutePath, prefixed)
        assertArrayEquals(byteArrayOf(1, 7, 8, 9), File(prefixed).readBytes())
        assertEquals(FileTypePrefixUtils.FileType.VIDEO, FileTypePrefixUtils.verifyFilePrefix(prefixed))
        // With the original deleted, removing the prefix must rebuild it at its old path without
        // the type byte.
        video.delete()
        assertEquals(video.absolutePath, FileTypePrefixUtils.removeFilePrefix(File(prefixed)))
        assertArrayEquals(byteArrayOf(7, 8, 9), video.readBytes())
        assertNull(FileTypePrefixUtils.verifyFilePrefix(File(app.cacheDir, "none.jpg").path))

        // the code's own self-check logs ✓ for each of its cases and ✗ for none
        ShadowLog.clear()
        FileTypePrefixTest.runAllTests()
        val results = ShadowLog.getLogsForTag("FileTypePrefixTest").map { it.msg }
        assertEquals(11, results.count { it.contains("✓") })
        assertTrue(results.none { it.contains("✗") })
    }

    @Test
    fun uploadIsStoredUnderItsKey() {
        val store = File(app.cacheDir, "store")
        // Points uploads at a folder in the cache; the finally block clears the property so later
        // tests are unaffected.
        System.setProperty(UploadManager.STORE_DIR_PROPERTY, store.path)
        try {
            val advice = File(app.cacheDir, "advice.txt").apply { writeText("the app crashes") }
            var answer: Triple<String, ResponseInfo, JSONObject?>? = null
            QiLiuYunUtils.uploadAdviceFile(advice, "token", { key, info, res -> answer = Triple(key, info, res) }, null)
            // The callback arrives through the main looper, so answer stays null until the looper
            // is idled.
            shadowOf(Looper.getMainLooper()).idle()

            val (key, info, response) = answer!!
            // The expected key is user/advice/, then base64-style characters, then one to four
            // digits; the key itself is the failure message.
            assertTrue(key, key.matches(Regex("user/advice/[A-Za-z0-9+/=]+\\d{1,4}")))
            assertTrue(info.isOK)
            assertEquals(key, response!!.getString("key"))
            assertEquals("the app crashes", File(store, key).readText())
        } finally {
            System.clearProperty(UploadManager.STORE_DIR_PROPERTY)
        }
    }
}
