/*
 * Maps each AI dialogue command to a one-byte protocol code, numbered without gaps from 0x00 to
 * 0x10, so each byte matches at most one entry. fromValue turns a received byte back into a
 * command by scanning the entries in order.
 */
package com.syvodor.protocol.model

enum class AiDialogueCommand(val value: Byte) {
    AI_DIALOGUE_ENTER_NOTIFY(0x00),
    AI_DIALOGUE_ANSWER_SET(0x01),
    AI_DIALOGUE_ANSWER_SET_RESPONSE(0x02),
    AI_DIALOGUE_QUESTION_TEXT_SET(0x03),
    AI_DIALOGUE_QUESTION_TEXT_SET_RESPONSE(0x04),
    AI_DIALOGUE_EXIT_NOTIFY(0x05),
    STREAM_FRAME(0x06),
    STREAM_STOP(0x07),
    STREAM_ABORT(0x08),
    AI_DIALOGUE_ENTER_NOTIFY_ACK(0x09),
    AI_DIALOGUE_ENTER_NOTIFY_REJECT(0x0A),
    AI_DIALOGUE_ANSWER_FAIL_NOTIFY(0x0B),
    AI_DIALOGUE_TTS_STOP_NOTIFY(0x0C),
    AI_DIALOGUE_TTS_STOP_NOTIFY_ACK(0x0D),
    AI_DIALOGUE_ANSWER_STREAM_FRAME(0x0E),
    AI_DIALOGUE_ANSWER_STREAM_STOP(0x0F),
    AI_DIALOGUE_ANSWER_STREAM_ABORT(0x10);

    companion object {
        // 未知值返回 null
        fun fromValue(value: Byte): AiDialogueCommand? {
            // values() builds a fresh array on each call. A byte with no match, such as 0x11,
            // returns null, so callers must handle unknown commands.
            return values().find { it.value == value }
        }
    }
}
