/*
 * Event reporting a failed AI dialogue operation together with its ErrorCode and message text.
 */
package com.syvodor.protocol.event

import com.syvodor.protocol.model.ErrorCode

/**
 * AI对话错误事件。
 *
 * 数据:
 * - 操作类型
 * - 错误码
 * - 错误消息
 */
class AiDialogueErrorEvent(
    val operation: String,
    val errorCode: ErrorCode,
    val message: String
) : BajiBaseEvent() {
    override val eventType: String = "AI_DIALOGUE_ERROR"
    /**
     * The error code appears through ErrorCode's own string form, so this text follows however
     * ErrorCode renders itself.
     */
    override val eventDescription: String
        get() = "AI对话错误: $operation, $errorCode, $message"
}
