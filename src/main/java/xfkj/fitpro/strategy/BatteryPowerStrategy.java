/*
 * Rate-limits device scanning, data fetching and reconnect attempts using process-wide static
 * state. Callers record timestamps through the setters. They check isCanScanConnect and
 * isCanGetData before acting, count each connection attempt, and ask getConnectDuration for the
 * retry interval in milliseconds.
 */
package xfkj.fitpro.strategy;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.TimeUtils;

public class BatteryPowerStrategy {
    private static int connectCount = 0;
    private static int connectCountThreshold = 100;
    private static int normalConnectInterval = 1000 * 20;
    private static int backgroundConnectInterval = 1000 * 60;

    private static long lastGetDataTime;
    private static long lastConnectTime;

    public static void countConnection(){
        connectCount ++;
    }

    public static boolean isCanScanConnect() {
        // Math.abs makes a timestamp later than now still count as elapsed time; an unset time of
        // 0 lets the first check pass.
        long connectDuration = Math.abs(TimeUtils.getTimeSpan(lastConnectTime, TimeUtils.getNowMills(), TimeConstants.SEC));
        return connectDuration > 120;
    }

    public static boolean isCanGetData() {
        long getDataDuration = Math.abs(TimeUtils.getTimeSpan(lastGetDataTime, TimeUtils.getNowMills(), TimeConstants.SEC));
        return getDataDuration > 300;
    }

    public static int getConnectDuration(){
        // Example: after 100 counted connections with the app in the background, the interval
        // grows from 20000 to 60000 ms until the count is reset.
        if (connectCount >= connectCountThreshold && !AppUtils.isAppForeground()){
            return backgroundConnectInterval;
        }
        return normalConnectInterval;
    }

    public static void resetCountConnection(){
        connectCount = 0;
    }

    public static void setLastConnectTime(long lastConnectTime) {
        BatteryPowerStrategy.lastConnectTime = lastConnectTime;
    }

    public static void setLastGetDataTime(long lastGetDataTime) {
        BatteryPowerStrategy.lastGetDataTime = lastGetDataTime;
    }
}
