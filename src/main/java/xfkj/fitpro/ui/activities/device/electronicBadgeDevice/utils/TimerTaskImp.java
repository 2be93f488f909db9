/*
 * A timer task that calls getVideoProgress on a VideoCutActivity each time it fires. It holds the
 * activity only through a weak reference, so the timer does not keep it alive.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice.utils;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.VideoCutActivity;

public class TimerTaskImp extends TimerTask {

    private WeakReference activityRef;

    public TimerTaskImp(VideoCutActivity activity) {
        activityRef = new WeakReference(activity);
    }

    @Override
    public void run() {
        // Once the activity has been collected, a run does nothing.
        if (activityRef != null && activityRef.get() != null) {
            ((VideoCutActivity) activityRef.get()).getVideoProgress();

        }
    }
}
