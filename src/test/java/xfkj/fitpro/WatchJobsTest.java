/*
 * Drives the app's watch features end to end under Robolectric. A simulated WatchDevice sends
 * packets, WatchRoutes and AppRoutes answer the app's HTTP calls, and each test checks what
 * reaches the screens, the database, the server's counters or the watch. Before each test,
 * WatchTestSupport.start installs the routes, clears published files and resets the Bluetooth
 * state. tearDown destroys every activity the test built and then calls stop. Server answers
 * arrive on other threads, so the tests pump the main looper with idle or idleUntil, and a single
 * pass is not enough.
 */
package xfkj.fitpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;

import java.io.File;
import java.util.Date;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import standin.AppRoutes;
import standin.WatchDevice;
import standin.WatchRoutes;
import xfkj.fitpro.activity.MenusActivity;
import xfkj.fitpro.activity.clockDial.watchTheme2.WatchTheme2Activity;
import xfkj.fitpro.bluetooth.SDKCmdMannager;
import xfkj.fitpro.db.DBHelper;
import xfkj.fitpro.event.BatterCalParamsEvent;
import xfkj.fitpro.proxy.BluetoothProtocolProxy;
import xfkj.fitpro.model.MeasureDetailsModel;
import xfkj.fitpro.utils.PathUtils;
import xfkj.fitpro.utils.SaveKeyValues;
import xfkj.fitpro.view.CircleProgress;

