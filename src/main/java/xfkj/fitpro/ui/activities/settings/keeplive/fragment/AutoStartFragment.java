/*
 * Page whose single button sends the user to the phone's keep-alive or auto-start setting screen
 * through KeepLiveUtils, using the host activity as context.
 */
package xfkj.fitpro.ui.activities.settings.keeplive.fragment;

import android.os.Bundle;
import android.view.View;

import xfkj.fitpro.R;
import xfkj.fitpro.base.NewBaseFragment;
import xfkj.fitpro.utils.KeepLiveUtils;

public class AutoStartFragment extends NewBaseFragment {

    public static NewBaseFragment newInstance() {
        return new AutoStartFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_keep_live_auto_start;
    }

    @Override
    public void initListener() {
        // The layout must contain a view with this id, or findViewById returns null and this line
        // throws.
        findViewById(R.id.btn_click1).setOnClickListener(this::onButtonClicked);

    }

    @Override
    public void initData(Bundle bundle) {
    }

    private void onButtonClicked(View view) {
        onClick();
    }

    public void onClick() {
        KeepLiveUtils.goKeepLiveSetting(getActivity());
    }
}
