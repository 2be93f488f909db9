/*
 * Keeps the ad hooks inert: isEnabled always returns false, setEnabled and the load and banner
 * methods do nothing, and showSplash only runs its callback at once when one is given.
 */
package xfkj.fitpro.utils;

import android.app.Activity;
import android.view.ViewGroup;

public final class AdsHelper {
    public static boolean isEnabled() {
        return false;
    }

    public static void setEnabled(boolean enabled) {
    }

    public static void loadInterstitial(Activity activity) {
    }

    public static void showSplash(Activity activity, Runnable onComplete) {
        if (onComplete != null) {
            onComplete.run();
        }
    }

    public static void attachBanner(Activity activity, ViewGroup container) {
    }
}
