/*
 * Reads app resources without a Context at hand.
 */
package xfkj.fitpro.utils;

import com.blankj.utilcode.util.Utils;

public class UIHelper {
    public static String getString(int resId, Object... args) {
        return Utils.getApp().getString(resId, args);
    }
}
