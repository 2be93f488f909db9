/*
 * The firmware upgrade screen that the device tab opens for platform 0: it runs the tab's check,
 * download and unpacking (DeviceFragmentNew.checkUpgrade), takes the OTAUpgradeEvent that follows
 * while it is open and installs the image on the bound watch (WatchFirmwareInstaller), showing the
 * progress and the end. Its result for the tab is RESULT_OK once the watch has the new firmware.
 */
package xfkj.fitpro.activity;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xfkj.fitpro.R;
import xfkj.fitpro.bluetooth.WatchFirmwareInstaller;
import xfkj.fitpro.event.OTAUpgradeEvent;
import xfkj.fitpro.fragment.DeviceFragmentNew;
import xfkj.fitpro.utils.MySPUtils;

public class UpdateOtaActivity extends PlainScreenActivity implements WatchFirmwareInstaller.Listener {
    private ProgressBar mProgressBar;
    private TextView mTvStatus;
    private WatchFirmwareInstaller mInstaller;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.watch_ota);
        mProgressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        mTvStatus = new TextView(this);
        mContent.addView(mProgressBar);
        mContent.addView(mTvStatus);
        EventBus.getDefault().register(this);
        DeviceFragmentNew.checkUpgrade(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mInstaller != null) mInstaller.cancel();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOTAUpgradeEvent(OTAUpgradeEvent event) {
        mInstaller = new WatchFirmwareInstaller(this, this);
        mInstaller.start(event.getPath(), MySPUtils.getBluetoothAddress());
    }

    @Override
    public void onProgress(int percent, String message) {
        mProgressBar.setProgress(percent);
        mTvStatus.setText(message);
    }

    @Override
    public void onEnd(boolean done, String message) {
        mTvStatus.setText(message);
        if (done) {
            mProgressBar.setProgress(100);
            setResult(RESULT_OK);
        }
    }
}
