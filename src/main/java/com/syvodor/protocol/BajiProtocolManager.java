/*
 * The phone's end of the badge's AI dialogue and simultaneous translation protocol. It owns both
 * module services: a packet from the device (0xCD, 16-bit length, module id, command, body) goes to
 * the service of its module, and each service callback becomes the matching Baji event, broadcast
 * through WatchSDK to the app's listeners. What the services build goes out through the link
 * writer that the Bluetooth side set on connect; while no link is set, nothing is sent and
 * isConnected is false. Written in Java so that Kotlin callers can read isConnected both as a
 * property and as a call.
 */
package com.syvodor.protocol;

import android.util.Log;

import com.fenrozo.mywatch.sdk.mywatchsdklib.android.sdk.WatchSDK;
import com.syvodor.protocol.event.*;
import com.syvodor.protocol.model.AiDialogueEnterRejectReason;
import com.syvodor.protocol.model.AiDialogueTextSetResponse;
import com.syvodor.protocol.model.ErrorCode;
import com.syvodor.protocol.model.LanguageListSetStatus;
import com.syvodor.protocol.model.ModuleId;
import com.syvodor.protocol.model.TranslationEnterRejectReason;
import com.syvodor.protocol.model.TranslationFailReason;
import com.syvodor.protocol.model.TranslationFragmentFlag;
import com.syvodor.protocol.model.TranslationLanguagePair;
import com.syvodor.protocol.model.TranslationOpusEncodingParams;
import com.syvodor.protocol.model.TranslationStreamFrame;
import com.syvodor.protocol.model.TranslationStreamRound;
import com.syvodor.protocol.model.TranslationStreamStopReason;
import com.syvodor.protocol.model.TranslationTextSetResponse;
import com.syvodor.protocol.model.TtsStopNotifyRequest;
import com.syvodor.protocol.model.TtsStopNotifyStatus;
import com.syvodor.protocol.service.AiDialogueCallback;
import com.syvodor.protocol.service.AiDialogueService;
import com.syvodor.protocol.service.PacketSendCallback;
import com.syvodor.protocol.service.SimultaneousTranslationCallback;
import com.syvodor.protocol.service.SimultaneousTranslationService;

import java.util.Arrays;
import java.util.List;

/**
 * Implements both interfaces the services take, so the manager can be handed to them as itself in
 * the constructor.
 */
public class BajiProtocolManager implements PacketSendCallback, BroadcastSender {
    private static final String TAG = "BajiProtocolManager";

    /** Writes one framed packet to the device; true when the link took it. */
    public interface DeviceWriter {
        boolean write(byte[] packet);
    }

    /**
     * Each service is made with the manager and kept for its life; the constructor wires both
     * before any packet can arrive.
     */
    private final AiDialogueService aiDialogueService = new AiDialogueService();
    private final SimultaneousTranslationService translationService = new SimultaneousTranslationService();
    /**
     * Volatile, so a writer or listener set on one thread is seen by sends and receives on others;
     * each reader copies the field into a local once.
     */
    private volatile DeviceWriter writer;
    private volatile PacketLogListener packetLogListener;

    /** Told of each packet sent to the device (sent) and received from it (the protocol log). */
    public interface PacketLogListener {
        void onPacket(boolean sent, byte[] packet, String description);
    }

    public void setPacketLogListener(PacketLogListener listener) {
        // Null removes the listener, and packets then go unlogged.
        this.packetLogListener = listener;
    }

    public BajiProtocolManager() {
        // Each service gets its event callback, the manager itself, and sendToDevice, so its
        // packets pass through the same writer and log as sendPacket.
        aiDialogueService.initialize(new AiCallback(), this, this::sendToDevice);
        translationService.initialize(new TranslationCallback(), this, this::sendToDevice);
    }

    public void setDeviceWriter(DeviceWriter writer) {
        // Null takes the link away: later sends return false and are logged as not sent.
        this.writer = writer;
    }

    public boolean isConnected() {
        return writer != null;
    }

    /** Writes a packet built outside the two services (the watch-face transfer) and logs it as sent. */
    public boolean sendPacket(byte[] packet, String description) {
        // Returns false when no writer is set or the writer refused the packet.
        return sendToDevice(packet, description);
    }

    /** Every write to the device comes here, the services' own included, and is logged once. */
    private boolean sendToDevice(byte[] data, String description) {
        // Read once into a local, so a writer cleared between the null check and the write cannot
        // cause a NullPointerException.
        DeviceWriter w = writer;
        boolean sent = w != null && w.write(data);
        PacketLogListener log = packetLogListener;
        // Logged whether or not the packet went out. For example, with no writer a packet
        // described as "enter ack" is logged as "enter ack (not sent)" and false is returned.
        if (log != null) log.onPacket(true, data, sent ? description : description + " (not sent)");
        return sent;
    }

