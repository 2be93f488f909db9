package com.syvodor.protocol.service

import com.syvodor.protocol.model.ErrorCode

/**
 * 传输异常回调接口
 */
interface TransferErrorCallback {
    /**
     * 传输异常时回调
     * @param fileId 文件 ID
     * @param errorCode 错误码
     * @param message 错误信息
     */
    fun onError(fileId: Long, errorCode: ErrorCode, message: String)
}
