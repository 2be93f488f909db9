/* Stand-in for Realtek's SDK (core) WriteLog, not served: appends log lines to a file in the app's files dir. */
package com.realsil.sdk.core.logger;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class WriteLog {
    private static WriteLog instance;
    private final File dir;
    private final String tag;
    private File file;

    private WriteLog(File dir, String tag) {
        this.dir = dir;
        this.tag = tag;
        restartLog();
    }

    public static void install(Context context, String tag, int level) {
        instance = new WriteLog(new File(context.getFilesDir(), "log"), tag);
    }

    public static WriteLog getInstance() {
        return instance;
    }

    /** Starts a new log file; later lines go there. */
    public synchronized void restartLog() {
        dir.mkdirs();
        file = new File(dir, tag + "_" + System.currentTimeMillis() + ".txt");
    }

    synchronized void write(String line) {
        try (FileWriter w = new FileWriter(file, true)) {
            w.write(line + "\n");
        } catch (IOException ignored) {
        }
    }
}
