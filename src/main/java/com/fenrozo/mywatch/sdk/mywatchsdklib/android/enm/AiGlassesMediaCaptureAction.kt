/*
 * Defines the mediaCapture button actions, each with a one-byte code. fromCode matches a Byte
 * against every entry, STOP included. fromCaptureCode masks an Int to its low byte and accepts
 * only 0x01–0x06.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.enm

/**
 * AI眼镜 mediaCapture 的按钮动作。
 */
enum class AiGlassesMediaCaptureAction(val code: Byte) {
    STOP(0x00),
    AI_VISION(0x01),
    PHOTO(0x02),
    AUDIO(0x03),
    VIDEO(0x04),

    /** AI拍图答题 */
    AI_VISUAL_QA(0x05),

    /** 拍照翻译 */
    PHOTO_TRANSLATION(0x06),
    ;

    companion object {
        /**
         * The Byte is compared directly, so 0x00 returns STOP here, while fromCaptureCode returns
         * null for it.
         */
        fun fromCode(code: Byte): AiGlassesMediaCaptureAction? = entries.find { it.code == code }

        /** 由眼镜上行第 1 字节解析拍摄模式 `0x01`～`0x06`，其他值（含 `0x00`）返回 null。 */
        fun fromCaptureCode(code: Int): AiGlassesMediaCaptureAction? {
            // The mask lets 0x105 resolve to AI_VISUAL_QA.
            return when (code and 0xFF) {
                0x01 -> AI_VISION
                0x02 -> PHOTO
                0x03 -> AUDIO
                0x04 -> VIDEO
                0x05 -> AI_VISUAL_QA
                0x06 -> PHOTO_TRANSLATION
                else -> null
            }
        }
    }
}
