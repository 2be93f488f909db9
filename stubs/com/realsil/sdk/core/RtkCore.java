/* Stand-in for Realtek's SDK (core) RtkCore, not served: keeps the configuration ZLogger follows. */
package com.realsil.sdk.core;

import android.content.Context;

import com.realsil.sdk.core.logger.ZLogger;

public final class RtkCore {
    private RtkCore() {}

    public static void initialize(Context context, RtkConfigure configure) {
        ZLogger.configure(configure.logTag, configure.debugEnabled || configure.printLog, configure.globalLogLevel);
    }
}
