/*
 * A scanned Bluetooth device with the signal strength (RSSI) of its advertisement.
 */
package yqy.yichip.ota3genbandupgrade.model;

import android.bluetooth.BluetoothDevice;

public class ExpandBluetoothDevice {
    private final BluetoothDevice bluetoothDevice;
    private final int rssi;

    public ExpandBluetoothDevice(BluetoothDevice bluetoothDevice, int rssi) {
        this.bluetoothDevice = bluetoothDevice;
        this.rssi = rssi;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public int getRSI() {
        return rssi;
    }
}
