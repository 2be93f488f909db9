/* Stand-in for Realtek's SDK (core) DataConverter, not served. */
package com.realsil.sdk.core.utility;

public final class DataConverter {
    private DataConverter() {}

    public static byte[] hex2Bytes(String hex) {
        String s = hex.replace(" ", "");
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
