/* Stand-in for Realtek's SDK (core) scanner callback, not served: told of each device a presenter finds. */
package com.realsil.sdk.core.bluetooth.scanner;

public abstract class ScannerCallback {
    public void onNewDevice(ExtendedBluetoothDevice device) {}
}
