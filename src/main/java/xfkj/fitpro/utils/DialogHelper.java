/*
 * One shared progress dialog (a spinner and a message) for the app's waits, and correctDialog,
 * which sizes an AlertDialog to the screen width once it is shown.
 */
package xfkj.fitpro.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ScreenUtils;

import xfkj.fitpro.R;

/**
 * Holds one dialog at a time in mDialog: each showDialog overload ends in the three-argument form,
 * which first dismisses whatever dialog is held, then builds a row of a spinner and an optional
 * message and shows it as an AlertDialog. hideDialog ends the wait and clears the field even when
 * the dialog is already off screen, so the next show starts fresh. correctDialog works separately,
 * on any AlertDialog the caller owns.
 */
public class DialogHelper {
    /**
     * The dialog currently held, or null; being static, a showDialog from any screen replaces the
     * previous one.
     */
    private static Dialog mDialog;

    public static void showDialog(Context context, int resId) {
        showDialog(context, context.getString(resId));
    }

    public static void showDialog(Context context, String msg) {
        showDialog(context, msg, true);
    }

    public static void showDialog(Context context, String msg, boolean cancelable) {
        // Closing the old dialog before the checks means a call with a null or finishing context
        // still ends the previous wait.
        hideDialog();
        // Showing on an activity that is finishing would fail, so the call does nothing more and
        // mDialog stays null.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp in pixels: at density 2.0 that is 32 px on each side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        content.addView(new ProgressBar(context));
        // A null or empty message leaves just the spinner.
        if (msg != null && !msg.isEmpty()) {
            TextView tv = new TextView(context);
            tv.setPadding(pad, 0, 0, 0);
            tv.setText(msg);
            content.addView(tv);
        }
        // The shorter overloads pass cancelable true; OTADialogHelper passes false so the back key
        // cannot close it.
        mDialog = new AlertDialog.Builder(context).setView(content).setCancelable(cancelable).create();
        mDialog.show();
    }

    public static void showLoadDialog(Context context) {
        showDialog(context, context.getString(R.string.loadding_data));
    }

    public static void hideDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                try {
                    mDialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // the window's activity is already gone
                }
            }
            // Cleared even when the dialog isn't showing, so one the user cancelled is dropped
            // too.
            mDialog = null;
        }
    }

    /** Widens a shown dialog to 90% of the screen width. */
    public static void correctDialog(AlertDialog dialog) {
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // A 1080 px screen gives 972 px; the cast truncates the float product.
        lp.width = (int) (ScreenUtils.getScreenWidth() * 0.9f);
        dialog.getWindow().setAttributes(lp);
    }
}
