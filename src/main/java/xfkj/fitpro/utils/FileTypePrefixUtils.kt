/*
 * Tags file content with a one-byte type marker and undoes it. detectFileType picks IMAGE or VIDEO
 * from the extension, addFileTypePrefix writes a copy with the marker byte in front,
 * verifyFilePrefix reads that byte back, and removeFilePrefix writes everything after it to a file
 * named without "prefixed_". Each method loads the whole file into memory. All but detectFileType
 * return null instead of throwing on failure.
 */
package xfkj.fitpro.utils

import android.util.Log
import java.io.File
import java.util.Locale

/**
 * 文件类型前缀工具类
 * 在文件开头添加一个字节来标识文件类型：0x00=图片, 0x01=视频
 */
object FileTypePrefixUtils {
    
    private const val TAG = "FileTypePrefixUtils"
    
    // 文件类型常量
    private const val FILE_TYPE_IMAGE: Byte = 0x00
    /**
     * These two byte values are the only markers verifyFilePrefix accepts, so they must stay
     * distinct.
     */
    private const val FILE_TYPE_VIDEO: Byte = 0x01
    
    // 文件类型枚举
    enum class FileType {
        IMAGE,
        VIDEO
    }
    
    /**
     * 在文件开头添加类型前缀
     * @param originalFile 原始文件
     * @param fileType 文件类型
     * @return 带前缀的新文件路径
     */
    fun addFileTypePrefix(originalFile: File, fileType: FileType): String? {
        return try {
            val prefixByte = when (fileType) {
                FileType.IMAGE -> FILE_TYPE_IMAGE
                FileType.VIDEO -> FILE_TYPE_VIDEO
            }
            
            // 创建新文件（在原文件名前添加特殊标识）
            val newFileName = "prefixed_${originalFile.name}"
            // The copy goes next to the original, and any existing file with that name is
            // overwritten.
            val newFile = File(originalFile.parent, newFileName)
            
            // 读取原文件内容
            val originalBytes = originalFile.readBytes()
            
            // 在开头添加前缀字节
            val prefixedBytes = ByteArray(originalBytes.size + 1)
            // The output is always one byte longer than the input, e.g. a 1000-byte photo becomes
            // 1001 bytes with 0x00 at index 0.
            prefixedBytes[0] = prefixByte
            System.arraycopy(originalBytes, 0, prefixedBytes, 1, originalBytes.size)
            
            // 写入新文件
            newFile.writeBytes(prefixedBytes)
            
            Log.d(TAG, "文件类型前缀添加成功: ${fileType.name} -> ${newFile.absolutePath}")
            Log.d(TAG, "原始文件大小: ${originalBytes.size} bytes, 新文件大小: ${prefixedBytes.size} bytes")
            
            // 返回新文件路径
            newFile.absolutePath
            
        } catch (e: Exception) {
            // Any I/O error, such as a missing source file, ends here with null, so callers must
            // check the result.
            Log.e(TAG, "添加文件类型前缀失败: ${e.message}", e)
            null
        }
    }
    
    /**
     * 移除文件开头的类型前缀
     * @param prefixedFile 带前缀的文件
     * @return 原始文件路径
     */
    fun removeFilePrefix(prefixedFile: File): String? {
        return try {
            // A file shorter than one byte has no marker to strip, so it is rejected before
            // reading.
            if (!prefixedFile.exists() || prefixedFile.length() < 1) {
                Log.w(TAG, "文件不存在或为空: ${prefixedFile.absolutePath}")
                return null
            }
            
            // 读取所有字节
            val allBytes = prefixedFile.readBytes()
            
            // 移除开头的1个字节（前缀）
            val originalBytes = allBytes.copyOfRange(1, allBytes.size)
            
            // 创建原始文件路径
            val originalFileName = prefixedFile.name.removePrefix("prefixed_")
            // The marker byte is dropped without being checked. If the name lacks "prefixed_", the
            // output path equals the input path, and that file is overwritten with the shorter
            // content.
            val originalFile = File(prefixedFile.parent, originalFileName)
            
            // 写入原始文件
            originalFile.writeBytes(originalBytes)
            
            Log.d(TAG, "文件前缀移除成功: ${originalFile.absolutePath}")
            
            originalFile.absolutePath
            
        } catch (e: Exception) {
            Log.e(TAG, "移除文件前缀失败: ${e.message}", e)
            null
        }
    }
    
    /**
     * 验证文件类型前缀
     * @param filePath 文件路径
     * @return 文件类型，如果验证失败返回null
     */
    fun verifyFilePrefix(filePath: String): FileType? {
        return try {
            val file = File(filePath)
            if (!file.exists() || file.length() < 1) {
                Log.w(TAG, "文件不存在或为空: $filePath")
                return null
            }
            
            val fileBytes = file.readBytes()
            // Only index 0 matters, and the length check above guarantees it exists.
            val prefix = fileBytes[0]
            
            // Any byte other than 0x00 or 0x01 gives null. An unprefixed file whose first byte
            // happens to be 0 or 1 still passes.
            when (prefix) {
                FILE_TYPE_IMAGE -> {
                    Log.d(TAG, "验证成功: 图片文件 (0)")
                    FileType.IMAGE
                }
                FILE_TYPE_VIDEO -> {
                    Log.d(TAG, "验证成功: 视频文件 (1)")
                    FileType.VIDEO
                }
                else -> {
                    Log.w(TAG, "无效的文件类型前缀: $prefix")
                    null
                }
            }
            
        } catch (e: Exception) {
            Log.e(TAG, "验证文件前缀失败: ${e.message}", e)
            null
        }
    }
    
    /**
     * 获取文件扩展名（小写），以点开头或以点结尾的文件名返回空字符串
     */
    private fun getExtension(file: File): String {
        val name = file.name
        val dotIndex = name.lastIndexOf('.')
        // A leading dot (".png") or trailing dot ("photo.") yields "". "a.JPG" yields "jpg",
        // lowercased with the root locale so that the result does not depend on the device
        // language.
        return if (dotIndex > 0 && dotIndex < name.length - 1) {
            name.substring(dotIndex + 1).lowercase(Locale.ROOT)
        } else {
            ""
        }
    }
    
    /**
     * 检测文件类型
     * @param filePath 文件路径
     * @return 文件类型
     */
    fun detectFileType(filePath: String): FileType {
        val file = File(filePath)
        val extension = getExtension(file)
        
        // "bin" files are treated as images.
        val imageExtensions = setOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "bin")
        val videoExtensions = setOf("mp4", "avi", "mov", "wmv", "flv", "mkv")
        
        return when (extension) {
            in imageExtensions -> FileType.IMAGE
            in videoExtensions -> FileType.VIDEO
            else -> {
                // An unknown or missing extension falls back to IMAGE, so this method never fails.
                Log.w(TAG, "未知文件类型: $extension，默认为图片")
                FileType.IMAGE
            }
        }
    }
}
