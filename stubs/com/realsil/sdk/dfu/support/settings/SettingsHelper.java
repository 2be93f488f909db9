/* Stand-in for Realtek's SDK (dfu support) SettingsHelper, not served: the update settings, kept in the default SharedPreferences. */
package com.realsil.sdk.dfu.support.settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public final class SettingsHelper {
    private static SettingsHelper instance;
    private final SharedPreferences sp;

    private SettingsHelper(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void initialize(Context context) {
        instance = new SettingsHelper(context);
    }

    public static SettingsHelper getInstance() {
        return instance;
    }

    private boolean b(String key, boolean def) { return sp.getBoolean(key, def); }

    private int i(String key, int def) {
        try {
            return Integer.parseInt(sp.getString(key, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean isDfuThroughputEnabled() { return b("rtk_dfu_throughput", false); }
    public boolean isDfuChipTypeCheckEnabled() { return b("rtk_dfu_ic_check", false); }
    public boolean isDfuImageSectionSizeCheckEnabled() { return b("rtk_dfu_section_size_check", false); }
    public boolean isDfuVersionCheckEnabled() { return b("rtk_dfu_version_check", false); }
    public int getDfuVersionCheckMode() { return i("rtk_dfu_version_check_mode", 0); }
    public String getFileSuffix() { return sp.getString("rtk_dfu_file_suffix", "bin"); }
    public int getDfuMaxReconnectTimes() { return i("rtk_dfu_max_reconnect_times", 3); }
    public String getOtaServiceUUID() { return sp.getString("rtk_dfu_ota_service_uuid", ""); }
    public int getDfuConnectionParameterMinInterval() { return i("rtk_dfu_conn_min_interval", 6); }
    public int getDfuConnectionParameterMaxInterval() { return i("rtk_dfu_conn_max_interval", 17); }
    public int getDfuConnectionParameterLatency() { return i("rtk_dfu_conn_latency", 0); }
    public int getDfuConnectionParameterTimeout() { return i("rtk_dfu_conn_timeout", 500); }
    public int getDfuConnectionParameterLatencyTimeout() { return i("rtk_dfu_conn_latency_timeout", 10); }
    public boolean isDfuConnectionParameterLatencyEnabled() { return b("rtk_dfu_conn_latency_enabled", false); }
    public boolean isDfuErrorActionCloseGattEnabled() { return b("rtk_dfu_error_close_gatt", true); }
    public boolean isDfuErrorActionDisconnectEnabled() { return b("rtk_dfu_error_disconnect", true); }
    public boolean isDfuErrorActionRefreshDeviceEnabled() { return b("rtk_dfu_error_refresh_device", false); }
    public boolean isDfuCompleteActionRemoveBondEnabled() { return b("rtk_dfu_complete_remove_bond", false); }
    public String getDfuAesKey() { return sp.getString("rtk_dfu_aes_key", ""); }
    public boolean isDfuBreakpointResumeEnabled() { return b("rtk_dfu_breakpoint_resume", false); }
    public boolean isDfuAutomaticActiveEnabled() { return b("rtk_dfu_automatic_active", true); }
    public boolean isDfuBatteryCheckEnabled() { return b("rtk_dfu_battery_check", false); }
    public int getDfuLowBatteryThreshold() { return i("rtk_dfu_low_battery_threshold", 30); }
    public int getDfuBatteryLevelFormat() { return i("rtk_dfu_battery_level_format", 0); }
    public boolean isDfuMtuUpdateEnabled() { return b("rtk_dfu_mtu_update", false); }
    public boolean isDfuActiveAndResetAckEnabled() { return b("rtk_dfu_active_reset_ack", false); }
    public int getDfuHandoverTimeout() { return i("rtk_dfu_handover_timeout", 6); }
    public boolean isDfuWaitDisconnectWhenEnterOtaModeEnabled() { return b("rtk_dfu_wait_disconnect", false); }
    public boolean isDfuFlowControlEnabled() { return b("rtk_dfu_flow_control", false); }
    public int getDfuFlowControlInterval() { return i("rtk_dfu_flow_control_interval", 1); }
    public int getPreferredPhy() { return i("rtk_dfu_preferred_phy", 0); }
    public boolean isSppConnectionPairEnabled() { return b("rtk_spp_connection_pair", true); }
}
