package xfkj.fitpro.ui.activities.device.electronicBadgeDevice.model

/**
 * 翻译项数据类
 */
data class TranslationItem(
    var sourceContent: String,      // 原文内容
    var targetContent: String       // 译文内容
)
