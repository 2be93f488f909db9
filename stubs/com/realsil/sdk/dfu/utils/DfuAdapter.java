/*
 * Stand-in for Realtek's SDK (dfu) DfuAdapter, not served. It acts on the stand-in device
 * (standin.OtaDevice) instead of a radio link: connecting reports the ready state and the device's
 * info; an update checks it is connected and the image file is there, then runs through its
 * process states (prepare, send, complete) and reports progress in steps of a tenth of the file;
 * abort stops it and reports the abort as an error. Callbacks come on the main thread.
 */
package com.realsil.sdk.dfu.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.OtaDevice;

public abstract class DfuAdapter {
    public static final int STATE_CONNECTION_READY = 527;
    public static final int STATE_DISCONNECTED = 4097;
    public static final int PROCESS_STATE_PREPARE = 514;
    public static final int PROCESS_STATE_SENDING = 521;
    public static final int PROCESS_STATE_COMPLETE = 258;
    public static final int ERROR_TYPE_CONNECTION = 0;
    public static final int ERROR_TYPE_OTA = 1;
    static final int STEPS = 10;
    static final long STEP_MILLIS = 50;

    public abstract static class DfuHelperCallback {
        public void onStateChanged(int state) {}
        public void onProcessStateChanged(int state, Throughput throughput) {}
        public void onError(int type, int code) {}
        public void onProgressChanged(DfuProgressInfo info) {}
    }

    protected final Context mContext;
    protected final List<DfuHelperCallback> mCallbacks = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String lastAddress;
    private OtaDeviceInfo otaDeviceInfo;
    private boolean processing;

    protected DfuAdapter(Context context) {
        mContext = context;
    }

    public boolean initialize(DfuHelperCallback callback) {
        if (callback != null && !mCallbacks.contains(callback)) mCallbacks.add(callback);
        return true;
    }

    public boolean connectDevice(ConnectParams params) {
        if (params == null || params.address == null) return false;
        lastAddress = params.address;
        handler.post(() -> {
            otaDeviceInfo = new OtaDeviceInfo(params.address, OtaDevice.APP_VERSION, OtaDevice.PATCH_VERSION);
            for (DfuHelperCallback c : mCallbacks) c.onStateChanged(STATE_CONNECTION_READY);
        });
        return true;
    }

    public OtaDeviceInfo getOtaDeviceInfo() {
        return otaDeviceInfo;
    }

    public void disconnect() {
        if (otaDeviceInfo == null) return;
        handler.removeCallbacksAndMessages(null);
        otaDeviceInfo = null;
        processing = false;
        for (DfuHelperCallback c : mCallbacks) c.onStateChanged(STATE_DISCONNECTED);
    }

    /** Reconnects the device of the last connection. */
    protected boolean reconnect() {
        return lastAddress != null && connectDevice(new ConnectParams.Builder().address(lastAddress).build());
    }

    /** The process state in which this adapter sends the image. */
    protected int sendingState() {
        return PROCESS_STATE_SENDING;
    }

    public boolean startOtaProcedure(DfuConfig config) {
        if (otaDeviceInfo == null || processing || config.getFilePath() == null) return false;
        File file = new File(config.getFilePath());
        if (!file.isFile()) return false;
        processing = true;
        long size = file.length();
        handler.post(() -> processState(PROCESS_STATE_PREPARE));
        handler.postDelayed(() -> processState(sendingState()), STEP_MILLIS);
        for (int i = 1; i <= STEPS; i++) {
            DfuProgressInfo info = new DfuProgressInfo(0, 1, size * i / STEPS, size);
            handler.postDelayed(() -> progress(info), STEP_MILLIS * (i + 1));
        }
        handler.postDelayed(() -> {
            processing = false;
            otaDeviceInfo = null; // the device restarts into its new image
            processState(PROCESS_STATE_COMPLETE);
        }, STEP_MILLIS * (STEPS + 2));
        return true;
    }

    protected void processState(int state) {
        for (DfuHelperCallback c : mCallbacks) c.onProcessStateChanged(state, null);
    }

    protected void progress(DfuProgressInfo info) {
        for (DfuHelperCallback c : mCallbacks) c.onProgressChanged(info);
    }

    public void abort() {
        if (!processing) return;
        handler.removeCallbacksAndMessages(null);
        processing = false;
        for (DfuHelperCallback c : mCallbacks) c.onError(ERROR_TYPE_OTA, DfuException.ERROR_ABORTED);
    }

    public void close() {
        handler.removeCallbacksAndMessages(null);
        processing = false;
        otaDeviceInfo = null;
        mCallbacks.clear();
    }
}
