/* Stand-in for Realtek's SDK (dfu) HeadsetDfuAdapter, not served: see DfuAdapter. Each call gives a new adapter. */
package com.realsil.sdk.dfu.utils;

import android.content.Context;

public class HeadsetDfuAdapter extends BluetoothDfuAdapter {
    private HeadsetDfuAdapter(Context context) {
        super(context);
    }

    public static HeadsetDfuAdapter getInstance(Context context) {
        return new HeadsetDfuAdapter(context);
    }
}
