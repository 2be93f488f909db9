/*
 * The queue of commands written to the watch. A Link is the open connection to one watch (the
 * BLE GATT write path); commands go out one at a time, in the order given, at least
 * sendSpaceDuration milliseconds apart. Without a link nothing is written.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.bluetooth;

import android.util.Log;

public class CommandPool {
    private static final String TAG = "CommandPool";

    /** The connection that carries the bytes to the watch. */
    public interface Link {
        void write(byte[] data);

        void close();
    }

    private static Link link;
    private static long sendSpaceDuration;
    private static long lastSendTime;

    public static synchronized void setLink(Link l) {
        link = l;
    }

    public static synchronized boolean hasLink() {
        return link != null;
    }

    /** The least gap between two writes, in milliseconds. */
    public static synchronized void setSendSpaceDuraion(int millis) {
        sendSpaceDuration = millis;
    }

    public static synchronized long getSendSpaceDuraion() {
        return sendSpaceDuration;
    }

    /** Writes one command; false when no watch is connected. */
    public static synchronized boolean addCommand(byte[] data, String remark) {
        if (link == null || data == null) {
            Log.w(TAG, "not sent (" + remark + "): no connection");
            return false;
        }
        long wait = lastSendTime + sendSpaceDuration - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        Log.i(TAG, "send (" + remark + ") " + data.length + " bytes");
        link.write(data);
        lastSendTime = System.currentTimeMillis();
        return true;
    }

    /** Closes the connection and drops it. */
    public static synchronized void close() {
        if (link != null) {
            Link l = link;
            link = null;
            l.close();
        }
    }
}
