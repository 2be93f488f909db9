/*
 * Holds two playback targets, each keyed by a protocol byte. The boolean helpers only compare
 * against DEVICE or PHONE, so exactly one of them is true for any value.
 */
package com.syvodor.protocol.model

/**
 * 音频播放方式
 *
 * @param value 协议字节值
 */
enum class AudioPlayMode(val value: Byte) {

    // ===== 播放方式 =====

    /**
     * 设备端播放
     */
    DEVICE(0x00),

    /**
     * 手机端播放
     */
    PHONE(0x01);

    // ===== 工具方法 =====

    /**
     * 判断是否为设备端播放
     *
     * @return true 表示设备端播放
     */
    val isDevicePlayback: Boolean
        get() = this == DEVICE

    /**
     * 判断是否为手机端播放
     *
     * @return true 表示手机端播放
     */
    val isPhonePlayback: Boolean
        get() = this == PHONE

    companion object {

        /**
         * 根据协议字节值获取播放方式
         *
         * @param value 协议字节值
         * @return AudioPlayMode，未知值返回 PHONE
         */
        fun fromValue(value: Byte): AudioPlayMode {
            // Uses entries instead of values(), so no new array is built on each lookup. Any byte
            // other than 0x00 or 0x01 decodes as PHONE, so an unknown value makes isPhonePlayback
            // true.
            return entries.find { it.value == value } ?: PHONE
        }
    }
}
