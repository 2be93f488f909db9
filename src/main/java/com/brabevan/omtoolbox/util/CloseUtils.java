/*
 * Closes streams quietly: nulls are skipped and a failing close is only logged.
 */
package com.brabevan.omtoolbox.util;

import java.io.Closeable;
import java.io.IOException;

public final class CloseUtils {
    private CloseUtils() {
    }

    public static void closeIO(Closeable... closeables) {
        if (closeables == null) return;
        for (Closeable closeable : closeables) {
            if (closeable == null) continue;
            try {
                closeable.close();
            } catch (IOException e) {
                LogUtils.e("CloseUtils", "close failed:" + e.getMessage());
            }
        }
    }
}
