/*
 * Checks the chart axis formatters and the ChartViewUtils helpers that fill MPAndroidChart views.
 * The formatter test builds a line chart whose entries carry payloads: dates, a max-min model, a
 * string and null. Each formatter is expected to label an x index from the payload of the entry
 * there, or fall back. The second test feeds lists into heart rate, temperature, blood pressure,
 * candle and weekly bar charts. It then reads back the stored entries, their grouping and the axis
 * labels.
 */
package xfkj.fitpro.view.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import xfkj.fitpro.model.MeasureDetailsModel;
import xfkj.fitpro.model.TempModel;
import xfkj.fitpro.utils.ChartViewUtils;
import xfkj.fitpro.view.chart.model.MaxMinDataModel;

@RunWith(RobolectricTestRunner.class)
public class ChartsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static Date at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // Clearing zeroes seconds and milliseconds, so equal arguments give equal dates; Calendar
        // months start at 0, hence month - 1.
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c.getTime();
    }

    private static float[] ys(IDataSet<?> set) {
        float[] ys = new float[set.getEntryCount()];
        for (int i = 0; i < ys.length; i++) ys[i] = set.getEntryForIndex(i).getY();
        return ys;
    }

    private static LineChart lineChartOf(Context context, Object... payloads) {
        List<Entry> entries = new ArrayList<>();
        // Entry i sits at x = i, with y = 60 + i and payloads[i] as its data.
        for (int i = 0; i < payloads.length; i++) entries.add(new Entry(i, 60 + i, payloads[i]));
        LineChart chart = new LineChart(context);
        chart.setData(new LineData(new LineDataSet(entries, "")));
        return chart;
    }

    @Test
    public void axisFormattersLabelValues() {
        Date monday = at(2026, 12, 14, 7, 5);
        // Payloads at indexes 0 to 3: a date, a max-min model holding a later time, a string and
        // null.
        LineChart chart = lineChartOf(context, monday, new MaxMinDataModel(at(2026, 12, 15, 18, 30), 120, 80), "peak", null);

        // The fraction is truncated, not rounded.
        assertEquals("12", new IntegerFormatter().getFormattedValue(12.7f, null));
        assertEquals("0", new IntegerFormatter().getFormattedValue(0f, null));

        DateFormatter date = new DateFormatter(chart);
        assertEquals("07:05", date.getFormattedValue(0f, null));
        // Index 1 is labelled from the date inside the max-min model.
        assertEquals("18:30", date.getFormattedValue(1f, null));
        // Only a whole x that names an entry with a date is labelled; a halfway position, the
        // string payload or an out-of-range index gives empty text.
        assertEquals("", date.getFormattedValue(0.5f, null));
        assertEquals("", date.getFormattedValue(2f, null));
        assertEquals("", date.getFormattedValue(-1f, null));

        MinsFormatter mins = new MinsFormatter(chart);
        // 125 minutes is 2 × 60 + 5, shown as hours and minutes.
        assertEquals("02:05", mins.getFormattedValue(125f, null));
        assertEquals("", mins.getFormattedValue(125.5f, null));

        WeekFormatter week = new WeekFormatter(chart);
        assertEquals("Mon", week.getFormattedValue(0f, null));
        assertEquals("Tue", week.getFormattedValue(1f, null));
        // no date on the entry: days counted from this week's Monday
        assertEquals("Thu", week.getFormattedValue(3f, null));

        // Built from a date alone, the formatter counts x in days from that date, so 3 lands three
        // days later.
        assertEquals("12/17", new MonthFormatter(monday).getFormattedValue(3f, null));
        assertEquals("12/15", new MonthFormatter(chart).getFormattedValue(1f, null));
        // Entry 3 has no date, so the bare index is printed.
        assertEquals("3", new MonthFormatter(chart).getFormattedValue(3f, null));

        TextAxiasFormatter text = new TextAxiasFormatter(chart);
        assertEquals("peak", text.getFormattedValue(2f, null));
        assertEquals("", text.getFormattedValue(3f, null));

        BarChart bars = new BarChart(context);
        ChartViewUtils.initSportYearHistoryBarChart(bars, at(2026, 11, 1, 0, 0));
        YearFormatter year = (YearFormatter) bars.getXAxis().getValueFormatter();
        // x counts months from the start month, so 2 crosses into the next year; labels are
        // two-digit year, then month.
        assertEquals("26/11", year.getFormattedValue(0f, null));
        assertEquals("27/01", year.getFormattedValue(2f, null));
    }

    @Test
    public void chartViewUtilsFillsChartsFromLists() {
        LineChart heart = new LineChart(context);
        ChartViewUtils.setHeartRateLineChartData(heart, Arrays.asList(
                new MeasureDetailsModel(new Date(), 70), new MeasureDetailsModel(new Date(), 80), new MeasureDetailsModel(new Date(), 90)));
        IDataSet<?> heartSet = heart.getData().getDataSetByIndex(0);
        // The three values are reversed and right-aligned in seven slots, with the unused slots
        // filled with 0.
        assertEquals(Arrays.toString(new float[]{0, 0, 0, 0, 90, 80, 70}), Arrays.toString(ys(heartSet)));
        ChartViewUtils.setHeartRateLineChartData(heart, Collections.singletonList(new MeasureDetailsModel(new Date(), 65)));
        // A second call updates the existing data set in place, and the single value lands in the
        // last slot.
        assertSame(heartSet, heart.getData().getDataSetByIndex(0));
        assertEquals(65f, heartSet.getEntryForIndex(6).getY(), 0f);

        LineChart temp = new LineChart(context);
        ChartViewUtils.setTempLineChartData(temp, Arrays.asList(new TempModel(365), new TempModel(372)));
        // Values are tenths of a degree, truncated: 365 shows as 36 and 372 as 37.
        assertEquals(Arrays.toString(new float[]{36, 37}), Arrays.toString(ys(temp.getData().getDataSetByIndex(0))));
        ChartViewUtils.setTempLineChartData(temp, new ArrayList<>());
        // An empty list still leaves one zero entry.
        assertEquals(Arrays.toString(new float[]{0}), Arrays.toString(ys(temp.getData().getDataSetByIndex(0))));

        // blood pressure: set 0 takes the "hard" list, set 1 the "weight" list, bars grouped in pairs
        BarChart blood = new BarChart(context);
        ChartViewUtils.initBloodChart(blood);
        ChartViewUtils.setBloodBarChartData(blood, Arrays.asList(new BarEntry(0, 80), new BarEntry(1, 85)),
                Arrays.asList(new BarEntry(0, 120), new BarEntry(1, 130)));
        BarData data = blood.getBarData();
        assertEquals(Arrays.toString(new float[]{120, 130}), Arrays.toString(ys(data.getDataSetByIndex(0))));
        assertEquals(Arrays.toString(new float[]{80, 85}), Arrays.toString(ys(data.getDataSetByIndex(1))));
        // Grouping centres each pair on its x plus 0.5, with the bars 0.115 to either side. That
        // puts them at 0.385 and 0.615 for the first pair and 1.385 for the start of the second.
        assertEquals(0.385f, data.getDataSetByIndex(0).getEntryForIndex(0).getX(), 1e-4f);
        assertEquals(0.615f, data.getDataSetByIndex(1).getEntryForIndex(0).getX(), 1e-4f);
        assertEquals(1.385f, data.getDataSetByIndex(0).getEntryForIndex(1).getX(), 1e-4f);
        assertEquals(11f, blood.getXAxis().getAxisMaximum(), 1e-4f);

        CandleStickChart candles = new CandleStickChart(context);
        ChartViewUtils.initCandleStickChart(candles, 0xFFFF0000);
        ChartViewUtils.setCandleStickChartData(candles, new ArrayList<>(Arrays.asList(
                ChartViewUtils.getCandleEntity(0, 80, 120), ChartViewUtils.getCandleEntity(1, 100, 104))));
        CandleEntry first = (CandleEntry) candles.getData().getDataSetByIndex(0).getEntryForIndex(0);
        CandleEntry second = (CandleEntry) candles.getData().getDataSetByIndex(0).getEntryForIndex(1);
        // 80 to 120 keeps its own span. 100 to 104 is widened around its midpoint of 102 to a span
        // of 20, giving 112 and 92.
        assertEquals(Arrays.toString(new float[]{120, 80}), Arrays.toString(new float[]{first.getOpen(), first.getClose()}));
        assertEquals(Arrays.toString(new float[]{112, 92}), Arrays.toString(new float[]{second.getOpen(), second.getClose()}));

        // a week of bars: the x axis labels its 7 positions through the week formatter
        BarChart weekBars = new BarChart(context);
        ChartViewUtils.initSportWeekHistroyBarChart(weekBars);
        List<BarEntry> week = new ArrayList<>();
        for (int i = 0; i < 7; i++) week.add(new BarEntry(i, i * 1000, at(2026, 12, 14 + i, 0, 0)));
        ChartViewUtils.setWeekMonthBarChartStyle(weekBars, week);
        assertEquals(6000f, weekBars.getData().getDataSetByIndex(0).getEntryForIndex(6).getY(), 0f);
        List<String> labels = new ArrayList<>();
        // Each computed axis entry is labelled through the formatter, which names the weekday of
        // that bar's date.
        for (int i = 0; i < weekBars.getXAxis().mEntries.length; i++) labels.add(weekBars.getXAxis().getFormattedLabel(i));
        assertEquals(Arrays.asList("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"), labels);
        // The left axis shows whole numbers, dropping the fraction.
        assertEquals("6000", weekBars.getAxisLeft().getValueFormatter().getFormattedValue(6000.4f, null));
    }
}
