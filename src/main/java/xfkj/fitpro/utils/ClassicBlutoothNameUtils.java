/*
 * Maps the stored classic-Bluetooth name code (0, 1 or 2) to a fixed audio device name; any other
 * code gives an empty string.
 */
package xfkj.fitpro.utils;

public class ClassicBlutoothNameUtils {
    public static String getBlutoothNameByCode() {
        switch (MySPUtils.getClassicBleNameCode()) {
            case 0:
               return "LH728-Audio";
            case 1:
                return "WellAudio";
            case 2:
                return "LH722-Audio";
            default:
                return "";
        }
    }
}
