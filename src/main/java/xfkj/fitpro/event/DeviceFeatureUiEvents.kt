/*
 * The texts of a badge round that DeviceFeatureUiSyncBus posts for the screens: the AI question and
 * answer, and the translation's source and result, each with the round it belongs to.
 */
package xfkj.fitpro.event

data class DeviceAiQuestionUiEvent(val roundId: Int, val text: String)

data class DeviceAiAnswerUiEvent(val roundId: Int, val text: String)

data class DeviceTranslationSourceUiEvent(val roundId: Int, val text: String)

data class DeviceTranslationResultUiEvent(val roundId: Int, val text: String)
