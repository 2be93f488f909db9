/*
 * Subclasses supply the adapter through getDfuHelper. A device choice goes through
 * requestPermission, and the system's answer comes back as a broadcast to mPermissionReceiver,
 * which connects only when permission was granted. connectRemoteDevice stores the device before
 * sending message 1, so the base handler's progress text names it, then asks the adapter to
 * connect with the device name as address. The receiver and the handler live from onCreate to
 * onDestroy.
 */
package com.realsil.ota.function;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;

/**
 * Base of the update screen for a Bluetooth dongle on USB: the chosen USB device, its permission
 * request, and connecting the adapter to it (by its device name).
 */
public abstract class BaseUsbGattDfuActivity<T extends DfuAdapter> extends BaseDfuActivity {
    /**
     * The request's intent and the receiver's filter must use this same action string.
     */
    static final String ACTION_USB_PERMISSION = "com.realsil.ota.USB_PERMISSION";

    protected UsbDevice mSelectedDevice;
    protected T mDfuHelper;
    protected UsbManager mUsbManager;
    protected final Handler mHandle = newRefreshHandler();

    private final BroadcastReceiver mPermissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            // A denied request, or one without a device, does nothing.
            if (device != null && intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                connectRemoteDevice(device);
            }
        }
    };

    public abstract T getDfuHelper();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUsbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        // Not exported, so only broadcasts from inside the app reach it; that is why the request
        // intent names this package.
        ContextCompat.registerReceiver(this, mPermissionReceiver, new IntentFilter(ACTION_USB_PERMISSION),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected DfuAdapter currentAdapter() {
        return getDfuHelper();
    }

    @Override
    protected String targetAddress() {
        return mSelectedDevice == null ? null : mSelectedDevice.getDeviceName();
    }

    public void requestPermission(UsbDevice device) {
        Intent intent = new Intent(ACTION_USB_PERMISSION).setPackage(getPackageName());
        // FLAG_MUTABLE lets the system add the device and the grant result to the intent the
        // receiver reads.
        mUsbManager.requestPermission(device,
                PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_MUTABLE));
    }

    public void connectRemoteDevice(UsbDevice device) {
        mSelectedDevice = device;
        sendMessage(mHandle, 1);
        getDfuHelper().connectDevice(new ConnectParams.Builder().address(device.getDeviceName()).build());
    }

    @Override
    protected void onDestroy() {
        // Pending messages are dropped so refresh does not run on a destroyed screen; the receiver
        // registered in onCreate is released here.
        mHandle.removeCallbacksAndMessages(null);
        unregisterReceiver(mPermissionReceiver);
        super.onDestroy();
    }
}
