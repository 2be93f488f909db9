/*
 * Shows a centred loading dialog that cannot be dismissed by touching outside it. It returns the
 * dialog so the caller can close it later, or null when it could not be shown.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import xfkj.fitpro.R;

public class DialogUtiles {

    public static AlertDialog showLoading(Activity activity) {
        try {
            // A null or finishing activity gets no dialog.
            if (activity != null && !activity.isFinishing()) {
                AlertDialog dialog = new AlertDialog.Builder(activity, R.style.dialog_no_fullscreen_no_title).show();
                dialog.setCanceledOnTouchOutside(false);
                Window window = dialog.getWindow();
                // Clearing these flags lets the dialog window take focus and input, and the soft
                // input mode asks for the keyboard to be visible.
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                // The layout is swapped in after show() has already built the window.
                window.setContentView(R.layout.loading_dialog);
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
                return dialog;
            }
        } catch (Exception e) {
            // Any failure is only logged and falls through to null, so callers must null-check the
            // result.
            e.printStackTrace();
        }
        return null;
    }

}
