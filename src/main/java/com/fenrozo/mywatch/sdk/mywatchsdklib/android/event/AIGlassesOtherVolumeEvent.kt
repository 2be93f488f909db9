/*
 * Volume of other sounds (sub-type 0x11).
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesOtherVolumeEvent(val volume: Int) : BaseEvent()
