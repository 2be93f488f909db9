/*
 * Shows a screen of three swipeable pages: keep-alive settings, notification permission and
 * battery-optimization exemption. Each page is a fragment held by a ViewPager and labeled by a
 * TabLayout, and the device manufacturer's name is shown above them. initData depends on the views
 * that initView assigns, then builds the page list, attaches the adapter and labels the tabs from
 * a string array in the same order as the pages.
 */
package xfkj.fitpro.ui.activities.settings.keeplive;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.DeviceUtils;
import com.google.android.material.tabs.TabLayout;
import com.fenrozo.smartwatch.app.base.acitivity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import xfkj.fitpro.R;
import xfkj.fitpro.base.BaseFragmentAdapter;
import xfkj.fitpro.databinding.ActivityBackPermissionSettingsBinding;
import xfkj.fitpro.ui.activities.settings.keeplive.fragment.AutoStartFragment;
import xfkj.fitpro.ui.activities.settings.keeplive.fragment.NotifiPermFragment;
import xfkj.fitpro.ui.activities.settings.keeplive.fragment.SaveBatteryFragment;

public class BackPermissionSettingsActivity extends BaseActivity<ActivityBackPermissionSettingsBinding> {
    /**
     * These view fields stay null until initView assigns them, so initData throws if it runs
     * first.
     */
    TextView deviceFactoryName;
    private BaseFragmentAdapter adapter;

    TabLayout tabLayout;
    ViewPager viewPager;
    private String[] permissionAppNames;

    /**
     * Hands the layout resource to BaseActivity, which inflates it.
     */
    public BackPermissionSettingsActivity() {
        super(R.layout.activity_back_permission_settings);
    }

    @Override
    public void initData(Bundle bundle) {
        setTitle(getString(R.string.system_perm_settings));//标题
        // The order of this list sets the page order, and it must match the order of entries 0 to
        // 2 in the tab-name string array.
        List<Fragment> list = new ArrayList<>();
        list.add(AutoStartFragment.newInstance());
        list.add(NotifiPermFragment.newInstance());
        list.add(SaveBatteryFragment.newInstance());

        deviceFactoryName.setText(DeviceUtils.getManufacturer());
        adapter = new BaseFragmentAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // The array needs at least three entries, or the indexing below throws
        // ArrayIndexOutOfBoundsException.
        permissionAppNames = getResources().getStringArray(R.array.keep_live_permission_app_arrays);

        tabLayout.addTab(tabLayout.newTab().setText(permissionAppNames[0]));
        tabLayout.addTab(tabLayout.newTab().setText(permissionAppNames[1]));
        tabLayout.addTab(tabLayout.newTab().setText(permissionAppNames[2]));
        // setupWithViewPager rebuilds the tab list from the adapter's pages, so the labels are set
        // again afterward on the tabs it created.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText(permissionAppNames[0]);
        tabLayout.getTabAt(1).setText(permissionAppNames[1]);
        tabLayout.getTabAt(2).setText(permissionAppNames[2]);
        tabLayout.setTabIndicatorFullWidth(false);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Assigns the fields that initData reads.
        deviceFactoryName = findViewById(R.id.tv_device_factory_name);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

}
