/* Stand-in for Realtek's SDK (dfu) OtaDeviceInfo, not served: what a connected device reports. */
package com.realsil.sdk.dfu.model;

import java.util.Locale;

public class OtaDeviceInfo {
    private final String address;
    private final int appVersion;
    private final int patchVersion;

    public OtaDeviceInfo(String address, int appVersion, int patchVersion) {
        this.address = address;
        this.appVersion = appVersion;
        this.patchVersion = patchVersion;
    }

    public int getOtaHeaderImageVersion() { return appVersion; }
    public int getInactiveBank() { return 0; }
    public int getAppVersion() { return appVersion; }
    public int getPatchVersion() { return patchVersion; }
    public int getAppUiParameterVersion() { return 0; }

    @Override
    public String toString() {
        return String.format(Locale.US, "%s app:0x%04X patch:0x%04X", address, appVersion, patchVersion);
    }
}
