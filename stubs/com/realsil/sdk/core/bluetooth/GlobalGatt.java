/* Stand-in for Realtek's SDK (core) GlobalGatt, not served: only the flag the app sets. */
package com.realsil.sdk.core.bluetooth;

public final class GlobalGatt {
    public static boolean CLOSE_GATT_ENABLED = true;

    private GlobalGatt() {}
}
