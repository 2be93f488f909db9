/*
 * Turns an axis value counted in minutes into an hours:minutes label without reading any chart
 * data.
 */
package xfkj.fitpro.view.chart;

import android.util.Log;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import xfkj.fitpro.utils.MyTimeUtils;

public class MinsFormatter implements IAxisValueFormatter {
    private Chart chart;

    public MinsFormatter(Chart chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String formatedValue = "";
        if(value < 0)return "";

        int intValue = (int) value;
        // Only whole values are labeled: 125 gives H 2 and M 5, each passed through
        // MyTimeUtils.formatMM, while 125.5 stays empty; every call is logged.
        if (intValue == value) {
            int H = intValue / 60;
            int M = intValue % 60;
            formatedValue = MyTimeUtils.formatMM(H)+":"+MyTimeUtils.formatMM(M);
        }
        Log.i("MinsFormatter","========value:"+value);
        return formatedValue;
    }
}
