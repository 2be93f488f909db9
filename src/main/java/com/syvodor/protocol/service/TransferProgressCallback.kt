package com.syvodor.protocol.service

import com.syvodor.protocol.model.TransferProgress

/**
 * 传输进度回调接口
 */
interface TransferProgressCallback {
    /**
     * 传输进度更新时回调
     * @param progress 当前进度信息
     */
    fun onProgress(progress: TransferProgress)
}
