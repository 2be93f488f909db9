/*
 * Four send priority levels, whose ordinals rise from LOW to URGENT.
 */
package xfkj.fitpro.utils

/**
 * 数据发送优先级
 */
enum class DataSendPriority {
    LOW,
    NORMAL,
    HIGH,
    URGENT
}
