/*
 * The app's release channel; this build is the HiWatchPlus channel, which shows the watch's MAC.
 */
package xfkj.fitpro.utils;

public class ChannelUtils {
    public static boolean isHiWatchPlus() {
        return true;
    }
}
