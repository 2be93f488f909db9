/*
 * Formats x-axis values as times of day by reading the Date attached to the entry at that index in
 * the chart's first data set. A Date payload is formatted directly and a ChartDataInterface
 * payload is formatted through its chart date. Any other payload leaves the label empty.
 */
package xfkj.fitpro.view.chart;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter implements IAxisValueFormatter {
    private Chart chart;
    private SimpleDateFormat dateFormat;

    public DateFormatter(Chart chart) {
        this.chart = chart;
        // The default pattern is 24-hour HH:mm; the second constructor lets callers pass any
        // pattern.
        dateFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    }

    public DateFormatter(Chart chart, SimpleDateFormat dateFormat) {
        this.chart = chart;
        this.dateFormat = dateFormat;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String formatedValue = "";
        // Negative values are rejected up front, so only indexes from zero upward reach the list
        // lookup.
        if(value < 0)return "";
        DataSet dataSet = (DataSet) chart.getData().getDataSetByIndex(0);

        if (value < CollectionUtils.size(dataSet.getEntries())) {
            int intValue = (int) value;
            // Only whole values name an entry: 4.0 reads entry 4, while 4.5 keeps the empty label.
            if (intValue == value) {
                Entry entry = (Entry) dataSet.getEntries().get(intValue);
                Object obj = entry.getData();
                if (obj != null && (obj instanceof Date)) {
                    formatedValue = TimeUtils.date2String(((Date) obj), dateFormat);
                } else if (obj instanceof ChartDataInterface) {
                    formatedValue = TimeUtils.date2String(((ChartDataInterface) entry.getData()).getChartDate(), dateFormat);
                }
            }
        }
        return formatedValue;
    }
}
