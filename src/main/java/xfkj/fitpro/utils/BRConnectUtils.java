/*
 * Starts classic Bluetooth bonding for a watch by MAC address. Without the connect permission or
 * with a blank MAC it does nothing. It then looks up the device, and if the device is a classic
 * (BR) device that is already bonded, passes it to BluetoothJieLiTools to sync the EDR connection
 * state. Finally it asks BleUtils to check the bond and bond the device.
 */
package xfkj.fitpro.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

import com.blankj.utilcode.util.StringUtils;
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.utils.BleUtils;

import xfkj.fitpro.activity.ota.jieli.BluetoothJieLiTools;

/**
 * 经典蓝牙bond工具类
 *
 */
@SuppressLint("MissingPermission")
public class BRConnectUtils {

    public static void startBondBR(String oldMac, String newMac) {
        try {
            // Returns at once without a permission, and the catch below drops any exception, so
            // the caller never learns whether bonding was tried.
            if (!PermissionUtil.hasBluetoothConnect()) {
                return;
            }
            if (!StringUtils.isTrimEmpty(newMac)) {
                final BluetoothDevice device = BleUtils.getBluetoothDeviceByMac(newMac);
                if (BleUtils.isBR(device)) {
                    //经典蓝牙连接状态
                    if (BleUtils.isOnbond(device))
                        BluetoothJieLiTools.getInstance().syncEdrConnectionStatus(device);
                }
                if (!StringUtils.equalsIgnoreCase(oldMac, newMac)) {//MAC地址不一样的
                    BleUtils.checkAndBondDevice(newMac);
                } else {
                    BleUtils.checkAndBondDevice(newMac);
                }
            }
        } catch (Exception e) {
        }
    }
}
