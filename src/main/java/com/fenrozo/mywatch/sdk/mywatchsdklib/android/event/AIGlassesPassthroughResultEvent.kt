/*
 * Result code and optional message of a passthrough command (sub-type 0x1E).
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesPassthroughResultEvent(val resultCode: Int, val message: String?) : BaseEvent()
