/*
 * Tests the unit, calorie, battery and sport-display helpers against the stored profile, which
 * after clearing is 170 cm, 60 kg and 20 years, with metric units. Each test changes preferences
 * through SPUtils or MySPUtils and expects the helpers to read the new value on the next call. A
 * change made early in a test therefore carries into that test's later assertions. The battery
 * test also saves thresholds through DBHelper, and after that it expects buckets that differ from
 * the fixed ones.
 */
package xfkj.fitpro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;

import xfkj.fitpro.R;
import xfkj.fitpro.db.DBHelper;
import xfkj.fitpro.db.bean.BatteryCalculateParamsBean;
import xfkj.fitpro.model.sports.WatchSportsDataModel;
import xfkj.fitpro.ui.activities.sports.SportsHelper;

@RunWith(RobolectricTestRunner.class)
public class ConversionHelpersTest {
    /** SPUtils keeps its preferences across tests: each test starts from the defaults. */
    @Before
    public void clearSettings() {
        SPUtils.getInstance().clear(true);
    }

    @Test
    public void unitsConvertEachWayAndShowInTheChosenUnit() {
        // Round trips lose precision. 132 lb is about 59.87 kg, asserted as 59, and 66 in is
        // 167.64 cm, asserted as 167, so these drop the fraction. 37 °C is 98.6 °F, which becomes
        // 99.
        assertEquals(132, UnitConvertUtils.kg2Pound(60));
        assertEquals(59, UnitConvertUtils.pound2Kg(132));
        assertEquals(66, UnitConvertUtils.metrictoIntch(170));
        assertEquals(167, UnitConvertUtils.intchtoMetric(66));
        assertEquals(99, UnitConvertUtils.sheshiConvertHuashi(37));
        assertEquals(97.7f, UnitConvertUtils.sheshiConvertHuashiFloat(36.5f), 0.001f);

        // stored profile 170 cm, 60 kg; metric units by default
        assertEquals("170 cm", UnitConvertUtils.getConvertHeight());
        assertEquals("60 kg", UnitConvertUtils.getConvertWeight());
        assertEquals(10.0, UnitConvertUtils.getConvertDist(10), 1e-9);
        assertEquals("km", UnitConvertUtils.getConvertMileUnite());
        // Height unit 1 selects inches and distance unit 0 selects miles. 10 km is about 6.21 mi,
        // and the asserted 6.2 shows the distance is cut to one decimal.
        SPUtils.getInstance().put("height_unit", 1);
        MySPUtils.setWeightUnit(Constant.WEIGHT_UNIT_POUND);
        SPUtils.getInstance().put("distance_unit", 0);
        assertEquals("66 in", UnitConvertUtils.getConvertHeight());
        assertEquals("132 lb", UnitConvertUtils.getConvertWeight());
        assertEquals(6.2, UnitConvertUtils.getConvertDist(10), 1e-9);
        assertEquals("mi", UnitConvertUtils.getConvertMileUnite());
    }

    @Test
    public void caloriesFromTheStoredProfile() {
        // weight 60: the activity figure is weight / 2 whatever the distance
        assertEquals(30, CalConvertHelper.getActiveXiaohao(1000));
        assertEquals(0, CalConvertHelper.getActiveXiaohao(0));
        // Harris-Benedict, 20 years, 170 cm, 60 kg: 66.473 + 825.096 + 850.561 - 135.1
        assertEquals(1607, CalConvertHelper.getBaseXiaohao());
        // Age 50 takes 6.755 per year: 1742.13 - 337.75 = 1404.38, shown as 1404.
        SPUtils.getInstance().put("age", 50);
        assertEquals(1404, CalConvertHelper.getBaseXiaohao());
        // Gender 0 switches to the second formula while age 50 still holds.
        SPUtils.getInstance().put("gender", 0);
        // 655.0955 + 573.804 + 314.432 - 233.78
        assertEquals(1309, CalConvertHelper.getBaseXiaohao());
    }

    @Test
    public void batteryBucketsByFixedOrStoredThresholds() {
        int[] readings = {5, 10, 20, 21, 45, 69, 70, 80};
        int[] fixed = {0, 25, 25, 50, 75, 75, 100, 100};
        for (int i = 0; i < readings.length; i++) {
            assertEquals("reading " + readings[i], fixed[i], BatteryConvertUtils.convertBattery(readings[i]));
        }
        // With stored thresholds 5, 20, 40 and 80, a reading at a threshold moves up a bucket. So
        // 5 gives 25 and 20 gives 50, where the fixed table gives 0 and 25, and 70 stays at 75
        // until 80.
        DBHelper.saveBatteryCalculateParams(new BatteryCalculateParamsBean(Arrays.asList(5, 20, 40, 80)));
        int[] stored = {25, 25, 50, 50, 75, 75, 75, 100};
        for (int i = 0; i < readings.length; i++) {
            assertEquals("reading " + readings[i], stored[i], BatteryConvertUtils.convertBattery(readings[i]));
        }
    }

    @Test
    public void sportShowsItsMetricsPaceAndSpeed() {
        assertTrue(SportsHelper.isContainPeiSu(8));
        assertFalse(SportsHelper.isContainPeiSu(1));
        assertTrue(SportsHelper.isContainSpeed(1));
        assertTrue(SportsHelper.isContainDistance(71));
        assertFalse(SportsHelper.isContainDistance(70));
        assertTrue(SportsHelper.isContainSteps(70));
        assertFalse(SportsHelper.isContainSteps(1));
        assertTrue(SportsHelper.isContainJumpNum(24));
        assertTrue(SportsHelper.isContainHeart(69));
        assertFalse(SportsHelper.isContainHeart(70));

        // Sport type 71 has a text resource and an image path ending in its number, while type 72
        // has no entry.
        SportsHelper.SportsResourceModel res = SportsHelper.getResBySportType(71);
        assertEquals(R.string.pa_shan, res.getTextResId());
        assertTrue(res.getImgUrl().endsWith("/sports/71.png"));
        assertNull(SportsHelper.getResBySportType(72));

        // 5000 m in 1500 s: 25 min / 5 km = 5'00" per km, 12 km/h
        WatchSportsDataModel run = new WatchSportsDataModel(null, 0, new Date(), 5000, 1500);
        assertEquals("5'00\"", SportsHelper.getPeiSu(run));
        assertEquals("12 km/h", SportsHelper.getSpeed(run));
        // in miles: 3.1 mi, 25 / 3.1 = 8.06 min per mile, 7.44 mi/h
        SPUtils.getInstance().put("distance_unit", 0);
        // 25 / 3.1 = 8.0645 minutes, and 0.0645 min is 3.87 s, shown as 04.
        assertEquals("8'04\"", SportsHelper.getPeiSu(run));
        // Speed keeps whole units: 7.44 mi/h shows as 7.
        assertEquals("7 mi/h", SportsHelper.getSpeed(run));
        // under a minute there is no pace or speed
        assertEquals("0'00\"", SportsHelper.getPeiSu(new WatchSportsDataModel(null, 0, new Date(), 300, 59)));
    }
}
