/*
 * Drives the device tab: it shows the bound band's name, connection state, battery, firmware
 * version, optional address and a server-fetched product image, and it shows or hides each feature
 * entry according to support flags read from MySPUtils. State reaches the screen three ways:
 * handler messages from LeReceiver and timers arrive in localHandleMessage, EventBus events arrive
 * in onMessageEvent, and returning screens arrive in onActivityResult. Most of these end in
 * DataToUI, which re-reads saved values and the global Constant.BleState. Find, camera, reset and
 * unbind write command bytes through Constant.mService, then finish in a handler case or a delayed
 * task. The static checkUpgrade chains an HTTP query, a download and an unzip, and ends by posting
 * OTAUpgradeEvent.
 */
package xfkj.fitpro.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ViewUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import xfkj.fitpro.R;
import xfkj.fitpro.activity.AlarmActivity;
import xfkj.fitpro.activity.BTConectGuideActivity;
import xfkj.fitpro.activity.BrightScreenActivity;
import xfkj.fitpro.activity.Camera2Activity;
import xfkj.fitpro.activity.DisturbSwitchActivity;
import xfkj.fitpro.activity.LongsitWarnActivity;
import xfkj.fitpro.activity.MenusActivity;
import xfkj.fitpro.activity.MessageSettingActivity;
import xfkj.fitpro.activity.MiBandReaderActivity;
import xfkj.fitpro.activity.SynContractsActivity;
import xfkj.fitpro.activity.UpdateOtaActivity;
import xfkj.fitpro.activity.clockDial.watchTheme1.ClockDialListActivity;
import xfkj.fitpro.activity.clockDial.watchTheme2.WatchTheme2Activity;
import xfkj.fitpro.activity.debug.DebugFunctionActivity;
import xfkj.fitpro.activity.pay.PayChoiseActivity;
import xfkj.fitpro.activity.pay.PayQrcodeActivity;
import xfkj.fitpro.api.HttpHelper;
import xfkj.fitpro.application.MyApplication;
import xfkj.fitpro.base.NewBaseFragment;
import xfkj.fitpro.bluetooth.SDKCmdMannager;
import xfkj.fitpro.bluetooth.SendData;
import xfkj.fitpro.db.DBHelper;
import xfkj.fitpro.event.ClockDialInfoEvent;
import xfkj.fitpro.event.HideItemEvent;
import xfkj.fitpro.event.OTAUpgradeEvent;
import xfkj.fitpro.event.ProductInfoEvent;
import xfkj.fitpro.event.ShowClockDialEvent;
import xfkj.fitpro.event.ShowContractEvent;
import xfkj.fitpro.model.OTAUpgradeInfo;
import xfkj.fitpro.model.ProductInfoModel;
import xfkj.fitpro.model.sever.body.ClockDialInfoBody;
import xfkj.fitpro.model.sever.reponse.BaseResponse;
import xfkj.fitpro.model.sever.reponse.ProductResponse;
import xfkj.fitpro.receiver.LeReceiver;
import xfkj.fitpro.ui.activities.settings.keeplive.BackPermissionSettingsActivity;
import xfkj.fitpro.utils.BatteryConvertUtils;
import xfkj.fitpro.utils.BleUtils;
import xfkj.fitpro.utils.ChannelUtils;
import xfkj.fitpro.utils.CommonUtils;
import xfkj.fitpro.utils.Constant;
import xfkj.fitpro.utils.DialogHelper;
import xfkj.fitpro.utils.DownloadMannager;
import xfkj.fitpro.utils.EventBusUtils;
import xfkj.fitpro.utils.LoadingDailog;
import xfkj.fitpro.utils.MySPUtils;
import xfkj.fitpro.utils.OTADialogHelper;
import xfkj.fitpro.utils.PathUtils;
import xfkj.fitpro.utils.SaveKeyValues;
import xfkj.fitpro.view.BatteryView;
import xfkj.fitpro.view.DotTextView;

/**
 * Views are bound by ButterKnife from fragment_device_new, so these fields are only usable between
 * view creation and onDestroyView.
 */
public class DeviceFragmentNew extends NewBaseFragment {

