package com.syvodor.protocol.service

import com.syvodor.protocol.model.TransferStatus

/**
 * 状态查询结果
 */
sealed class StatusResult {
    /**
     * 查询成功
     */
    data class Success(val status: TransferStatus) : StatusResult()
    
    /**
     * 查询失败
     */
    data class Failed(val message: String) : StatusResult()
    
    /**
     * 查询超时
     */
    object Timeout : StatusResult()
}
