/*
 * Parcelable request naming the round whose speech playback stopped.
 */
package com.syvodor.protocol.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TtsStopNotifyRequest(
    val roundId: Int
) : Parcelable
