/*
 * Helpers that turn seconds into mm:ss or hh:mm:ss text, convert dp to pixels with the top
 * activity's display metrics, and cut a path at the dot of its extension.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice.utils;

import android.content.res.Resources;
import android.util.TypedValue;

import com.blankj.utilcode.util.ActivityUtils;

public class Utils {

    private static String twoDigits(int n) {
        String str = "";
        // Only 0 to 9 get a leading zero; negative numbers are left unpadded.
        if (n >= 0 && n < 10){
            str = "0";
        }
        return str + Integer.toString(n);
    }

    public static String convertSecondsToTime(long seconds) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (seconds <= 0) {
            return "00:00";
        } else {
            // Under an hour gives mm:ss; for example, 125 seconds gives minute 2 and second 5, so
            // "02:05".
            minute = (int) seconds / 60;
            if (minute < 60) {
                second = (int) seconds % 60;
                timeStr = twoDigits(minute) + ":" + twoDigits(second);
            } else {
                // For example, 3725 seconds gives minute 62, then hour 1, minute 2 and second 3725
                // - 3600 - 120 = 5, so "01:02:05"; more than 99 hours is capped to "99:59:59".
                hour = minute / 60;
                if (hour > 99){
                    return "99:59:59";
                }
                minute = minute % 60;
                second = (int) (seconds - hour * 3600 - minute * 60);
                timeStr = twoDigits(hour) + ":" + twoDigits(minute) + ":" + twoDigits(second);
            }
        }
        return timeStr;
    }


    public static int dp2px(float dp) {
        // Needs a foreground activity, since its resources supply the density.
        Resources r = ActivityUtils.getTopActivity().getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    public static String getFileName(String sourcePath) {
        // The split is at the last dot of the last path segment, so "a/b.c/d.mp4" gives "a/b.c/d";
        // a string with no such dot is returned whole.
        String[] strings = sourcePath.split("\\.(?=[^./]*$)");
        if (strings.length > 0) {
            return strings[0];
        }
        return sourcePath;
    }

}
