/*
 * One image of a badge image list, as the server sends it.
 */
package com.syvodor.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BadgeImage(
    val url: String? = null
) : Parcelable
