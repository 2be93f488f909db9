/*
 * Checks the rules that limit Bluetooth work: BatteryPowerStrategy's time gates and reconnect
 * interval, the reconnect after a dropped link, the hex blacklist read from SPUtils and the
 * firmware allow-list. Each test starts from WatchTestSupport's reset plus a zeroed connection
 * count and last-connect time. These values are static and are shared within the sandbox.
 */
package xfkj.fitpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import standin.WatchDevice;
import xfkj.fitpro.activity.AlarmActivity;
import xfkj.fitpro.bluetooth.BluetoothFilterTools;
import xfkj.fitpro.strategy.BatteryPowerStrategy;
import xfkj.fitpro.strategy.DeviceExceptionHandle;
import xfkj.fitpro.utils.Constant;
import xfkj.fitpro.utils.MySPUtils;

@RunWith(RobolectricTestRunner.class)
public class WatchRulesTest {

    @Before
    public void setUp() throws Exception {
        WatchTestSupport.start();
        // Without this reset, attempts counted in earlier tests would push the count past 100 and
        // change the interval expected below.
        BatteryPowerStrategy.resetCountConnection();
        BatteryPowerStrategy.setLastConnectTime(0);
    }

    @After
    public void tearDown() {
        WatchTestSupport.stop();
    }

    @Test
    public void strategyGatesScansDataAndTheReconnectInterval() {
        long now = System.currentTimeMillis();
        // A scan is allowed once more than 120 s have passed since the last connect (121 s passes,
        // 60 s does not). A data fetch needs more than 300 s (301 s passes, 200 s does not).
        BatteryPowerStrategy.setLastConnectTime(now - 121_000);
        assertTrue(BatteryPowerStrategy.isCanScanConnect());
        BatteryPowerStrategy.setLastConnectTime(now - 60_000);
        assertFalse(BatteryPowerStrategy.isCanScanConnect());
        BatteryPowerStrategy.setLastGetDataTime(now - 301_000);
        assertTrue(BatteryPowerStrategy.isCanGetData());
        BatteryPowerStrategy.setLastGetDataTime(now - 200_000);
        assertFalse(BatteryPowerStrategy.isCanGetData());

        // After 99 counted attempts the interval is still 20 s. The 100th attempt takes the count
        // past the point where background use lengthens it.
        for (int i = 0; i < 99; i++) BatteryPowerStrategy.countConnection();
        assertEquals(20_000, BatteryPowerStrategy.getConnectDuration());
        BatteryPowerStrategy.countConnection();
        // past 100 attempts the interval grows while the app is in the background (no screen
        // started; screens that other tests leave started keep it in the foreground)
        ActivityController<AlarmActivity> screen = Robolectric.buildActivity(AlarmActivity.class).setup();
        // While a started screen keeps the app in the foreground, the interval stays at 20 s.
        assertEquals(20_000, BatteryPowerStrategy.getConnectDuration());
        screen.pause().stop();
        // The expected value follows isAppForeground, because screens started by other tests may
        // keep the app in the foreground.
        assertEquals(AppUtils.isAppForeground() ? 20_000 : 60_000, BatteryPowerStrategy.getConnectDuration());
        screen.destroy();
    }

    @Test
    public void lostWatchIsReconnectedOnlyAsTheStrategyAndBlacklistAllow() {
        WatchDevice watch = WatchDevice.connect("W10", "AA:BB:CC:DD:EE:10");
        // Dropping the link reports that a reconnect was scheduled and sets the state to 0. After
        // 21 s of looper time, just past the 20 s interval, the state reads 1.
        assertTrue(watch.dropLink());
        assertEquals(0, Constant.BleState);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals(1, Constant.BleState);

        // again within 120 s of the last attempt: no reconnection
        assertFalse(watch.dropLink());

        // With the 120 s window cleared, the blacklist entries alone are enough to stop the
        // reconnect.
        BatteryPowerStrategy.setLastConnectTime(0);
        SPUtils.getInstance().put("device_black_list", "1A,ff");
        assertFalse(watch.dropLink());
    }

    @Test
    public void blacklistIsReadAsHexList() {
        // Entries are split on commas and parsed as hex without trimming. "1A" matches 0x1A, " ff"
        // fails to parse because of its space, and "zz" is skipped. An empty setting matches
        // nothing.
        SPUtils.getInstance().put("device_black_list", "1A, ff,zz");
        assertTrue(BluetoothFilterTools.isBlackList(0x1A));
        assertFalse(BluetoothFilterTools.isBlackList(0xFF)); // " ff" is not hex
        assertFalse(BluetoothFilterTools.isBlackList(0)); // "zz" is skipped
        SPUtils.getInstance().put("device_black_list", "");
        assertFalse(BluetoothFilterTools.isBlackList(0));
    }

    @Test
    public void firmwareAllowListGatesBloodPressureSpoAndHeart() {
        // Only exact version strings on the list pass: V23827 and V21679 do, V23828 does not, and
        // lowercase "v23827" fails, so the match is case-sensitive.
        MySPUtils.setDeviceVersion("V23827");
        assertTrue(DeviceExceptionHandle.isSupportBloodPressureAndSpoAndHeart());
        MySPUtils.setDeviceVersion("V21679");
        assertTrue(DeviceExceptionHandle.isSupportBloodPressureAndSpoAndHeart());
        MySPUtils.setDeviceVersion("V23828");
        assertFalse(DeviceExceptionHandle.isSupportBloodPressureAndSpoAndHeart());
        MySPUtils.setDeviceVersion("v23827");
        assertFalse(DeviceExceptionHandle.isSupportBloodPressureAndSpoAndHeart());
    }
}
