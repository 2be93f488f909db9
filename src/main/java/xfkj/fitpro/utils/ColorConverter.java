/*
 * Expands 16-bit RGB565 colors to 8-bit channels by scaling each field to the full 0–255 range,
 * either for one packed value or for a byte array paired with per-pixel alpha bytes.
 */
package xfkj.fitpro.utils;

import java.util.ArrayList;
import java.util.List;

public class ColorConverter {

    public static int[] rgb565ToRgb888(int rgb) {
        int r = (rgb >> 11) & 0x1F;  // 提取红色部分（高5位）
        int g = (rgb >> 5) & 0x3F;   // 提取绿色部分（中6位）
        int b = rgb & 0x1F;          // 提取蓝色部分（低5位）

        // 将位扩展到每个通道为8位
        r = r * 255 / 31;  // 通道扩展为8位
        g = g * 255 / 63;  // 通道扩展为8位
        b = b * 255 / 31;  // 通道扩展为8位

        int[] mm = {r,g,b};

        return mm;
    }

    public static List<int[]> rgb565ToRgba8888(byte[] rgb565Array , byte[] alphaValues) {
        List<int[]> rgba8888Array = new ArrayList<>();

        for (int i = 0; i < rgb565Array.length / 2; i++) {
            int[] oo = new int[4];
            // Each pixel is two bytes with the high byte first. An odd trailing byte is ignored,
            // and alphaValues must hold at least one byte per pixel, indexed by pixel.
            int rgb565 = (rgb565Array[i * 2] & 0xFF) << 8 | (rgb565Array[i * 2 + 1] & 0xFF);

            int r = (rgb565 >> 11) & 0x1F;  // 提取红色部分（高5位）
            int g = (rgb565 >> 5) & 0x3F;   // 提取绿色部分（中6位）
            int b = rgb565 & 0x1F;          // 提取蓝色部分（低5位）

            // 将位扩展到每个通道为8位
            oo[0] = r * 255 / 31;  // 通道扩展为8位
            oo[1] = g * 255 / 63;  // 通道扩展为8位
            oo[2] = b * 255 / 31;  // 通道扩展为8位
            oo[3] = alphaValues[i] & 0xFF;

            rgba8888Array.add(oo);
        }

        return rgba8888Array;
    }

}
