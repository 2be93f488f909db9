/* Stand-in for Realtek's SDK (support) UsbDevicesDialogFragment, not served: a dialog listing the attached USB devices; tapping one hands it to the listener. */
package com.realsil.sdk.support.usb;

import android.app.Dialog;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

public class UsbDevicesDialogFragment extends DialogFragment {
    public interface OnDeviceSelectedListener {
        void onDeviceSelected(UsbDevice device);
    }

    private OnDeviceSelectedListener listener;

    public static UsbDevicesDialogFragment getInstance(Bundle args, OnDeviceSelectedListener listener) {
        UsbDevicesDialogFragment f = new UsbDevicesDialogFragment();
        f.setArguments(args);
        f.listener = listener;
        return f;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        UsbManager usb = (UsbManager) requireContext().getSystemService(Context.USB_SERVICE);
        List<UsbDevice> devices = new ArrayList<>(usb.getDeviceList().values());
        String[] names = new String[devices.size()];
        for (int i = 0; i < names.length; i++) names[i] = devices.get(i).getDeviceName();
        return new AlertDialog.Builder(requireContext())
                .setTitle("USB")
                .setItems(names, (d, which) -> {
                    if (listener != null) listener.onDeviceSelected(devices.get(which));
                })
                .create();
    }
}
