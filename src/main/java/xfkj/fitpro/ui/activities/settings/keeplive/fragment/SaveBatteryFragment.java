/*
 * Page whose button asks Android to exempt the app from battery optimization. If the exemption is
 * already in place, it shows a toast instead of repeating the request.
 */
package xfkj.fitpro.ui.activities.settings.keeplive.fragment;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

import xfkj.fitpro.R;
import xfkj.fitpro.base.NewBaseFragment;
import xfkj.fitpro.utils.KeepLiveUtils;

public class SaveBatteryFragment extends NewBaseFragment {

    public static NewBaseFragment newInstance() {
        return new SaveBatteryFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_keep_live_save_battery;
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_click1).setOnClickListener(this::onButtonClicked);

    }

    @Override
    public void initData(Bundle bundle) {
    }

    private void onButtonClicked(View view) {
        onClick();
    }

    public void onClick() {
        // The request is only issued while the app is not yet exempt, so a second tap after
        // granting only shows the toast.
        if (!KeepLiveUtils.isIgnoringBatteryOptimizations(getActivity())) {
            KeepLiveUtils.requestIgnoreBatteryOptimizations(getActivity());
        } else {
            ToastUtils.showShort(R.string.already_close_save_mode);
        }
    }
}