    /** Hands one packet received from the device to the service of its module. */
    public void handleDevicePacket(byte[] packet) {
        // A packet needs the marker byte, two length bytes, the module id and the command;
        // shorter, null or unmarked packets are dropped with a warning and never reach the log
        // listener.
        if (packet == null || packet.length < 5 || packet[0] != (byte) 0xCD) {
            Log.w(TAG, "dropped packet: " + (packet == null ? "null" : Arrays.toString(packet)));
            return;
        }
        PacketLogListener log = packetLogListener;
        if (log != null) log.onPacket(false, packet, "received");
        // Big-endian 16-bit length: bytes 0x01 0x02 give 258.
        int length = ((packet[1] & 0xFF) << 8) | (packet[2] & 0xFF);
        // The length counts from the module id on, so the packet ends at index 3 + length. At
        // least 2 is assumed so the module and command bytes are kept, and the real size caps the
        // end when the length claims more. Example: CD 00 03 05 01 AA gives end min(6, 6) = 6;
        // with length 0 the end is 5.
        int end = Math.min(packet.length, 3 + Math.max(length, 2));
        // The payload starts at the command byte, so each service gets the command both as its
        // first argument and as payload[0]; for CD 00 03 05 01 AA the payload is 01 AA.
        byte[] payload = Arrays.copyOfRange(packet, 4, end);
        if (packet[3] == ModuleId.AI_DIALOGUE.getValue()) {
            aiDialogueService.handlePacket(packet[4], payload);
        } else if (packet[3] == ModuleId.SIMULTANEOUS_TRANSLATION.getValue()) {
            translationService.handlePacket(packet[4], payload);
        } else {
            // Packets for an unknown module are dropped here, after they have reached the packet
            // log.
            Log.w(TAG, "packet of unknown module 0x" + Integer.toHexString(packet[3] & 0xFF));
        }
    }

    @Override
    public void onPacketSent(byte[] packet, String description, boolean success) {
        // Only failures are logged; a successful send leaves no trace here.
        if (!success) Log.w(TAG, "send failed: " + description);
    }

    @Override
    public void sendBroadcast(BajiBaseEvent event) {
        // Every service event ends up as a WatchSDK broadcast to the app's listeners.
        WatchSDK.doSendBroadcast(event);
    }

    // ---- AI dialogue ----

    public void acknowledgeAiDialogueEnter() {
        aiDialogueService.acknowledgeEnter();
    }

    public void rejectAiDialogueEnter(AiDialogueEnterRejectReason reason) {
        aiDialogueService.rejectEnter(reason);
    }

    public void acknowledgeAiDialogueTtsStop(TtsStopNotifyStatus status, int roundId) {
        aiDialogueService.acknowledgeTtsStop(status, roundId);
    }

    public void sendAiDialogueQuestionText(int roundId, String text) {
        // The text methods always pass the SINGLE fragment flag; no splitting happens at this
        // level.
        aiDialogueService.sendQuestionText(roundId, text, TranslationFragmentFlag.SINGLE);
    }

    public void sendAiDialogueAnswerText(int roundId, String text) {
        aiDialogueService.sendAnswerText(roundId, text, TranslationFragmentFlag.SINGLE);
    }

    public void sendAiDialogueAnswerStreamFrame(int seq, byte[] opus) {
        aiDialogueService.sendAnswerStreamFrame(seq, opus);
    }

    public void sendAiDialogueAnswerStreamStop(int roundId, TranslationStreamStopReason reason) {
        aiDialogueService.sendAnswerStreamStop(roundId, reason);
    }

    public void sendAiDialogueAnswerStreamAbort(byte errorCode) {
        aiDialogueService.sendAnswerStreamAbort(errorCode);
    }

    // ---- simultaneous translation ----

    public void acknowledgeTranslationEnter() {
        translationService.acknowledgeTranslationEnter();
    }

    public void rejectTranslationEnter(TranslationEnterRejectReason reason) {
        translationService.rejectTranslationEnter(reason);
    }

    public void acknowledgeTranslationTtsStop(TtsStopNotifyStatus status, int roundId) {
        translationService.acknowledgeTranslationTtsStop(status, roundId);
    }

    public void sendTranslationResultText(int roundId, String text) {
        // Like the AI dialogue text methods, this always passes the SINGLE fragment flag.
        translationService.sendTranslationResult(roundId, text, TranslationFragmentFlag.SINGLE);
    }

    public void sendTranslationSourceText(int roundId, String text) {
        translationService.sendSourceText(roundId, text, TranslationFragmentFlag.SINGLE);
    }

    public void sendTranslationFailNotify(int roundId, TranslationFailReason reason) {
        translationService.sendTranslationFailNotify(roundId, reason);
    }

