/*
 * Stand-in for JieLi's OpusException (not served).
 */
package com.jieli.jl_audio_decode.exceptions;

public class OpusException extends Exception {
    public OpusException(String message) {
        super(message);
    }
}
