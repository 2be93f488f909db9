/*
 * Sends live step, calorie and distance values to the server through HttpHelper. A static
 * timestamp, refreshed on every call, gates each send.
 */
package xfkj.fitpro.utils;

import android.util.Log;

import xfkj.fitpro.api.HttpHelper;

public class UploadRealStepsHelper {

    private static int uploadIntervalMillis = 5 * 1000;
    private static long lastUploadTime = 0;
    // true when called again within the interval since the previous call
    private static boolean canUpload() {
        long cur = System.currentTimeMillis();
        boolean result = cur - lastUploadTime <= uploadIntervalMillis;
        // Refreshed even when the check fails. Because lastUploadTime starts at 0, the first call
        // is rejected and a second call within 5 s passes.
        lastUploadTime = cur;
        return result;
    }

    public static void uploadRealSteps(int step, int cal, int mile) {
        if (canUpload()) {
            Log.i("uploadSteps", "上传一次实时步数");
            HttpHelper.getInstance().uploadRealSteps(step,cal,mile);
        }
    }
}
