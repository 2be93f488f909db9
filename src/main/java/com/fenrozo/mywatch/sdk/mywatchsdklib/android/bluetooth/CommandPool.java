/*
 * The SDK's pacing of what is written to the device: the pause, in milliseconds, between two
 * packets of a long transfer. A transfer sets it as it starts; the watch-face transfer reads it.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.bluetooth;

public class CommandPool {
    private static volatile int sendSpaceDuration = 10;

    public static void setSendSpaceDuraion(int milliseconds) {
        sendSpaceDuration = Math.max(0, milliseconds);
    }

    public static int getSendSpaceDuraion() {
        return sendSpaceDuration;
    }
}
