/*
 * Labels x values as yy/MM months counted from a start date: index 0 is the start date's month,
 * and each whole step adds one month through MyTimeUtils.getFutureMonth.
 */
package xfkj.fitpro.view.chart;

import com.blankj.utilcode.util.TimeUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import xfkj.fitpro.utils.MyTimeUtils;

public class YearFormatter implements IAxisValueFormatter {
    BarChart barChart;
    private List values;
    Date date;

    public YearFormatter(BarChart barChart,Date date) {
        this.barChart = barChart;
        // This reads the first data set at construction, so the chart's data must already be set
        // before this formatter is created.
        BarDataSet sets = (BarDataSet) barChart.getData().getDataSetByIndex(0);
        values = sets.getValues();
        this.date = date;
    }


    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return TimeUtils.date2String(MyTimeUtils.getFutureMonth(date, (int) value), new SimpleDateFormat("yy/MM", Locale.ENGLISH));
    }


}
