package xfkj.fitpro.ui.activities.device.electronicBadgeDevice.model

/**
 * 翻译语言对
 */
data class LanguageItem(
    val sourceLanguageName: String,
    val targetLanguageName: String
)
