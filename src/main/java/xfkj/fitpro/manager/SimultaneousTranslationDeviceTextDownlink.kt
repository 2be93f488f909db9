/*
 * Sends translation output for a numbered round to the connected device: result text, source text
 * or a failure reason. Each call reads the shared protocol manager from BluetoothProtocolManager
 * again. It logs a warning and returns early when that manager is null or not connected. After a
 * successful send, result and source text are also emitted on DeviceFeatureUiSyncBus so the app UI
 * mirrors the device. Failure notices go only to the device.
 */
package xfkj.fitpro.manager

import android.util.Log

import com.syvodor.protocol.BajiProtocolManager
import com.syvodor.protocol.model.TranslationFailReason

/**
 * 通过 [BluetoothProtocolManager] 的协议管理器，将翻译文本下发设备显示。
 *
 * - [sendResultText]（`TRANSLATION_RESULT_SET`）: 译文区
 * - [sendSourceText]（`TRANSLATION_SOURCE_TEXT_SET`）: 原文区
 * - [sendFailNotify]（`TRANSLATION_FAIL_NOTIFY`）: 翻译/识别失败通知
 */
object SimultaneousTranslationDeviceTextDownlink {

    /**
     * 未连接时跳过并记录日志。
     */
    fun sendResultText(roundId: Int, text: String) {
        val m: BajiProtocolManager? = BluetoothProtocolManager.getProtocolManager()
        if (m == null || !m.isConnected) {
            Log.w("TranslationTextDownlink", "sendResultText 跳过: 未连接, roundId=$roundId")
            return
        }
        // Only the first 80 characters are logged; the full text is still sent below.
        Log.i("TranslationTextDownlink", "下发 TRANSLATION_RESULT_SET: roundId=$roundId, text=\"${text.take(80)}\"")
        m.sendTranslationResultText(roundId, text)
        // The UI is updated only after a device send, so a skipped call leaves the UI unchanged
        // too.
        DeviceFeatureUiSyncBus.emitTranslationResult(roundId, text)
    }

    /**
     * 下发原文区文本；未连接时跳过并记录日志。
     */
    fun sendSourceText(roundId: Int, text: String) {
        val m: BajiProtocolManager? = BluetoothProtocolManager.getProtocolManager()
        if (m == null || !m.isConnected) {
            Log.w("TranslationTextDownlink", "sendSourceText 跳过: 未连接, roundId=$roundId")
            return
        }
        Log.i("TranslationTextDownlink", "下发 TRANSLATION_SOURCE_TEXT_SET: roundId=$roundId, text=\"${text.take(80)}\"")
        m.sendTranslationSourceText(roundId, text)
        DeviceFeatureUiSyncBus.emitTranslationSource(roundId, text)
    }

    /**
     * 下发失败通知；未连接时跳过并记录日志。
     */
    fun sendFailNotify(roundId: Int, reason: TranslationFailReason) {
        val m: BajiProtocolManager? = BluetoothProtocolManager.getProtocolManager()
        if (m == null || !m.isConnected) {
            Log.w("TranslationTextDownlink", "sendFailNotify 跳过: 未连接, roundId=$roundId, reason=$reason")
            return
        }
        Log.w("TranslationTextDownlink", "下发 TRANSLATION_FAIL_NOTIFY: roundId=$roundId, reason=$reason")
        // Unlike the two text methods, no DeviceFeatureUiSyncBus event is emitted for failures.
        m.sendTranslationFailNotify(roundId, reason)
    }
}
