/*
 * initialize must run once, with any Context, before getInstance is used; until then getInstance
 * returns null. The channel, progress type and file location are ints, but the last two are stored
 * as strings and parsed on each read.
 */
package com.realsil.ota.settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * The OTA tool's own settings, in the default SharedPreferences that pref_function edits.
 */
public final class AppSettingsHelper {
    public static final String KEY_LAST_OTA_CHANNEL = "ota_last_channel";
    public static final String KEY_PROGRESS_TYPE = "ota_progress_type";
    public static final String KEY_FILE_LOCATION = "ota_file_location";
    public static final String KEY_DFU_SUCCESS_HINT = "ota_dfu_success_hint";

    private static AppSettingsHelper instance;
    private final SharedPreferences sp;

    private AppSettingsHelper(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void initialize(Context context) {
        // The application context keeps the singleton from holding on to an activity.
        instance = new AppSettingsHelper(context.getApplicationContext());
    }

    public static AppSettingsHelper getInstance() {
        return instance;
    }

    /** 0 GATT, 1 SPP, 2 USB. */
    public int getLastOtaChannel() {
        return sp.getInt(KEY_LAST_OTA_CHANNEL, 0);
    }

    public void setLastOtaChannel(int channel) {
        sp.edit().putInt(KEY_LAST_OTA_CHANNEL, channel).apply();
    }

    /** 0 percent, 1 bytes. */
    public int getProgressType() {
        // A stored value that is not a number throws NumberFormatException.
        return Integer.parseInt(sp.getString(KEY_PROGRESS_TYPE, "0"));
    }

    /** 1 reads the image from the path as given; 0 lets the loader choose. */
    public int getFileLocation() {
        return Integer.parseInt(sp.getString(KEY_FILE_LOCATION, "0"));
    }

    public boolean isDfuSuccessHintEnabled() {
        // On when the setting was never stored.
        return sp.getBoolean(KEY_DFU_SUCCESS_HINT, true);
    }
}
