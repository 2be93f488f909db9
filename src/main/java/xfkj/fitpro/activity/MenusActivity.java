/*
 * The watch's tabs: a pager of the home tab and the device tab (EXTRA_TAB picks the first one
 * shown). On opening it asks the server whether newer firmware exists for the watch; the device
 * tab marks its OTA item while isFindOtaNewVersion() says so. It checks for a newer app as well
 * (AppUpdateUtils).
 */
package xfkj.fitpro.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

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
import xfkj.fitpro.fragment.DeviceFragmentNew;
import xfkj.fitpro.fragment.HomeFragmentNew;
import xfkj.fitpro.model.OTAUpgradeInfo;
import xfkj.fitpro.utils.AppUpdateUtils;

public class MenusActivity extends AppCompatActivity {
    public static final String EXTRA_TAB = "tab";
    public static final int TAB_HOME = 0;
    public static final int TAB_DEVICE = 1;
    private volatile boolean findOtaNewVersion;
    private DeviceFragmentNew mDeviceFragment;
    private final AppUpdateUtils mAppUpdateUtils = new AppUpdateUtils();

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
    protected void onDestroy() {
        mAppUpdateUtils.cleanup();
        super.onDestroy();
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
