/*
 * One entry of the protocol log: its type, a one-line content, optional details and the packet's
 * bytes as hex, and when it was logged.
 */
package xfkj.fitpro.ui.activities.debug.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class ProtocolLogItem(
    val type: LogType,
    val content: String,
    val details: String? = null,
    val hexData: String? = null,
    val timestamp: Long = System.currentTimeMillis()
) {
    fun getFormattedTime(): String = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(Date(timestamp))
}
