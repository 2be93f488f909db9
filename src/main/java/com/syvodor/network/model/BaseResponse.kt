/*
 * Generic serializable envelope holding optional data, a success flag and an optional error.
 */
package com.syvodor.network.model

import java.io.Serializable

data class BaseResponse<out T>(
    val data: T?,
    val success: Boolean,
    val error: CommonErrorResponse? = null
) : Serializable {
    /**
     * Never null: falls back to a default error with code -1 when the server sent none.
     */
    val errorOrDefault: CommonErrorResponse
        get() = error ?: CommonErrorResponse()

    // Successful only when the server reported success and sent data.
    val isSuccess: Boolean
        get() = success && data != null

    override fun toString(): String {
        return "BaseResponse{data=$data, success=$success, error=$error}"
    }
}
