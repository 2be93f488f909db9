/*
 * Watch theme (face) upgrade tool of the SDK; only the state BleDataSendManager asks for is here:
 * whether an upgrade is running. No upgrade flow of this tree starts one, so it stays false.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.watchtheme;

public class WatchTheme3Tools {

    private static final WatchTheme3Tools INSTANCE = new WatchTheme3Tools();

    private volatile boolean upgrading;

    private WatchTheme3Tools() {
    }

    public static WatchTheme3Tools getInstance() {
        return INSTANCE;
    }

    public boolean isUpgrade() {
        return upgrading;
    }
}
