/* Stand-in for Realtek's SDK (dfu) LoadParams, not served: what BinFactory is asked to load. */
package com.realsil.sdk.dfu.image;

import android.content.Context;

import com.realsil.sdk.dfu.model.OtaDeviceInfo;

public class LoadParams {
    Context context;
    int fileLocation;
    String filePath;
    String fileSuffix;
    OtaDeviceInfo otaDeviceInfo;
    boolean icCheckEnabled;
    boolean sectionSizeCheckEnabled;
    boolean versionCheckEnabled;
    int versionCheckMode;
    int workMode;
    int primaryIcType;

    public static class Builder {
        private final LoadParams p = new LoadParams();

        public Builder with(Context c) { p.context = c; return this; }
        public Builder fileLocation(int v) { p.fileLocation = v; return this; }
        public Builder setFilePath(String v) { p.filePath = v; return this; }
        public Builder setFileSuffix(String v) { p.fileSuffix = v; return this; }
        public Builder setOtaDeviceInfo(OtaDeviceInfo v) { p.otaDeviceInfo = v; return this; }
        public Builder setIcCheckEnabled(boolean v) { p.icCheckEnabled = v; return this; }
        public Builder setSectionSizeCheckEnabled(boolean v) { p.sectionSizeCheckEnabled = v; return this; }
        public Builder versionCheckEnabled(boolean v, int mode) { p.versionCheckEnabled = v; p.versionCheckMode = mode; return this; }
        public Builder setWorkMode(int v) { p.workMode = v; return this; }
        public Builder setPrimaryIcType(int v) { p.primaryIcType = v; return this; }
        public LoadParams build() { return p; }
    }
}
