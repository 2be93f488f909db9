/*
 * Told by BaseProtocolService.sendPacket about each framed packet it wrote and whether the write
 * was queued.
 */
package com.syvodor.protocol.service;

public interface PacketSendCallback {
    void onPacketSent(byte[] packet, String description, boolean success);
}
