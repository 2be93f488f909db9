/* Stand-in for Realtek's SDK (dfu) BinInfo, not served: what loading an image file found. */
package com.realsil.sdk.dfu.image;

import java.io.File;
import java.util.List;

public class BinInfo {
    public static final int STATUS_OK = 4096;
    public static final int STATUS_EMPTY = 4097;
    public static final int STATUS_SUFFIX_MISMATCH = 4098;

    public int status;
    public String fileName;
    public long fileSize;
    public List<File> supportBinInputStreams;

    /** The stand-in's images carry no header: version 0 for every bank. */
    public int getOtaHeaderImageVersion(int bank) {
        return 0;
    }

    @Override
    public String toString() {
        return fileName + " (" + fileSize + " bytes)";
    }
}
