/* Stand-in for Realtek's SDK (support) RtkSettings, not served: debug settings, kept in the default SharedPreferences. */
package com.realsil.sdk.support.settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public final class RtkSettings {
    private static RtkSettings instance;
    private final SharedPreferences sp;
    private final boolean debugDefault;

    private RtkSettings(Context context, boolean debugDefault) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        this.debugDefault = debugDefault;
    }

    public static void initialize(Context context, boolean debugEnabled) {
        instance = new RtkSettings(context, debugEnabled);
    }

    public static RtkSettings getInstance() {
        return instance;
    }

    public boolean isDebugEnabled() { return sp.getBoolean("rtk_debug_enabled", debugDefault); }
    public int getDebugLevel() { return Integer.parseInt(sp.getString("rtk_debug_level", "2")); }
    public boolean isNameNullable() { return sp.getBoolean("rtk_scan_name_nullable", true); }
}
