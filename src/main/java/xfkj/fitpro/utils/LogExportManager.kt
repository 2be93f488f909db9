/*
 * Collects the readable files under the app's log directory and turns them into listings, a total
 * size, a bounded text preview, deletion or a share. The directory comes from PathUtils.getLogDir
 * and is walked recursively. Every public operation goes through listLogFiles, so all of them see
 * the same files in the same path order. Most operations catch exceptions and fall back to an
 * empty list, zero or a toast. readRecentLogContent reads each file's tail through readFileTail,
 * newest first, until a character budget runs out. formatFileSize is shared with LogFileInfo for
 * display.
 */
package xfkj.fitpro.utils

import android.content.Context
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import java.io.File
import java.io.RandomAccessFile
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object LogExportManager {

    /**
     * 枚举日志目录下所有可读文件（含子目录）。
     * 按路径排序。
     */
    private fun listLogFiles(): List<File> {
        // A missing path, or one that is not a directory, yields an empty list instead of an
        // exception, so every caller simply sees no logs.
        val dir = getLogDir()
        if (!dir.exists() || !dir.isDirectory) return emptyList()
        // walkTopDown also yields the root and its subdirectories, so the filter keeps only
        // readable regular files. Sorting on the '/'-separated path gives a stable order
        // independent of the platform separator.
        return dir.walkTopDown()
            .filter { it.isFile && it.canRead() }
            .sortedBy { it.invariantSeparatorsPath }
            .toList()
    }

    /**
     * 获取日志目录路径
     */
    fun getLogDirectoryPath(): String? {
        return getLogDir().absolutePath
    }

    /**
     * 获取日志文件列表，包含文件路径和大小信息（含子目录下文件，name 为相对路径）
     */
    fun getLogFileInfo(): List<LogFileInfo> {
        val result = mutableListOf<LogFileInfo>()
        try {
            val dir = getLogDir()
            val files = listLogFiles()
            for (file in files) {
                // The label is the path relative to the log directory with '/' separators, such as
                // "sub/a.log". If relativeTo throws, it falls back to the bare file name.
                val rel = try {
                    file.relativeTo(dir).invariantSeparatorsPath
                } catch (_: Throwable) {
                    file.name
                }
                result.add(
                    LogFileInfo(
                        name = rel,
                        path = file.absolutePath,
                        size = file.length(),
                        lastModified = file.lastModified()
                    )
                )
            }
        } catch (e: Exception) {
            // Any failure discards entries already collected instead of returning a partial list.
            return emptyList()
        }
        return result
    }

    /**
     * 获取所有日志文件的总大小
     */
    fun getTotalLogSize(): Long {
        var totalSize = 0L
        try {
            val files = listLogFiles()
            for (file in files) {
                totalSize += file.length()
            }
        } catch (e: Exception) {
            // A failure part-way reports zero rather than a partial sum.
            totalSize = 0L
        }
        return totalSize
    }

    /**
     * 读取最近日志用于应用内展示：
     * - 按修改时间从新到旧依次输出各文件；
     * - 每文件只取尾部 [perFileTailBytes]（默认约 64KB），在 [maxChars] 内尽量容纳最近滚动文件。
     */
    fun readRecentLogContent(
        maxChars: Int = 120_000,
        perFileTailBytes: Int = 64 * 1024,
    ): String {
        val dir = getLogDir()
        if (!dir.exists() || !dir.isDirectory) {
            return "日志目录不存在: ${dir.absolutePath}"
        }
        // Newest files come first, so the character budget is spent on the most recent logs.
        val ranked = listLogFiles().sortedByDescending { it.lastModified() }
        if (ranked.isEmpty()) {
            return "日志目录为空\n路径: ${dir.absolutePath}"
        }

        val sb = StringBuilder()
        sb.append("日志目录: ").append(dir.absolutePath).append('\n')
        sb.append("文件数: ").append(ranked.size).append(", 总大小: ").append(formatFileSize(getTotalLogSize())).append('\n')
        sb.append("以下为较新文件的尾部内容（最多约 ").append(maxChars / 1000).append("KB 字符）\n")
        sb.append("========================================\n")
        val body = StringBuilder()
        // The budget includes the summary header. For example, with maxChars 120000 and a
        // 150-character header, 119850 characters remain for file sections.
        var remaining = (maxChars - sb.length).coerceAtLeast(0)
        if (remaining <= 0) return sb.toString()

        for (f in ranked) {
            if (remaining <= 0) break
            val label = try {
                f.relativeTo(dir).invariantSeparatorsPath
            } catch (_: Throwable) {
                f.name
            }
            val header = "\n----- $label (${formatFileSize(f.length())}) -----\n"
            // If even this file's section header does not fit, the header is cut to the remaining
            // budget and the loop ends.
            if (header.length >= remaining) {
                body.append(header.take(remaining))
                remaining = 0
                break
            }
            body.append(header)
            remaining -= header.length
            val part = readFileTail(f, perFileTailBytes)
            // When a tail does not fit, only its last characters are kept, behind the marker if
            // there is room. For example, with 1000 remaining, the 11-character marker is followed
            // by the last 989 characters.
            if (part.length <= remaining) {
                body.append(part)
                remaining -= part.length
            } else {
                val tail = "...(前面已截断)\n"
                if (tail.length < remaining) {
                    body.append(tail)
                    body.append(part.takeLast(remaining - tail.length))
                } else {
                    body.append(part.takeLast(remaining))
                }
                remaining = 0
            }
        }
        // Remaining reaches zero both when the budget was overrun and when it was filled exactly.
        // This notice is appended on top of maxChars.
        if (remaining <= 0) {
            body.append("\n\n...(已达展示上限，请清理旧日志后重试)")
        }
        return sb.append(body).toString()
    }

    /**
     * Returns at most the last maxBytes bytes decoded as UTF-8, prefixed with a marker when
     * earlier bytes were skipped. Missing or empty files and read errors become short placeholder
     * lines instead of exceptions.
     */
    private fun readFileTail(file: File, maxBytes: Int): String {
        if (!file.exists() || !file.isFile || file.length() <= 0) return "(空文件)\n"
        return try {
            val len = file.length()
            // For a 100000-byte file and maxBytes 65536, start is 34464 and toRead is 65536. A
            // 1000-byte file starts at 0 and is read whole.
            val start = (len - maxBytes).coerceAtLeast(0L)
            val toRead = (len - start).toInt()
            RandomAccessFile(file, "r").use { raf ->
                raf.seek(start)
                val buf = ByteArray(toRead)
                raf.readFully(buf)
                val chunk = String(buf, Charsets.UTF_8)
                if (start > 0) {
                    "...(文件前部已省略)\n" + chunk
                } else {
                    chunk
                }
            }
        } catch (e: Exception) {
            "(读取失败: ${e.message})\n"
        }
    }

    private fun getLogDir(): File {
        return File(PathUtils.getLogDir())
    }

    fun clearAllLogs() {
        try {
            val files = listLogFiles()
            // Only deletions that FileUtils.delete reports as successful are counted.
            // Subdirectories are never in the list, so they are left in place.
            val deleted = files.count { FileUtils.delete(it) }
            when {
                deleted == 0 -> ToastUtils.showShort("日志目录下没有可删除的文件")
                else -> ToastUtils.showShort("已清除 $deleted 个日志文件")
            }
        } catch (e: Exception) {
            ToastUtils.showShort("清理日志失败: ${e.message}")
        }
    }

    fun exportAndShareCurrentLog(context: Context) {
        try {
            // Errors from listing or sharing are shown as a toast instead of propagating.
            shareLogFiles()
        } catch (e: Exception) {
            ToastUtils.showShort("导出日志失败: ${e.message}")
        }
    }
    private fun shareLogFiles() {
        val files = listLogFiles()
        if (files.isEmpty()) {
            ToastUtils.showShort("日志目录为空")
            return
        }

        // All listed files are handed over in one call, in path order.
        ShareUtils.shareFile(files)
    }

    /**
     * 格式化文件大小
     */
    fun formatFileSize(bytes: Long): String {
        // Units step by 1024, so 1536 gives "1.50 KB". String.format uses the default locale, so
        // the decimal separator follows the device.
        return when {
            bytes < 1024 -> "$bytes B"
            bytes < 1024 * 1024 -> String.format("%.2f KB", bytes / 1024.0)
            bytes < 1024 * 1024 * 1024 -> String.format("%.2f MB", bytes / (1024.0 * 1024))
            else -> String.format("%.2f GB", bytes / (1024.0 * 1024 * 1024))
        }
    }

    /**
     * 日志文件信息（name 支持子目录相对路径）
     */
    data class LogFileInfo(
        val name: String,
        val path: String,
        val size: Long,
        val lastModified: Long
    ) {
        fun getFormattedSize(): String = LogExportManager.formatFileSize(size)

        /**
         * A new SimpleDateFormat is built on each call, so no formatter instance is shared. The
         * output uses the device's time zone.
         */
        fun getFormattedTime(): String {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            return dateFormat.format(Date(lastModified))
        }
    }
}
