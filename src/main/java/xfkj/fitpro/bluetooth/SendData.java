/*
 * The app's commands to the watch, as SDKCmdManager frames (0xCD, command, key, length, payload).
 */
package xfkj.fitpro.bluetooth;

import com.fenrozo.mywatch.sdk.mywatchsdklib.android.sdk.SDKCmdManager;

public class SendData {
    /** Settings the app writes. */
    public static final byte CMD_SET = SDKCmdManager.CMD_SET;
    /** Values the app asks for; the watch answers with the same command and key. */
    public static final byte CMD_GET = 0x1A;
    /** Device control. */
    public static final byte CMD_DEVICE = 0x1D;

    /** What the watch sends of itself: real-time steps, heart rate, battery thresholds, payment-code requests. */
    public static final byte CMD_NOTIFY = 0x1B;
    /** Watch-face transfer: start (size), data, end (CRC32). */
    public static final byte CMD_WATCH_THEME = 0x1E;

    public static final byte KEY_REAL_STEPS = 0x04;
    public static final byte KEY_HEART = 0x05;
    public static final byte KEY_THEME_START = 0x01;
    public static final byte KEY_THEME_DATA = 0x02;
    public static final byte KEY_THEME_END = 0x03;
    public static final byte KEY_FIND_ME = 0x0B;
    public static final byte KEY_CAMERA = 0x0C;
    public static final byte KEY_BIND = 0x0F;
    public static final byte KEY_RESET = 0x01;
    public static final byte KEY_CLOCK_DIAL_INFO = 0x20;
    public static final byte KEY_BATTERY_PARAMS = 0x21;
    public static final byte KEY_BATTERY = 0x22;
    public static final byte KEY_TARGET_STEPS = 0x02;

    /** Asks the watch for the value of this key. */
    public static byte[] getSetInfoByKey(byte key) {
        return SDKCmdManager.frame(CMD_GET, key);
    }

    public static byte[] getSetFindMeValue(boolean on) {
        return SDKCmdManager.frame(CMD_SET, KEY_FIND_ME, (byte) (on ? 1 : 0));
    }

    public static byte[] getSetCaremaValue(boolean on) {
        return SDKCmdManager.frame(CMD_SET, KEY_CAMERA, (byte) (on ? 1 : 0));
    }

    public static byte[] getResetDevice() {
        return SDKCmdManager.frame(CMD_DEVICE, KEY_RESET);
    }

    /** Binds (true) or unbinds (false) the watch. */
    public static byte[] getIsBingding(boolean bind) {
        return SDKCmdManager.frame(CMD_SET, KEY_BIND, (byte) (bind ? 1 : 0));
    }
}
