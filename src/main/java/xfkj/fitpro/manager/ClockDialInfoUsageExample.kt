/*
 * Reads the stored clock-dial (watch face) record from ClockDialInfoManager and reports it through
 * Logcat under one tag: a full field dump, layout and feature hints, a capability summary and a
 * round trip through ClockDialInfoConverter. Every read method fetches the record again on each
 * call, and logs one warning when the manager returns null. The refresh and clear methods just
 * pass through to the manager. The last method only logs a text description of the event flow and
 * calls nothing.
 */
package xfkj.fitpro.manager

import android.util.Log

/**
 * 表盘信息使用示例
 * 展示如何在应用中使用表盘信息
 */
object ClockDialInfoUsageExample {

    /**
     * 获取当前设备的表盘信息
     */
    fun getCurrentDeviceInfo() {
        // A null result means there is no record to report, so the method logs a single warning
        // and skips every field line.
        val clockDialInfo = ClockDialInfoManager.getCurrentClockDialInfo()
        if (clockDialInfo != null) {
            Log.d("ClockDialInfoUsage", "=== 当前设备表盘信息 ===")
            Log.d("ClockDialInfoUsage", "设备ID: ${clockDialInfo.devId}")
            Log.d("ClockDialInfoUsage", "主板型号: ${clockDialInfo.mainModel}")
            Log.d("ClockDialInfoUsage", "整机型号: ${clockDialInfo.mchModel}")
            // Only grade 0 is shown as high config; every other value, not just 1, is printed as
            // low config.
            Log.d(
                "ClockDialInfoUsage", "高低配: ${
                    if (clockDialInfo.grade == 0)  "高配"  else
                        "低配"
                }"
            )
            // Only screenType 0 is shown as square, so any non-zero value, such as 2, is printed
            // as round.
            Log.d(
                "ClockDialInfoUsage", "屏幕类型: ${
                    if (clockDialInfo.screenType == 0) "方屏" else "圆屏"
                }"
            )
            // toInt() drops any fractional part of width and height before they are joined as
            // "WxH".
            Log.d("ClockDialInfoUsage", "屏幕尺寸: ${clockDialInfo.width.toInt()}x${clockDialInfo.height.toInt()}")
            Log.d("ClockDialInfoUsage", "配置信息: ${clockDialInfo.config}")
            Log.d("ClockDialInfoUsage", "算法类型: ${clockDialInfo.algorithm}")
            Log.d("ClockDialInfoUsage", "协议版本: ${clockDialInfo.versionCode}")
            Log.d("ClockDialInfoUsage", "客户信息: ${clockDialInfo.customer}")
            Log.d("ClockDialInfoUsage", "表盘数量: ${clockDialInfo.pictureNums}")
            Log.d("ClockDialInfoUsage", "表盘版本: ${clockDialInfo.watchThemeVersion}")
            Log.d("ClockDialInfoUsage", "短包长度: ${clockDialInfo.watchThemeShortPkgLenght}")
            Log.d("ClockDialInfoUsage", "缩略图尺寸: ${clockDialInfo.thumbWidth}x${clockDialInfo.thumbHeight}")
        } else {
            Log.w("ClockDialInfoUsage", "未找到表盘信息，设备可能未连接或未读取到信息")
        }
    }

    /**
     * 根据设备型号调整UI
     */
    fun adjustUIForDevice() {
        val clockDialInfo = ClockDialInfoManager.getCurrentClockDialInfo()
        if (clockDialInfo != null) {
            Log.d("ClockDialInfoUsage", "=== UI调整建议 ===")

            // 根据屏幕类型调整
            when (clockDialInfo.screenType) {
                // The when has no else branch, so a screenType other than 0 or 1 logs no layout
                // hint here, even though the dump above would print it as round.
                0 -> {
                    Log.d("ClockDialInfoUsage", "建议使用方屏布局")
                    // 可以在这里调整UI布局为方屏
                }
                1 -> {
                    Log.d("ClockDialInfoUsage", "建议使用圆屏布局")
                    // 可以在这里调整UI布局为圆屏
                }
            }

            // 根据配置调整
            when (clockDialInfo.grade) {
                // As with screenType, a grade outside 0 and 1 matches neither branch and logs
                // nothing.
                0 -> {
                    Log.d("ClockDialInfoUsage", "高配设备，可以使用所有功能")
                    // 可以启用所有高级功能
                }
                1 -> {
                    Log.d("ClockDialInfoUsage", "低配设备，建议限制部分功能")
                    // 可以限制一些资源消耗大的功能
                }
            }

            // 根据屏幕尺寸调整
            Log.d("ClockDialInfoUsage", "建议图片尺寸: ${clockDialInfo.width.toInt()}x${clockDialInfo.height.toInt()}")
            Log.d("ClockDialInfoUsage", "表盘数量限制: ${clockDialInfo.pictureNums}")

        } else {
            Log.w("ClockDialInfoUsage", "无法调整UI，使用默认设置")
        }
    }

    /**
     * 检查设备能力
     */
    fun checkDeviceCapabilities() {
        val clockDialInfo = ClockDialInfoManager.getCurrentClockDialInfo()
        if (clockDialInfo != null) {
            Log.d("ClockDialInfoUsage", "=== 设备能力检查 ===")

            // 检查屏幕类型（0 方屏，1 圆屏）
            val supportsRectangle = clockDialInfo.screenType == 0
            // Both flags come from separate equality tests, so a screenType outside 0 and 1 logs
            // false for both.
            Log.d("ClockDialInfoUsage", "方屏设备: $supportsRectangle, 圆屏设备: ${clockDialInfo.screenType == 1}")

            // 检查配置等级（0 高配，1 低配）
            val isHighGrade = clockDialInfo.grade == 0
            // A grade outside 0 and 1 likewise logs false for both high and low.
            Log.d("ClockDialInfoUsage", "高配设备: $isHighGrade, 低配设备: ${clockDialInfo.grade == 1}")

            // 检查表盘数量限制
            val maxWatchFaces = clockDialInfo.pictureNums
            Log.d("ClockDialInfoUsage", "最大表盘数量: $maxWatchFaces")

            // 检查算法类型
            val algorithm = clockDialInfo.algorithm
            // Only algorithm == 1 is reported as custom; 0 and every other value print false.
            Log.d("ClockDialInfoUsage", "支持自定义算法: ${algorithm == 1}")

            // 检查屏幕分辨率
            val screenResolution = "${clockDialInfo.width.toInt()}x${clockDialInfo.height.toInt()}"
            Log.d("ClockDialInfoUsage", "屏幕分辨率: $screenResolution")

        } else {
            Log.w("ClockDialInfoUsage", "无法检查设备能力，表盘信息不可用")
        }
    }

    /**
     * 手动刷新表盘信息
     */
    fun refreshClockDialInfo() {
        Log.d("ClockDialInfoUsage", "手动刷新表盘信息")
        // This only asks the manager to request new info. The method neither waits for nor reads
        // any result.
        ClockDialInfoManager.requestClockDialInfo()
    }

    /**
     * 清除表盘信息
     */
    fun clearClockDialInfo() {
        Log.d("ClockDialInfoUsage", "清除表盘信息")
        ClockDialInfoManager.clearClockDialInfo()
    }

    /**
     * 演示类型转换功能
     */
    fun typeConversionExample() {
        val originalClockDialInfo = ClockDialInfoManager.getCurrentClockDialInfo()
        if (originalClockDialInfo != null) {
            Log.d("ClockDialInfoUsage", "=== 类型转换示例 ===")

            // 从项目类型转换为SDK类型
            val sdkClockDialInfo = ClockDialInfoConverter.convertToSdk(originalClockDialInfo)
            Log.d("ClockDialInfoUsage", "已转换为SDK类型: ${sdkClockDialInfo.javaClass.simpleName}")

            // 从SDK类型转换回项目类型
            val convertedBack = ClockDialInfoConverter.convertFromSdk(sdkClockDialInfo)
            Log.d("ClockDialInfoUsage", "已转换回项目类型: ${convertedBack.javaClass.simpleName}")

            // 验证数据一致性
            val isConsistent = originalClockDialInfo.devId == convertedBack.devId &&
                    originalClockDialInfo.mainModel == convertedBack.mainModel &&
                    originalClockDialInfo.screenType == convertedBack.screenType
            Log.d("ClockDialInfoUsage", "数据转换一致性检查: $isConsistent")

        } else {
            Log.w("ClockDialInfoUsage", "无法进行类型转换，表盘信息不可用")
        }
    }

    /**
     * 演示事件监听流程
     */
    fun eventListeningFlowExample() {
        // Each line is a fixed string. No listener is registered and no read or database write
        // happens here.
        Log.d("ClockDialInfoUsage", "=== 事件监听流程说明 ===")
        Log.d("ClockDialInfoUsage", "1. 设备连接成功 -> ConnectStatusEvent.CONNECTED")
        Log.d("ClockDialInfoUsage", "2. 等待设备功能事件 -> DeviceCapabilityEvent")
        Log.d("ClockDialInfoUsage", "3. 收到设备功能事件后 -> 自动读取表盘信息")
        Log.d("ClockDialInfoUsage", "4. 表盘信息返回 -> ClockDialInfoEvent")
        Log.d("ClockDialInfoUsage", "5. 自动转换并存储到数据库")
        Log.d("ClockDialInfoUsage", "")
        Log.d("ClockDialInfoUsage", "优势：")
        Log.d("ClockDialInfoUsage", "- 确保设备完全初始化后再读取表盘信息")
        Log.d("ClockDialInfoUsage", "- 避免在设备未准备好时读取失败")
        Log.d("ClockDialInfoUsage", "- 提高读取成功率和数据准确性")
    }
}
