/*
 * Labels x values as MM/dd dates in one of two modes chosen by the constructor. With a start date,
 * the label is that date shifted by the truncated value through MyTimeUtils.getFutureDate. With a
 * chart, the date comes from the entry through BaseChartFormatter.getDate.
 */
package xfkj.fitpro.view.chart;

import com.blankj.utilcode.util.TimeUtils;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import xfkj.fitpro.utils.MyTimeUtils;

public class MonthFormatter extends BaseChartFormatter implements IAxisValueFormatter {
    Chart chart;
    Date date;

    public MonthFormatter(Chart chart) {
        this.chart = chart;
    }

    public MonthFormatter(Date date) {
        this.date = date;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String formatedValue = "";
        Date date2;
        if (date != null) {
            date2 = MyTimeUtils.getFutureDate(date, (int) value);
        } else {
            Date date = getDate(chart, value);
            if (date == null) {
                // Without a start date and with no date on the entry, the raw index is shown
                // instead, so 3.0 becomes "3".
                return "" + (int) value;
            } else {
                date2 = date;
            }
        }
        SimpleDateFormat ft = new SimpleDateFormat("MM/dd", Locale.ENGLISH);
        formatedValue = TimeUtils.date2String(date2, ft);
        return formatedValue;
    }
}
