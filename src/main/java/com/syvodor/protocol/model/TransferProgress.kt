/*
 * Progress of one file transfer: bytes sent so far out of the file's size.
 */
package com.syvodor.protocol.model

data class TransferProgress(
    val fileId: Long,
    val transferredBytes: Long,
    val totalBytes: Long
)
