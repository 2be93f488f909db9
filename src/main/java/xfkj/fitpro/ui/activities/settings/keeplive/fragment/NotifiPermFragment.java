/*
 * Page whose button checks that the app may post notifications and opens the system notification
 * settings if notifications are off. On Android 13 and later, the runtime POST_NOTIFICATIONS
 * permission is checked first; if it is missing, the user is shown an explanation dialog and the
 * click ends there. Once notifications are allowed, a short toast says so.
 */
package xfkj.fitpro.ui.activities.settings.keeplive.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenrozo.mywatch.commonlib.PermissionHelper;

import xfkj.fitpro.R;
import xfkj.fitpro.base.NewBaseFragment;
import xfkj.fitpro.utils.NotificationUtil;

public class NotifiPermFragment extends NewBaseFragment {

    public static NewBaseFragment newInstance() {
        return new NotifiPermFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_keep_live_notifi_permi;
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
        // When the permission check returns false, nothing else happens on this tap. The user has
        // to tap again after granting before the enabled-state check runs.
        if (ensureNotificationPermission()) {
            if (!NotificationUtil.isNotificationEnabled(getActivity())) {
                NotificationUtil.openPush(getActivity());
            } else {
                ToastUtils.showShort(R.string.app_notifi_opened);
            }
        }
    }

    /**
     * Returns true below Android 13, where no runtime grant exists, or when POST_NOTIFICATIONS is
     * already granted. Otherwise it shows the dialog and returns false.
     */
    private boolean ensureNotificationPermission() {
        if (PermissionHelper.isGreaterOrEqualAndroid13()) {
            if (!PermissionUtils.isGranted(Manifest.permission.POST_NOTIFICATIONS)) {
                // The lambda is the listener handed to the dialog, and it starts the system
                // permission request when invoked.
                PermissionHelper.showPermissionDialog(null, (dialog, which) -> {
                    requestNotificationPermission(dialog, which);
                }, getString(R.string.noti_perm), getString(R.string.notifiy_permission));
                return false;
            }
        }
        return true;
    }

    /**
     * The dialog and button arguments are ignored, and no result callback is attached, so a grant
     * or denial is not acted on here.
     */
    private static void requestNotificationPermission(DialogInterface dialog, int which) {
        PermissionUtils.permission(Manifest.permission.POST_NOTIFICATIONS)
                .request();
    }
}
