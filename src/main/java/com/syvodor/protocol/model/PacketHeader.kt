package com.syvodor.protocol.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Packet header structure
 */
@Parcelize
data class PacketHeader(
    val startMarker: Byte = 0xCD.toByte(), // Default value 0xCD
    val dataLength: Short
) : Parcelable
