/*
 * Holds an event with flags for which optional features and settings the connected glasses support
 * or show. Only longPress3SUIVisible has to be passed. Every other flag defaults to false, except
 * wearDetectionSupported, which defaults to true. The event also inherits a mutable macAddress
 * from BaseEvent.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesDeviceConfigEvent(
    val longPress3SUIVisible: Boolean,
    /** 是否使用蓝牙传输 */
    val useBluetoothForTransfer: Boolean = false,
    /** 是否显示「语音链路优先级」设置 */
    val voiceLinkPrioritySettingVisible: Boolean = false,
    /** 是否支持照片后处理能力 */
    val photoPostProcessingCapabilitySupported: Boolean = false,
    /** 是否支持佩戴检测 */
    val wearDetectionSupported: Boolean = true,
    /** 是否支持通用设备参数 */
    val generalDeviceParamsSupported: Boolean = false,
    /** 是否支持 mediaCapture */
    val mediaCaptureSupported: Boolean = false,
    /** 是否支持录制参数 */
    val recordingParamsSupported: Boolean = false,
    /** 是否支持触摸区域配置 */
    val touchMappingSupported: Boolean = false,
    /** 是否支持主页应用图标配置 */
    val homeFeaturesSupported: Boolean = false,
) : BaseEvent()
