/*
 * Plain key/value store of device and app state (the "save_key_values" preferences file).
 */
package xfkj.fitpro.utils;

import com.blankj.utilcode.util.SPUtils;

public class SaveKeyValues {
    /**
     * Looks up the "save_key_values" file through SPUtils on each call instead of holding it in a
     * field, so every getter, putter and deleteAllValues below reads and writes that one file.
     */
    private static SPUtils sp() {
        return SPUtils.getInstance("save_key_values");
    }

    public static String getStringValues(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putStringValues(String key, String value) {
        sp().put(key, value);
    }

    public static int getIntValues(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void putIntValues(String key, int value) {
        sp().put(key, value);
    }

    /**
     * Removes every key in this preferences file, whether it was stored as a string or an int, so
     * later reads return the default passed to the getter.
     */
    public static void deleteAllValues() {
        sp().clear();
    }
}
