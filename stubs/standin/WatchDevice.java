/*
 * Stand-in for the watch, which is not here: it takes the place of the BLE link (CommandPool.Link)
 * and receives the frames the app writes (0xCD, command, key, length, payload). It keeps what it is
 * sent (find and camera mode, bound or not, resets, the payment code, the installed watch face) and
 * answers what the app asks for (device info, battery, target steps, clock-dial info, the unbind
 * acknowledgement) from its own state, on the main thread as a BLE notification would arrive. The
 * notify methods send what a watch sends of itself (steps, heart rate, battery thresholds, a
 * request for the payment code).
 */
package standin;

import android.os.Handler;
import android.os.Looper;

import com.fenrozo.mywatch.sdk.mywatchsdklib.android.bluetooth.CommandPool;
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.sdk.SDKCmdManager;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import xfkj.fitpro.bluetooth.SDKCmdMannager;
import xfkj.fitpro.bluetooth.SendData;

public final class WatchDevice implements CommandPool.Link {
    public final String name;
    public final String mac;
    public int battery = 80;
    public int targetSteps = 8000;
    public int platformType = 2;
    public String version = "V1.0.0";
    /** The dial format version and screen of the clock-dial answer; null dial: the watch stays silent. */
    public Integer clockDialVersion = 1;
    public int screenType = 0;
    public int width = 240;
    public int height = 280;

    /** Every frame received, in order. */
    public final List<byte[]> received = Collections.synchronizedList(new ArrayList<>());
    public volatile boolean finding;
    public volatile boolean cameraMode;
    public volatile boolean bound = true;
    public volatile boolean closed;
    public volatile int resets;
    public volatile String shopNo;
    public volatile String qrcode;
    /** The watch face last installed whole (its CRC matched), and the one being received. */
    public volatile byte[] installedFace;
    private ByteArrayOutputStream faceBuffer;
    private int faceSize;
    private final Handler main = new Handler(Looper.getMainLooper());

    private WatchDevice(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    /** A watch that the app connects to now, as its BLE layer would on a successful connection. */
    public static WatchDevice connect(String name, String mac) {
        WatchDevice d = new WatchDevice(name, mac);
        SDKCmdMannager.onConnected(d, name, mac);
        return d;
    }

    /** The payloads received with this command and key, in order. */
    public List<byte[]> payloads(byte cmd, byte key) {
        List<byte[]> out = new ArrayList<>();
        synchronized (received) {
            for (byte[] f : received) {
                if (f[1] == cmd && f[2] == key) out.add(Arrays.copyOfRange(f, 5, f.length));
            }
        }
        return out;
    }

    @Override
    public void write(byte[] f) {
        if (closed) throw new IllegalStateException("link closed");
        received.add(f.clone());
        byte cmd = f[1], key = f[2];
        byte[] p = Arrays.copyOfRange(f, 5, f.length);
        if (cmd == SendData.CMD_SET) {
            switch (key) {
                case SendData.KEY_FIND_ME: finding = p[0] == 1; break;
                case SendData.KEY_CAMERA: cameraMode = p[0] == 1; break;
                case SendData.KEY_BIND:
                    bound = p[0] == 1;
                    answer(SendData.CMD_SET, key, p[0]);
                    break;
                case SDKCmdManager.KEY_PAYMENT_CODE:
                    int n = p[0] & 0xFF;
                    shopNo = new String(p, 1, n, StandardCharsets.UTF_8);
                    qrcode = new String(p, 2 + n, p[1 + n] & 0xFF, StandardCharsets.UTF_8);
                    break;
                default: break;
            }
        } else if (cmd == SendData.CMD_WATCH_THEME) {
            if (key == SendData.KEY_THEME_START) {
                faceSize = java.nio.ByteBuffer.wrap(p).getInt();
                faceBuffer = new ByteArrayOutputStream();
            } else if (key == SendData.KEY_THEME_DATA && faceBuffer != null) {
                faceBuffer.writeBytes(p);
            } else if (key == SendData.KEY_THEME_END && faceBuffer != null) {
                java.util.zip.CRC32 crc = new java.util.zip.CRC32();
                byte[] face = faceBuffer.toByteArray();
                crc.update(face);
                boolean whole = face.length == faceSize && (int) crc.getValue() == java.nio.ByteBuffer.wrap(p).getInt();
                if (whole) installedFace = face;
                faceBuffer = null;
                answer(cmd, key, (byte) (whole ? 0 : 1));
            }
        } else if (cmd == SendData.CMD_DEVICE && key == SendData.KEY_RESET) {
            resets++;
            bound = false;
        } else if (cmd == SendData.CMD_GET) {
            switch (key) {
                case SendData.KEY_BATTERY: answer(cmd, key, (byte) battery); break;
                case SendData.KEY_TARGET_STEPS: answer(cmd, key, (byte) (targetSteps >> 8), (byte) targetSteps); break;
                case SDKCmdMannager.KEY_DEVICE_INFO:
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    out.write(platformType);
                    out.writeBytes(version.getBytes(StandardCharsets.UTF_8));
                    answer(cmd, key, out.toByteArray());
                    break;
                case SendData.KEY_CLOCK_DIAL_INFO:
                    if (clockDialVersion != null) {
                        answer(cmd, key, clockDialVersion.byteValue(), (byte) screenType,
                                (byte) (width >> 8), (byte) width, (byte) (height >> 8), (byte) height);
                    }
                    break;
                default: break;
            }
        }
    }

    /** The watch's device type, as its advertising record gives it. */
    public int deviceType = 0x1A;

    /** The watch goes out of range: the app loses the link and may reconnect (it comes back at once). */
    public boolean dropLink() {
        closed = true;
        return SDKCmdMannager.onDisconnected(deviceType, () -> {
            closed = false;
            SDKCmdMannager.onConnected(this, name, mac);
        });
    }

    public void notifyRealSteps(int step, int cal, int mile) {
        answer(SendData.CMD_NOTIFY, SendData.KEY_REAL_STEPS, java.nio.ByteBuffer.allocate(12)
                .putInt(step).putInt(cal).putInt(mile).array());
    }

    public void notifyHeart(int bpm) {
        answer(SendData.CMD_NOTIFY, SendData.KEY_HEART, (byte) bpm);
    }

    /** The battery-threshold packet: command, count, parameters (as the watch orders them). */
    public void notifyBatteryParams(int code, int... params) {
        byte[] p = new byte[2 + params.length];
        p[0] = (byte) code;
        p[1] = (byte) params.length;
        for (int i = 0; i < params.length; i++) p[2 + i] = (byte) params[i];
        answer(SendData.CMD_NOTIFY, SendData.KEY_BATTERY_PARAMS, p);
    }

    public void requestPaymentCode(String shopCode) {
        answer(SendData.CMD_NOTIFY, SDKCmdManager.KEY_PAYMENT_CODE, shopCode.getBytes(StandardCharsets.UTF_8));
    }

    private void answer(byte cmd, byte key, byte... payload) {
        byte[] frame = SDKCmdManager.frame(cmd, key, payload);
        main.post(() -> SDKCmdMannager.onDataReceived(frame));
    }

    @Override
    public void close() {
        closed = true;
    }
}
