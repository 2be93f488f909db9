/*
 * Stand-in for JieLi's OpusManager (com.jieli.jl_audio_decode, a native Android library that the
 * registry does not serve). Its stream decoder is handed on to the served concentus decoder: the
 * written bytes are cut into packets of OpusOption's packet size (no header), each packet is
 * decoded to 16-bit little-endian PCM and reported through OnDecodeStreamCallback. All callbacks
 * run in order on one decoder thread, as the native library reports from its own thread.
 */
package com.jieli.jl_audio_decode.opus;

import com.jieli.jl_audio_decode.callback.OnDecodeStreamCallback;
import com.jieli.jl_audio_decode.constant.ErrorCode;
import com.jieli.jl_audio_decode.exceptions.OpusException;
import com.jieli.jl_audio_decode.opus.model.OpusOption;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.github.jaredmdobson.concentus.OpusDecoder;

public class OpusManager {
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "OpusManagerStandIn");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean decoding;
    private OnDecodeStreamCallback callback;
    private OpusDecoder decoder;
    private OpusOption option;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    public OpusManager() throws OpusException {
    }

    public boolean isDecodeStream() {
        return decoding;
    }

    public void startDecodeStream(OpusOption option, OnDecodeStreamCallback callback) {
        try {
            decoder = new OpusDecoder(option.getSampleRate(), option.getChannel());
        } catch (io.github.jaredmdobson.concentus.OpusException e) {
            worker.execute(() -> callback.onError(ErrorCode.ERR_DECODE, e.getMessage()));
            return;
        }
        this.option = option;
        this.callback = callback;
        pending.reset();
        decoding = true;
        worker.execute(callback::onStart);
    }

    public void writeAudioStream(byte[] data) {
        if (!decoding) return;
        byte[] copy = data.clone();
        worker.execute(() -> decode(copy));
    }

    private void decode(byte[] data) {
        if (!decoding) return;
        pending.write(data, 0, data.length);
        byte[] all = pending.toByteArray();
        int size = option.getPacketSize();
        int frameSamples = option.getSampleRate() / 50 * option.getChannel();
        short[] pcm = new short[frameSamples * 6];
        int off = 0;
        try {
            for (; off + size <= all.length; off += size) {
                int n = decoder.decode(all, off, size, pcm, 0, pcm.length / option.getChannel(), false) * option.getChannel();
                byte[] out = new byte[n * 2];
                for (int i = 0; i < n; i++) {
                    out[2 * i] = (byte) pcm[i];
                    out[2 * i + 1] = (byte) (pcm[i] >> 8);
                }
                callback.onDecodeStream(out);
            }
        } catch (io.github.jaredmdobson.concentus.OpusException e) {
            decoding = false;
            callback.onError(ErrorCode.ERR_DECODE, e.getMessage());
            return;
        }
        pending.reset();
        pending.write(all, off, all.length - off);
    }

    public void stopDecodeStream() {
        if (!decoding) return;
        worker.execute(() -> {
            decoding = false;
            callback.onComplete(null);
        });
    }

    public void release() {
        decoding = false;
        worker.shutdown();
    }
}
