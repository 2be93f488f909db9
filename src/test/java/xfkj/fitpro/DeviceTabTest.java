/*
 * Robolectric tests of the device tab of MenusActivity, run against WatchDevice, AppServer routes
 * and OtaDevice. Each test connects a WatchDevice and opens the tab with the main looper idled
 * before and after creation. It then clicks views through tap, which idles again, and checks the
 * watch object's flags and received payloads along with what the tab, its dialogs, toasts and
 * started activities show. WatchTestSupport is started before every test and stopped after it,
 * once any activity controller has been torn down. The OTA tests publish zipped firmware through
 * WatchRoutes and compare it with the bytes OtaDevice received.
 */
package xfkj.fitpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.AppServer;
import standin.OtaDevice;
import standin.WatchDevice;
import standin.WatchRoutes;
import xfkj.fitpro.activity.Camera2Activity;
import xfkj.fitpro.activity.MenusActivity;
import xfkj.fitpro.activity.UpdateOtaActivity;
import xfkj.fitpro.activity.clockDial.watchTheme2.WatchTheme2Activity;
import xfkj.fitpro.bluetooth.SDKCmdMannager;
import xfkj.fitpro.bluetooth.SendData;
import xfkj.fitpro.db.DBHelper;
import xfkj.fitpro.db.bean.BatteryCalculateParamsBean;
import xfkj.fitpro.ui.activities.settings.keeplive.BackPermissionSettingsActivity;
import xfkj.fitpro.utils.BatteryConvertUtils;
import xfkj.fitpro.utils.Constant;
import xfkj.fitpro.utils.PathUtils;
import xfkj.fitpro.utils.SaveKeyValues;
import xfkj.fitpro.view.BatteryView;

@RunWith(RobolectricTestRunner.class)
public class DeviceTabTest {
    private ActivityController<MenusActivity> controller;
    private WatchDevice watch;

    @Before
    public void setUp() throws Exception {
        WatchTestSupport.start();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        WatchTestSupport.stop();
    }

