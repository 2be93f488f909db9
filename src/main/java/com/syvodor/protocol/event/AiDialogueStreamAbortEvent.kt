/*
 * Event signalling that the Opus stream ended abnormally, carrying a plain Int error code rather
 * than an ErrorCode.
 */
package com.syvodor.protocol.event

/**
 * Opus流异常中止事件。
 *
 * 数据:
 * - errorCode: 错误码
 */
class AiDialogueStreamAbortEvent(
    val errorCode: Int
) : BajiBaseEvent() {
    override val eventType: String = "AI_DIALOGUE_STREAM_ABORT"
    override val eventDescription: String
        get() = "AI对话Opus流异常中止: error=$errorCode"
}
