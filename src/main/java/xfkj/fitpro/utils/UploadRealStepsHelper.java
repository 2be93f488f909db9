/*
 * Sends live step, calorie and distance values to the server through HttpHelper, at most once
 * every five seconds: a static timestamp of the last upload gates each send.
 */
package xfkj.fitpro.utils;

import android.util.Log;

import xfkj.fitpro.api.HttpHelper;

public class UploadRealStepsHelper {

    private static int uploadIntervalMillis = 5 * 1000;
    private static long lastUploadTime = 0;
    // true when the interval has passed since the last upload
    private static boolean canUpload() {
        long cur = System.currentTimeMillis();
        boolean result = cur - lastUploadTime > uploadIntervalMillis;
        // Refreshed only when an upload goes, so the first call passes and further calls wait 5 s.
        if (result) {
            lastUploadTime = cur;
        }
        return result;
    }

    public static void uploadRealSteps(int step, int cal, int mile) {
        if (canUpload()) {
            Log.i("uploadSteps", "上传一次实时步数");
            HttpHelper.getInstance().uploadRealSteps(step,cal,mile);
        }
    }
}
