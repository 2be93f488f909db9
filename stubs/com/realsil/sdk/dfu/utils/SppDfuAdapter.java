/* Stand-in for Realtek's SDK (dfu) SppDfuAdapter, not served: see DfuAdapter. Each call gives a new adapter. */
package com.realsil.sdk.dfu.utils;

import android.content.Context;

public class SppDfuAdapter extends BluetoothDfuAdapter {
    private SppDfuAdapter(Context context) {
        super(context);
    }

    public static SppDfuAdapter getInstance(Context context) {
        return new SppDfuAdapter(context);
    }
}
