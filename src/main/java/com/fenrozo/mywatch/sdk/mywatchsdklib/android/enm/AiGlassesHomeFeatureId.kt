/*
 * Maps the glasses' home-screen feature codes to enum entries with display labels. The codes fall
 * in three ranges: 0x01–0x04 for capture features, 0x20–0x25 for home app modes and 0x50–0x54 for
 * main functions. fromCode reduces its input to the low byte before matching. labelFor builds on
 * fromCode and always returns a string.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.enm

/**
 * AI眼镜主页功能项 ID 及其显示名称。
 */
enum class AiGlassesHomeFeatureId(val code: Int, val label: String) {
    /** AI识图 */
    AI_VISION(0x01, "AI识图"),

    /** 拍照 */
    PHOTO(0x02, "拍照"),

    AUDIO(0x03, "录音"),
    VIDEO(0x04, "录像"),

    /** 主页应用模式：小祺看世界 */
    XIAOQI_WORLD(0x20, "小祺看世界"),

    /** 主页应用模式：同声翻译 */
    SIMULTANEOUS_TRANSLATION(0x21, "同声翻译"),

    /** 主页应用模式：AI对话 */
    AI_DIALOGUE(0x22, "AI对话"),

    /** 主页应用模式：拍照翻译 */
    PHOTO_TRANSLATION(0x23, "拍照翻译"),

    /** 主页应用模式：拍图答题 */
    VISUAL_QA(0x24, "拍图答题"),

    /** 主页应用模式：AI语音助手 */
    AI_VOICE_ASSISTANT(0x25, "AI语音助手"),

    /** 主功能：手势操作 */
    GESTURE_OPERATION(0x50, "手势操作"),

    /** 主功能：录音列表 */
    RECORDING_LIST(0x51, "录音列表"),

    /** 主功能：寻找眼镜 */
    FIND_GLASSES(0x52, "寻找眼镜"),

    /** 主功能：视频直播 */
    VIDEO_LIVE(0x53, "视频直播"),

    /** 主功能：音视频通话 */
    AV_CALL(0x54, "音视频通话"),
    ;

    companion object {
        fun fromCode(code: Int): AiGlassesHomeFeatureId? {
            // Only the low 8 bits are compared, so 0x150 becomes 0x50 and resolves to
            // GESTURE_OPERATION.
            val c = code and 0xFF
            return entries.firstOrNull { it.code == c }
        }

        /** 未知 ID 时返回带十六进制值的「未知」文本。 */
        fun labelFor(code: Int): String =
            fromCode(code)?.label ?: "未知(0x${(code and 0xFF).toString(16).uppercase()})"
    }
}
