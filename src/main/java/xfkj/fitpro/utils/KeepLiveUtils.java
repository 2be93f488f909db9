/*
 * Keeps the app alive in the background: opens the phone maker's auto-start (keep-alive) screen,
 * and asks for the exemption from battery optimisation. Where the maker's screen is not on the
 * phone, the app's details page of the system settings opens instead.
 */
package xfkj.fitpro.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

import com.blankj.utilcode.util.DeviceUtils;

import java.util.Locale;

/**
 * goKeepLiveSetting compares the lowercased manufacturer with AUTO_START in table order and
 * launches the first matching entry whose screen resolves on this phone; with no such entry it
 * opens the app's details page. isIgnoringBatteryOptimizations reads the current exemption from
 * PowerManager, and requestIgnoreBatteryOptimizations opens the system request for it. All three
 * work through a live Activity.
 */
public class KeepLiveUtils {
    /** Maker (lower case) -> its auto-start screen. */
    private static final String[][] AUTO_START = {
            {"xiaomi", "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
            {"huawei", "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
            {"honor", "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
            {"oppo", "com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
            {"vivo", "com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"},
            {"samsung", "com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity"},
            {"meizu", "com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity"},
    };

    public static void goKeepLiveSetting(Activity activity) {
        // Locale.ROOT keeps the lowercasing independent of the phone's language.
        String maker = DeviceUtils.getManufacturer().toLowerCase(Locale.ROOT);
        for (String[] entry : AUTO_START) {
            // contains rather than equals, so a maker string that includes a listed name also
            // matches; huawei and honor share one screen.
            if (maker.contains(entry[0])) {
                Intent intent = new Intent().setComponent(new ComponentName(entry[1], entry[2]));
                // Launching a component that doesn't resolve would throw
                // ActivityNotFoundException, so a missing screen is skipped and the loop goes on
                // to later entries.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                    return;
                }
            }
        }
        // Reached when no entry matched or none of the matches resolved.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())));
    }

    public static boolean isIgnoringBatteryOptimizations(Activity activity) {
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        // A null PowerManager counts as not exempt.
        return pm != null && pm.isIgnoringBatteryOptimizations(activity.getPackageName());
    }

    /**
     * The BatteryLife lint check flags this request action; it is suppressed for this method.
     */
    @SuppressLint("BatteryLife")
    public static void requestIgnoreBatteryOptimizations(Activity activity) {
        // The system shows its own dialog and the answer isn't returned here, so call
        // isIgnoringBatteryOptimizations again to learn it.
        activity.startActivity(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
