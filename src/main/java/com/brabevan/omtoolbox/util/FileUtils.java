/*
 * File helpers of the DFU tools: a working folder under the app's cache and whole-file reads.
 */
package com.brabevan.omtoolbox.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtils {
    private FileUtils() {
    }

    /** Creates (if needed) the folder dirName under the app's cache folder and returns its path. */
    public static String createTmpDir(Context context, String dirName) {
        File dir = new File(context.getCacheDir(), dirName);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            LogUtils.e("FileUtils", "cannot create " + dir);
        }
        return dir.getAbsolutePath();
    }

    /** The file's bytes, or null when it cannot be read. */
    public static byte[] readFile2Bytes(File file) {
        if (file == null || !file.isFile()) return null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) off += n;
            return data;
        } catch (IOException e) {
            LogUtils.e("FileUtils", "read " + file + ":" + e.getMessage());
            return null;
        } finally {
            CloseUtils.closeIO(in);
        }
    }
}
