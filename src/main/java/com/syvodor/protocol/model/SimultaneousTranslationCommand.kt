/*
 * Assigns each simultaneous translation message between phone and earbuds a one-byte command code,
 * and maps a received byte back to its command.
 */
package com.syvodor.protocol.model

enum class SimultaneousTranslationCommand(val value: Byte) {
    // 耳机↔手机命令码
    LANGUAGE_LIST_SET(0x00),  // 手机将支持语言列表发送到耳机
    LANGUAGE_LIST_SET_RESPONSE(0x01),  // 耳机回复接收结果
    TRANSLATION_ENTER_NOTIFY(0x02),  // 通知耳机携带语言
    TRANSLATION_EXIT_NOTIFY(0x03),  // 手机通知退出同传
    TRANSLATION_LANGUAGE_NOTIFY(0x04),  // 设置同传输出语言（手机↔耳机）
    TRANSLATION_RESULT_SET(0x05),  // 耳机通知手机识别结果
    TRANSLATION_RESULT_SET_RESPONSE(0x06),  // 手机回复识别结果
    LANGUAGE_SYNC_REQUEST(0x07),  // 语言同步请求
    TRANSLATION_LANGUAGE_SET(0x08),  // 手机向耳机设置入耳模式语言参数
    TRANSLATION_SOURCE_TEXT_SET(0x09),  // 手机发送识别后的源语言结果到耳机
    TRANSLATION_SOURCE_TEXT_SET_RESPONSE(0x0A),  // 耳机回复源语言结果设置
    /**
     * Codes 0x0C to 0x0E carry a frame stream, then a normal stop or an abort; 0x0B has no
     * command.
     */
    STREAM_FRAME(0x0C),
    STREAM_STOP(0x0D),
    STREAM_ABORT(0x0E),
    TRANSLATION_ENTER_NOTIFY_ACK(0x0F),  // 固件接受同传
    TRANSLATION_ENTER_NOTIFY_REJECT(0x10),  // 固件拒绝同传
    TRANSLATION_FAIL_NOTIFY(0x11),  // 固件通知同传异常
    TRANSLATION_TTS_STOP_NOTIFY(0x12),  // 同传 TTS 终态通知（耳机→手机）
    TRANSLATION_TTS_STOP_NOTIFY_ACK(0x13),  // 手机→耳机 ACK
    TRANSLATION_RESULT_STREAM_FRAME(0x14),  // 翻译结果判停流帧（耳机→手机）
    TRANSLATION_RESULT_STREAM_STOP(0x15),  // 翻译结果判停流帧-停止
    TRANSLATION_RESULT_STREAM_ABORT(0x16);  // 翻译结果判停流帧-终止

    companion object {
        /**
         * Scans every constant on each call; an unassigned byte such as 0x0B returns null.
         */
        fun fromValue(value: Byte): SimultaneousTranslationCommand? =
            values().find { it.value == value }
    }
}
