/* Stand-in for Realtek's SDK (core) ZLogger, not served: logs to logcat and to WriteLog's file. */
package com.realsil.sdk.core.logger;

import android.util.Log;

public final class ZLogger {
    private static String tag = "RTK";
    private static boolean enabled = true;
    private static int level = Log.VERBOSE;

    private ZLogger() {}

    public static void configure(String logTag, boolean printLog, int globalLevel) {
        tag = logTag;
        enabled = printLog;
        level = globalLevel;
    }

    private static void log(int priority, String msg) {
        if (!enabled || priority < level) return;
        Log.println(priority, tag, String.valueOf(msg));
        WriteLog w = WriteLog.getInstance();
        if (w != null) w.write(tag + ": " + msg);
    }

    public static void v(String msg) { log(Log.VERBOSE, msg); }
    public static void v(boolean d, String msg) { if (d) log(Log.VERBOSE, msg); }
    public static void d(String msg) { log(Log.DEBUG, msg); }
    public static void w(String msg) { log(Log.WARN, msg); }
    public static void w(boolean d, String msg) { if (d) log(Log.WARN, msg); }
    public static void e(String msg) { log(Log.ERROR, msg); }
}
