package xfkj.fitpro;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenrozo.mywatch.sdk.mywatchsdklib.android.bluetooth.CommandPool;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import standin.AppRoutes;
import standin.AppServer;
import standin.WatchRoutes;
import xfkj.fitpro.api.Api;
import xfkj.fitpro.utils.Constant;

/** The server stand-in on the port the app's Api points at, and a clean watch connection. */
final class WatchTestSupport {
    private static boolean startedHere;

    static void start() throws Exception {
        if (AppServer.url() == null) {
            if (System.getProperty(AppServer.URL_PROPERTY) == null) {
                try (ServerSocket s = new ServerSocket(0)) {
                    System.setProperty(AppServer.URL_PROPERTY, "http://127.0.0.1:" + s.getLocalPort() + "/");
                }
            }
            // Api keeps the URL it read first; the server listens there.
            System.setProperty(AppServer.URL_PROPERTY, Api.BASE_URL);
            AppServer.start();
            startedHere = true;
        }
        AppRoutes.install();
        WatchRoutes.install();
        WatchRoutes.FILES.clear();
        WatchRoutes.FIRMWARE.clear();
        WatchRoutes.APPS.clear();
        WatchRoutes.FACES.clear();
        CommandPool.close();
        Constant.BleState = 0;
        Constant.mService = null;
    }

    static void stop() {
        CommandPool.close();
        Constant.BleState = 0;
        Constant.mService = null;
        if (startedHere) {
            AppServer.stop();
            startedHere = false;
        }
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(25);
        }
        fail("timed out");
    }
}
