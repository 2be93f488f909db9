/*
 * States of a file transfer, as reported by TransferStatusInfo and StatusResult.
 */
package com.syvodor.protocol.model

enum class TransferStatus {
    PENDING,
    TRANSFERRING,
    COMPLETED,
    FAILED
}
