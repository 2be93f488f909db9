/*
 * Recording parameters the glasses support (sub-type 0x22): frame rates, channel count, the
 * resolutions with their quality count and bitrate range, and a global bitrate range.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesRecordingParamsCapabilityEvent(
    val supportVersion: Int,
    val fpsList: List<Int>,
    val channels: Int,
    val resolutions: List<ResolutionEntry>,
    val bitrateCeiling: Int,
    val bitrateFloor: Int,
    val isSupportedVersion: Boolean
) : BaseEvent() {

    class ResolutionEntry(
        val width: Int,
        val height: Int,
        val qualityCount: Int,
        val bitrateCeiling: Int,
        val bitrateFloor: Int
    )
}
