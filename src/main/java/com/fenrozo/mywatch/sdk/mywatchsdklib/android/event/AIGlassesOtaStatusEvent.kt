/*
 * Raw OTA status byte of the glasses (sub-type 0x17).
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesOtaStatusEvent(val status: Byte) : BaseEvent()
