/*
 * Keeps a multi-turn chat with a DashScope Generation model, holding the conversation as a list of
 * messages with a system prompt first. chat() appends the user turn, sends the whole trimmed
 * history, and appends the reply when it is non-empty. If the call fails, the user turn is removed
 * again and the exception is rethrown. History is capped at the system message plus the twenty
 * most recent messages.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice

import com.alibaba.dashscope.aigc.generation.Generation
import com.alibaba.dashscope.aigc.generation.GenerationParam
import com.alibaba.dashscope.aigc.generation.GenerationResult
import com.alibaba.dashscope.common.Message
import xfkj.fitpro.ai.AiModelConfigManager

/**
 * 基于百炼 Generation 的多轮对话。
 */
class AiQaEngine(private val apiKey: String) {

    /**
     * Index 0 is expected to hold the system message; trimHistory always keeps whatever sits
     * there.
     */
    private val history = mutableListOf<Message>()

    init {
        resetSystemPrompt()
    }

    fun resetSystemPrompt(prompt: String = DEFAULT_SYSTEM_PROMPT) {
        history.clear()
        history.add(
            Message.builder()
                .role("system")
                .content(prompt)
                .build()
        )
    }

    /**
     * Keeps the existing system prompt, including a custom one, and falls back to the default only
     * when none is found.
     */
    fun clearConversation() {
        val system = history.firstOrNull { it.role == "system" }
        history.clear()
        if (system != null) {
            history.add(system)
        } else {
            resetSystemPrompt()
        }
    }

    @Throws(Exception::class)
    fun chat(userText: String): String {
        val trimmed = userText.trim()
        // Blank input returns "" without touching history or calling the model.
        if (trimmed.isEmpty()) return ""

        history.add(
            Message.builder()
                .role("user")
                .content(trimmed)
                .build()
        )
        trimHistory()

        val generation = Generation()
        val param = GenerationParam.builder()
            .apiKey(apiKey)
            .model(AiModelConfigManager.getLlmModel())
            .messages(history.toList())
            .resultFormat(GenerationParam.ResultFormat.MESSAGE)
            .build()

        return try {
            val result = generation.call(param)
            val reply = extractReply(result).trim()
            if (reply.isNotEmpty()) {
                history.add(
                    Message.builder()
                        .role("assistant")
                        .content(reply)
                        .build()
                )
                trimHistory()
            }
            reply
        } catch (e: Exception) {
            // Removes the just-added user turn so that a failed question is not sent again as
            // context on the next call.
            if (history.isNotEmpty() && history.last().role == "user") {
                history.removeAt(history.lastIndex)
            }
            throw e
        }
    }

    private fun extractReply(result: GenerationResult): String {
        // Takes the first choice's message content; any missing level yields "", which chat()
        // returns without storing an assistant turn.
        return result.output?.choices?.firstOrNull()?.message?.content?.toString().orEmpty()
    }

    private fun trimHistory() {
        // Trims only above 21 messages; for example, 22 messages keep index 0 plus the last 20,
        // dropping the oldest user or assistant turn.
        if (history.size <= MAX_HISTORY_MESSAGES + 1) return
        val system = history.firstOrNull() ?: return
        val rest = history.drop(1).takeLast(MAX_HISTORY_MESSAGES)
        history.clear()
        history.add(system)
        history.addAll(rest)
    }

    companion object {
        private const val MAX_HISTORY_MESSAGES = 20
        private const val DEFAULT_SYSTEM_PROMPT =
            "你是电子吧唧设备上的语音助手。回答要简短、口语化，适合语音播报，尽量控制在五句话以内。"
    }
}
