/*
 * Logs diagnostic checks for a video or GIF file and drives one upload attempt through
 * VideoPushViewModel. testFileValidation only reads the file and writes what it finds to the log.
 * testVideoUpload sets a preview URI on a new view model and then asks that view model to upload.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice

import android.content.Context
import android.net.Uri
import android.util.Log
import java.io.File
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.model.VideoPushEvent
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.viewmodel.VideoPushViewModel

/**
 * 视频上传功能测试工具类
 */
object VideoUploadTest {
    
    /**
     * 测试文件验证功能
     */
    fun testFileValidation(filePath: String) {
        Log.d("VideoUploadTest", "=== 开始测试文件验证功能 ===")
        
        val file = File(filePath)
        val exists = file.exists()
        Log.d("VideoUploadTest", "文件存在: $exists")
        
        if (exists) {
            // Integer division truncates to whole megabytes, so 1,572,864 bytes logs as 1MB and
            // any file under 1,048,576 bytes logs as 0MB.
            val sizeMB = file.length() / 1024 / 1024
            Log.d("VideoUploadTest", "文件大小: ${sizeMB}MB")
            
            // Lowercasing lets a name such as "CLIP.MP4" match "mp4" in the list below.
            val extension = file.extension.lowercase()
            Log.d("VideoUploadTest", "文件扩展名: $extension")
            
            val supportedFormats = listOf("mp4", "avi", "mov", "wmv", "flv", "mkv") + listOf("gif")
            val isSupported = extension in supportedFormats
            Log.d("VideoUploadTest", "文件格式支持: $isSupported")
            
            if (isSupported) {
                val isGif = extension == "gif"
                Log.d("VideoUploadTest", "文件类型: ${if (isGif) "GIF" else "视频"}")
            }
        }
        
        Log.d("VideoUploadTest", "=== 文件验证测试完成 ===")
    }
    
    /**
     * 测试上传功能
     */
    fun testVideoUpload(context: Context, videoPath: String) {
        Log.d("VideoUploadTest", "=== 开始测试视频上传功能 ===")
        Log.d("VideoUploadTest", "视频路径: $videoPath")
        
        // 创建ViewModel实例
        val viewModel = VideoPushViewModel()
        
        // 模拟预览URI
        val previewUri = Uri.parse("file://$videoPath")
        viewModel.handleEvent(VideoPushEvent.SetPreviewUri(previewUri))
        
        // 执行上传
        viewModel.uploadVideoWithWatchTheme(context, videoPath)
        
        // This is logged as soon as uploadVideoWithWatchTheme returns.
        Log.d("VideoUploadTest", "=== 视频上传测试完成 ===")
    }
}
