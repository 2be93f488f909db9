/*
 * Parcelable result holding a success flag, error code, message and string map; only success must
 * be passed.
 */
package com.syvodor.protocol.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProtocolResponse(
    val success: Boolean,
    val errorCode: ErrorCode = ErrorCode.SUCCESS,
    val message: String = "",
    val data: Map<String, String> = emptyMap()
) : Parcelable
