/*
 * The app's working directories, all under the app's own external files folder (its internal files
 * folder when no external storage is mounted). Each getter returns a path ending in '/'.
 */
package xfkj.fitpro.utils;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public class PathUtils {

    public static String getExternalStoragePath() {
        File dir = Utils.getApp().getExternalFilesDir(null);
        if (dir == null) {
            dir = Utils.getApp().getFilesDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    private static String sub(String name) {
        return getExternalStoragePath() + name + File.separator;
    }

    public static String getDownloadDir() {
        return sub("download");
    }

    public static String getDbDir() {
        return sub("db");
    }

    public static String getLogDir() {
        return sub("log");
    }

    public static String getCacheDir() {
        return sub("cache");
    }

    public static String getOtherDir() {
        return sub("other");
    }

    public static String getCameraDir() {
        return sub("camera");
    }

    public static String getPatchDir() {
        return sub("patch");
    }

    public static String getOTADir() {
        return sub("ota");
    }

    public static String getAPKDir() {
        return sub("apk");
    }

    public static String getCrashDir() {
        return sub("crash");
    }

    public static String getWatchThemePath() {
        return getDownloadDir();
    }
}
