/* Stand-in for Realtek's SDK (dfu support) SettingsActivity, not served: a plain screen of the update switches SettingsHelper reads. */
package com.realsil.sdk.dfu.support.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.realsil.sdk.support.settings.BasePreferenceFragment;

public class SettingsActivity extends AppCompatActivity {
    private static final String[] SWITCHES = {
            "rtk_dfu_throughput", "rtk_dfu_version_check", "rtk_dfu_ic_check",
            "rtk_dfu_section_size_check", "rtk_dfu_automatic_active", "rtk_dfu_breakpoint_resume",
            "rtk_dfu_battery_check", "rtk_spp_connection_pair"};

    public static void newInstance(Context context, int requestCode) {
        Intent intent = new Intent(context, SettingsActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SwitchesFragment()).commit();
        }
    }

    public static class SwitchesFragment extends BasePreferenceFragment {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(requireContext());
            for (String key : SWITCHES) {
                SwitchPreferenceCompat p = new SwitchPreferenceCompat(requireContext());
                p.setKey(key);
                p.setTitle(key.replace("rtk_", "").replace('_', ' '));
                screen.addPreference(p);
            }
            setPreferenceScreen(screen);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {}
    }
}
