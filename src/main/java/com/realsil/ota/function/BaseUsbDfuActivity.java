package com.realsil.ota.function;

import android.bluetooth.BluetoothDevice;
import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentTransaction;

import com.realsil.sdk.dfu.usb.UsbDfuAdapter;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.support.usb.UsbDevicesDialogFragment;

/**
 * Base of the update screen for a device on USB (UsbDfuAdapter): picking the USB device from the
 * attached ones and connecting the adapter to it (by its device name). The screen has its own handler.
 */
public abstract class BaseUsbDfuActivity extends BaseDfuActivity {
    protected UsbDevice mSelectedDevice;
    protected UsbDfuAdapter mDfuHelper;

    public abstract UsbDfuAdapter getDfuHelper();

    public abstract Handler getHandle();

    public abstract void connectRemoteDevice(BluetoothDevice device, boolean autoConnect);

    @Override
    protected DfuAdapter currentAdapter() {
        return getDfuHelper();
    }

    @Override
    protected String targetAddress() {
        return mSelectedDevice == null ? null : mSelectedDevice.getDeviceName();
    }

    public void selectTargetDevice() {
        getDfuHelper().disconnect();
        UsbDevicesDialogFragment dialog = UsbDevicesDialogFragment.getInstance(new Bundle(), device -> {
            mSelectedDevice = device;
            mOtaDeviceInfo = null;
            sendMessage(getHandle(), 1);
            getDfuHelper().connectDevice(new ConnectParams.Builder().address(device.getDeviceName()).build());
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        dialog.show(transaction, "UsbDevicesDialogFragment");
    }

    @Override
    protected void onDestroy() {
        getHandle().removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
