/*
 * The watch's tabs: a pager of the home tab and the device tab (EXTRA_TAB picks the first one
 * shown). On opening it asks the server whether newer firmware exists for the watch; the device
 * tab marks its OTA item while isFindOtaNewVersion() says so. It checks for a newer app as well
 * (AppUpdateUtils). While it is shown it takes OTAUpgradeEvent, the firmware package the device tab
 * downloaded, and installs its image on the bound watch (WatchFirmwareInstaller), in a progress
 * dialog that shows the progress and then the end for a few seconds.
 */
package xfkj.fitpro.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import xfkj.fitpro.R;
import xfkj.fitpro.api.HttpHelper;
import xfkj.fitpro.base.BaseFragmentAdapter;
import xfkj.fitpro.bluetooth.WatchFirmwareInstaller;
import xfkj.fitpro.event.OTAUpgradeEvent;
import xfkj.fitpro.fragment.DeviceFragmentNew;
import xfkj.fitpro.fragment.HomeFragmentNew;
import xfkj.fitpro.model.OTAUpgradeInfo;
import xfkj.fitpro.utils.AppUpdateUtils;
import xfkj.fitpro.utils.MySPUtils;
import xfkj.fitpro.utils.ProgressDialog;

public class MenusActivity extends AppCompatActivity {
    public static final String EXTRA_TAB = "tab";
    public static final int TAB_HOME = 0;
    public static final int TAB_DEVICE = 1;
    /** How long the OTA dialog shows the end of an update. */
    public static final int OTA_END_SHOWN_MS = 3000;
    private volatile boolean findOtaNewVersion;
    private DeviceFragmentNew mDeviceFragment;
    private final AppUpdateUtils mAppUpdateUtils = new AppUpdateUtils();
    private WatchFirmwareInstaller mInstaller;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menus);
        mDeviceFragment = (DeviceFragmentNew) DeviceFragmentNew.newInstance();
        List<Fragment> fragments = Arrays.asList(HomeFragmentNew.newInstance(), mDeviceFragment);
        List<String> titles = Arrays.asList(getString(R.string.menus_tab_home), getString(R.string.menus_tab_device));
        ViewPager pager = findViewById(R.id.viewPager);
        pager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(pager);
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_TAB, TAB_HOME));
        checkOtaNewVersion();
        mAppUpdateUtils.checkAppUpdate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mAppUpdateUtils.cleanup();
        if (mInstaller != null) mInstaller.cancel();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOTAUpgradeEvent(OTAUpgradeEvent event) {
        ProgressDialog dialog = ProgressDialog.Companion.create(this, getString(R.string.watch_ota));
        dialog.showProgress();
        mInstaller = new WatchFirmwareInstaller(this, new WatchFirmwareInstaller.Listener() {
            @Override
            public void onProgress(int percent, String message) {
                dialog.setProgressAndMessage(percent, message);
            }

            @Override
            public void onEnd(boolean done, String message) {
                dialog.setMessage(message);
                dialog.showWithTimeout(OTA_END_SHOWN_MS);
            }
        });
        mInstaller.start(event.getPath(), MySPUtils.getBluetoothAddress());
    }

    public boolean isFindOtaNewVersion() {
        return findOtaNewVersion;
    }

    private void checkOtaNewVersion() {
        HttpHelper.getInstance().getOTAUpgradeInfo(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    OTAUpgradeInfo info = body == null ? null : OTAUpgradeInfo.objectFromData(body.string());
                    findOtaNewVersion = info != null && info.isSuccess() && info.getData() != null;
                }
                runOnUiThread(() -> {
                    if (!isFinishing() && mDeviceFragment.isCreate()) {
                        mDeviceFragment.showOTAUpdateFeature();
                    }
                });
            }
        });
    }
}
