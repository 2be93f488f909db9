/*
 * Stand-in for Realtek's SDK (dfu) DfuAdapter, not served. It acts on the stand-in device
 * (standin.OtaDevice) instead of a radio link: connecting reports the ready state and the device's
 * info; an update checks it is connected and the image file is there, then runs through its
 * process states (prepare, send, complete): it reads the image packet by packet (the ATT payload of
 * the config's MTU) and hands each packet to the stand-in device at the connected address, reporting
 * the bytes delivered; complete comes after the last byte, and an image that can no longer be read
 * ends in the error callback, as does an empty one. Abort stops it and reports the abort as an
 * error. Callbacks come on the main thread.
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
import java.io.IOException;
import java.io.RandomAccessFile;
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
    static final long STEP_MILLIS = 50;
    static final long PACKET_MILLIS = 1;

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
        Transfer transfer = new Transfer(file, lastAddress, config.getPrimaryMtuSize() - 3);
        OtaDevice.begin(lastAddress);
        handler.post(() -> processState(PROCESS_STATE_PREPARE));
        handler.postDelayed(() -> {
            processState(sendingState());
            transfer.run();
        }, STEP_MILLIS);
        return true;
    }

    /** Sends the image one packet a run, each read from the file at its offset. */
    private class Transfer implements Runnable {
        private final File file;
        private final String address;
        private final long size;
        private final int packetSize;
        private long sent;

        Transfer(File file, String address, int packetSize) {
            this.file = file;
            this.address = address;
            this.size = file.length();
            this.packetSize = Math.max(1, packetSize);
        }

        @Override
        public void run() {
            byte[] packet = new byte[(int) Math.min(packetSize, size - sent)];
            try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                if (size == 0) throw new IOException("empty image");
                in.seek(sent);
                in.readFully(packet);
            } catch (IOException e) {
                processing = false;
                for (DfuHelperCallback c : mCallbacks) c.onError(ERROR_TYPE_OTA, DfuException.ERROR_FILE_NOT_FOUND);
                return;
            }
            OtaDevice.receive(address, packet);
            sent += packet.length;
            progress(new DfuProgressInfo(0, 1, sent, size));
            if (sent < size) {
                handler.postDelayed(this, PACKET_MILLIS);
                return;
            }
            processing = false;
            otaDeviceInfo = null; // the device restarts into its new image
            processState(PROCESS_STATE_COMPLETE);
        }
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
