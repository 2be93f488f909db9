/*
 * Data of the simultaneous translation token reply: the access token and an optional language
 * config.
 */
package com.syvodor.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SimultaneousTranslationResponse(
    val token: String? = null,
    val langConfig: String? = null
) : Parcelable
