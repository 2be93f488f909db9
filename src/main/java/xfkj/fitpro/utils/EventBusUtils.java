/*
 * Posts app events on the default EventBus.
 */
package xfkj.fitpro.utils;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {
    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
