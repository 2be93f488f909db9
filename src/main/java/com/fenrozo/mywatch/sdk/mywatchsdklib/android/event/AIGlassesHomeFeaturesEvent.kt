/*
 * Feature ids shown on the glasses' home screen (sub-type 0x24).
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesHomeFeaturesEvent(
    val supportVersion: Int,
    val features: List<Int>,
    val isValid: Boolean
) : BaseEvent()
