/*
 * Saves and reads one string notification state in the key-value store, with both methods using
 * the same key.
 */
package xfkj.fitpro.sp

import xfkj.fitpro.contants.MessageNotificationSPKey
import xfkj.fitpro.utils.SaveKeyValues

object MessageNotificationStateSPHelper {
    @JvmStatic
    fun saveOtherMessageNotificationState(state: String) {
        SaveKeyValues.putStringValues(MessageNotificationSPKey.OTHER_MESSAGE_NOTIFICATION.spKey, state)
    }

    /**
     * Reads back what saveOtherMessageNotificationState stored, or "0" if nothing has been saved
     * yet.
     */
    @JvmStatic
    val otherMessageNotificationState: String
        get() = SaveKeyValues.getStringValues(MessageNotificationSPKey.OTHER_MESSAGE_NOTIFICATION.spKey, "0")
}
