/*
 * Stand-in for JieLi's stream decode callback (not served).
 */
package com.jieli.jl_audio_decode.callback;

public interface OnDecodeStreamCallback {
    void onStart();

    void onDecodeStream(byte[] data);

    void onComplete(String outFilePath);

    void onError(int code, String message);
}
