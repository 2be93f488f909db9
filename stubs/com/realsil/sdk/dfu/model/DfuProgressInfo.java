/* Stand-in for Realtek's SDK (dfu) DfuProgressInfo, not served: how far an update got. */
package com.realsil.sdk.dfu.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class DfuProgressInfo implements Parcelable {
    private final int currentFileIndex;
    private final int maxFileCount;
    private final long bytesSent;
    private final long imageSize;

    public DfuProgressInfo(int currentFileIndex, int maxFileCount, long bytesSent, long imageSize) {
        this.currentFileIndex = currentFileIndex;
        this.maxFileCount = maxFileCount;
        this.bytesSent = bytesSent;
        this.imageSize = imageSize;
    }

    public int getCurrentFileIndex() { return currentFileIndex; }
    public int getMaxFileCount() { return maxFileCount; }
    public long getBytesSent() { return bytesSent; }
    public long getImageSize() { return imageSize; }

    public int getProgress() {
        return imageSize <= 0 ? 0 : (int) (bytesSent * 100 / imageSize);
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "file %d/%d: %d/%d bytes (%d%%)",
                currentFileIndex + 1, maxFileCount, bytesSent, imageSize, getProgress());
    }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(currentFileIndex);
        dest.writeInt(maxFileCount);
        dest.writeLong(bytesSent);
        dest.writeLong(imageSize);
    }

    public static final Creator<DfuProgressInfo> CREATOR = new Creator<DfuProgressInfo>() {
        @Override public DfuProgressInfo createFromParcel(Parcel in) {
            return new DfuProgressInfo(in.readInt(), in.readInt(), in.readLong(), in.readLong());
        }

        @Override public DfuProgressInfo[] newArray(int size) { return new DfuProgressInfo[size]; }
    };
}
