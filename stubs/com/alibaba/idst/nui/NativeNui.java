/*
 * Stand-in for the NUI SDK's NativeNui (a native library with a realtime cloud service, neither
 * here). It does no recognition: startDialog opens the audio, pulls 20 ms blocks through
 * onNuiNeedAudioData on its own thread and reports, from what it was given, a partial result for
 * each second of audio and, on stopDialog, a sentence end, then closes the audio and completes.
 * release drops the callback, so the object stays unused until initialized again.
 * The texts say how much audio arrived and its level, e.g. "1.0 s of audio, peak 1200".
 */
package com.alibaba.idst.nui;

public class NativeNui {
    private INativeNuiCallback callback;
    private volatile Thread dialog;
    private volatile boolean running;

    public int initialize(INativeNuiCallback callback, String params, Constants.LogLevel level, boolean saveLog) {
        this.callback = callback;
        return 0;
    }

    public int setParams(String params) {
        return callback == null ? -1 : 0;
    }

    public synchronized int startDialog(Constants.VadMode mode, String params) {
        if (callback == null || running) return -1;
        running = true;
        dialog = new Thread(this::runDialog, "NativeNuiStandIn");
        dialog.setDaemon(true);
        dialog.start();
        return 0;
    }

    public int stopDialog() {
        Thread t = dialog;
        running = false;
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return 0;
    }

    /** Ends a running dialog and drops the callback; initialize is needed again. */
    public int release() {
        stopDialog();
        callback = null;
        return 0;
    }

    private void runDialog() {
        INativeNuiCallback cb = callback;
        cb.onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN);
        cb.onNuiEventCallback(Constants.NuiEvent.EVENT_TRANSCRIBER_STARTED, 0, 0, null, null);
        byte[] buf = new byte[640];
        long bytes = 0;
        int peak = 0;
        long nextPartial = 32000;
        while (running) {
            int n = cb.onNuiNeedAudioData(buf, buf.length);
            if (n < 0) {
                cb.onNuiEventCallback(Constants.NuiEvent.EVENT_MIC_ERROR, n, 0, null, null);
                break;
            }
            for (int i = 0; i + 1 < n; i += 2) {
                peak = Math.max(peak, Math.abs((short) ((buf[i] & 0xFF) | (buf[i + 1] << 8))));
            }
            bytes += n;
            if (bytes >= nextPartial) {
                nextPartial += 32000;
                cb.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT, 0, 0, null, result(bytes, peak));
            }
            if (n == 0) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        if (bytes > 0) {
            cb.onNuiEventCallback(Constants.NuiEvent.EVENT_SENTENCE_END, 0, 0, null, result(bytes, peak));
        }
        cb.onNuiAudioStateChanged(Constants.AudioState.STATE_CLOSE);
        cb.onNuiEventCallback(Constants.NuiEvent.EVENT_TRANSCRIBER_COMPLETE, 0, 0, null, null);
        running = false;
    }

    private static AsrResult result(long bytes, int peak) {
        String text = String.format(java.util.Locale.ROOT, "%.1f s of audio, peak %d", bytes / 32000.0, peak);
        return new AsrResult("{\"text\":\"" + text + "\",\"stash\":\"\",\"transcript\":\"" + text + "\"}");
    }
}
