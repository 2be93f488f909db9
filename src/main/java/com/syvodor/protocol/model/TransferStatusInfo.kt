package com.syvodor.protocol.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 传输状态信息
 */
@Parcelize
data class TransferStatusInfo(
    val fileId: Long,

    val status: TransferStatus,

    val errorCode: ErrorCode = ErrorCode.SUCCESS,

    val message: String = "",   // 空字符串

    val timestamp: Long = System.currentTimeMillis()
) : Parcelable
