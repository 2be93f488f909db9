/*
 * Immutable, Parcelable record of one file's identity, size, kind, checksum and timestamp;
 * metadata and path default to empty.
 */
package com.syvodor.protocol.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FileInfo(
    val fileId: Long,
    val fileName: String,
    val fileSize: Long,
    val fileType: FileType,
    val checksum: Int,
    val timestamp: Long,
    val metadata: Map<String, String> = emptyMap(),
    val filePath: String = ""
) : Parcelable
