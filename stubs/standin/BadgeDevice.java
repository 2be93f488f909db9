/*
 * Stand-in for the badge (the device this home serves), which is not here. In reach at its address,
 * it takes the place of the Bluetooth layer (BluetoothProtocolManager.Link): asked for the link to
 * its own address it connects and reports its translation capability (any other address is not in
 * reach and stays unconnected), and a close ends the link. It speaks the AI dialogue (module 0x22)
 * and simultaneous translation (module 0x21) protocol over the app's link: it acknowledges each
 * packet of the language list and keeps the list, keeps the language pair it is set to, announces
 * an enter, streams the Opus frames of a real signal (a tone encoded with concentus, 16 kHz mono,
 * 20 ms, 40 bytes a frame, one frame each 20 ms as it is spoken), stops the round, and records every
 * packet the app sends back. Its own packets reach the app from its link thread, as a Bluetooth link
 * delivers them.
 */
package standin;

import com.syvodor.protocol.utils.ProtocolEncoder;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusEncoder;
import io.github.jaredmdobson.concentus.OpusException;
import xfkj.fitpro.manager.BluetoothProtocolManager;

public final class BadgeDevice implements BluetoothProtocolManager.Link {
    public static final byte AI = 0x22;
    public static final byte TRANSLATION = 0x21;

    /** One packet the app sent: module, command and body. */
    public static final class Packet {
        public final byte module;
        public final byte cmd;
        public final byte[] body;

        Packet(byte module, byte cmd, byte[] body) {
            this.module = module;
            this.cmd = cmd;
            this.body = body;
        }

        public int u16(int at) {
            return ((body[at] & 0xFF) << 8) | (body[at + 1] & 0xFF);
        }
    }

    public final String address;
    public volatile boolean connected;
    public final List<Packet> received = new CopyOnWriteArrayList<>();
    public final List<String> languages = new CopyOnWriteArrayList<>();
    public volatile int[] languagePair;
    private final ExecutorService link = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "BadgeLink");
        t.setDaemon(true);
        return t;
    });

    /** A badge in reach at this address: the app's requests for a link go to it. */
    public BadgeDevice(String address) {
        this.address = address;
        BluetoothProtocolManager.setLink(this);
    }

    @Override
    public void connect(String address) {
        if (!this.address.equals(address)) return;
        link.execute(() -> {
            connected = true;
            BluetoothProtocolManager.onDeviceConnected(this::onAppPacket);
            BluetoothProtocolManager.onSimultaneousTranslationCapability(true);
        });
    }

    @Override
    public void close() {
        connected = false;
    }

    /** The badge drops the link (goes out of reach): the app is told as its Bluetooth layer would. */
    public void disconnect() {
        connected = false;
        link.execute(BluetoothProtocolManager::onDeviceDisconnected);
    }

    private boolean onAppPacket(byte[] packet) {
        if (!connected) return false;
        Packet p = new Packet(packet[3], packet[4], Arrays.copyOfRange(packet, 5, packet.length));
        received.add(p);
        if (p.module == TRANSLATION && p.cmd == 0x00) {
            int index = p.body[1] & 0xFF;
            if (index == 0) languages.clear();
            int at = 4;
            for (int i = 0; i < (p.body[3] & 0xFF); i++) {
                int len = p.u16(at);
                languages.add(new String(p.body, at + 2, len, StandardCharsets.UTF_8));
                at += 2 + len;
            }
            send(TRANSLATION, 0x01, 0, index);
        } else if (p.module == TRANSLATION && p.cmd == 0x08) {
            languagePair = new int[]{p.u16(0), p.u16(2)};
        }
        return true;
    }

    /** Sends one packet of the device; the body's ints are bytes. */
    public void send(byte module, int cmd, int... body) {
        byte[] b = new byte[body.length];
        for (int i = 0; i < body.length; i++) b[i] = (byte) body[i];
        send(module, cmd, b);
    }

    private void send(byte module, int cmd, byte[] body) {
        send(module, cmd, body, 0);
    }

    /** Sends one packet, then keeps the link quiet for pauseMs (a frame's time while speaking). */
    private void send(byte module, int cmd, byte[] body, long pauseMs) {
        byte[] packet = ProtocolEncoder.buildPacket(module, (byte) cmd, body);
        link.execute(() -> {
            BluetoothProtocolManager.onDevicePacket(packet);
            try {
                Thread.sleep(pauseMs);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
    }

    /** ENTER_NOTIFY of AI dialogue (0x00) or translation (0x02): 16 kHz, mono, 20 ms, and the play mode. */
    public void enter(byte module, int playMode) {
        send(module, module == AI ? 0x00 : 0x02, 16000 >> 8, 16000 & 0xFF, 1, 20, 0, playMode);
    }

    /** Streams a round: the Opus frames of a tone of the given length, then STREAM_STOP with the round id. */
    public void speak(byte module, double hz, int ms, int roundId) {
        int frameCmd = module == AI ? 0x06 : 0x0C;
        List<byte[]> frames = encodeTone(hz, ms);
        for (int seq = 0; seq < frames.size(); seq++) {
            byte[] opus = frames.get(seq);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            body.write(seq >> 8);
            body.write(seq);
            body.write(opus.length >> 8);
            body.write(opus.length);
            body.write(opus, 0, opus.length);
            send(module, frameCmd, body.toByteArray(), 20);
        }
        send(module, frameCmd + 1, 0, roundId >> 8, roundId & 0xFF);
    }

    /** A tone as 40-byte Opus frames (16 kHz mono, 20 ms, constant 16 kbit/s). */
    public static List<byte[]> encodeTone(double hz, int ms) {
        try {
            OpusEncoder encoder = new OpusEncoder(16000, 1, OpusApplication.OPUS_APPLICATION_VOIP);
            encoder.setBitrate(16000);
            encoder.setUseVBR(false);
            byte[] pcm = DashScopeServer.tone(hz, 16000, ms);
            List<byte[]> frames = new ArrayList<>();
            short[] block = new short[320];
            byte[] out = new byte[40];
            for (int off = 0; off + 640 <= pcm.length; off += 640) {
                for (int i = 0; i < 320; i++) block[i] = (short) ((pcm[off + 2 * i] & 0xFF) | (pcm[off + 2 * i + 1] << 8));
                int n = encoder.encode(block, 0, 320, out, 0, out.length);
                frames.add(Arrays.copyOf(out, n));
            }
            return frames;
        } catch (OpusException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The packets of one module and command the app sent, in order. */
    public List<Packet> packets(byte module, int cmd) {
        List<Packet> out = new ArrayList<>();
        for (Packet p : received) if (p.module == module && p.cmd == (byte) cmd) out.add(p);
        return out;
    }

    /** The text of the text packets of one command (flag, round id, length, UTF-8), joined in order. */
    public String text(byte module, int cmd) {
        StringBuilder sb = new StringBuilder();
        for (Packet p : packets(module, cmd)) sb.append(new String(p.body, 5, p.u16(3), StandardCharsets.UTF_8));
        return sb.toString();
    }
}
