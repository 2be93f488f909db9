/*
 * Stand-in for Realtek's SDK (core) LeScannerPresenter, not served. There is no radio: a scan
 * finds the stand-in device (standin.OtaDevice)
 * and ends after the scan period. Paired devices are the adapter's bonded ones.
 */
package com.realsil.sdk.core.bluetooth.scanner;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import standin.OtaDevice;

/**
 * The found device is posted 100 ms after startScan and the stop after the scan period; stopScan
 * clears every pending post, so a period under 100 ms or an earlier stop reports no device.
 */
public class LeScannerPresenter {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ScannerCallback callback;
    private ScannerParams scannerParams;
    private boolean scanning;

    public LeScannerPresenter(Context context, ScannerParams params, ScannerCallback callback) {
        this.scannerParams = params;
        this.callback = callback;
    }

    public ScannerParams getScannerParams() { return scannerParams; }
    public void setScannerParams(ScannerParams params) { this.scannerParams = params; }

    public void startScan() {
        stopScan();
        scanning = true;
        handler.postDelayed(() -> {
            if (scanning && callback != null) {
                callback.onNewDevice(new ExtendedBluetoothDevice(OtaDevice.bluetoothDevice(), OtaDevice.NAME));
            }
        }, 100);
        handler.postDelayed(this::stopScan, scannerParams.getScanPeriod());
    }

    public void stopScan() {
        scanning = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopScan();
    }

    @SuppressLint("MissingPermission")
    public List<ExtendedBluetoothDevice> getPairedDevices() {
        List<ExtendedBluetoothDevice> list = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || adapter.getBondedDevices() == null) return list;
        for (BluetoothDevice d : adapter.getBondedDevices()) {
            list.add(new ExtendedBluetoothDevice(d, d.getName()));
        }
        return list;
    }
}
