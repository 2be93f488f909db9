/*
 * The one dialog shown while the firmware upgrade is checked and downloaded. It may be shown and
 * hidden from any thread.
 */
package xfkj.fitpro.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ThreadUtils;

public class OTADialogHelper {

    public static void showDialog(Activity activity, String msg) {
        ThreadUtils.runOnUiThread(() -> DialogHelper.showDialog(activity, msg, false));
    }

    public static void hideDialog() {
        ThreadUtils.runOnUiThread(DialogHelper::hideDialog);
    }
}
