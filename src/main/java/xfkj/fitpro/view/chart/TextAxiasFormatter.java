/*
 * Labels x values with the String stored as data on the entry at that index in the chart's first
 * data set. Entries without a String, fractional values and indexes past the end of the list all
 * get an empty label.
 */
package xfkj.fitpro.view.chart;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.SimpleDateFormat;

public class TextAxiasFormatter implements IAxisValueFormatter {
    private Chart chart;

    public TextAxiasFormatter(Chart chart) {
        this.chart = chart;
    }

    public TextAxiasFormatter(Chart chart, SimpleDateFormat dateFormat) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String formatedValue = "";
        DataSet dataSet = (DataSet) chart.getData().getDataSetByIndex(0);
        if (value >= 0 && value < dataSet.getValues().size()) {
            int intValue = (int) value;
            // Casting and comparing means 3.0 reads entry 3, while 3.5 lies between entries and is
            // left blank.
            if (intValue == value) {
                Entry entry = (Entry) dataSet.getValues().get(intValue);
                Object obj = entry.getData();
                if (obj != null && (obj instanceof String)) {
                    formatedValue = (String) obj;
                }
            }
        }
        return formatedValue;
    }
}
