/*
 * The SDK's classic-Bluetooth (BR/EDR) helpers: a device by MAC, whether it is a classic or dual
 * device, whether it is bonded, and bonding it when it is not.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

@SuppressLint("MissingPermission")
public class BleUtils {

    /** null without Bluetooth or for a malformed MAC. */
    public static BluetoothDevice getBluetoothDeviceByMac(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            return null;
        }
        return adapter.getRemoteDevice(mac);
    }

    public static boolean isBR(BluetoothDevice device) {
        return device != null && (device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC
                || device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL);
    }

    public static boolean isOnbond(BluetoothDevice device) {
        return device != null && device.getBondState() == BluetoothDevice.BOND_BONDED;
    }

    /** Starts bonding the device of this MAC unless it is bonded or bonding; false when it can't. */
    public static boolean checkAndBondDevice(String mac) {
        BluetoothDevice device = getBluetoothDeviceByMac(mac);
        if (device == null) {
            return false;
        }
        return device.getBondState() != BluetoothDevice.BOND_NONE || device.createBond();
    }
}
