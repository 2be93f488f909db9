/* Stand-in for Realtek's SDK (core) ScannerParams, not served: scan type (17 LE, 32 BR/EDR), period, name filter. */
package com.realsil.sdk.core.bluetooth.scanner;

import android.os.Parcel;
import android.os.Parcelable;

public class ScannerParams implements Parcelable {
    private final int scanMechanism;
    private long scanPeriod = 10000;
    private boolean nameNullable = true;

    public ScannerParams(int scanMechanism) {
        this.scanMechanism = scanMechanism;
    }

    public int getScanMechanism() { return scanMechanism; }
    public long getScanPeriod() { return scanPeriod; }
    public void setScanPeriod(long scanPeriod) { this.scanPeriod = scanPeriod; }
    public boolean getNameNullable() { return nameNullable; }
    public void setNameNullable(boolean nameNullable) { this.nameNullable = nameNullable; }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(scanMechanism);
        dest.writeLong(scanPeriod);
        dest.writeInt(nameNullable ? 1 : 0);
    }

    public static final Creator<ScannerParams> CREATOR = new Creator<ScannerParams>() {
        @Override public ScannerParams createFromParcel(Parcel in) {
            ScannerParams p = new ScannerParams(in.readInt());
            p.scanPeriod = in.readLong();
            p.nameNullable = in.readInt() == 1;
            return p;
        }

        @Override public ScannerParams[] newArray(int size) { return new ScannerParams[size]; }
    };
}
