/*
 * Labels x values with a weekday name. The date comes from the entry's payload when one is
 * present, and otherwise from the current week's first day offset by the index.
 * MyTimeUtils.getWeekByDate2 then turns that date into the label.
 */
package xfkj.fitpro.view.chart;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.Date;

import xfkj.fitpro.utils.MyTimeUtils;

public class WeekFormatter extends BaseChartFormatter implements IAxisValueFormatter {
    Chart chart;

    public WeekFormatter(Chart chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        Date week;
        // Fractional values also return null here, so they take the week-offset fallback.
        Date date = getDate(chart, value);

        if (date == null) {
            // no date attached to the entry: count days from the first day of the current week
            week = MyTimeUtils.getFutureDate(MyTimeUtils.getCurWeekFirtDay(), (int) value);
        } else {
            week = date;
        }

        String a = MyTimeUtils.getWeekByDate2(week);
        return a;
    }
}
