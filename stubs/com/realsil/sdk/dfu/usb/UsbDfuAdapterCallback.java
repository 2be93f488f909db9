/* Stand-in for Realtek's SDK (dfu) UsbDfuAdapterCallback, not served. */
package com.realsil.sdk.dfu.usb;

import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.utils.DfuAdapter;

public abstract class UsbDfuAdapterCallback extends DfuAdapter.DfuHelperCallback {
    public void onUsbProgressChanged(DfuProgressInfo info) {}
}
