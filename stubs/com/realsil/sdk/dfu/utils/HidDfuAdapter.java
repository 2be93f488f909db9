/* Stand-in for Realtek's SDK (dfu) HidDfuAdapter, not served: see DfuAdapter. Each call gives a new adapter. */
package com.realsil.sdk.dfu.utils;

import android.content.Context;

public class HidDfuAdapter extends BluetoothDfuAdapter {
    private HidDfuAdapter(Context context) {
        super(context);
    }

    public static HidDfuAdapter getInstance(Context context) {
        return new HidDfuAdapter(context);
    }
}
