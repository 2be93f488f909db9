/* Stand-in for Realtek's SDK (support) LegacyScannerActivity, not served: the same plain scanner screen. */
package com.realsil.sdk.support.scanner;

public class LegacyScannerActivity extends ScannerActivity {
}
