/*
 * Parcelable response pairing a required success flag with a badge image list.
 */
package com.syvodor.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BadgeImageResponse(
    val success: Boolean,
    val data: List<BadgeImage>
) : Parcelable
