/*
 * Turns a raw battery reading into a display percentage in steps of 25. Stored calculation params
 * from DBHelper set the four bucket thresholds when present; otherwise fixed default thresholds
 * are used.
 */
package xfkj.fitpro.utils;

import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;

import xfkj.fitpro.db.DBHelper;
import xfkj.fitpro.db.bean.BatteryCalculateParamsBean;

/**
 * 电池显示转换
 *
 */
public class BatteryConvertUtils {
    /**
     * Default buckets: below 10 is 0, 10–20 is 1, 21–41 is 2, 42–69 is 3, and 70 or more is 4. For
     * example, 50 falls in bucket 3.
     */
    private static int getDefaultBatteryLevel(int level) {
        int batteryLevel;
        if (level < 10)
            batteryLevel = 0;
        else if (level >=10 && level < 21)
            batteryLevel = 1;
        else if (level >= 21 && level < 42)
            batteryLevel = 2;
        else if (level >= 42 && level < 70)
            batteryLevel = 3;
        else
            batteryLevel = 4;
        return batteryLevel;
    }



    /**
     * The bucket (0–4) is multiplied by 25, so the result is always 0, 25, 50, 75 or 100. A
     * reading of 50 with no stored params gives bucket 3, which is 75.
     */
    public static int convertBattery(int batteryLevel) {
        BatteryCalculateParamsBean params = DBHelper.getBatteryCalculateParams();
        int level;
        if (params != null) {
            level = getCustomBatteryLevel(batteryLevel, params);
        } else {
            level = getDefaultBatteryLevel(batteryLevel);
        }
        return level * 25;
    }

    /**
     * The params list must hold at least four thresholds in ascending order (indexes 0 to 3),
     * which act as the lower bounds of buckets 1 to 4. For example, with [5, 20, 40, 80], a
     * reading of 45 gives 3.
     */
    public static int getCustomBatteryLevel(int batteryLevel, BatteryCalculateParamsBean params) {
        Log.d("BatteryConvertUtils", "getCustomBatteryLevel:" + GsonUtils.toJson(params));
        int appBathLev = params.getParams().get(0);
        int appBathHig = params.getParams().get(1);
        int appBath = params.getParams().get(2);
        int appBathFull = params.getParams().get(3);
        int appBathEmpty;

        if (batteryLevel < appBathLev)
            appBathEmpty = 0;
        else if (batteryLevel >= appBathLev && batteryLevel < appBathHig)
            appBathEmpty = 1;
        else if (batteryLevel >= appBathHig && batteryLevel < appBath)
            appBathEmpty = 2;
        else if (batteryLevel >= appBath && batteryLevel < appBathFull)
            appBathEmpty = 3;
        else
            appBathEmpty = 4;
        return appBathEmpty;
    }

}
