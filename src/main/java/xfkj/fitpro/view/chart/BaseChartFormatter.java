/*
 * Shared helper for chart axis formatters: it maps an x value back to the Date carried by the
 * matching entry of the chart's first data set, so subclasses can label ticks by real dates
 * instead of by indexes.
 */
package xfkj.fitpro.view.chart;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.Date;

public abstract class BaseChartFormatter {
    protected Date getDate(Chart chart, float value){
        DataSet dataSet = ((DataSet) chart
                .getData().getDataSetByIndex(0));
        if (value >= 0 && value < dataSet.getEntries().size()) {
            int intValue = (int)value;
            // Only whole values name an entry: 2.0 reads entry 2, while 2.5 between ticks falls
            // through to null.
            if (intValue == value) {
                Entry entry = (Entry) dataSet.getEntries().get(intValue);
                Object obj = entry.getData();
                if(obj!=null &&(obj instanceof Date)) {
                    return ((Date) obj);
                }else if(obj instanceof ChartDataInterface){
                    return ((ChartDataInterface) entry.getData()).getChartDate();
                }
            }
        }
        return null;
    }
}
