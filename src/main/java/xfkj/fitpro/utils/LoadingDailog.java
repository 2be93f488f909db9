/*
 * A spinner dialog built by its Builder; create(autoDismiss, millis) shows it and, when autoDismiss
 * is set, closes it after that many milliseconds.
 */
package xfkj.fitpro.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class LoadingDailog {

    public static class Builder {
        private final Context context;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Dialog create(boolean autoDismiss, int millis) {
            Dialog dialog = new Dialog(context);
            dialog.setContentView(new ProgressBar(context));
            dialog.setCancelable(cancelable);
            dialog.show();
            if (autoDismiss) {
                Constant.mHandler.postDelayed(() -> {
                    if (dialog.isShowing()) {
                        try {
                            dialog.dismiss();
                        } catch (IllegalArgumentException ignored) {
                            // its activity is gone
                        }
                    }
                }, millis);
            }
            return dialog;
        }
    }
}