@RunWith(RobolectricTestRunner.class)
public class WatchJobsTest {
    /**
     * Every controller a test builds is added here so that tearDown can take it through pause,
     * stop and destroy. A screen left started would keep the app in the foreground for later tests
     * in the same sandbox.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        WatchTestSupport.start();
    }

    @After
    public void tearDown() {
        // Screens are closed before stop clears the connection state and stops the server.
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
        WatchTestSupport.stop();
    }

    /**
     * Runs only the tasks already queued on the main looper and does not wait for them. Use
     * WatchTestSupport.idleUntil when an answer comes back from another thread.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeCardsShowWhatWasStoredAndWhatTheWatchSends() throws Exception {
        // These are the stored values the home cards read at start. 5000 steps against the target
        // of 10000 that the watch reports gives the "50%" label and progress 50. The 3500 stored
        // under "mile" appears as "3.50".
        SaveKeyValues.putIntValues("step", 5000);
        SaveKeyValues.putIntValues("cal", 200);
        SaveKeyValues.putIntValues("mile", 3500);
        // A stored heart measure of 72 fills the heart card before any live reading, and later
        // stays as the minimum.
        DBHelper.addHeartMeasure(new MeasureDetailsModel(new Date(), 72));
        WatchDevice watch = WatchDevice.connect("W11", "AA:BB:CC:DD:EE:11");
        watch.version = "V23827"; // a firmware of the allow-list
        watch.targetSteps = 10000; // the device tab asks the watch for it
        // onConnected is called by hand so that the app takes in the watch's name, MAC and
        // allow-listed version before MenusActivity is built on the next line.
        SDKCmdMannager.onConnected(watch, watch.name, watch.mac);
        ActivityController<MenusActivity> c = Robolectric.buildActivity(MenusActivity.class).setup();
        controllers.add(c);
        idle();
        MenusActivity a = c.get();
        assertEquals("5000", text(a, R.id.tv_steps));
        assertEquals("3.50", text(a, R.id.tv_distance));
        assertEquals("200", text(a, R.id.tv_consume));
        assertEquals("50%", text(a, R.id.tv_target2));
        assertEquals(50, ((CircleProgress) a.findViewById(R.id.circle_pb_steps)).getProgress());
        assertEquals("72", text(a, R.id.tv_heart));
        assertEquals(View.VISIBLE, a.findViewById(R.id.cardview_heart).getVisibility());

        // A live reading of 90 replaces the shown value and becomes the maximum while 72 stays the
        // minimum. The chart's first data set then holds 7 entries.
        watch.notifyHeart(90);
        idle();
        assertEquals("90", text(a, R.id.tv_heart));
        assertEquals("90", text(a, R.id.tv_heart_max));
        assertEquals("72", text(a, R.id.tv_heart_min));
        assertEquals(7, ((LineChart) a.findViewById(R.id.lineChart)).getData().getDataSetByIndex(0).getEntryCount());

        // firmware outside the allow-list: no heart-rate card
        watch.version = "V1.0.0";
        // The heart card's visibility is checked again only after this new connect call carries
        // the changed version.
        SDKCmdMannager.onConnected(watch, watch.name, watch.mac);
        idle();
        assertEquals(View.GONE, a.findViewById(R.id.cardview_heart).getVisibility());
    }

    private static String text(MenusActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void faceIsDownloadedOnceAndInstalledOnTheWatch() throws Exception {
        WatchDevice watch = WatchDevice.connect("W6", "AA:BB:CC:DD:EE:06");
        // The clock-dial query must be accepted (true) before the face list is loaded.
        assertTrue(SDKCmdMannager.getClockDialInfo());
        idle();
        byte[] face = new byte[1000];
        // The fixed seed 7 gives the same 1000 bytes on every run, so the face installed on the
        // watch can be compared byte for byte.
        new Random(7).nextBytes(face);
        // Publishes face 42 for the theme screen to list. The download counter is then zeroed and
        // any cached IMG_42.bin deleted, so the first install has to download.
        WatchRoutes.publishFace(42, "Sport", 0, 2, face);
        WatchRoutes.FACE_DOWNLOADS.set(0);
        new File(PathUtils.getWatchThemePath(), "IMG_42.bin").delete();

        ActivityController<WatchTheme2Activity> c = Robolectric.buildActivity(WatchTheme2Activity.class).setup();
        controllers.add(c);
        RecyclerView groups = c.get().findViewById(R.id.rv_watch_theme);
        // The group list gets its adapter only once the server has answered. The extra 100 ms lets
        // the nested face list lay out its children.
        WatchTestSupport.idleUntil(() -> groups.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView faces = ((ViewGroup) groups.getChildAt(0)).findViewById(R.id.item_list);

        // Installing the first face downloads it once and sends exactly the published bytes to the
        // watch.
        faces.getChildAt(0).findViewById(R.id.btn_install).performClick();
        WatchTestSupport.idleUntil(() -> watch.installedFace != null);
        assertArrayEquals(face, watch.installedFace);
        assertEquals(1, WatchRoutes.FACE_DOWNLOADS.get());

        // Clearing installedFace lets the next wait detect a fresh install. The looper clock moves
        // one second before the preview is tapped.
        watch.installedFace = null;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        faces.getChildAt(0).findViewById(R.id.frm_preview).performClick();
        WatchTestSupport.idleUntil(() -> watch.installedFace != null);
        // The preview tap installs the face again while the counter stays at 1, so the second
        // install uses the file already on disk instead of a new download.
        assertEquals(1, WatchRoutes.FACE_DOWNLOADS.get());
    }

    @Test
    public void paymentCodeReachesTheWatchFromTheServerThenFromTheStore() throws Exception {
        WatchDevice watch = WatchDevice.connect("W7", "AA:BB:CC:DD:EE:07");
        // The watch asks for shop7's payment code. The app fetches it from the server, sends it to
        // the watch and stores the response in the database. The code ends with the server's
        // request count.
        watch.requestPaymentCode("shop7");
        WatchTestSupport.idleUntil(() -> watch.qrcode != null);
        assertEquals("shop7", watch.shopNo);
        String first = watch.qrcode;
        assertTrue(first.endsWith("pay/shop7/" + WatchRoutes.PAYMENT_CODES.get()));
        assertNotNull(DBHelper.getPaymentCodeResponse());

        // On the second request the watch gets the same code and the server count does not move,
        // so the stored response answers it.
        watch.qrcode = null;
        int asked = WatchRoutes.PAYMENT_CODES.get();
        watch.requestPaymentCode("shop7");
        WatchTestSupport.idleUntil(() -> watch.qrcode != null);
        assertEquals(first, watch.qrcode);
        assertEquals(asked, WatchRoutes.PAYMENT_CODES.get());
    }

    @Test
    public void batteryParameterPacketReachesItsHandlersSorted() throws Exception {
        WatchDevice watch = WatchDevice.connect("W8", "AA:BB:CC:DD:EE:08");
        // The handler collects every event the protocol proxy dispatches while it is registered.
        List<Object> seen = new ArrayList<>();
        BluetoothProtocolProxy.OnEventHandler handler = seen::add;
        BluetoothProtocolProxy.registerEventHandler(handler);
        try {
            // Sends code 5 with four parameters out of order. Exactly one event arrives, its
            // parameters sorted ascending as 10, 20, 40, 200, and the same sorted list is saved.
            watch.notifyBatteryParams(5, 40, 10, 200, 20);
            idle();
            assertEquals(1, seen.size());
            BatterCalParamsEvent e = (BatterCalParamsEvent) seen.get(0);
            assertEquals(5, e.getCode());
            assertEquals(Arrays.asList(10, 20, 40, 200), e.getParams());
            assertEquals(Arrays.asList(10, 20, 40, 200), DBHelper.getBatteryCalculateParams().getParams());

            // a count that does not match the parameters drops the packet
            BluetoothProtocolProxy.parseBatteryCalculation(new byte[]{5, 3, 1, 2});
            assertEquals(1, seen.size());
        } finally {
            // The finally block unregisters the handler and clears the saved parameters even when
            // an assert fails, so later tests in the sandbox see neither.
            BluetoothProtocolProxy.unregisterEventHandler(handler);
            DBHelper.saveBatteryCalculateParams(null);
        }
    }

    @Test
    public void stepsAreUploadedAtMostOnceInFiveSeconds() throws Exception {
        // The STEPS records outlive a test within the sandbox, so they are cleared to make the
        // first upload seen this test's own.
        AppRoutes.STEPS.clear();
        WatchDevice watch = WatchDevice.connect("W9", "AA:BB:CC:DD:EE:09");
        // The first real-time packet (1000, 50, 800) is uploaded unchanged.
        watch.notifyRealSteps(1000, 50, 800);
        WatchTestSupport.idleUntil(() -> AppRoutes.STEPS.containsKey(""));
        assertArrayEquals(new int[]{1000, 50, 800}, AppRoutes.STEPS.get(""));

        // A second packet within five seconds: after 500 ms the recorded upload is still the first
        // one. This only covers that half-second window.
        watch.notifyRealSteps(2000, 90, 1500);
        idle();
        Thread.sleep(500);
        assertArrayEquals(new int[]{1000, 50, 800}, AppRoutes.STEPS.get(""));
    }

    @Test
    public void newerAppIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // The seed-3 bytes make up the APK published as version 100. Allowing package installs
        // lets the flow go on to the installer hand-off.
        byte[] apk = new byte[50_000];
        new Random(3).nextBytes(apk);
        WatchRoutes.publishApp(100, apk);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);

        ActivityController<MenusActivity> c = Robolectric.buildActivity(MenusActivity.class).setup();
        controllers.add(c);
        // Waits for the update offer. Its positive button starts the download.
        WatchTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent[] install = new Intent[1];
        // Each round advances the clock 200 ms and drains the started-activity queue, skipping any
        // intent that is not ACTION_VIEW. The one-element array carries the found intent out of
        // the lambda.
        WatchTestSupport.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (next != null && !Intent.ACTION_VIEW.equals(next.getAction())) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            install[0] = next;
            return next != null;
        });
        // The installer intent carries the APK MIME type and a provider URI under the update
        // authority. The file named by the URI's last segment in the cache folder must equal the
        // published bytes.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        Uri uri = install[0].getData();
        assertEquals("com.fenrozo.smartwatch.superband2.update.provider", uri.getAuthority());
        File downloaded = new File(RuntimeEnvironment.getApplication().getCacheDir(), uri.getLastPathSegment());
        assertArrayEquals(apk, java.nio.file.Files.readAllBytes(downloaded.toPath()));
    }
}
