/*
 * Each log type pairs the label shown in a row's type badge with a platform color for that badge's
 * background.
 */
package xfkj.fitpro.ui.activities.debug.model

/**
 * 日志类型枚举
 */
enum class LogType(val displayName: String, val colorRes: Int) {
    SEND("发送", android.R.color.holo_blue_light),
    RECEIVE("接收", android.R.color.holo_green_light),
    ERROR("错误", android.R.color.holo_red_light),
    INFO("信息", android.R.color.holo_orange_light),
    DEBUG("调试", android.R.color.darker_gray)
}
