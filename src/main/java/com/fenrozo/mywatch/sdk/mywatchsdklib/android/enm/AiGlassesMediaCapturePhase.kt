/*
 * Phases of a media capture as the glasses report them in the capture status (sub-type 0x21).
 * fromCode gives null for a code with no phase.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.enm

enum class AiGlassesMediaCapturePhase(val code: Int) {
    STARTED(0x01),
    COMPLETED(0x02),
    FAILED(0x03);

    companion object {
        fun fromCode(code: Int): AiGlassesMediaCapturePhase? = entries.firstOrNull { it.code == code }
    }
}
