/*
 * Acknowledgement outcome: success, timeout, or a rejection carrying an error code and message.
 */
package com.syvodor.protocol.service

import com.syvodor.protocol.model.ErrorCode

sealed class AckResult {
    object Success : AckResult()
    object Timeout : AckResult()
    data class Rejected(val errorCode: ErrorCode, val message: String) : AckResult()
}
