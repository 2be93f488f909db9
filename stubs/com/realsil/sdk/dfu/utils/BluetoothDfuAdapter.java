/* Stand-in for Realtek's SDK (dfu) BluetoothDfuAdapter, not served: a DfuAdapter over Bluetooth. */
package com.realsil.sdk.dfu.utils;

import android.content.Context;

public abstract class BluetoothDfuAdapter extends DfuAdapter {
    protected BluetoothDfuAdapter(Context context) {
        super(context);
    }

    /** Connects again to the device of the last connection; false if there was none. */
    public boolean connectBack() {
        return reconnect();
    }
}
