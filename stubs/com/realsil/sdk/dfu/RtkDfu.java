/* Stand-in for Realtek's SDK (dfu) RtkDfu, not served: the stand-in keeps only the debug switch. */
package com.realsil.sdk.dfu;

import android.content.Context;

public final class RtkDfu {
    public static boolean DEBUG_ENABLE;

    private RtkDfu() {}

    public static void initialize(Context context, boolean debugEnabled) {
        DEBUG_ENABLE = debugEnabled;
    }
}
