/* Stand-in for Realtek's SDK (dfu) GattDfuAdapter, not served: see DfuAdapter. Each call gives a new adapter. */
package com.realsil.sdk.dfu.utils;

import android.content.Context;

public class GattDfuAdapter extends BluetoothDfuAdapter {
    private GattDfuAdapter(Context context) {
        super(context);
    }

    public static GattDfuAdapter getInstance(Context context) {
        return new GattDfuAdapter(context);
    }
}
