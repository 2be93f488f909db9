/*
 * Parcelable AI access configuration returned by the server: a success flag, an optional error,
 * raw data, a language config, a key, and one model name per capability, all defaulting to null.
 */
package com.syvodor.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AiAccessConfigApiResponse (
    val data: String? = null,
    val success: Boolean = false,
    val langConfig: String? = null,
    val key: String? = null,
    val error: CommonErrorResponse? = null,
    val translateModelName: String? = null,
    val asrModelName: String? = null,
    val ttsModelName: String? = null,
    val llmModelName: String? = null,
    val recognitionModelName: String? = null
) : Parcelable
