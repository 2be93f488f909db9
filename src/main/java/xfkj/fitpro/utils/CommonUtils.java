/*
 * Small app-wide decisions: whether the app runs as the foreign (non-Chinese) edition, whether
 * the device's product picture is shown, and uploading the locally kept data of a logged-in user.
 */
package xfkj.fitpro.utils;

import xfkj.fitpro.api.HttpHelper;

public class CommonUtils {

    /** The foreign edition is every system language but Chinese. */
    public static boolean isForeign() {
        return !LanguageUtils.isZh();
    }

    public static boolean isShowProductImg() {
        return true;
    }

    /** Uploads the steps of today kept under SaveKeyValues "step", "cal" and "mile". */
    public static void uploadData() {
        int step = SaveKeyValues.getIntValues("step", 0);
        int cal = SaveKeyValues.getIntValues("cal", 0);
        int mile = SaveKeyValues.getIntValues("mile", 0);
        HttpHelper.getInstance().uploadRealSteps(step, cal, mile);
    }
}
