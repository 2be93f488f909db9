/*
 * Pairs a scanned Bluetooth device with its signal strength. The device reference is final, while
 * rssi can be reassigned.
 */
package com.brabevan.omtoolbox.scanner;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

public class ExtendedBluetoothDevice {
    public final BluetoothDevice device;
    public int rssi;

    public ExtendedBluetoothDevice(@NonNull final BluetoothDevice device,
                                   @NonNull final int rssi) {
        this.device = device;
        this.rssi = rssi;
    }

    public boolean matches(@NonNull final BluetoothDevice device) {
        // Identity is the address string, compared case-sensitively, so two distinct device
        // objects with the same address match.
        return this.device.getAddress().equals(device.getAddress());
    }
}
