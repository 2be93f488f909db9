/*
 * Where the band upgrade keeps its OTA files.
 */
package yqy.yichip.lib_common.constant;

import android.os.Environment;

public final class _3GenBandOtaFileCons {
    /** Folder of downloaded OTA files on external storage; ends with '/', file names are appended. */
    public static final String CACHE_SAVE_FILE =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/3GenBandOta/";

    private _3GenBandOtaFileCons() {
    }
}
