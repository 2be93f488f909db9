/*
 * Stand-in for JieLi's decoder error codes (not served): the one code the decoder stand-in reports.
 */
package com.jieli.jl_audio_decode.constant;

public final class ErrorCode {
    public static final int ERR_DECODE = 1;

    private ErrorCode() {
    }

    public static String getErrorMsg(int code) {
        return code == ERR_DECODE ? "decode failed" : "error " + code;
    }
}
