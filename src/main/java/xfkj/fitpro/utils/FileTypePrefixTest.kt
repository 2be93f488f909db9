/*
 * A manual self-check of FileTypePrefixUtils that writes results to Logcat instead of failing.
 * runAllTests runs four checks in sequence. First comes extension-based type detection against a
 * fixed table. Then three round-trips on small temp files: adding a prefix, verifying it, and
 * stripping it again. Each round-trip creates its own files in java.io.tmpdir and deletes them
 * afterwards. Pass or fail shows only as ✓ or ✗ in the log.
 */
package xfkj.fitpro.utils

import android.util.Log

import java.io.File

/**
 * 文件类型前缀功能测试
 */
object FileTypePrefixTest {
    
    /**
     * 创建测试文件
     */
    private fun createTestFile(fileName: String, content: String): File {
        // Files land in the JVM temp directory. A file with the same name is overwritten.
        val tempDir = System.getProperty("java.io.tmpdir")
        val file = File(tempDir, fileName)
        file.writeText(content)
        return file
    }
    
    /**
     * 测试文件类型检测
     */
    private fun testFileTypeDetection() {
        Log.d("FileTypePrefixTest", "=== 测试文件类型检测 ===")
        
        // This table expects both .bin and unrecognised extensions to come back as IMAGE.
        val testCases = mapOf(
            "test.jpg" to FileTypePrefixUtils.FileType.IMAGE,
            "test.png" to FileTypePrefixUtils.FileType.IMAGE,
            "test.gif" to FileTypePrefixUtils.FileType.IMAGE,
            "test.bin" to FileTypePrefixUtils.FileType.IMAGE,
            "test.mp4" to FileTypePrefixUtils.FileType.VIDEO,
            "test.avi" to FileTypePrefixUtils.FileType.VIDEO,
            "test.mov" to FileTypePrefixUtils.FileType.VIDEO,
            "test.unknown" to FileTypePrefixUtils.FileType.IMAGE // 默认为图片类型
        )
        
        for ((fileName, expectedType) in testCases) {
            val detectedType = FileTypePrefixUtils.detectFileType(fileName)
            // A mismatch is only logged as ✗; the loop goes on and nothing is thrown.
            val result = if (detectedType == expectedType) "✓" else "✗"
            Log.d("FileTypePrefixTest", "文件: $fileName, 期望: $expectedType, 检测: $detectedType, 结果: $result")
        }
    }
    
    /**
     * 测试前缀添加功能
     */
    private fun testPrefixAddition() {
        Log.d("FileTypePrefixTest", "=== 测试前缀添加 ===")
        
        // An exception anywhere in this block skips the deletes below, leaving the temp files
        // behind.
        try {
            // 创建测试文件
            val imageFile = createTestFile("test_image.jpg", "这是测试图片内容")
            val videoFile = createTestFile("test_video.mp4", "这是测试视频内容")
            
            // 测试图片前缀添加
            val imageResult = FileTypePrefixUtils.addFileTypePrefix(imageFile, FileTypePrefixUtils.FileType.IMAGE)
            // A null path means no prefixed file was produced, so verification is skipped for that
            // type.
            if (imageResult != null) {
                Log.d("FileTypePrefixTest", "图片前缀添加成功: ${File(imageResult).length()} bytes")
                
                // 验证前缀
                val verifyResult = FileTypePrefixUtils.verifyFilePrefix(imageResult)
                Log.d("FileTypePrefixTest", "图片前缀验证: $verifyResult")
            }
            
            // 测试视频前缀添加
            val videoResult = FileTypePrefixUtils.addFileTypePrefix(videoFile, FileTypePrefixUtils.FileType.VIDEO)
            if (videoResult != null) {
                Log.d("FileTypePrefixTest", "视频前缀添加成功: ${File(videoResult).length()} bytes")
                
                // 验证前缀
                val verifyResult = FileTypePrefixUtils.verifyFilePrefix(videoResult)
                Log.d("FileTypePrefixTest", "视频前缀验证: $verifyResult")
            }
            
            // 清理测试文件
            imageFile.delete()
            videoFile.delete()
            // The prefixed outputs are separate paths from the inputs, so each is deleted on its
            // own and only when non-null.
            imageResult?.let { File(it).delete() }
            videoResult?.let { File(it).delete() }
            
        } catch (e: Exception) {
            Log.e("FileTypePrefixTest", "前缀添加测试失败: ${e.message}", e)
        }
    }
    
