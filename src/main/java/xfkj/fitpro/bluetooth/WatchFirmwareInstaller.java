/*
 * Installs a firmware image on the watch with the Realtek DFU SDK, driven as com.realsil.ota's
 * GattDfuActivity drives it: connect the watch's address, and once the link is ready start the
 * update with a DfuConfig of that address and the image's path. The listener gets each state and
 * the progress while the image is sent, then the end: done, or the error the SDK reports. An empty
 * path stands for the OTA folder's image (its .bin file), which holds only the last package unpacked.
 */
package xfkj.fitpro.bluetooth;

import android.content.Context;

import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.support.DfuHelperImpl;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;

import java.io.File;

import xfkj.fitpro.R;
import xfkj.fitpro.utils.PathUtils;

public class WatchFirmwareInstaller {
    public interface Listener {
        void onProgress(int percent, String message);

        void onEnd(boolean done, String message);
    }

    private final Context mContext;
    private final GattDfuAdapter mDfuAdapter;
    private final DfuConfig mDfuConfig = new DfuConfig();
    private Listener mListener;
    private int mPercent;

    public WatchFirmwareInstaller(Context context, Listener listener) {
        mContext = context;
        mListener = listener;
        mDfuAdapter = GattDfuAdapter.getInstance(context);
    }

    /** Starts installing the image at path ("" for the OTA folder's image) on the watch at address. */
    public void start(String path, String address) {
        mDfuConfig.setAddress(address);
        mDfuConfig.setFilePath(path == null || path.isEmpty() ? folderImage() : path);
        if (mDfuConfig.getFilePath() == null) {
            end(false, DfuHelperImpl.parseErrorCode(mContext, DfuException.ERROR_FILE_NOT_FOUND));
            return;
        }
        mDfuAdapter.initialize(mCallback);
        mListener.onProgress(0, mContext.getString(R.string.rtkbt_ota_connect_device, address));
        if (!mDfuAdapter.connectDevice(new ConnectParams.Builder().address(address).build())) {
            end(false, DfuHelperImpl.parseErrorCode(mContext, DfuException.ERROR_NOT_CONNECTED));
        }
    }

    /** Stops an update under way without telling the listener. */
    public void cancel() {
        mListener = null;
        mDfuAdapter.abort();
        mDfuAdapter.close();
    }

    private static String folderImage() {
        File[] images = new File(PathUtils.getOTADir()).listFiles((dir, name) -> name.toLowerCase().endsWith(".bin"));
        return images == null || images.length == 0 ? null : images[0].getAbsolutePath();
    }

    private void end(boolean done, String message) {
        Listener listener = mListener;
        mListener = null;
        mDfuAdapter.close();
        if (listener != null) listener.onEnd(done, message);
    }

    private final DfuAdapter.DfuHelperCallback mCallback = new DfuAdapter.DfuHelperCallback() {
        @Override
        public void onStateChanged(int state) {
            if (mListener != null && state == DfuAdapter.STATE_CONNECTION_READY
                    && !mDfuAdapter.startOtaProcedure(mDfuConfig)) {
                end(false, mContext.getString(R.string.ota_start_failed));
            }
        }

        @Override
        public void onProcessStateChanged(int state, Throughput throughput) {
            if (mListener == null) return;
            if (state == DfuAdapter.PROCESS_STATE_COMPLETE) {
                end(true, mContext.getString(R.string.ota_upload_success));
            } else {
                mListener.onProgress(mPercent, mContext.getString(DfuHelperImpl.getProgressStateResId(state)));
            }
        }

        @Override
        public void onProgressChanged(DfuProgressInfo info) {
            if (mListener == null || info == null) return;
            mPercent = info.getProgress();
            mListener.onProgress(mPercent, mContext.getString(R.string.rtk_dfu_state_sending));
        }

        @Override
        public void onError(int type, int code) {
            if (mListener != null) end(false, DfuHelperImpl.parseError(mContext, type, code));
        }
    };
}