    private MenusActivity openDeviceTab(WatchDevice w) throws InterruptedException {
        watch = w;
        // This runs work already posted to the main looper before the activity is created. setup()
        // then takes the activity through create, start and resume on the device tab.
        shadowOf(Looper.getMainLooper()).idle();
        controller = Robolectric.buildActivity(MenusActivity.class,
                new Intent().putExtra(MenusActivity.EXTRA_TAB, MenusActivity.TAB_DEVICE)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private void tap(int id) {
        // Idling after the click runs whatever the click posted to the main looper before the test
        // checks anything.
        controller.get().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void findAndCameraReachTheWatchAndTheTabShowsIt() throws Exception {
        MenusActivity a = openDeviceTab(WatchDevice.connect("W1", "AA:BB:CC:DD:EE:01"));
        assertEquals("W1", ((TextView) a.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("AA:BB:CC:DD:EE:01", ((TextView) a.findViewById(R.id.tv_device_address)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.tv_device_version)).getText().toString().endsWith("V1.0.0"));

        // One click must send exactly one set request with the find-me key.
        tap(R.id.card_find);
        assertTrue(watch.finding);
        assertEquals(1, watch.payloads(SendData.CMD_SET, SendData.KEY_FIND_ME).size());

        // CAMERA is granted first. The camera card must then put the watch in camera mode and
        // start Camera2Activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        tap(R.id.card_remote_camera);
        assertTrue(watch.cameraMode);
        assertEquals(Camera2Activity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unbindClearsTheStoredWatch() throws Exception {
        MenusActivity a = openDeviceTab(WatchDevice.connect("W2", "AA:BB:CC:DD:EE:02"));
        // The unbind row asks for confirmation, and the positive button of the latest dialog
        // confirms it.
        tap(R.id.tv_unbind_device);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(watch.bound);
        // The watch is unbound right after confirming. Closing it, clearing BleState and the
        // stored name, and resetting the status text are only expected after two more seconds of
        // looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(watch.closed);
        assertEquals(0, Constant.BleState);
        assertEquals("", SaveKeyValues.getStringValues("bluetooth_name", ""));
        assertEquals(a.getString(R.string.device_status_txt), ((TextView) a.findViewById(R.id.tv_status)).getText().toString());
    }

    /** Publishes a firmware package holding the image returned under the name given. */
    private static byte[] publishFirmware(String image) throws Exception {
        byte[] firmware = new byte[6000];
        // Seeding Random with the name's hash gives the same 6000 bytes for the same name, and a
        // different seed for a different name.
        new Random(image.hashCode()).nextBytes(firmware);
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(zip)) {
            z.putNextEntry(new ZipEntry(image));
            z.write(firmware);
        }
        // The zip's only entry is named image. It is published as package FW2, version V2.0.0, and
        // the raw image is returned so it can be compared with what the watch receives.
        WatchRoutes.publishFirmware("FW2", "V2.0.0", zip.toByteArray());
        return firmware;
    }

    /** Runs the main looper, its clock moving, until the view shows the text. */
    private static void idleUntilShown(java.util.function.Supplier<TextView> view, String text) throws Exception {
        WatchTestSupport.idleUntil(() -> {
            // Each poll moves the looper clock 100 ms. The view is fetched anew on every poll
            // because the latest dialog can change between polls, and a null view counts as not
            // shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            TextView v = view.get();
            return v != null && text.equals(v.getText().toString());
        });
    }

    @Test
    public void otaPackageIsInstalledOnTheWatchAndTheDialogShowsTheEnd() throws Exception {
        WatchDevice w = WatchDevice.connect("W3", "AA:BB:CC:DD:EE:03");
        // Platform type 3 is set before SDKCmdMannager.onConnected gets the watch, so the OTA row
        // takes the path for that platform.
        w.platformType = 3;
        SDKCmdMannager.onConnected(w, w.name, w.mac);
        MenusActivity a = openDeviceTab(w);
        // A check the server refuses closes the checking dialog and says so.
        AppServer.route("/api/ota/upgrade", ex -> AppServer.respond(ex, 200, "{\"success\":false}"));
        tap(R.id.tv_ota);
        WatchTestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(a.getString(R.string.loading_failed), toast.getText().toString());
        // The watch routes are installed again after the refusing route was set, and the checks in
        // the loop then get through to the upload.
        WatchRoutes.install();
        // Platform 3 installs the image of the package just unpacked, never one an earlier package left.
        for (String image : new String[]{"new.bin", "watch_fw.bin"}) {
            byte[] firmware = publishFirmware(image);
            tap(R.id.tv_ota);
            idleUntilShown(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tipTextView),
                    a.getString(R.string.ota_upload_success));
            // After success the dialog stays open at 100 percent, and OtaDevice holds exactly the
            // newly published image. FW2.zip is also no longer in the OTA directory.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ProgressBar bar = ShadowDialog.getLatestDialog().findViewById(R.id.progressBar);
            assertEquals(100, bar.getProgress());
            assertArrayEquals(firmware, OtaDevice.received("AA:BB:CC:DD:EE:03"));
            assertFalse(new File(PathUtils.getOTADir(), "FW2.zip").exists());
            // The dialog is dismissed so the next pass sees its own dialog as the latest.
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void platformZeroInstallsFromTheUpgradeScreenWithItsResult() throws Exception {
        // The firmware is published before the watch connects. With platform 0 the OTA row starts
        // UpdateOtaActivity instead of showing a dialog.
        byte[] firmware = publishFirmware("app.bin");
        WatchDevice w = WatchDevice.connect("W6", "AA:BB:CC:DD:EE:06");
        w.platformType = 0;
        SDKCmdMannager.onConnected(w, w.name, w.mac);
        openDeviceTab(w);
        tap(R.id.tv_ota);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UpdateOtaActivity.class.getName(), started.getComponent().getClassName());
        // The tab is paused and stopped, as it would be behind the new screen. The new screen is
        // built from the very intent the tab started.
        controller.pause().stop();
        ActivityController<UpdateOtaActivity> screen = Robolectric.buildActivity(UpdateOtaActivity.class, started).setup();
        try {
            UpdateOtaActivity u = screen.get();
            // The status TextView is found by position: it is the last child of the first view
            // under android.R.id.content.
            ViewGroup content = (ViewGroup) ((ViewGroup) u.findViewById(android.R.id.content)).getChildAt(0);
            TextView status = (TextView) content.getChildAt(content.getChildCount() - 1);
            idleUntilShown(() -> status, u.getString(R.string.ota_upload_success));
            assertArrayEquals(firmware, OtaDevice.received("AA:BB:CC:DD:EE:06"));
            assertEquals(Activity.RESULT_OK, shadowOf(u).getResultCode());
        } finally {
            // The screen is destroyed and the tab is restarted and resumed, so tearDown's pause,
            // stop and destroy run on a resumed activity.
            screen.pause().stop().destroy();
            controller.restart().resume();
        }
    }

    @Test
    public void resetLeavesTheTabShowingDisconnected() throws Exception {
        MenusActivity a = openDeviceTab(WatchDevice.connect("W7", "AA:BB:CC:DD:EE:07"));
        TextView state = a.findViewById(R.id.tv_status2);
        assertEquals(a.getString(R.string.connected), state.getText().toString());
        tap(R.id.tv_reset_device);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Three seconds of looper time must yield exactly one reset on the watch and a closed
        // connection. The same status view must also show unconnected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(1, watch.resets);
        assertTrue(watch.closed);
        assertEquals(a.getString(R.string.unconnected), state.getText().toString());
    }

    @Test
    public void clockDialQueryLeadsToTheWatchFaceScreen() throws Exception {
        openDeviceTab(WatchDevice.connect("W4", "AA:BB:CC:DD:EE:04"));
        // Nothing is stored before the tap. One get request with the clock-dial key must store
        // info with version code 1 and open WatchTheme2Activity.
        assertNull(DBHelper.getClockDialInfo());
        tap(R.id.tv_clock_dial_settings);

        assertEquals(1, watch.payloads(SendData.CMD_GET, SendData.KEY_CLOCK_DIAL_INFO).size());
        assertEquals(1, DBHelper.getClockDialInfo().getVersionCode());
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WatchTheme2Activity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void batteryLevelBuckets() throws Exception {
        // These pairs sit on each side of the default boundaries: 0–9 show 0, 10–20 show 25, 21–41
        // show 50, 42–69 show 75 and 70–100 show 100.
        int[] raw = {0, 9, 10, 20, 21, 41, 42, 69, 70, 100};
        int[] shown = {0, 0, 25, 25, 50, 50, 75, 75, 100, 100};
        for (int i = 0; i < raw.length; i++) {
            assertEquals("raw " + raw[i], shown[i], BatteryConvertUtils.convertBattery(raw[i]));
        }
        // With thresholds 5, 20, 40 and 80, 4 is below 5 and shows 0. 45 lies between 40 and 80
        // and shows 75, and 80 reaches the last threshold and shows 100.
        DBHelper.saveBatteryCalculateParams(new BatteryCalculateParamsBean(Arrays.asList(5, 20, 40, 80)));
        assertEquals(0, BatteryConvertUtils.convertBattery(4));
        assertEquals(75, BatteryConvertUtils.convertBattery(45));
        assertEquals(100, BatteryConvertUtils.convertBattery(80));
        // Null is saved in place of the custom thresholds before the tab opens. The connected
        // watch's battery view must then show 100.
        DBHelper.saveBatteryCalculateParams(null);

        WatchDevice w = WatchDevice.connect("W5", "AA:BB:CC:DD:EE:05");
        MenusActivity a = openDeviceTab(w);
        assertEquals(100, ((BatteryView) a.findViewById(R.id.batterView)).getPower());
    }

    @Test
    public void backgroundSettingsRowOpensTheKeepAliveScreen() throws Exception {
        openDeviceTab(WatchDevice.connect("W6", "AA:BB:CC:DD:EE:06"));
        tap(R.id.tv_background_settings);
        assertEquals(BackPermissionSettingsActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
