/*
 * Translates one short text through a DashScope Generation chat call and returns the model's
 * reply. A system prompt naming the source and target display names is sent with the trimmed text
 * as the user message. The model name is read from AiModelConfigManager.llmModel on every call.
 * The call blocks until the service answers.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice

import com.alibaba.dashscope.aigc.generation.Generation
import com.alibaba.dashscope.aigc.generation.GenerationParam
import com.alibaba.dashscope.common.Message
import com.alibaba.dashscope.exception.InputRequiredException
import com.alibaba.dashscope.exception.NoApiKeyException
import xfkj.fitpro.ai.AiModelConfigManager

/**
 * 千问文本翻译：通过 DashScope Generation 将文本从源语言翻译为目标语言。
 */
object SimultaneousTranslationQwenTextTranslator {

    /**
     * 使用 [xfkj.fitpro.ai.AiModelConfigManager.llmModel] 模型翻译短句。
     */
    @Throws(InputRequiredException::class, NoApiKeyException::class)
    fun translate(
        apiKey: String,
        text: String,
        sourceDisplay: String,
        targetDisplay: String,
    ): String {
        val trimmed = text.trim()
        // Empty text or a blank key returns "" without any network call, the same value as an
        // empty model answer.
        if (trimmed.isEmpty() || apiKey.isBlank()) return ""

        // Display names go into the prompt verbatim, so the model sees whatever label the UI
        // shows, such as 中文 or English.
        val systemPrompt = "You are a professional translation engine. " +
            "Translate the user's text from $sourceDisplay to $targetDisplay. " +
            "Output ONLY the translated text, with no quotes, no explanations, no extra punctuation."

        val messages = listOf(
            Message.builder().role("system").content(systemPrompt).build(),
            Message.builder().role("user").content(trimmed).build(),
        )

        // The MESSAGE result format makes the reply arrive as choices carrying a message, which
        // the last line reads.
        val param = GenerationParam.builder()
            .apiKey(apiKey)
            .model(AiModelConfigManager.getLlmModel())
            .messages(messages)
            .resultFormat(GenerationParam.ResultFormat.MESSAGE)
            .build()

        val result = Generation().call(param)
        // A missing output, an empty choice list or null content all become "".
        return result.output?.choices?.firstOrNull()?.message?.content?.trim().orEmpty()
    }
}
