/*
 * Photo post-processing capability: protocol version, LUT count and metadata (sub-type 0x1F).
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesPhotoPostProcessingCapabilityEvent(
    val protocolVersion: Int,
    val lutCount: Int,
    val metadata: Int
) : BaseEvent()
