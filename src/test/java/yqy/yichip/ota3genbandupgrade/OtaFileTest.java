/*
 * Checks the OTA file-list request, the firmware download and the file-source dialog against a
 * local HTTP server. Before each test the server is started, on a free port if no URL is
 * configured, and its routes are installed. After each test, a server this class started is
 * stopped and the URL property is restored. Events records callbacks from either request type and
 * lets a test wait for the one that ends it.
 */
package yqy.yichip.ota3genbandupgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.AppServer;
import standin.YichipRoutes;
import yqy.yichip.lib_common.constant._3GenBandOtaFileCons;
import yqy.yichip.ota3genbandupgrade.download.DownloadListener;
import yqy.yichip.ota3genbandupgrade.download.DownloadUtil;
import yqy.yichip.ota3genbandupgrade.fragment.SelectOtaFileSourceFragment;
import yqy.yichip.ota3genbandupgrade.request.RequestCallback;
import yqy.yichip.ota3genbandupgrade.request.RequestUtil;

@RunWith(RobolectricTestRunner.class)
public class OtaFileTest {
    private String savedUrl;
    private boolean startedHere;
    private String base;

    /**
     * Binds port 0 to get a port from the system and closes it at once, so the port is normally
     * free and nothing listens on it.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Before
    public void startServer() throws Exception {
        // This class chooses a URL only when none is set, and in that case it owns stopping the
        // server.
        if (AppServer.url() == null) {
            savedUrl = System.getProperty(AppServer.URL_PROPERTY);
            System.setProperty(AppServer.URL_PROPERTY, "http://127.0.0.1:" + freePort() + "/");
            startedHere = true;
        }
        base = AppServer.start();
        YichipRoutes.install();
    }

    @After
    public void stopServer() {
        // A server started elsewhere is left running; the property is set back to its earlier
        // value, or removed if there was none.
        if (!startedHere) return;
        AppServer.stop();
        if (savedUrl == null) System.clearProperty(AppServer.URL_PROPERTY);
        else System.setProperty(AppServer.URL_PROPERTY, savedUrl);
    }

    /** Collects a request's callbacks. */
    static class Events implements RequestCallback, DownloadListener {
        /**
         * Callbacks can come from other threads, so the list is copy-on-write and a latch marks
         * the end.
         */
        final List<Object> seen = new CopyOnWriteArrayList<>();
        /**
         * Success, finish and failure each count it down; start and progress do not.
         */
        final CountDownLatch done = new CountDownLatch(1);

        public void onStart() { seen.add("start"); }
        public void onSuccess(List<String> result) { seen.add(result); done.countDown(); }
        public void onProgress(int progress) { seen.add(progress); }
        public void onFinish(String filePath) { seen.add(filePath); done.countDown(); }
        public void onFailure(String msg) { seen.add("failure"); done.countDown(); }

        Object last() throws InterruptedException {
            // Fails if nothing ends the request within 10 seconds, then returns the last recorded
            // event.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            return seen.get(seen.size() - 1);
        }
    }

    @Test
    public void fileListIsFetched() throws Exception {
        YichipRoutes.putFile("band_a.bin", new byte[]{1});
        Events events = new Events();
        RequestUtil.RequestGson(base, events);
        // Checked without waiting, so onStart is expected to have run by the time RequestGson
        // returns.
        assertEquals("start", events.seen.get(0));
        // The list holds server paths such as ota/files/band_a.bin.
        assertTrue(((List<?>) events.last()).contains("ota/files/band_a.bin"));
    }

    @Test
    public void unreachableServerReportsFailure() throws Exception {
        Events events = new Events();
        RequestUtil.RequestGson("http://127.0.0.1:" + freePort() + "/", events);
        assertEquals("failure", events.last());

        // a server that answers with an error status fails the request too
        Events refused = new Events();
        RequestUtil.RequestGson(base + "none/", refused);
        assertEquals("failure", refused.last());
    }

    @Test
    public void firmwareIsDownloadedWithProgressAndNotFetchedTwice() throws Exception {
        byte[] firmware = new byte[5000];
        // The bytes cycle through every value, so a misplaced or missing chunk shows up.
        for (int i = 0; i < firmware.length; i++) firmware[i] = (byte) i;
        YichipRoutes.putFile("band_fw.bin", firmware);
        String path = _3GenBandOtaFileCons.CACHE_SAVE_FILE + "band_fw.bin";
        // Deleting any earlier copy makes this download really fetch the file.
        new File(path).delete();

        Events events = new Events();
        // A path relative to the server is given here; a full URL is passed further down.
        new DownloadUtil().downloadFile("ota/files/band_fw.bin", events);
        assertEquals(path, events.last());
        assertEquals("start", events.seen.get(0));
        // The event just before the finished path is the final progress, 100.
        assertEquals(100, events.seen.get(events.seen.size() - 2));
        assertArrayEquals(firmware, Files.readAllBytes(new File(path).toPath()));

        Events again = new Events();
        new DownloadUtil().downloadFile("ota/files/band_fw.bin", again);
        // With the file already present, only onFinish is reported: no start and no progress.
        assertEquals(List.of(path), again.seen);

        // a file the server lacks fails, and leaves nothing that a later download takes as done
        Events missing = new Events();
        new DownloadUtil().downloadFile("ota/files/band_none.bin", missing);
        assertEquals("failure", missing.last());
        assertFalse(new File(_3GenBandOtaFileCons.CACHE_SAVE_FILE + "band_none.bin").exists());

        // so does a server that can't be reached
        Events unreachable = new Events();
        new DownloadUtil().downloadFile("http://127.0.0.1:" + freePort() + "/ota/files/band_off.bin", unreachable);
        assertEquals("failure", unreachable.last());
        assertFalse(new File(_3GenBandOtaFileCons.CACHE_SAVE_FILE + "band_off.bin").exists());
    }

    @Test
    public void fileSourceChoiceReachesListener() {
        // setup drives the activity through create, start and resume, so the dialog can be shown.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Object> seen = new CopyOnWriteArrayList<>();
        SelectOtaFileSourceFragment dialog = SelectOtaFileSourceFragment.getInstance();
        dialog.setListener(new SelectOtaFileSourceFragment.OnFileSourceSelectedListener() {
            public void onFileSourceSelected(int sourceType) { seen.add(sourceType); }
            public void onSelectOtaFileFragmentDestroy() { seen.add("destroyed"); }
        });
        dialog.show(activity.getSupportFragmentManager(), "source");
        // Idling runs the pending fragment transaction, which creates the dialog's view.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(dialog.getView());

        dialog.getView().findViewById(R.id.tv_file_server).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing the server source reports it first; then the dialog closes and reports its
        // destruction.
        assertEquals(List.of(SelectOtaFileSourceFragment.SELECT_OTA_FILE_SERVER, "destroyed"), seen);
    }
}
