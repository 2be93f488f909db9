/* Stand-in for Realtek's SDK (core) ExtendedBluetoothDevice, not served: a found device with its name. */
package com.realsil.sdk.core.bluetooth.scanner;

import android.bluetooth.BluetoothDevice;

public class ExtendedBluetoothDevice {
    private final BluetoothDevice device;
    private final String name;

    public ExtendedBluetoothDevice(BluetoothDevice device, String name) {
        this.device = device;
        this.name = name;
    }

    public BluetoothDevice getDevice() { return device; }
    public String getName() { return name; }
}