    @BindView(R.id.img_device)
    ImageView mImgDevice;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_status2)
    TextView mTvStatus2;
    @BindView(R.id.img_connect_status)
    ImageView mImgConnectStatus;
    @BindView(R.id.tv_device_address)
    TextView mTvDeviceAddress;
    @BindView(R.id.tv_device_version)
    TextView mTvDeviceVersion;
    @BindView(R.id.batterView)
    BatteryView mBatteryView;
    @BindView(R.id.card_he_suan)
    View mCardHeSuan;
    @BindView(R.id.card_bind)
    View mCardBind;
    @BindView(R.id.card_find)
    CardView mCardFind;
    @BindView(R.id.card_remote_camera)
    CardView mCardRemoteCamera;
    @BindView(R.id.card_other)
    CardView mCardOther;
    @BindView(R.id.ll_other_container)
    View mLlOtherContainer;
    @BindView(R.id.tv_msg_push)
    TextView mTvMsgPush;
    @BindView(R.id.tv_disturb)
    TextView mTvDisturb;
    @BindView(R.id.tv_alarms)
    TextView mTvAlarms;
    @BindView(R.id.tv_long_sit)
    TextView mTvLongSit;
    @BindView(R.id.ll_light_screen)
    LinearLayout mLlightScreen;
    @BindView(R.id.tv_hand_light)
    TextView mTvHandLight;
    @BindView(R.id.tv_ota)
    DotTextView mTvOTA;
    @BindView(R.id.tv_unbind_device)
    TextView mTvUnbindDevice;
    @BindView(R.id.card_pay)
    View mCardPay;
    @BindView(R.id.tv_reset_device)
    TextView mTvResetDevice;
    @BindView(R.id.ll_daily_contract)
    LinearLayout mLlDailyContract;
    @BindView(R.id.ll_clock_dial_settings)
    LinearLayout mLlClockDialSettings;
    @BindView(R.id.tv_other)
    TextView mTvOther;


    /**
     * Request code for settings screens; startForResultActivity and the message push handler pass
     * the literal 200, so their results land in this branch of onActivityResult.
     */
    private static final int CHANGE = 200;
    /**
     * Request code for UpdateOtaActivity; its result refreshes the screen whatever the result code
     * is.
     */
    private static final int OTA_UPGRADE = 201;

    /**
     * Created in initData and null before it, which is why onResume and onPause check for null.
     */
    private LeReceiver leReceiver;
    private String btname = "";

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means LeReceiver only forwards broadcasts
        // to mHandler while the fragment is visible.
        if (leReceiver != null) {
            leReceiver.registerLeReceiver();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (leReceiver != null) {
            leReceiver.unregisterLeReceiver();
        }
    }

    public static NewBaseFragment newInstance() {
        return new DeviceFragmentNew();
    }

    @Override
    protected void localHandleMessage(Message msg) {
        // Dispatches on the message code; each case below either refreshes the UI or closes a
        // dialog, several of them after a one-second delay on Constant.mHandler.
        switch (msg.what) {
            // Refreshes now, except when isCanDelayRefreshUI holds, in which case the refresh is
            // put off by 15 seconds.
            case 2:
                if (isCanDelayRefreshUI()) {
                    delayRefreshUI();
                } else {
                    DataToUI();
                }
                break;
            case 33://同步成功
                // Waits one second before dismissing the shared loading dialog and showing a
                // centred success toast.
                Constant.mHandler.postDelayed(() -> {
                    if (Constant.dialog != null) {
                        Constant.dialog.dismiss();
                    }
                    Toast toast = Toast.makeText(mContext, getString(R.string.sync_suc), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                }, 1000);
                break;
            // This code is the same id passed to startTimeOut and stopTimeOut by the clock-dial
            // flow, so it handles the case where no dial info came back in time.
            case R.id.tv_clock_dial_settings:
                ToastUtils.showShort(R.string.query_device_info_over);
                DialogHelper.hideDialog();
                break;
            // Finishes an unbind: it uses the addresses saved into mTempMacAddress and
            // mTempClassicAddress by unbindDevice, which is the only place that sets them.
            case 10:
                //解绑成功
                Constant.mHandler.postDelayed(() -> {
                    do_del();
                    // BleState is zeroed before DataToUI so the refresh shows the unconnected
                    // state and the bind card.
                    Constant.BleState = 0;
                    BleUtils.unpairDevice(mTempMacAddress);
                    BleUtils.unpairDevice(mTempClassicAddress);
                    mBatteryView.setPower(0);
                    DataToUI();//更新UI
                }, 1000);
                break;
            // Only closes the loading dialog, again after one second.
            case 38:
                Constant.mHandler.postDelayed(() -> {
                    if (Constant.dialog != null) {
                        Constant.dialog.dismiss();
                    }
                }, 1000);
                break;
            case 4:
                DataToUI();
                break;
        }
    }

    /**
     * 兼容LH728粗劣的固件逻辑
     */
    private boolean isCanDelayRefreshUI() {
        // True only when Bluetooth is on, the band is not connected, the bind card is still hidden
        // (DataToUI hides it only while BleState > 0, so the screen still shows "connected"), and
        // the current name is exactly LH728.
        return BleUtils.isEnable()
                && Constant.BleState < 1
                && mCardBind.getVisibility() == View.GONE
                && StringUtils.equals(BleUtils.getCurBleName(), "LH728");
    }

    /**
     * Guards against scheduling more than one pending delayed refresh at a time.
     */
    private boolean isDelayRefresh = false;

    /**
     * A single shared instance, so removeCallbacks in cancelDelayRefreshUI can find and cancel the
     * posted task.
     */
    DelayRefreshThread mDelayRefreshThread = new DelayRefreshThread();

    /**
     * 延时刷新UI
     */
    private void delayRefreshUI() {
        // Later disconnect messages within the window do not restart the timer; with messages at 0
        // s and 10 s, the refresh still runs at 15 s.
        if (!isDelayRefresh) {
            isDelayRefresh = true;
            mHandler.postDelayed(mDelayRefreshThread, 15 * 1000);
            LogUtils.i(TAG, "LH728 频繁断开，延时刷新UI");
        }
    }

    private void cancelDelayRefreshUI() {
        // Removing the task first and then clearing the flag lets the next delayRefreshUI call
        // schedule afresh.
        mHandler.removeCallbacks(mDelayRefreshThread);
        isDelayRefresh = false;
        LogUtils.i(TAG, "取消延时刷新UI");
    }

    /**
     * Not a thread; a Runnable that runs on mHandler when the 15-second delay ends.
     */
    private class DelayRefreshThread implements Runnable {
        @Override
        public void run() {
            // The flag is cleared before the refresh so the next disconnect can schedule again,
            // and isCreate skips DataToUI once the view is gone.
            isDelayRefresh = false;
            if (isCreate()) {
                DataToUI();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending refresh so it cannot touch views after they are released.
        cancelDelayRefreshUI();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_new;
    }

    @Override
    public void initData(Bundle saved) {

        // Fills the screen from saved values first, then, only when connected, queues a settings
        // read for key 0x02 through the command pool.
        DataToUI();
        if (Constant.BleState == 1) {
            byte[] byteamp = SendData.getSetInfoByKey((byte) 0x02);
            Constant.mService.commandPoolWrite(byteamp, "获取目标步数");
        }
        // LeReceiver gets mHandler so its broadcasts arrive as messages in localHandleMessage; it
        // is registered in onResume, not here.
        leReceiver = new LeReceiver(mContext, mHandler);

        checkShowContractItem();
        checkShowClockDial();
        showOrHideItem();

        showOTAUpdateFeature();

        // Starts the product image load from the product info kept in the database; a null result
        // makes httpProductInfo return without a request.
        httpProductInfo(DBHelper.getProductInfo());
    }

    @Override
    public void initListener() {
        // A long press on either the device image or the status text opens the developer password
        // dialog.
        mImgDevice.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startDebugFunctionPage();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        mTvStatus.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startDebugFunctionPage();
                return false;
            }
        });
    }

    /**
     * 跳转到所有支持设备功能指令页面
     */
    private void startDebugFunctionPage() {
        // Builds a non-cancelable dialog with a text field; the confirm button compares the typed
        // text with a fixed string and opens DebugFunctionActivity only on an exact match,
        // otherwise it shows a toast.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_developer_input, null);
        EditText editText = view.findViewById(R.id.input_edt_txt);
        builder.setTitle(getString(R.string.tips_txt));
        builder.setMessage("请输入开发人员调试密码");
        builder.setView(view);
        builder.setCancelable(false);
        builder.setNeutralButton(getString(R.string.cancel_txt), null);
        builder.setPositiveButton(getString(R.string.confirm_txt), (dialog1, which) -> {
            // Hides the soft keyboard before the next screen opens or the toast shows.
            KeyboardUtils.hideSoftInput(view);
            if (StringUtils.equals(editText.getText().toString(), "Admin")) {
                ActivityUtils.startActivity(DebugFunctionActivity.class);
            } else {
                ToastUtils.showShort("密码不正确!");
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // Adjusted only after show(), once the dialog window exists.
        DialogHelper.correctDialog(dialog);
    }

    /**
     * Local teardown after an unbind: it closes the loading dialog, shows a toast, clears system
     * BLE state on API 23 and up, and closes the service. It runs from case 10 or directly when no
     * band is connected.
     */
    public void do_del() {
        if (Constant.dialog != null) {
            Constant.dialog.dismiss();
        }
        Toast norDiag1 = Toast.makeText(mContext,
                getString(R.string.del_device_txt), Toast.LENGTH_SHORT);
        norDiag1.setGravity(Gravity.CENTER, 0, 0);
        norDiag1.show();
        // These BleUtils calls and setLeServiceEnable below run only on Android 6.0 (API 23) or
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            BleUtils.refreshBleAppFromSystem(mContext,mContext.getPackageName());
            BleUtils.releaseAllScanClient();
        }
        if (Constant.mService != null) {
            Constant.mService.close();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            BleUtils.setLeServiceEnable(false);
        }
    }

    private void DataToUI() {
        // Reads the saved name, version and raw battery; missing keys give "" and 0, so an unbound
        // band shows a blank version and empty battery.
        btname = SaveKeyValues.getStringValues("bluetooth_name", "");
        String dv = SaveKeyValues.getStringValues("deviceVersion", "");
        int mPower = SaveKeyValues.getIntValues("battery", 0);

        // Any positive BleState counts as connected here, and each connected refresh also starts a
        // new product image request.
        if (Constant.BleState > 0) {
            mTvStatus.setText(btname);
            mTvStatus2.setText(R.string.connected);
            mCardBind.setVisibility(View.GONE);
            httpProductInfo(DBHelper.getProductInfo());
        } else {
            mTvStatus2.setText(R.string.unconnected);
            mTvStatus.setText(R.string.device_status_txt);
            mCardBind.setVisibility(View.VISIBLE);
        }
        // The stored value goes through BatteryConvertUtils before it reaches BatteryView.
        mBatteryView.setPower(BatteryConvertUtils.convertBattery(mPower));
        // The address row is filled only for the HiWatchPlus channel; with no saved address it
        // shows a placeholder string, the default watch image and the status icon.
        if (ChannelUtils.isHiWatchPlus()) {
            String address = MySPUtils.getBluetoothAddress();
            if (StringUtils.isEmpty(address)) {
                mTvDeviceAddress.setText("00:00:00:00:00:00");
                mImgDevice.setImageResource(R.mipmap.equipment_watch);
                mImgConnectStatus.setVisibility(View.VISIBLE);
            } else {
                mTvDeviceAddress.setText(address);
            }
        }
        mTvDeviceVersion.setText(getString(R.string.device_version_txt) + ":" + dv);
        // The selected state switches the connection icon between its connected and unconnected
        // looks.
        mImgConnectStatus.setSelected(Constant.BleState > 0 ? true : false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For CHANGE, only RESULT_OK refreshes; for OTA_UPGRADE, any result does.
        switch (requestCode) {
            case CHANGE:
                if (resultCode == Activity.RESULT_OK) {
                    if (requestCode == CHANGE) {
                        DataToUI();
                    }
                }
                break;
            case OTA_UPGRADE:
                DataToUI();
                break;
        }
    }


    @OnClick(R.id.tv_hand_light)
    public void onMTvHandLightClicked(TextView titleView) {
        // Passes the tapped row's text and view id as the "Title" and "type" extras through
        // startForResultActivity.
        startForResultActivity(BrightScreenActivity.class, titleView);
    }

    @OnClick(R.id.tv_disturb)
    public void onMTvDisturbClicked(TextView titleView) {
        startForResultActivity(DisturbSwitchActivity.class, titleView);

    }

    @OnClick(R.id.tv_alarms)
    public void onMTvAlarmsClicked(TextView titleView) {
        startForResultActivity(AlarmActivity.class, titleView);
    }

    @OnClick(R.id.tv_long_sit)
    public void onMTvLongSitClicked(TextView titleView) {
        startForResultActivity(LongsitWarnActivity.class, titleView);
    }

    @OnClick(R.id.card_pay)
    public void onMCardPayClicked(View view) {
        // Opens the payment choice screen with no extras and no result.
        ActivityUtils.startActivity(PayChoiseActivity.class);
    }

    @OnClick(R.id.card_he_suan)
    public void onMCardHeSuanClicked(View view) {
        // Opens the QR page in the QRCODE_HE_SUAN mode through the PAY_EXTRA key.
        Intent intent = new Intent(mContext, PayQrcodeActivity.class);
        intent.putExtra(PayQrcodeActivity.PAY_EXTRA, PayQrcodeActivity.QRCODE_HE_SUAN);
        startActivity(intent);
    }

    @OnClick(R.id.card_bt_call)
    public void onMCardBtCallClicked() {
        ActivityUtils.startActivity(BTConectGuideActivity.class);
    }

    @OnClick(R.id.card_find)
    public void onMCardFindClicked() {
        // Only BleState == 1 allows the find command here, unlike DataToUI, which treats any
        // positive state as connected.
        if (Constant.BleState != 1) {
            Toast.makeText(mContext, getString(R.string.unconnected), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, getString(R.string.find_device_txt), Toast.LENGTH_SHORT).show();
            // Builds the find-me command with the flag set to true and queues it on the service's
            // command pool.
            byte[] findMeValue = SendData.getSetFindMeValue(true);
            Constant.mService.commandPoolWrite(findMeValue, "寻找手环");
        }
    }

    @OnClick(R.id.card_remote_camera)
    public void onMCardRemoteCameraClicked() {

        // Asks for the camera permission; once granted, the camera screen opens even when the band
        // is not connected, and the remote-shutter command is sent only if BleState is 1.
        PermissionUtils.permission("CAMERA")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        startForResultActivity(Camera2Activity.class, null);
                        if (Constant.BleState == 1) {
                            byte[] byteamp = SendData.getSetCaremaValue(true);
                            Constant.mService.commandPoolWrite(byteamp, "开启拍照功能");
                        }
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showShort(R.string.permission_refuse_tips);
                    }
                })
                .request();

    }

    @OnClick(R.id.tv_msg_push)
    public void onMTvMsgPushClicked(TextView titleView) {
        // Uses a fixed title and the string resource id as "type" instead of the view's text and
        // id, with request code 200, so the result reaches the CHANGE branch.
        Intent intent = new Intent(mContext, MessageSettingActivity.class);
        intent.putExtra("Title", getString(R.string.push_setting_txt));
        intent.putExtra("type", R.string.push_setting_txt);
        startActivityForResult(intent, 200);
    }

    @OnClick({2131363916, 2131362005})
    public void onMImgDeviceClicked() {
        ActivityUtils.startActivity(MiBandReaderActivity.class);
    }

    @OnClick(R.id.tv_reset_device)
    public void onMTvResetDeviceClicked() {
        // Reset needs a connected band; otherwise it only shows a toast.
        if (Constant.BleState != 1) {
            ToastUtils.showShort(R.string.unconnected);
            return;
        }
        AlertDialog.Builder resetDialog = new AlertDialog.Builder(mContext);
        resetDialog.setTitle(getString(R.string.tips_txt));
        resetDialog.setMessage(getString(R.string.confirm_reset_device_txt));
        resetDialog.setNeutralButton(getString(R.string.cancel_txt), null);
        // On confirm it queues the reset command, shows a loading dialog and sends an unbind
        // request with the current address to Constant.wx_sport_url. After two seconds it closes
        // the service, zeroes BleState and wipes saved values.
        resetDialog.setPositiveButton(getString(R.string.confirm_txt), (dialogInterface, i) -> {

            byte[] resetDevice = SendData.getResetDevice();
            Constant.mService.commandPoolWrite(resetDevice, "重置手环");
            Constant.dialog = new LoadingDailog.Builder(mContext).setCancelable(false).create(true, 1000);
            String addressMac = MySPUtils.getBluetoothAddress();
            String wx_sport_url = Constant.wx_sport_url + "?" + "dtype=unbind&addr=" + addressMac;
            String httpgetback = MyApplication.getRequset(wx_sport_url);
            MyApplication.Logdebug("wxSport", httpgetback);
            Constant.mHandler.postDelayed(() -> {
                Constant.mService.close();
                Constant.BleState = 0;
                SaveKeyValues.deleteAllValues();
                // Writes the address back after the wipe so it survives the reset.
                MySPUtils.setBluetoothAddress(addressMac);
            }, 2000);

        });
        AlertDialog resetDialogPop = resetDialog.create();
        resetDialogPop.show();
        DialogHelper.correctDialog(resetDialogPop);
    }

    @OnClick(R.id.tv_unbind_device)
    public void onMTvUnbindDeviceClicked() {
        unbindDevice();
    }

    /**
     * 解绑设备
     */
    private void unbindDevice() {
        // Confirm dialog for unbinding the band; the work happens in the positive button handler.
        AlertDialog.Builder unbindDialog = new AlertDialog.Builder(mContext);
        unbindDialog.setTitle(getString(R.string.tips_txt));
        unbindDialog.setMessage(getString(R.string.confirm_remove_device_txt));
        unbindDialog.setNeutralButton(getString(R.string.cancel_txt), null);
        unbindDialog.setPositiveButton(getString(R.string.confirm_txt), (dialogInterface, i) -> {
            // The addresses are kept in fields because case 10 of localHandleMessage needs them
            // later to unpair, after saved values have been deleted.
            mTempMacAddress = MySPUtils.getBluetoothAddress();
            mTempClassicAddress = MySPUtils.getClassicMac();
            SaveKeyValues.deleteAllValues();
            // Connected: queue the unbind command and show a five-second loading dialog, and case
            // 10 finishes the teardown. Not connected: do_del runs at once, and no unpairing
            // happens on this path.
            if (Constant.BleState == 1 && Constant.mService != null) {
                byte[] rel = SendData.getIsBingding(false);
                Constant.mService.commandPoolWrite(rel, "解绑手环");
                Constant.dialog = new LoadingDailog.Builder(mContext).setCancelable(false).create(true, 5000);

            } else {
                do_del();
            }
        });
        AlertDialog unbindDialogPop = unbindDialog.create();
        unbindDialogPop.show();
        DialogHelper.correctDialog(unbindDialogPop);
    }

    /**
     * Set only by unbindDevice and read only by case 10 of localHandleMessage.
     */
    private String mTempClassicAddress;
    private String mTempMacAddress;

    @OnClick(R.id.tv_sync_contracts)
    public void onMTvSyncContractsClicked(TextView titleView) {
        // Opens the contact sync screen with no extras and no result.
        ActivityUtils.startActivity(SynContractsActivity.class);
    }

    @OnClick(R.id.tv_clock_dial_settings)
    public void onMTvClockDialSettingsClicked() {
        // With dial info already in the database, the theme screen opens at once. Otherwise the
        // band is asked for it; a false return from getClockDialInfo means nothing was sent, so an
        // unconnected toast is shown.
        ClockDialInfoBody body = DBHelper.getClockDialInfo();
        if (body != null) {
            startWatchTheme();
        } else {
            if (SDKCmdMannager.getClockDialInfo()) {
                // Starts a 5000 ms timeout keyed by this view id; a ClockDialInfoEvent stops it,
                // and otherwise the handler case with the same id closes the dialog.
                startTimeOut(R.id.tv_clock_dial_settings, 5000);
                DialogHelper.showDialog(mContext, getString(R.string.query_clock_dial_info), false);
            } else {
                ToastUtils.showShort(R.string.unconnected);
            }
        }
    }


    @OnClick(R.id.tv_other)
    public void onMTvOtherClicked(TextView titleView) {
        // Reuses MessageSettingActivity; the row's own text and id tell it which settings to show.
        startForResultActivity(MessageSettingActivity.class, titleView);
    }

    @OnClick(R.id.tv_background_settings)
    public void onMTvBackgroundSettingsClicked(TextView titleView) {
        // Opens the background permission settings screen with no extras.
        ActivityUtils.startActivity(BackPermissionSettingsActivity.class);
    }

    @OnClick(R.id.tv_ota)
    public void onMTvOTAClicked() {
        String currentAddress = MySPUtils.getBluetoothAddress();
        // OTA needs a cached device name for the current address and a network connection; each
        // failure shows its own toast.
        if (StringUtils.isEmpty(MySPUtils.getCacheBluetoothName(currentAddress))) {//该地址无设备信息
            ToastUtils.showShort(R.string.device_info_no_exist);
        } else if (NetworkUtils.isConnected()) {
            int plarmType = MySPUtils.getPlarmType();
            // A positive platform type takes the in-app checkUpgrade path; zero or less opens
            // UpdateOtaActivity for a result.
            if (plarmType > 0) {
                //第三方OTA且电量低指定值时进行提醒处理
                if (plarmType == 1 || plarmType == 5) {
                    int mCurBatteryNum = Constant.mCurBatteryNum;
                    // For types 1 and 5 a known battery level of 30 or less blocks the update (30
                    // blocks, 31 passes), while -1 means unknown and is let through.
                    if (mCurBatteryNum != -1 && mCurBatteryNum <= 30) {
                        ToastUtils.showShort(R.string.battery_low_not_update_ota);
                        return;
                    }
                }
                checkUpgrade(getActivity());
            } else {
                Intent intent = new Intent(mContext, UpdateOtaActivity.class);
                startActivityForResult(intent, OTA_UPGRADE);
            }
            // The new-version dot is cleared on both paths, but not when low battery returned
            // early.
            mTvOTA.setShowDot(false);
        } else {
            ToastUtils.showShort(R.string.network_error);
        }

    }

    /**
     * Checks the server for newer firmware, downloads and unpacks its package, and posts
     * OTAUpgradeEvent for the screen that installs it; the OTA dialog shows on activity meanwhile.
     */
    public static void checkUpgrade(Activity activity) {
        // The dialog is shown before the async request, and every ending path below hides it
        // again.
        OTADialogHelper.showDialog(activity, activity.getString(R.string.check_upgrade));
        HttpHelper httpHelper = HttpHelper.getInstance();
        httpHelper.getOTAUpgradeInfo(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                OTADialogHelper.hideDialog();
                ToastUtils.showShort(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // The whole body is read into a string before it is parsed and closed.
                String data = body.string();
                OTAUpgradeInfo otaUpgradeInfo = OTAUpgradeInfo.objectFromData(data);
                body.close();
                if (otaUpgradeInfo == null) {
                    ToastUtils.showShort(R.string.loading_failed);
                    OTADialogHelper.hideDialog();
                    return;
                }
                if (otaUpgradeInfo.isSuccess()) {
                    OTAUpgradeInfo.DataBean dataBean = otaUpgradeInfo.getData();
                    if (dataBean != null) {
                        String urlPath = dataBean.getApp_down_url();
                        String saveDir = PathUtils.getOTADir();
                        // The zip file name comes from the server's display name, placed in the
                        // OTA directory.
                        String otaZipName = saveDir + File.separator + dataBean.getDisplay_name() + ".zip";
                        // Refuses to download when the resolved zip path would fall outside the
                        // OTA directory.
                        if (!isInsideDir(saveDir, otaZipName)) {
                            ToastUtils.showShort(R.string.loading_failed);
                            OTADialogHelper.hideDialog();
                            return;
                        }
                        DownloadMannager fileDownloader = new DownloadMannager();
                        fileDownloader.setDownLoadListener(new DownloadMannager.DownLoadListener() {
                            @Override
                            public void onStartDownload() {

                            }

                            @Override
                            public void onSuccess(String path) {
                                OTADialogHelper.hideDialog();
                                try {
                                    int plarmType = MySPUtils.getPlarmType();
                                    // Removes every other file in the OTA directory, unzips the
                                    // download there, then deletes the zip so only the unpacked
                                    // files remain.
                                    FileUtils.deleteFilesInDirWithFilter(PathUtils.getOTADir(),
                                            file -> !file.equals(new File(path)));
                                    ZipUtils.unzipFile(path, PathUtils.getOTADir());
                                    FileUtils.delete(path);
                                    // Types 3 and 4 get an event with an empty path. Other types
                                    // scan the unpacked files, logging each MD5, and post the path
                                    // of the first file named app.bin in any letter case; with no
                                    // such file, no event is posted.
                                    if (plarmType == 3 || plarmType == 4) {
                                        EventBusUtils.post(new OTAUpgradeEvent(""));
                                    } else {
                                        File checkSumFirmware = null;
                                        List<File> files = FileUtils.listFilesInDir(PathUtils.getOTADir());
                                        for (File file : files) {
                                            Log.e(DeviceFragmentNew.class.getSimpleName(), file.getAbsolutePath() + ";md5:"
                                                    + ConvertUtils.bytes2HexString(FileUtils.getFileMD5(file)));
                                            if (StringUtils.equalsIgnoreCase(file.getName(), "app.bin")) {
                                                checkSumFirmware = file;
                                                EventBusUtils.post(
                                                        new OTAUpgradeEvent(checkSumFirmware.getAbsolutePath()));
                                                break;
                                            }
                                        }
                                    }
                                } catch (IOException e) {
                                    // Any I/O error while unzipping or deleting is shown as a long
                                    // toast.
                                    ToastUtils.showLong(e.toString());
                                }
                            }

                            @Override
                            public void onFailed(String err) {
                                // A failed download only hides the dialog, without a message.
                                OTADialogHelper.hideDialog();
                            }
                        });
                        fileDownloader.startDownLoad(urlPath, otaZipName);
                    } else {
                        // A successful response with no data means the band already has the latest
                        // firmware.
                        ToastUtils.showShort(R.string.last_version_not_upgrade);
                        OTADialogHelper.hideDialog();
                    }
                } else {
                    ToastUtils.showShort(R.string.loading_failed);
                    OTADialogHelper.hideDialog();
                }
            }
        });
    }

    /**
     * Resolves both paths canonically and checks the target starts with the base plus a separator;
     * for base /a/ota, /a/ota/x.zip passes, and a name of "../x" resolves to /a/x.zip and fails.
     */
    private static boolean isInsideDir(String dir, String path) throws IOException {
        String base = new File(dir).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * Launches clz with request code 200; title and id extras are added only when a view is given,
     * and the camera path passes null.
     */
    private void startForResultActivity(Class<?> clz, TextView titleView) {
        Intent intent = new Intent(mContext, clz);
        if (titleView != null) {
            intent.putExtra("Title", titleView.getText());
            intent.putExtra("type", titleView.getId());
        }
        startActivityForResult(intent, 200);
    }

    @Override
    public void onMessageEvent(Object event) {
        super.onMessageEvent(event);
        if (event instanceof ShowContractEvent) {
            checkShowContractItem();
        } else if (event instanceof ShowClockDialEvent) {
            checkShowClockDial();
        } else if (event instanceof ClockDialInfoEvent) {
            // Every ClockDialInfoEvent closes the query dialog; a null body means the query
            // failed, and its error text is shown.
            DialogHelper.hideDialog();
            ClockDialInfoEvent clockDialInfoEvent = (ClockDialInfoEvent) event;
            if (clockDialInfoEvent.getBody() == null) {
                ToastUtils.showShort(clockDialInfoEvent.getErrorInfo());
            } else {
                // Opens the theme screen only while getDelayWhats() still holds the id given to
                // startTimeOut; stopTimeOut then runs in both outcomes.
                if (getDelayWhats().contains(R.id.tv_clock_dial_settings)) {
                    startWatchTheme();
                }
            }
            stopTimeOut(R.id.tv_clock_dial_settings);
        } else if (event instanceof HideItemEvent) {
            HideItemEvent hideItemEvent = (HideItemEvent) event;
            Log.e(TAG, "hideItemEvent:" + hideItemEvent.toString());
            showOrHideItem();
        } else if (event instanceof ProductInfoEvent) {
            ProductInfoEvent productInfoEvent = (ProductInfoEvent) event;
            ProductInfoModel productInfo = productInfoEvent.getModel();
            httpProductInfo(productInfo);
        }
    }

    private void startWatchTheme() {
        // Reads the stored dial info again; version code 1 opens WatchTheme2Activity, any other
        // value opens ClockDialListActivity, and null opens nothing.
        ClockDialInfoBody body = DBHelper.getClockDialInfo();
        if (body != null) {
            int versionCode = body.getVersionCode();
            if (versionCode == 1) {
                ActivityUtils.startActivity(WatchTheme2Activity.class);
            } else {
                ActivityUtils.startActivity(ClockDialListActivity.class);
            }
        }
    }

    /**
     * 控制特定显示项
     */
    private void showOrHideItem() {
        // Each row follows one MySPUtils flag; both the light-screen container and the hand-light
        // row depend on isSupportHandLight.
        mCardFind.setVisibility(MySPUtils.isSupportFindDevice() ? View.VISIBLE : View.GONE);
        mCardRemoteCamera.setVisibility(MySPUtils.isSupportRemoteCamera() ? View.VISIBLE : View.GONE);
        mLlOtherContainer.setVisibility(MySPUtils.isSupportShakeMode() ? View.VISIBLE : View.GONE);
        mTvDisturb.setVisibility(MySPUtils.isShowDisturnMode() ? View.VISIBLE : View.GONE);
        mLlightScreen.setVisibility(MySPUtils.isSupportHandLight() ? View.VISIBLE : View.GONE);
        mTvHandLight.setVisibility(MySPUtils.isSupportHandLight() ? View.VISIBLE : View.GONE);
        mCardPay.setVisibility(MySPUtils.isShowPay() ? View.VISIBLE : View.GONE);
        mCardHeSuan.setVisibility(MySPUtils.isShowHeSuan() ? View.VISIBLE : View.GONE);
    }

    private void checkShowContractItem() {
        // Shows the daily contacts row only when contact sync is supported.
        if (!MySPUtils.isSupportSycContract()) {
            mLlDailyContract.setVisibility(View.GONE);
        } else {
            mLlDailyContract.setVisibility(View.VISIBLE);
        }
    }

    private void checkShowClockDial() {
        // Shows the clock-dial row only when clock-dial settings are supported.
        if (!MySPUtils.isSupportClockDialSettings()) {
            mLlClockDialSettings.setVisibility(View.GONE);
        } else {
            mLlClockDialSettings.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新功能类
     */
    public void showOTAUpdateFeature() {
        // The null check covers calls before ButterKnife binds the view; the host activity is cast
        // to MenusActivity to read whether a new OTA version was found.
        if (mTvOTA != null) {
            mTvOTA.setShowDot(((MenusActivity) getActivity()).isFindOtaNewVersion());
        }
    }

    @Override
    public void initImmersionBar() {
        // Status and navigation bar styling comes from resource booleans and a color, so it can
        // differ by build resources.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .fitsSystemWindows(getResources().getBoolean(R.bool.home_menu_2_fitwindow))
                .statusBarDarkFont(getResources().getBoolean(R.bool.home_menu_2_dart_dark), 0.2f)
                .barColor(R.color.bar_color_home_2)
                .navigationBarEnable(getResources().getBoolean(R.bool.navigationBarEnable))
                .init();
    }

    /**
     * 加载设备图片
     */
    private void httpProductInfo(ProductInfoModel model) {
        // Does nothing for a null model or when product images are turned off by
        // CommonUtils.isShowProductImg.
        if (model == null) {
            return;
        }
        if (!CommonUtils.isShowProductImg()) {
            return;
        }

        HttpHelper.getInstance().queryProductInfo(model, new BlockingBaseObserver<BaseResponse<ProductResponse>>() {
            @Override
            public void onNext(BaseResponse<ProductResponse> response) {
                // A failed response is only logged, and the current image stays.
                if (!response.isSuccess()) {
                    Log.i(TAG, "httpProductInfo response error:" + response.getError());
                    return;
                }
                ProductResponse data = response.getData();
                if (data != null) {
                    // Loads with the application context and full disk caching, through submit()
                    // rather than into a view, so the listener puts the result on screen.
                    Glide.with(Utils.getApp())
                            .load(data.getDownUrl())
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .autoClone()
                                    .error(R.mipmap.equipment_watch)
                                    .placeholder(R.mipmap.equipment_watch))
                            .addListener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model,
                                                            Target<Drawable> target, boolean isFirstResource) {
                                    // On load failure the connection status icon is shown again.
                                    mImgConnectStatus.setVisibility(View.VISIBLE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model,
                                                               Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // The bitmap is set on the UI thread, and only while the
                                    // fragment is created and its activity is not finishing, since
                                    // the request can end after the screen is gone.
                                    ViewUtils.runOnUiThread(() -> {
                                        if (isCreate() && getActivity() != null
                                                && !getActivity().isFinishing()) {
                                            mImgConnectStatus.setVisibility(View.GONE);
                                            Bitmap bitmap = ImageUtils.drawable2Bitmap(resource);
                                            mImgDevice.setImageBitmap(bitmap);
                                        }
                                    });
                                    // Returning false lets Glide finish its normal handling after
                                    // this listener.
                                    return false;
                                }
                            }).submit();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "httpProductInfo onError:" + e);
            }
        });
    }

}
