/* Stand-in for Realtek's SDK (dfu) UsbDfuAdapter, not served: see DfuAdapter; it sends in process state 526. */
package com.realsil.sdk.dfu.usb;

import android.content.Context;

import com.realsil.sdk.dfu.utils.DfuAdapter;

public class UsbDfuAdapter extends DfuAdapter {
    public static final int PROCESS_STATE_USB_SENDING = 526;

    private UsbDfuAdapter(Context context) {
        super(context);
    }

    public static UsbDfuAdapter getInstance(Context context) {
        return new UsbDfuAdapter(context);
    }

    public void addDfuHelperCallback(UsbDfuAdapterCallback callback) {
        initialize(callback);
    }

    @Override
    protected int sendingState() {
        return PROCESS_STATE_USB_SENDING;
    }
}
