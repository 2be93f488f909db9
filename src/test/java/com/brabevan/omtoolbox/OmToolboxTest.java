/*
 * Robolectric tests of the toolbox's pieces. They cover unpacking a 6620 firmware zip into
 * numbered parts, the null result for a missing or non-zip package, and the byte frames of three
 * chip commands. They also cover equality of firmware records parsed by Gson, and how MyObserver
 * passes items and errors to its listener. Each test builds its input in the app's cache folder or
 * in memory and checks only returned values.
 */
package com.brabevan.omtoolbox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.brabevan.omtoolbox.dfu6620.Dfu6620Manager;
import com.brabevan.omtoolbox.manager.CommandManager;
import com.brabevan.omtoolbox.model.FirmwareInfo;
import com.brabevan.omtoolbox.network.MyObserver;
import com.brabevan.omtoolbox.network.ObserverOnNextListener;
import com.google.gson.Gson;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class OmToolboxTest {
    /**
     * The Robolectric application provides a real cache folder and the Context that the managers'
     * getInstance calls take.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Turns text into ASCII bytes, so zip contents and expected arrays compare byte for byte.
     */
    private static byte[] b(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    @Test
    public void package6620IsUnpackedIntoItsPartsByPrefix() throws Exception {
        File pkg = new File(context.getCacheDir(), "ota.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pkg))) {
            String[][] entries = {{"fw/app_1.bin", "APP"}, {"fw/config_1.bin", "CFG"}, {"fw/patch_1.bin", "PATCH"},
                    {"fw/user_1.bin", "USER"}, {"fw/app_notes.txt", "TXT"}, {"app_top.bin", "TOP"}};
            for (String[] e : entries) {
                zip.putNextEntry(new ZipEntry(e[0]));
                zip.write(b(e[1]));
                zip.closeEntry();
            }
        }
        // Parts are keyed by prefix: user is 0, app is 3, config is 4 and patch is 5, as the
        // assertions below check.
        Map<Integer, byte[]> parts = Dfu6620Manager.getInstance(context).getDfuDatas(context, "dfu", pkg.getPath(), null);

        // Exactly four keys, and key 3 still holds APP, so neither app_notes.txt nor app_top.bin
        // was taken or overwrote the app part.
        assertEquals(Set.of(0, 3, 4, 5), parts.keySet());
        assertArrayEquals(b("APP"), parts.get(3));
        assertArrayEquals(b("CFG"), parts.get(4));
        assertArrayEquals(b("PATCH"), parts.get(5));
        assertArrayEquals(b("USER"), parts.get(0));
    }

    @Test
    public void noPackageOrNoZipGivesNoParts() throws Exception {
        Dfu6620Manager manager = Dfu6620Manager.getInstance(context);
        // A null path and a file that is not a zip both give null, not an empty map.
        assertNull(manager.getDfuDatas(context, "dfu", null, null));
        File notZip = new File(context.getCacheDir(), "plain.bin");
        Files.write(notZip.toPath(), b("not a zip"));
        assertNull(manager.getDfuDatas(context, "dfu", notZip.getPath(), null));
    }

    @Test
    public void chipCommandFrames() {
        CommandManager commands = CommandManager.getInstance(context);
        // The first two commands are four-byte frames: one ASCII letter followed by three zero
        // bytes.
        assertArrayEquals(new byte[]{'d', 0, 0, 0}, commands.enterOta());
        assertArrayEquals(new byte[]{'c', 0, 0, 0}, commands.getIspMac());
        // Compared as one whole 15-byte frame, byte for byte.
        assertArrayEquals(new byte[]{0x10, 2, 0x10, 0x10, 7, 1, 0, 0, 0, 0, 0, 0, 0x10, 3, 0x16}, commands.getChipInfo());
    }

    @Test
    public void firmwareRecordsDifferingOnlyInUrlAreOneInASet() {
        Gson gson = new Gson();
        Set<FirmwareInfo> set = new HashSet<>();
        // Gson's fromJson reads leniently, so unquoted names and single-quoted strings are
        // accepted.
        set.add(gson.fromJson("{chip_model:'6620',project_name:'p',project_number:'1',firmware_version:3,url:'a'}", FirmwareInfo.class));
        set.add(gson.fromJson("{chip_model:'6620',project_name:'p',project_number:'1',firmware_version:3,url:'b'}", FirmwareInfo.class));
        // The set keeps one record, so FirmwareInfo's equals and hashCode treat records that
        // differ only in url as the same.
        assertEquals(1, set.size());
    }

    @Test
    public void observerPassesItemsAndErrorToItsListener() {
        List<Object> seen = new ArrayList<>();
        ObserverOnNextListener<String> listener = new ObserverOnNextListener<String>() {
            public void onNext(String s) { seen.add(s); }
            public void onError(Throwable e) { seen.add(e.getMessage()); }
        };
        // Observable.just and Observable.error deliver synchronously on subscribe, so "fw" and
        // then the error's message reach the list in a fixed order.
        Observable.just("fw").subscribe(new MyObserver<String>(listener));
        Observable.<String>error(new IllegalStateException("offline")).subscribe(new MyObserver<String>(listener));
        assertEquals(List.of("fw", "offline"), seen);
    }
}