    public void sendTranslationResultStreamFrame(int seq, byte[] opus) {
        translationService.sendTranslationResultStreamFrame(seq, opus);
    }

    public void sendTranslationResultStreamStop(int roundId, TranslationStreamStopReason reason) {
        translationService.sendTranslationResultStreamStop(roundId, reason);
    }

    public void sendTranslationResultStreamAbort(byte errorCode) {
        translationService.sendTranslationResultStreamAbort(errorCode);
    }

    public void sendTranslationLanguageList(List<String> languages) {
        translationService.sendLanguageList(languages);
    }

    public void setTranslationLanguagePair(int sourceIndex, int targetIndex) {
        translationService.setTranslationLanguagePair(sourceIndex, targetIndex);
    }

    public void cancelTranslationLanguageListSync(String reason) {
        translationService.cancelLanguageListSync(reason);
    }

    // ---- speech downlink bracket ----

    public void beginDeviceSpeechDownlink() {
        // This and endDeviceSpeechDownlink only log; the bracket has no effect on sending or
        // receiving.
        Log.i(TAG, "device speech downlink begins");
    }

    public void endDeviceSpeechDownlink() {
        Log.i(TAG, "device speech downlink ends");
    }

    /**
     * Each AI dialogue callback becomes one event carrying the same values, sent through
     * sendBroadcast.
     */
    private final class AiCallback implements AiDialogueCallback {
        @Override public void onQuestionTextSetResponse(AiDialogueTextSetResponse r) { sendBroadcast(new AiDialogueQuestionTextResponseEvent(r)); }
        @Override public void onAnswerTextSetResponse(AiDialogueTextSetResponse r) { sendBroadcast(new AiDialogueAnswerTextResponseEvent(r)); }
        @Override public void onStreamFrame(TranslationStreamFrame f) { sendBroadcast(new AiDialogueStreamFrameEvent(f)); }
        @Override public void onStreamRoundCompleted(TranslationStreamRound r) { sendBroadcast(new AiDialogueStreamRoundCompletedEvent(r)); }
        @Override public void onAiDialogueTtsStopNotify(TtsStopNotifyRequest r) { sendBroadcast(new AiDialogueTtsStopNotifyEvent(r)); }
        @Override public void onAiDialogueEnterNotify(TranslationOpusEncodingParams p) { sendBroadcast(new AiDialogueEnterNotifyEvent(p)); }
        @Override public void onAiDialogueExitNotify() { sendBroadcast(new AiDialogueExitNotifyEvent()); }
        @Override public void onStreamAborted(int errorCode) { sendBroadcast(new AiDialogueStreamAbortEvent(errorCode)); }
        @Override public void onError(String op, ErrorCode code, String message) { sendBroadcast(new AiDialogueErrorEvent(op, code, message)); }
    }

    /**
     * The translation service follows the same one-to-one mapping, including the language-list
     * completion and the sync request.
     */
    private final class TranslationCallback implements SimultaneousTranslationCallback {
        @Override public void onLanguageListSetResponse(int index, LanguageListSetStatus s) { sendBroadcast(new TranslationLanguageListResponseEvent(index, s)); }
        @Override public void onSourceTextSetResponse(TranslationTextSetResponse r) { sendBroadcast(new TranslationSourceTextResponseEvent(r)); }
        @Override public void onResultTextSetResponse(TranslationTextSetResponse r) { sendBroadcast(new TranslationResultTextResponseEvent(r)); }
        @Override public void onTranslationEnterNotify(TranslationOpusEncodingParams p) { sendBroadcast(new TranslationEnterNotifyEvent(p)); }
        @Override public void onTranslationLanguageNotify(TranslationLanguagePair p) { sendBroadcast(new TranslationLanguageNotifyEvent(p)); }
        @Override public void onTranslationExitNotify() { sendBroadcast(new TranslationExitNotifyEvent()); }
        @Override public void onStreamFrame(TranslationStreamFrame f) { sendBroadcast(new TranslationStreamFrameEvent(f)); }
        @Override public void onStreamAborted(int errorCode) { sendBroadcast(new TranslationStreamAbortEvent(errorCode)); }
        @Override public void onTranslationTtsStopNotify(TtsStopNotifyRequest r) { sendBroadcast(new TranslationTtsStopNotifyEvent(r)); }
        @Override public void onLanguageListSetCompleted(boolean success) { sendBroadcast(new TranslationLanguageListCompletedEvent(success)); }
        @Override public void onStreamRoundCompleted(TranslationStreamRound r) { sendBroadcast(new TranslationStreamRoundCompletedEvent(r)); }
        @Override public void onLanguageSyncRequest() { sendBroadcast(new TranslationLanguageSyncRequestEvent()); }
        @Override public void onError(String op, ErrorCode code, String message) { sendBroadcast(new TranslationErrorEvent(op, code, message)); }
    }
}
