/*
 * Frames one command for the device: the PacketHeader (start marker 0xCD and a 16-bit big-endian
 * length of what follows), then the module id, the command id and the body.
 */
package com.syvodor.protocol.utils

import com.syvodor.protocol.model.PacketHeader

object ProtocolEncoder {

    @JvmStatic
    fun buildPacket(moduleId: Byte, cmd: Byte, body: ByteArray): ByteArray {
        val header = PacketHeader(dataLength = (2 + body.size).toShort())
        val length = header.dataLength.toInt()
        val packet = ByteArray(3 + length)
        packet[0] = header.startMarker
        packet[1] = ((length shr 8) and 0xFF).toByte()
        packet[2] = (length and 0xFF).toByte()
        packet[3] = moduleId
        packet[4] = cmd
        body.copyInto(packet, 5)
        return packet
    }
}
