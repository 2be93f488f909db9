/*
 * The app's side of the watch connection. onConnected takes the open link to a watch (the BLE
 * GATT write path), makes it the command path (Constant.mService) and asks the watch for its
 * device info and battery; onDataReceived takes each frame the watch sends (SendData's format),
 * keeps what it reports and tells the screens: LeReceiver messages (2 state/battery changed,
 * 4 values changed, 10 unbound), ClockDialInfoEvent and ProductInfoEvent on EventBus. What the watch sends of
 * itself goes on: real-time steps are kept and uploaded, battery thresholds go through
 * BluetoothProtocolProxy (whose handler here keeps them for BatteryConvertUtils), and a request
 * for the payment code is answered by BluetoothProtocolProxy.getPaymentCode. Closing the command
 * path tells the screens (2) that the watch is no longer connected. When the link is lost
 * (onDisconnected), the watch is reconnected after BatteryPowerStrategy's interval, if the strategy
 * allows a scan-connect now and BluetoothFilterTools does not blacklist the watch's type.
 */
package xfkj.fitpro.bluetooth;

import com.fenrozo.mywatch.sdk.mywatchsdklib.android.bluetooth.CommandPool;
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.sdk.SDKCmdManager;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import xfkj.fitpro.db.DBHelper;
import xfkj.fitpro.strategy.BatteryPowerStrategy;
import xfkj.fitpro.db.bean.BatteryCalculateParamsBean;
import xfkj.fitpro.event.BatterCalParamsEvent;
import xfkj.fitpro.proxy.BluetoothProtocolProxy;
import xfkj.fitpro.event.ClockDialInfoEvent;
import xfkj.fitpro.event.ProductInfoEvent;
import xfkj.fitpro.model.MeasureDetailsModel;
import xfkj.fitpro.model.sever.body.ClockDialInfoBody;
import xfkj.fitpro.receiver.LeReceiver;
import xfkj.fitpro.utils.Constant;
import xfkj.fitpro.utils.EventBusUtils;
import xfkj.fitpro.utils.MySPUtils;
import xfkj.fitpro.utils.SaveKeyValues;
import xfkj.fitpro.utils.UploadRealStepsHelper;

public class SDKCmdMannager {
    public static final byte KEY_DEVICE_INFO = 0x03;

    private static final Constant.CommandService SERVICE = new Constant.CommandService() {
        @Override
        public void commandPoolWrite(byte[] data, String remark) {
            CommandPool.addCommand(data, remark);
        }

        @Override
        public void close() {
            CommandPool.close();
            Constant.BleState = 0;
            LeReceiver.send(2);
        }
    };

    static {
        BluetoothProtocolProxy.registerEventHandler(event -> {
            if (event instanceof BatterCalParamsEvent) {
                DBHelper.saveBatteryCalculateParams(new BatteryCalculateParamsBean(((BatterCalParamsEvent) event).getParams()));
                LeReceiver.send(2);
            }
        });
    }

    public static boolean isConnected() {
        return Constant.BleState == 1 && CommandPool.hasLink();
    }

    /** Asks the watch for its clock-dial info; false when no watch is connected. */
    public static boolean getClockDialInfo() {
        return isConnected() && SDKCmdManager.sendCustomOrder(
                SendData.getSetInfoByKey(SendData.KEY_CLOCK_DIAL_INFO), "clock dial info");
    }

    /** A watch of this name and MAC is connected through the link. */
    public static void onConnected(CommandPool.Link link, String name, String mac) {
        CommandPool.setLink(link);
        Constant.mService = SERVICE;
        Constant.BleState = 1;
        SaveKeyValues.putStringValues("bluetooth_name", name);
        MySPUtils.setBluetoothAddress(mac);
        MySPUtils.setCacheBluetoothName(mac, name);
        BatteryPowerStrategy.resetCountConnection();
        SERVICE.commandPoolWrite(SendData.getSetInfoByKey(KEY_DEVICE_INFO), "device info");
        SERVICE.commandPoolWrite(SendData.getSetInfoByKey(SendData.KEY_BATTERY), "battery");
        LeReceiver.send(2);
    }

