/*
 * Bundles Opus encoding settings with an audio play mode that defaults to PHONE, parcelable for
 * Android Parcels.
 */
package com.syvodor.protocol.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TranslationOpusEncodingParams(
    val sampleRateHz: Int,
    val channels: Int,
    val frameDurationMs: Int,
    val flags: Int,
    val audioPlayMode: AudioPlayMode = AudioPlayMode.PHONE
) : Parcelable
