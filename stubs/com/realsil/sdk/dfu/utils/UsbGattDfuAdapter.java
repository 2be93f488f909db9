/* Stand-in for Realtek's SDK (dfu) UsbGattDfuAdapter, not served: see DfuAdapter; the address is the USB dongle's device name. */
package com.realsil.sdk.dfu.utils;

import android.content.Context;

public class UsbGattDfuAdapter extends DfuAdapter {
    private UsbGattDfuAdapter(Context context) {
        super(context);
    }

    public static UsbGattDfuAdapter getInstance(Context context) {
        return new UsbGattDfuAdapter(context);
    }
}