    /**
     * The link to the watch (of this device type) is lost; reconnect runs the link's reconnection.
     * Returns whether a reconnection was scheduled.
     */
    public static boolean onDisconnected(int deviceType, Runnable reconnect) {
        SERVICE.close();
        if (BluetoothFilterTools.isBlackList(deviceType) || !BatteryPowerStrategy.isCanScanConnect()) {
            return false;
        }
        BatteryPowerStrategy.setLastConnectTime(System.currentTimeMillis());
        BatteryPowerStrategy.countConnection();
        Constant.mHandler.postDelayed(reconnect, BatteryPowerStrategy.getConnectDuration());
        return true;
    }

    /** One frame from the watch: 0xCD, command, key, length (2 bytes), payload. */
    public static void onDataReceived(byte[] frame) {
        if (frame == null || frame.length < 5 || frame[0] != SDKCmdManager.HEAD) {
            return;
        }
        byte cmd = frame[1];
        byte key = frame[2];
        int len = ((frame[3] & 0xFF) << 8) | (frame[4] & 0xFF);
        byte[] p = Arrays.copyOfRange(frame, 5, Math.min(frame.length, 5 + len));
        if (cmd == SendData.CMD_SET && key == SendData.KEY_BIND && p.length > 0 && p[0] == 0) {
            LeReceiver.send(10);
        } else if (cmd == SendData.CMD_NOTIFY) {
            switch (key) {
                case SendData.KEY_REAL_STEPS: // step, calories, distance: 4 bytes each
                    int step = u32(p, 0), cal = u32(p, 4), mile = u32(p, 8);
                    SaveKeyValues.putIntValues("step", step);
                    SaveKeyValues.putIntValues("cal", cal);
                    SaveKeyValues.putIntValues("mile", mile);
                    UploadRealStepsHelper.uploadRealSteps(step, cal, mile);
                    LeReceiver.send(4);
                    break;
                case SendData.KEY_HEART:
                    DBHelper.addHeartMeasure(new MeasureDetailsModel(new java.util.Date(), p[0] & 0xFF));
                    LeReceiver.send(4);
                    break;
                case SendData.KEY_BATTERY_PARAMS: // command, count, parameters
                    BluetoothProtocolProxy.parseBatteryCalculation(p);
                    break;
                case SDKCmdManager.KEY_PAYMENT_CODE: // the shop's code
                    BluetoothProtocolProxy.getPaymentCode(new String(p, StandardCharsets.UTF_8));
                    break;
                default:
                    break;
            }
        } else if (cmd == SendData.CMD_GET) {
            switch (key) {
                case SendData.KEY_TARGET_STEPS:
                    SaveKeyValues.putIntValues("target_steps", u16(p, 0));
                    LeReceiver.send(4);
                    break;
                case SendData.KEY_BATTERY:
                    SaveKeyValues.putIntValues("battery", p[0] & 0xFF);
                    Constant.mCurBatteryNum = p[0] & 0xFF;
                    LeReceiver.send(2);
                    break;
                case KEY_DEVICE_INFO: // platform type, then the firmware version text
                    String version = new String(p, 1, p.length - 1, StandardCharsets.UTF_8);
                    MySPUtils.setPlarmType(p[0] & 0xFF);
                    MySPUtils.setDeviceVersion(version);
                    SaveKeyValues.putStringValues("deviceVersion", version);
                    LeReceiver.send(2);
                    EventBusUtils.post(new ProductInfoEvent(DBHelper.getProductInfo()));
                    break;
                case SendData.KEY_CLOCK_DIAL_INFO: // version code, screen type, width, height
                    ClockDialInfoBody body = new ClockDialInfoBody();
                    body.setVersionCode(p[0] & 0xFF);
                    body.setScreenType(p[1] & 0xFF);
                    body.setWidth(u16(p, 2));
                    body.setHeight(u16(p, 4));
                    DBHelper.saveClockDialInfo(body);
                    EventBusUtils.post(new ClockDialInfoEvent(body, null));
                    break;
                default:
                    break;
            }
        }
    }

    private static int u32(byte[] p, int i) {
        return (u16(p, i) << 16) | u16(p, i + 2);
    }

    private static int u16(byte[] p, int i) {
        return ((p[i] & 0xFF) << 8) | (p[i + 1] & 0xFF);
    }
}
