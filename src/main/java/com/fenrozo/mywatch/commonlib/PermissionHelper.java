/*
 * Static helpers that ask the user for runtime permissions through an explaining AlertDialog.
 * showPermissionDialogRequestPermissions is the main entry: if the permissions are already granted
 * it calls back at once. Otherwise showPermissionDialog shows the explanation on the top activity,
 * and its agree button requests the permissions through PermissionUtils. handlePermissionResult
 * then reports the result and, for permanently denied ones, opens the app's settings page with a
 * toast. The remaining methods give version-dependent permission names and theme-color lookup.
 */
package com.fenrozo.mywatch.commonlib;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

public class PermissionHelper {

    /**
     * Must run after show(), once the window exists; sets 95% of screen width, e.g. 1080px becomes
     * 1026px, centred.
     */
    static void adjustDialogLayout(AlertDialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.95);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    private static void cancelDialog(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }

    public static String getGalleryPermission() {
        String permission;
        // Android 13 and above split media access, so images need READ_MEDIA_IMAGES; older
        // versions use READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android版本>=13
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        return permission;
    }

    public static String[] getIncomingCallNotificationPermissions() {
        return new String[]{
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_PHONE_STATE
        };
    }

    /**
     * Resolves a theme attribute, following references, to its data value; returns 0 when the
     * theme lacks the attribute.
     */
    public static int getThemeColor(Context context, int color) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(color, value, true)) {
            return value.data;
        }
        return 0;
    }

    private static void dismissAndNotifyNegative(final DialogInterface.OnClickListener negativeListener,
                                                 final DialogInterface dialog,
                                                 final int which) {
        // Both button paths cancel the dialog first, then call the caller's listener, which may be
        // null.
        dialog.cancel();
        if (negativeListener != null) {
            negativeListener.onClick(dialog, which);
        }
    }

    private static void dismissAndNotifyPositive(final DialogInterface.OnClickListener positiveListener,
                                                 final DialogInterface dialog,
                                                 final int which) {
        dialog.cancel();
        if (positiveListener != null) {
            positiveListener.onClick(dialog, which);
        }
    }

    public static boolean isGreaterOrEqualAndroid13() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    private static void handlePermissionResult(PermissionUtils.SimpleCallback simpleCallback,
                                               String str,
                                               boolean isAllGranted,
                                               List<String> granted,
                                               List<String> deniedForever,
                                               List<String> denied) {
        // Any permission left ungranted counts as failure: onDenied runs, and only permanent
        // denials also open the app details settings and show a toast naming str.
        if (isAllGranted) {
            simpleCallback.onGranted();
        } else {
            simpleCallback.onDenied();
            if (CollectionUtils.isNotEmpty(deniedForever)) {
                ActivityUtils.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(
                        AppUtils.getAppPackageName()));
                ToastUtils.showLong(String.format(StringUtils.getString(R.string.permission_helper_permission_refuse), str));
            }
        }
    }

    private static void requestPermissionsFromDialog(String[] permission,
                                                     PermissionUtils.SimpleCallback simpleCallback,
                                                     String str,
                                                     DialogInterface dialog,
                                                     int which) {
        // The dialog and which arguments are only passed through from the button click; the
        // request itself depends only on the permission array.
        PermissionUtils.SingleCallback callback = (isAllGranted, granted, deniedForever, denied) -> handlePermissionResult(simpleCallback, str, isAllGranted, granted, deniedForever, denied);
        PermissionUtils.permission(permission).callback(callback).request();
    }

    public static void showPermissionDialog(final DialogInterface.OnClickListener negativeListener,
                                            final DialogInterface.OnClickListener positiveListener,
                                            final String permissionExplain,
                                            final String... permissions) {
        // Returns with no dialog and no callback when there is no live top activity, so callers
        // may never hear back.
        Activity topActivity = ActivityUtils.getTopActivity();
        if (!ActivityUtils.isActivityAlive(topActivity)) {
            return;
        }

        AlertDialog.Builder densityDialog = new AlertDialog.Builder(topActivity);
        densityDialog.setTitle(topActivity.getString(R.string.warn));
        densityDialog.setNegativeButton(R.string.cancel, PermissionHelper::cancelDialog);

        // Each permission is followed by a newline, so {"A","B"} gives "A\nB\n", which fills the
        // format string together with the explanation.
        String permissionMessages = "";
        for (String permission : permissions) {
            permissionMessages += permission + "\n";
        }
        densityDialog.setMessage(topActivity.getString(R.string.permission_tips_format, permissionExplain, permissionMessages));
        densityDialog.setNegativeButton(R.string.cancel, (dialog, which) -> dismissAndNotifyNegative(negativeListener, dialog, which));
        densityDialog.setPositiveButton(topActivity.getString(R.string.agree), (dialog, which) -> dismissAndNotifyPositive(positiveListener, dialog, which));

        // show() must come before getButton and the layout change, because the buttons and window
        // attributes only exist once the dialog is shown.
        AlertDialog dialog = densityDialog.create();
        dialog.show();
        adjustDialogLayout(dialog);

        // If colorPrimary doesn't resolve, getThemeColor returns 0 and the buttons get fully
        // transparent text.
        int primaryColor = getThemeColor(topActivity, R.attr.colorPrimary);
        TextView positiveTextButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positiveTextButton != null) {
            positiveTextButton.setTextColor(primaryColor);
        }
        TextView negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (negativeButton != null) {
            negativeButton.setTextColor(primaryColor);
        }
    }

    public static void showPermissionDialogRequestPermissions(@NonNull PermissionUtils.SimpleCallback simpleCallback,
                                                              final String permissionExplain,
                                                              final String... permissions) {
        // Already-granted permissions skip the dialog and call onGranted at once.
        if (!PermissionUtils.isGranted(permissions)) {
            // The negative listener is null, so pressing cancel only closes the dialog and
            // simpleCallback gets no call. The dialog lists the descriptions from
            // PermissionMapper, while the request on agree uses the raw permission names.
            showPermissionDialog(null,
                    (dialog, which) -> requestPermissionsFromDialog(permissions, simpleCallback, permissionExplain, dialog, which),
                    permissionExplain,
                    PermissionMapper.getPermissionDescriptions(permissions));
        } else {
            simpleCallback.onGranted();
        }
    }
}
