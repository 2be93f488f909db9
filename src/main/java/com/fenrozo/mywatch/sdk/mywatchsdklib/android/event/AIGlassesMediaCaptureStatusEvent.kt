/*
 * State of a media capture (sub-type 0x21); the error fields are set only for the FAILED phase.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesMediaCaptureStatusEvent(
    val phaseCode: Int,
    val captureType: Int,
    val captureId: Int,
    val errorCode: Int?,
    val errorMessage: String?,
    val isKnownState: Boolean
) : BaseEvent()
