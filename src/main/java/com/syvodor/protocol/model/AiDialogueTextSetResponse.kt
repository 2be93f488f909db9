/*
 * @Parcelize generates the Parcelable code for this text-set reply, which holds a round, a status
 * and a fragment flag.
 */
package com.syvodor.protocol.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AiDialogueTextSetResponse(
    val roundId: Int,
    val status: AiDialogueTextSetStatus,
    val fragmentFlag: TranslationFragmentFlag
) : Parcelable
