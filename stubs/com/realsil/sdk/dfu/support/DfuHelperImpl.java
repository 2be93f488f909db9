/* Stand-in for Realtek's SDK (dfu support) DfuHelperImpl, not served: names of work modes, states and errors. */
package com.realsil.sdk.dfu.support;

import android.content.Context;

import com.realsil.ota.R;
import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.image.BinInfo;

public final class DfuHelperImpl {
    public static final int WORK_MODE_NORMAL = 0;
    public static final int WORK_MODE_SILENT = 16;

    private DfuHelperImpl() {}

    public static int getWorkModeNameResId(int workMode) {
        return workMode == WORK_MODE_SILENT ? R.string.rtk_dfu_work_mode_silent : R.string.rtk_dfu_work_mode_normal;
    }

    public static int getProgressStateResId(int state) {
        switch (state) {
            case 258: return R.string.rtk_dfu_state_complete;
            case 514: return R.string.rtk_dfu_state_prepare;
            case 521: case 526: return R.string.rtk_dfu_state_sending;
            case 523: return R.string.rtk_dfu_state_pending_active;
            case 524: return R.string.rtk_dfu_state_activating;
            default: return R.string.rtk_dfu_state_unknown;
        }
    }

    public static String parseBinInfoError(Context context, int status) {
        switch (status) {
            case BinInfo.STATUS_EMPTY: return context.getString(R.string.rtk_dfu_image_empty);
            case BinInfo.STATUS_SUFFIX_MISMATCH: return context.getString(R.string.rtk_dfu_image_suffix);
            default: return context.getString(R.string.rtk_dfu_error_format, status);
        }
    }

    public static String parseErrorCode(Context context, int code) {
        switch (code) {
            case DfuException.ERROR_FILE_NOT_FOUND: return context.getString(R.string.rtk_dfu_error_file_not_found);
            case DfuException.ERROR_ABORTED: return context.getString(R.string.rtk_dfu_error_aborted);
            case DfuException.ERROR_NOT_CONNECTED: return context.getString(R.string.rtk_dfu_error_not_connected);
            default: return context.getString(R.string.rtk_dfu_error_format, code);
        }
    }

    public static String parseError(Context context, int type, int code) {
        return parseErrorCode(context, code);
    }
}
