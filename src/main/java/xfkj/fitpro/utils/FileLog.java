/*
 * Logs to Logcat and appends the line to today's log file in PathUtils.getLogDir(), the folder
 * that LogExportManager lists and shares.
 */
package xfkj.fitpro.utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * d and e each write to Logcat first, then pass the same line to write, which appends it to a file
 * named by the date in yyyy-MM-dd form, one file per day. write is synchronized, so lines from
 * several threads never interleave within the file.
 */
public class FileLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
        write("D", tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
        write("E", tag, msg);
    }

    private static synchronized void write(String level, String tag, String msg) {
        Date now = new Date();
        File dir = new File(PathUtils.getLogDir());
        // If the folder can't be made, the line goes only to Logcat.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        // Locale.US keeps the digits ASCII whatever the system language; the name and the line's
        // time both come from the same now.
        String name = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".log";
        try (FileWriter w = new FileWriter(new File(dir, name), true)) {
            w.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.e("FileLog", "write failed", e);
        }
    }
}
