/*
 * Holds source and target language indices, parcelable for Android Parcel transport.
 */
package com.syvodor.protocol.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TranslationLanguagePair(
    val sourceIndex: Int,
    val targetIndex: Int
) : Parcelable
