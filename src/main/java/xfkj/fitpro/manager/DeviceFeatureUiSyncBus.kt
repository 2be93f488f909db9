/*
 * Posts device-side AI question/answer and translation source/result text as UI events through
 * EventBusUtils.post. Each call builds one event that carries roundId and text unchanged, and the
 * four methods differ only in the event type they post.
 */
package xfkj.fitpro.manager

import xfkj.fitpro.event.DeviceAiAnswerUiEvent
import xfkj.fitpro.event.DeviceAiQuestionUiEvent
import xfkj.fitpro.event.DeviceTranslationResultUiEvent
import xfkj.fitpro.event.DeviceTranslationSourceUiEvent
import xfkj.fitpro.utils.EventBusUtils

/** 将设备端 AI 问答与翻译文本通过 [EventBusUtils.post] 以事件形式发给界面。 */
object DeviceFeatureUiSyncBus {

    fun emitAiAnswer(roundId: Int, text: String) {
        EventBusUtils.post(DeviceAiAnswerUiEvent(roundId, text))
    }

    fun emitAiQuestion(roundId: Int, text: String) {
        EventBusUtils.post(DeviceAiQuestionUiEvent(roundId, text))
    }

    fun emitTranslationResult(roundId: Int, text: String) {
        EventBusUtils.post(DeviceTranslationResultUiEvent(roundId, text))
    }

    fun emitTranslationSource(roundId: Int, text: String) {
        EventBusUtils.post(DeviceTranslationSourceUiEvent(roundId, text))
    }
}
