/*
 * Parcelable error payload; when fields are absent, code becomes -1 and a fixed default message
 * applies.
 */
package com.syvodor.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommonErrorResponse(
    val code: Int = -1,
    val message: String = "未知错误"
) : Parcelable
