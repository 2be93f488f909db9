/* Stand-in for Realtek's SDK (support) IntentUtils, not served. */
package com.realsil.sdk.support.utilities;

import android.app.ActivityManager;
import android.content.Context;

public final class IntentUtils {
    private IntentUtils() {}

    /** Whether this app's service of that class name is running. */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) return true;
        }
        return false;
    }
}
