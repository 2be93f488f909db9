/*
 * Common base of the protocol module services. A subclass names its module, decodes incoming
 * packets in handlePacket and writes raw packets in sendDataToDevice. sendPacket frames a command
 * and its payload with ProtocolEncoder, writes it through sendDataToDevice and reports the outcome
 * to the PacketSendCallback, if one is set. Written in Java because the subclasses both assign
 * packetSendCallback directly and call setPacketSendCallback.
 */
package com.syvodor.protocol.service;

import com.syvodor.protocol.model.ModuleId;
import com.syvodor.protocol.utils.ProtocolEncoder;

public abstract class BaseProtocolService {

    /** Told about every packet sendPacket writes; null means nobody listens. */
    protected PacketSendCallback packetSendCallback;

    public abstract ModuleId getModuleId();

    /** Writes one framed packet to the device; true when it was queued. */
    public abstract boolean sendDataToDevice(byte[] data, String description);

    /** Decodes one packet of this module received from the device. */
    public abstract void handlePacket(byte commandId, byte[] payload);

    public void initialize(PacketSendCallback packetSendCallback) {
        this.packetSendCallback = packetSendCallback;
    }

    public void setPacketSendCallback(PacketSendCallback packetSendCallback) {
        this.packetSendCallback = packetSendCallback;
    }

    protected boolean sendPacket(ModuleId moduleId, byte commandId) {
        return sendPacket(moduleId, commandId, new byte[0]);
    }

    protected boolean sendPacket(ModuleId moduleId, byte commandId, byte[] payload) {
        byte[] packet = ProtocolEncoder.buildPacket(moduleId.getValue(), commandId, payload);
        String description = moduleId.name() + " cmd=0x" + Integer.toHexString(commandId & 0xFF);
        boolean sent = sendDataToDevice(packet, description);
        PacketSendCallback callback = packetSendCallback;
        if (callback != null) {
            callback.onPacketSent(packet, description, sent);
        }
        return sent;
    }
}
