/*
 * Result of deleting WAN networks (sub-type 0x0D), with one entry per failure.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesWanDeleteStatusEvent(
    val success: Boolean,
    val failureDetails: List<AIGlassesWanDeleteFailureInfo> = emptyList()
) : BaseEvent()
