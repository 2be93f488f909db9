/*
 * Holds one chat turn, with an integer role marking user or assistant and a timestamp taken at
 * construction when none is given.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice.model

data class AiConversationMessage(
    val id: Long = 0L,
    val role: Int,
    val content: String,
    val createdAtEpochMs: Long = System.currentTimeMillis()
) {
    companion object {
        const val ROLE_USER = 1
        const val ROLE_ASSISTANT = 2
    }

}
