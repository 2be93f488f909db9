package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

/**
 * 眼镜通用设备参数事件。
 */
class AIGlassesGeneralDeviceParamsEvent(
    val gpVer: Int,
    val brightnessPct: Int,
    val saturationPct: Int,
    /** 参数是否有效 */
    val valid: Boolean,
) : BaseEvent()
