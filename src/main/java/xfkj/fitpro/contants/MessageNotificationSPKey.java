/*
 * Keys of the message-notification states in SaveKeyValues.
 */
package xfkj.fitpro.contants;

public enum MessageNotificationSPKey {
    OTHER_MESSAGE_NOTIFICATION("other_message_notification");

    public final String spKey;

    MessageNotificationSPKey(String spKey) {
        this.spKey = spKey;
    }
}
