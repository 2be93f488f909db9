/*
 * Payload-free event marking exit from the AI dialogue screen, with a constant description.
 */
package com.syvodor.protocol.event

/**
 * 离开AI对话界面事件。
 */
class AiDialogueExitNotifyEvent : BajiBaseEvent() {
    override val eventType: String = "AI_DIALOGUE_EXIT_NOTIFY"
    override val eventDescription: String
        get() = "离开AI对话界面"
}
