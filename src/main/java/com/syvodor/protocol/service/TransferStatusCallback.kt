package com.syvodor.protocol.service

import com.syvodor.protocol.model.TransferStatusInfo

/**
 * 传输状态变更回调接口
 */
interface TransferStatusCallback {
    /**
     * 传输状态变更时回调
     * @param statusInfo 当前传输状态信息
     */
    fun onStatusChanged(statusInfo: TransferStatusInfo)
}
