/*
 * Error kinds reported by the protocol services; a plain enum, so Parcelize can carry it.
 */
package com.syvodor.protocol.model

enum class ErrorCode {
    SUCCESS,
    INVALID_PARAMETER,
    INVALID_PAYLOAD,
    UNSUPPORTED_COMMAND,
    TRANSFER_TIMEOUT
}
