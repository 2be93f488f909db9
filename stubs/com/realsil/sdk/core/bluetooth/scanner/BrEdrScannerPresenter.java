/* Stand-in for Realtek's SDK (core) BrEdrScannerPresenter, not served: scans like the LE stand-in. */
package com.realsil.sdk.core.bluetooth.scanner;

import android.content.Context;

public class BrEdrScannerPresenter extends LeScannerPresenter {
    public BrEdrScannerPresenter(Context context, ScannerParams params, ScannerCallback callback) {
        super(context, params, callback);
    }
}
