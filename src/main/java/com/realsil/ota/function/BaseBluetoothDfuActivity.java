/*
 * The update screens share this Bluetooth setup, and each subclass supplies its adapter and its
 * connect step. The chosen device comes either from the scanner screen's result or from a scan
 * that sees the chosen address again, and both routes end in connectRemoteDevice with isHid false.
 * currentAdapter and targetAddress give BaseDfuActivity the subclass's adapter and the chosen
 * device's address, which is null before any choice.
 */
package com.realsil.ota.function;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.realsil.ota.R;
import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice;
import com.realsil.sdk.core.bluetooth.scanner.ScannerCallback;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.support.scanner.ScannerActivity;

/**
 * Base of the Bluetooth update screens (GATT, HID, headset, SPP, multi-device, background): the
 * chosen Bluetooth device, the screen's adapter, the scanner's result (request 36), and the scan
 * callback that connects the chosen device again when a scan finds it (back-connect).
 */
public abstract class BaseBluetoothDfuActivity<T extends DfuAdapter> extends BaseDfuActivity {
    private static final int REQUEST_CODE_ENABLE_BT = 38;

    protected BluetoothDevice mSelectedDevice;
    protected T mDfuAdapter;
    protected final Handler mHandle = newRefreshHandler();

    protected final ScannerCallback mScannerCallback = new ScannerCallback() {
        @Override
        public void onNewDevice(ExtendedBluetoothDevice device) {
            BluetoothDevice found = device.getDevice();
            // Devices are matched by MAC address, not by object. A match is skipped while an
            // update is running, so a scan hit cannot start a new connection during the transfer.
            if (found != null && mSelectedDevice != null && found.getAddress().equals(mSelectedDevice.getAddress())
                    && !isOtaProcessing()) {
                connectRemoteDevice(found, false);
            }
        }
    };

    public abstract T getDfuAdapter();

    public abstract void connectRemoteDevice(BluetoothDevice device, boolean isHid);

    @Override
    protected DfuAdapter currentAdapter() {
        return getDfuAdapter();
    }

    @Override
    protected String targetAddress() {
        return mSelectedDevice == null ? null : mSelectedDevice.getAddress();
    }

    public boolean isBLESupported() {
        boolean supported = getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        // The toast is shown only on the false path, so callers need only check the result.
        if (!supported) {
            showShortToast(getString(R.string.ota_ble_not_supported));
        }
        return supported;
    }

    public boolean isBLEEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Also false when the phone has no Bluetooth adapter at all.
        return adapter != null && adapter.isEnabled();
    }

    public void redirect2EnableBT() {
        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_CODE_ENABLE_BT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is dropped for both requests, and nothing retries.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_ENABLE_BT) {
            // Once the user has turned Bluetooth on, the screen runs initialize again.
            initialize();
        } else if (requestCode == REQUEST_CODE_SCANNER && data != null) {
            BluetoothDevice device = data.getParcelableExtra(ScannerActivity.EXTRA_KEY_BT_DEVICE);
            if (device != null) {
                // Clears the previous device's update info before connecting the newly picked
                // device.
                mOtaDeviceInfo = null;
                connectRemoteDevice(device, false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes every pending message and callback of the refresh handler, so none runs after
        // the screen is destroyed.
        mHandle.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
