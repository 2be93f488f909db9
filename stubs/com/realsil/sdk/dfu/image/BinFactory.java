/*
 * Stand-in for Realtek's SDK (dfu) BinFactory, not served: loading an image reads the file's name
 * and size; a missing file throws, an empty file or one without the expected suffix gets an error status.
 */
package com.realsil.sdk.dfu.image;

import com.realsil.sdk.dfu.DfuException;

import java.io.File;
import java.util.Collections;

public final class BinFactory {
    private BinFactory() {}

    public static BinInfo loadImageBinInfo(LoadParams params) throws DfuException {
        File file = params.filePath == null ? null : new File(params.filePath);
        if (file == null || !file.isFile()) {
            throw new DfuException("file not found: " + params.filePath, DfuException.ERROR_FILE_NOT_FOUND);
        }
        BinInfo info = new BinInfo();
        info.fileName = file.getName();
        info.fileSize = file.length();
        String suffix = params.fileSuffix;
        if (suffix != null && !suffix.isEmpty()
                && !info.fileName.toLowerCase().endsWith("." + suffix.toLowerCase())) {
            info.status = BinInfo.STATUS_SUFFIX_MISMATCH;
        } else if (info.fileSize == 0) {
            info.status = BinInfo.STATUS_EMPTY;
        } else {
            info.status = BinInfo.STATUS_OK;
            info.supportBinInputStreams = Collections.singletonList(file);
        }
        return info;
    }
}
