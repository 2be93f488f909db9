/*
 * The start flow: the launcher's agreement on a first start, the app's folders and straight on at later starts, and the
 * startup stopping with a toast when the database cannot be opened.
 */
package xfkj.fitpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;

import standin.AppRoutes;
import standin.AppServer;
import xfkj.fitpro.api.Api;
import xfkj.fitpro.ui.activities.common.SplashActivity;
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.DeviceHomeActivity;
import xfkj.fitpro.utils.MySPUtils;
import xfkj.fitpro.utils.PathUtils;
import xfkj.fitpro.utils.ProjectUtils;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /** The app's base URL setting, on a free loopback port, so that other builds' servers don't clash. */
    // One setting for every test class: the app's Api reads it once per sandbox, and test classes share sandboxes.
    private static final String SERVER_URL = System.getProperty(AppServer.URL_PROPERTY, "http://127.0.0.1:" + freePort() + "/");

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void setUp() {
        if (System.getProperty(AppServer.URL_PROPERTY) == null) System.setProperty(AppServer.URL_PROPERTY, SERVER_URL);
        // Api fixes its base URL once per sandbox (maybe in an earlier test class); serve it there.
        System.setProperty(AppServer.URL_PROPERTY, Api.BASE_URL);
        // blankj's SPUtils keeps its preferences across the tests of one sandbox
        SPUtils.getInstance().clear(true);
        AppRoutes.install();
        AppServer.start();
    }

    @After
    public void tearDown() {
        AppServer.stop();
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsAgreementAndConfirmLeadsToDeviceHome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StartApp.idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(text, text.contains("《" + splash.getString(R.string.user_protocol) + "》"));
        assertTrue(text, text.contains("《" + splash.getString(R.string.private_protocol) + "》"));
        assertNull("nothing starts before the agreement", nextStarted());

        dialog.findViewById(R.id.confirm_button).performClick();
        StartApp.idle();

        assertTrue(MySPUtils.isAgreeProtocol());
        assertFalse(dialog.isShowing());
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(DeviceHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue("the startup called the server", AppRoutes.LAUNCHES.get() > 0);
    }

    @Test
    public void laterStartMakesTheAppFoldersAndGoesStraightToDeviceHome() throws Exception {
        MySPUtils.setAgreeProtocol();
        File other = new File(ProjectUtils.OTHER);
        FileUtils.delete(other);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StartApp.idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(DeviceHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(other.isDirectory());
        assertTrue(new File(ProjectUtils.OTA).isDirectory());
    }

    @Test
    public void noDatabaseSessionShowsToastAndUserStays() throws Exception {
        MySPUtils.setAgreeProtocol();
        // a file where the database folder belongs: the database cannot be opened
        File dbDir = new File(PathUtils.getDbDir());
        dbDir.getParentFile().mkdirs();
        assertTrue(dbDir.createNewFile() || dbDir.isFile());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StartApp.idle();

        assertNull(nextStarted());
        // ToastUtils shows its text in a view of its own
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        TextView toastText = toast.getView().findViewById(android.R.id.message);
        assertEquals(splash.getString(R.string.init_db_failed), toastText.getText().toString());
        assertFalse(splash.isFinishing());
    }
}