    /**
     * 测试前缀移除功能
     */
    private fun testPrefixRemoval() {
        Log.d("FileTypePrefixTest", "=== 测试前缀移除 ===")
        
        try {
            // 创建测试文件
            val originalFile = createTestFile("original.jpg", "这是原始文件内容")
            // The size is recorded before prefixing so the later comparisons have a baseline.
            val originalSize = originalFile.length()
            
            // 添加前缀
            val prefixedPath = FileTypePrefixUtils.addFileTypePrefix(originalFile, FileTypePrefixUtils.FileType.IMAGE)
            if (prefixedPath != null) {
                val prefixedFile = File(prefixedPath)
                val prefixedSize = prefixedFile.length()
                Log.d("FileTypePrefixTest", "原始文件大小: $originalSize bytes")
                Log.d("FileTypePrefixTest", "带前缀文件大小: $prefixedSize bytes")
                // The expected difference of 1 byte is logged for reading only and is not checked.
                Log.d("FileTypePrefixTest", "大小差异: ${prefixedSize - originalSize} bytes (应该是1)")
                
                // 移除前缀
                val strippedPath = FileTypePrefixUtils.removeFilePrefix(prefixedFile)
                if (strippedPath != null) {
                    val strippedFile = File(strippedPath)
                    val strippedSize = strippedFile.length()
                    val content = strippedFile.readText()
                    Log.d("FileTypePrefixTest", "恢复文件大小: $strippedSize bytes")
                    // Compared against the literal written at creation; readText decodes as UTF-8,
                    // the same charset writeText used.
                    Log.d("FileTypePrefixTest", "内容匹配: ${if (content == "这是原始文件内容") "✓" else "✗"}")
                    // Passes only if both the byte size and the decoded text match the original.
                    Log.d("FileTypePrefixTest", "前缀移除测试: ${if (strippedSize == originalSize && content == "这是原始文件内容") "✓" else "✗"}")
                    
                    // 清理测试文件
                    strippedFile.delete()
                }
                
                // The prefixed file is deleted whether or not stripping succeeded.
                prefixedFile.delete()
            }
            
            originalFile.delete()
            
        } catch (e: Exception) {
            Log.e("FileTypePrefixTest", "前缀移除测试失败: ${e.message}", e)
        }
    }
    
    /**
     * 测试前缀验证功能
     */
    private fun testPrefixVerification() {
        Log.d("FileTypePrefixTest", "=== 测试前缀验证 ===")
        
        try {
            // 创建测试文件
            val testFile = createTestFile("test.jpg", "测试内容")
            
            // 添加前缀
            val prefixedPath = FileTypePrefixUtils.addFileTypePrefix(testFile, FileTypePrefixUtils.FileType.IMAGE)
            if (prefixedPath != null) {
                // 验证前缀
                val verifyResult = FileTypePrefixUtils.verifyFilePrefix(prefixedPath)
                val expectedResult = FileTypePrefixUtils.FileType.IMAGE
                // Pass means verifyFilePrefix returns the same type that was used for adding the
                // prefix.
                val isCorrect = verifyResult == expectedResult
                Log.d("FileTypePrefixTest", "前缀验证测试: ${if (isCorrect) "✓" else "✗"}")
                
                // 清理测试文件
                File(prefixedPath).delete()
            }
            
            testFile.delete()
            
        } catch (e: Exception) {
            Log.e("FileTypePrefixTest", "前缀验证测试失败: ${e.message}", e)
        }
    }
    
    /**
     * 运行所有测试
     */
    fun runAllTests() {
        Log.d("FileTypePrefixTest", "开始运行文件类型前缀功能测试")
        // Detection has no try/catch, so an exception there ends runAllTests before the file
        // tests. The other three tests each catch their own errors, so they still run in order.
        testFileTypeDetection()
        testPrefixAddition()
        testPrefixVerification()
        testPrefixRemoval()
        Log.d("FileTypePrefixTest", "文件类型前缀功能测试完成")
    }
}
