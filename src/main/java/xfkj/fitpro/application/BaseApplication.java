/*
 * The app's base Application: keeps the instance for code without a Context at hand and sets up
 * the utility library that reads the stored settings before any screen opens.
 */
package xfkj.fitpro.application;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.Utils;

public class BaseApplication extends Application {
    /** Set to 1 once the launch screen has run in this process. */
    public static int flag = 0;
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void Logdebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Utils.init(this);
    }
}
