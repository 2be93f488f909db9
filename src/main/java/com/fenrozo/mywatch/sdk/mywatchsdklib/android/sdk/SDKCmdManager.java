/*
 * The SDK's commands to the watch. A command is one frame: 0xCD, the command, the key, the
 * payload's length (two bytes, big-endian) and the payload. sendCustomOrder writes a frame that the
 * caller built; the others build theirs.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.sdk;

import com.fenrozo.mywatch.sdk.mywatchsdklib.android.bluetooth.CommandPool;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class SDKCmdManager {
    public static final byte HEAD = (byte) 0xCD;
    public static final byte CMD_SET = 0x12;
    public static final byte KEY_PAYMENT_CODE = 0x30;

    public static byte[] frame(byte cmd, byte key, byte... payload) {
        byte[] f = new byte[5 + payload.length];
        f[0] = HEAD;
        f[1] = cmd;
        f[2] = key;
        f[3] = (byte) (payload.length >> 8);
        f[4] = (byte) payload.length;
        System.arraycopy(payload, 0, f, 5, payload.length);
        return f;
    }

    public static boolean sendCustomOrder(byte[] data, String remark) {
        return CommandPool.addCommand(data, remark);
    }

    /** The shop's number and the QR code text, each as a length byte and UTF-8 bytes. */
    public static boolean sendPaymentCode(String shopNo, String qrcode) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String s : new String[]{shopNo, qrcode}) {
            byte[] b = (s == null ? "" : s).getBytes(StandardCharsets.UTF_8);
            int n = Math.min(b.length, 255);
            out.write(n);
            out.write(b, 0, n);
        }
        return CommandPool.addCommand(frame(CMD_SET, KEY_PAYMENT_CODE, out.toByteArray()), "payment code");
    }
}
