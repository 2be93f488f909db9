/*
 * Parcelable text-set result pairing a round id with its status and fragment flag.
 */
package com.syvodor.protocol.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TranslationTextSetResponse(
    val roundId: Int,
    val status: TranslationTextSetStatus,
    val fragmentFlag: TranslationFragmentFlag
) : Parcelable
