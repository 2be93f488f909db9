/*
 * Runs the startup sequence. initAndProceed initializes project utilities and the database, then
 * posts message 1 after a delay. Handling that message sends server requests and opens
 * DeviceHomeActivity, finishing this screen. Data upload, step sync and device id update run only
 * when a user is logged in.
 */
package xfkj.fitpro.ui.activities.common;

import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenrozo.smartwatch.app.base.acitivity.BaseActivity;

import xfkj.fitpro.R;
import xfkj.fitpro.api.HttpHelper;
import xfkj.fitpro.databinding.ActivityWelcomeBinding;
import xfkj.fitpro.db.DBHelper;
import xfkj.fitpro.db.DBModule;
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.DeviceHomeActivity;
import xfkj.fitpro.utils.CommonUtils;
import xfkj.fitpro.utils.MySPUtils;
import xfkj.fitpro.utils.ProjectUtils;

public class WelcomeActivity extends BaseActivity<ActivityWelcomeBinding> {

    private Handler messageHandler = new Handler(msg -> processMessage(msg));

    public WelcomeActivity() {
        super(R.layout.activity_welcome);
    }

    private boolean processMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                httpDataFromServer();
                setNextActivity();
            }
            break;
        }
        // Returning false leaves the message to Handler's own handleMessage as well.
        return false;
    }


    protected void httpDataFromServer() {
        if (DBHelper.isLogin()) {
            CommonUtils.uploadData();
            HttpHelper.getInstance().getRealSteps();
            HttpHelper.getInstance().updateDevid(MySPUtils.getCacheBluetoothAddress());
        }
        HttpHelper.getInstance().launchApp();
        HttpHelper.getInstance().loadAdvShowStatus();
    }


    protected void initAndProceed(int delay) {
        boolean initSuc = ProjectUtils.init();
        if (initSuc) {
            DBModule.getInstance().init(getApplication());
            // A null DAO session stops the flow with a toast, leaving the user on this screen.
            if (DBModule.getInstance().getDaoSession() == null) {
                ToastUtils.showShort(R.string.init_db_failed);
                return;
            }
            // Dropping any pending message 1 first means repeated calls still lead to only one
            // navigation. Negative delays are clamped to 0.
            messageHandler.removeMessages(1);
            if (delay < 0) {
                delay = 0;
            }
            messageHandler.sendEmptyMessageDelayed(1, delay);
        } else {
            ToastUtils.showShort(R.string.init_db_failed);
        }
    }


    protected void setNextActivity() {
        ActivityUtils.startActivity(DeviceHomeActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        messageHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
