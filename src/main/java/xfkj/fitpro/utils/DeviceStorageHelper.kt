/*
 * Shared helpers that subtract a fixed reserve from a device's reported free space and format byte
 * counts for display.
 */
package xfkj.fitpro.utils

import java.util.Locale

/**
 * 设备存储与格式化的公共逻辑（如可用空间扣除、字节格式化）
 */
object DeviceStorageHelper {

    /** 保留空间字节数（设备默认预留 5KB） */
    const val DEFAULT_RESERVE_BYTES = 5 * 1024L

    /**
     * 从设备上报的原始空闲空间中扣除保留空间，得到实际可用空间。
     *
     * @param rawBytes 设备上报的空闲空间字节数
     * @return 扣除保留空间后的实际可用字节数；不足保留空间或非正数时原样返回
     */
    fun getEffectiveFreeStorage(rawBytes: Long): Long {
        // Zero or negative values are returned unchanged rather than clamped.
        if (rawBytes <= 0) return rawBytes
        // Below the reserve nothing is subtracted: 4,000 returns 4,000, while 10,240 returns
        // 5,120.
        if (rawBytes < DEFAULT_RESERVE_BYTES) return rawBytes
        return rawBytes - DEFAULT_RESERVE_BYTES
    }

    /**
     * 将字节数格式化为可读字符串（B / KB / MB / GB）
     */
    fun formatStorageSize(bytes: Long): String {
        // Picks the largest unit whose threshold the value reaches, e.g. 1,536 gives 1.50 KB and
        // 1,048,576 gives 1.00 MB. The decimal separator follows the default locale.
        return when {
            bytes >= 1024 * 1024 * 1024 -> {
                val gb = bytes / (1024.0 * 1024.0 * 1024.0)
                String.format(Locale.getDefault(), "%.2f GB", gb)
            }
            bytes >= 1024 * 1024 -> {
                val mb = bytes / (1024.0 * 1024.0)
                String.format(Locale.getDefault(), "%.2f MB", mb)
            }
            bytes >= 1024 -> {
                val kb = bytes / 1024.0
                String.format(Locale.getDefault(), "%.2f KB", kb)
            }
            else -> "$bytes B"
        }
    }
}
