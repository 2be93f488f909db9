/*
 * Listener of Dfu6620Manager: the bytes of each write it sent on the data or OTA command
 * characteristic, and the bytes each notification of the OTA characteristics brought.
 */
package com.brabevan.omtoolbox.dfu6620;

public interface Dfu6620ManagerCallBacks {
    void onWriteSuccess(byte[] data);

    void onDataReceived(byte[] data);
}
