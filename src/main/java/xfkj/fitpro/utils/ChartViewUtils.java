/*
 * Sets up and fills MPAndroidChart charts: grouped blood-pressure bars, candlesticks,
 * weekly/monthly/yearly history bars, and heart-rate and temperature lines. Each init method
 * creates placeholder data sets, and the matching set-data method only swaps values into data sets
 * that already exist, so init must run first. The line-chart setters are the exception: on the
 * first call they create their own styled data set and later replace its values. Values are always
 * written by data-set index, so the order in which sets are created decides which series lands in
 * which set.
 */
package xfkj.fitpro.utils;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import xfkj.fitpro.R;
import xfkj.fitpro.model.MeasureDetailsModel;
import xfkj.fitpro.model.TempModel;
import xfkj.fitpro.view.chart.IntegerFormatter;
import xfkj.fitpro.view.chart.MonthFormatter;
import xfkj.fitpro.view.chart.WeekFormatter;
import xfkj.fitpro.view.chart.YearFormatter;

public class ChartViewUtils {

    private static final String TAG = "ChartViewUtils";

    /**
     *
     * @param chart  图表实例
     */
    public static void initBloodChart(BarChart chart) {
        // Uses the right Y axis, matching the right-axis styling done in the two-argument
        // overload.
        initBloodChart(chart,YAxis.AxisDependency.RIGHT);
    }

    /**
     * 值配置
     * @param chart 图表
     */
    public static void setBloodBarChartData(BarChart chart,List<BarEntry> weight,List<BarEntry> hard){
        // Uses 11 groups for the X-axis extent.
        setBloodBarChartData(chart, weight, hard, 11);
    }

    /**
     *  初始化血压柱状图样式
     *
     * @param chart 图表实例
     * @param dependency Y轴复合数据
     */
    public static void initBloodChart(BarChart chart , YAxis.AxisDependency dependency){
        // background color
        chart.setBackgroundColor(Color.WHITE);
        // disable description text
        chart.getDescription().setEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        chart.getLegend().setEnabled(false);
        chart.setScaleEnabled(false);
        //set x axis style
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(false);
        //set y axis style
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setEnabled(false);
        // set rightAxis style
        YAxis rightAxis = chart.getAxisRight();
        // Bars start from zero on the right axis; the left axis is disabled.
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);

        // A one-entry placeholder per set ensures the chart holds two data sets, which
        // setBloodBarChartData needs before it writes any values.
        ArrayList<BarEntry> values1 = new ArrayList<>();
        values1.add(new BarEntry(0,0));

        // Index 0 (purple) later receives the "hard" entries and index 1 (teal) the "weight"
        // entries.
        BarDataSet set1 = new BarDataSet(values1, "Company B");
        set1.setDrawIcons(false);
        set1.setAxisDependency(dependency);
        set1.setColor(Color.parseColor("#A762FC"));
        set1.setDrawValues(false);
        set1.setHighlightEnabled(true);

        ArrayList<BarEntry> values2 = new ArrayList<>();
        values2.add(new BarEntry(0,0));

        BarDataSet set2 = new BarDataSet(values2, "Company A");
        set2.setDrawIcons(false);
        set2.setAxisDependency(dependency);
        set2.setColor(Color.parseColor("#1AD1B6"));
        set2.setDrawValues(false);
        set2.setHighlightEnabled(true);

        BarData data = new BarData(set1,set2);
        chart.setData(data);
    }

    /**
     * 组内数据，如果各组长度一样
     * @param weightBarEntries
     * @param hardBarEntries
     */
    public static void setBloodBarChartData(BarChart chart, List<BarEntry> weightBarEntries, List<BarEntry> hardBarEntries, int count){
        // Does nothing unless initBloodChart has already installed data sets. The hard list goes
        // into set 0 and the weight list into set 1.
        if(chart.getData()!=null && ((BarData) chart.getData()).getDataSetCount() > 0){
            ((BarDataSet) ((BarData) chart.getData()).getDataSetByIndex(0)).setValues(hardBarEntries);
            ((BarDataSet) ((BarData) chart.getData()).getDataSetByIndex(1)).setValues(weightBarEntries);
            ((BarData) chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();
            // The bar width must be set before getGroupWidth is read. With 2 sets, a width of 0.2
            // and bar space of 0.03, the group width is (0.2+0.03)×2+0.54 = 1.0, so count 11 makes
            // the X axis run from 0 to 11.
            chart.getBarData().setBarWidth(0.2f);
            chart.getXAxis().setAxisMinimum(0);
            chart.getXAxis().setAxisMaximum(0 + chart.getBarData().getGroupWidth(0.54f,0.03f) * count);
            // Group space and bar space here must equal those passed to getGroupWidth above, or
            // the groups will not fit the axis range.
            chart.groupBars(0, 0.54f, 0.03f);
            chart.invalidate();
        }
    }

    /**
     * Styles a heart-rate line: cubic Bezier curve, small dots, no value labels, no fill.
     */
    private static void applyHeartRateLineStyle(LineDataSet lineDataSet){
        LineDataSet set1 = lineDataSet;
        set1.setDrawIcons(false);
        set1.setColor(Utils.getApp().getResources().getColor(R.color.color_linear_chart_line));
        set1.setCircleColor(Utils.getApp().getResources().getColor(R.color.color_linear_chart_dot));
        set1.setLineWidth(2f);
        set1.setCircleRadius(2f);
        set1.setCircleHoleRadius(2f);
        set1.setValueTextSize(9f);
        set1.setDrawFilled(false);
        set1.setFormLineWidth(1f);
        set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
        set1.setFormSize(15.f);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setDrawValues(false);
    }

    /**
     * Styles a temperature line like the heart-rate one, but in red, with a filled area under the
     * curve and no highlight lines.
     */
    private static void applyTempLineStyle(LineDataSet lineDataSet){
        LineDataSet set1 = lineDataSet;
        set1.setDrawIcons(false);
        set1.setColor(Utils.getApp().getResources().getColor(R.color.color_linear_chart_line_red));
        set1.setCircleColor(Utils.getApp().getResources().getColor(R.color.color_linear_chart_dot_red));
        set1.setLineWidth(2f);
        set1.setCircleRadius(2f);
        set1.setCircleHoleRadius(2f);
        set1.setValueTextSize(9f);
        set1.setFormLineWidth(1f);
        set1.setFormSize(15.f);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setDrawValues(false);
        set1.setDrawFilled(true);
        set1.setDrawHighlightIndicators(false);

        // On SDK 18 or later the fill uses the fade_red drawable; older versions fall back to a
        // solid black fill.
        if (DeviceUtils.getSDKVersionCode()>=18) {
            // drawable background
            Drawable drawable = ContextCompat.getDrawable(Utils.getApp(), R.drawable.fade_red);
            set1.setFillDrawable(drawable);
        }else {
            set1.setFillColor(Color.BLACK);
        }

    }

    /**
     * Builds a candle whose body spans the min–max range around its midpoint, with a half-height
     * of at least 10. Both values 0 give a flat zero candle. Example: 80 and 120 give midpoint 100
     * and half 20, so the open is 120 and the close is 80. Values 100 and 104 give a half of 2,
     * raised to 10, so the body spans 92–112.
     */
    public static CandleEntry getCandleEntity(int index ,float max,float min){
        Log.i(TAG,"x:"+index+";max:"+max+";min:"+min);
        if(max == 0 && min ==0)
            return new CandleEntry(index,0,0,0,0);


        // Equal values are nudged 1 apart. For example, 90 and 90 become a body of 80.5–100.5
        // after the swap and the 10 minimum.
        if(max == min )
            max+=1;
        // 保证 max 为较小值、min 为较大值
        if(max > min){
            float t =max;
            max=min;
            min=t;
        }
        float h = (min-max)/2;
        float h1 = max+h;
        float h2 = h<10?10:h;
        float h3 = h1+h2;
        float h4 = h1-h2;
        // The shadow high and low are both the midpoint, so no wick shows. The open is always at
        // least the close, so candles use the decreasing style.
        return new CandleEntry(index,h1,h1,h3,h4);
    }

    /**
     * 柱状图通用样式
     * @param chart
     */
    public static void initBarChartStyle(BarChart chart){
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        // disable description text
        chart.getDescription().setEnabled(false);
        chart.setMaxVisibleValueCount(60);
        chart.setPinchZoom(false);
        chart.setScaleEnabled(true);
        chart.setDrawGridBackground(false);
        //set x axis style
        XAxis xAxis = chart.getXAxis();
        xAxis.setYOffset(-0.5f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setAxisLineColor(Color.TRANSPARENT);
        xAxis.setTextColor(Color.parseColor("#ACABAF"));
        xAxis.setAxisLineWidth(1f);
        xAxis.setTextSize(8f);
        //set y axis style
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawLabels(true);
        leftAxis.setAxisLineColor(Color.TRANSPARENT);
        leftAxis.setValueFormatter(new IntegerFormatter());
        leftAxis.setTextColor(Color.parseColor("#ACABAF"));
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGridColor(Color.parseColor("#F0F1F6"));
        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.animateXY(2000, 5000);
    }

    /**
     *
     * @param chart
     * @param decreasingColor 下降蜡烛的颜色
     */
    public static void initCandleStickChart(CandleStickChart chart,int decreasingColor){
        // background color
        chart.setBackgroundColor(Color.WHITE);
        // disable description text
        chart.getDescription().setEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        chart.getLegend().setEnabled(false);
        chart.setScaleEnabled(false);
        //set x axis style
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(false);
        //set y axis style
        YAxis leftAxis = chart.getAxisLeft();
        // Fixes the left axis, which the candle set below is bound to, to a range of 1–150 and
        // then hides it.
        leftAxis.setLabelCount(7,false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setAxisMinimum(1f);
        leftAxis.setAxisMaximum(150);
        leftAxis.setEnabled(false);
        // set rightAxis style
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);

        ArrayList<CandleEntry> values1 = new ArrayList<>();
        // A zero placeholder at x = -1 gives setCandleStickChartData a data set at index 0 to
        // replace.
        values1.add(getCandleEntity(-1,0,0));
        CandleDataSet set1 = new CandleDataSet(values1, "Data Set");
        set1.setDrawIcons(false);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setShadowColor(Color.DKGRAY);
        set1.setShadowWidth(0.7f);
        // Only the decreasing color is taken from the caller; increasing and neutral colors are
        // fixed.
        set1.setDecreasingColor(decreasingColor);
        set1.setDecreasingPaintStyle(Paint.Style.FILL);
        set1.setIncreasingColor(Color.rgb(122, 242, 84));
        set1.setIncreasingPaintStyle(Paint.Style.STROKE);
        set1.setNeutralColor(Color.BLUE);
        set1.setBarSpace(0.33f);
        set1.setDrawValues(false);
        set1.setHighlightEnabled(true);

        CandleData data = new CandleData(set1);
        chart.setData(data);

    }

    /**
     * 每月运动统计
     * @param chart
     * @param currentDate
     */
    public static void initSportMonthHistroyBarChart(BarChart chart,Date currentDate){
        // Style comes first, then an empty data set is created, and the X formatter is set last.
        // Later data must go through setWeekMonthBarChartStyle, which replaces values in that set.
        initBarChartStyle(chart);
        setWeekMonthBarChartStyle(chart,null);
        chart.getXAxis().setValueFormatter(new MonthFormatter(currentDate));
    }

    /**
     * 一周运动统计
     * @param chart
     */
    public static void initSportWeekHistroyBarChart(BarChart chart){
        initBarChartStyle(chart);
        setWeekMonthBarChartStyle(chart,null);
        chart.getXAxis().setValueFormatter(new WeekFormatter(chart));
    }

    public static void initSportYearHistoryBarChart(BarChart chart,Date currentDate){
        initBarChartStyle(chart);
        setWeekMonthBarChartStyle(chart,null);
        chart.getXAxis().setValueFormatter(new YearFormatter(chart,currentDate));
    }

    /**
     * Ignored unless initCandleStickChart has already created the data set.
     */
    public static void setCandleStickChartData(CandleStickChart chart, ArrayList<CandleEntry> list){
        if(chart.getData() != null && ((CandleData) chart.getData()).getDataSetCount() > 0){
            ((CandleDataSet) ((CandleData) chart.getData()).getDataSetByIndex(0)).setValues(list);
            ((CandleData) chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }

    }

    /**
     * 心率数据，用作设置数据统计常用
     *
     * @param dataList 心率数据
     * @param lineChart 展示的图表
     */
    public static void setHeartRateLineChartData(LineChart lineChart, List<MeasureDetailsModel> dataList) {
        List<Entry> valList = new ArrayList<>();
        List<Entry> valListF = new ArrayList<>();
        int max = 7;
        for (int i = 0; i < max; i++) {
            int v = 0;
            if(dataList != null && i < dataList.size()) {
                MeasureDetailsModel measureDetailsModel = dataList.get(i);

                v = dataList.get(i).getHeart();
                Log.i(TAG, "心率测量日期:" + TimeUtils.date2String(measureDetailsModel.getDate()));
                Log.i(TAG, "心率值:" + v);
            }
            valList.add(new Entry(i,v));
        }
        int i = 0;
        for (int  ii = valList.size()-1;ii >= 0;ii--){
            valListF.add(new Entry(i,valList.get(ii).getY()));
            i++;
        }
        // Reuses the existing data set when there is one, so the style is applied only on the
        // first call.
        if (lineChart.getData() != null && ((LineData) lineChart.getData()).getDataSetCount() > 0) {
            ((LineDataSet) ((LineData) lineChart.getData()).getDataSetByIndex(0)).setValues(valListF);
            ((LineData) lineChart.getData()).notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            LineDataSet set1 = new LineDataSet(valListF, "");

            applyHeartRateLineStyle(set1);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets
            // create a data object with the datasets
            lineChart.setData(new LineData(dataSets));
        }
    }

    /**
     * Plots one point per TempModel, dividing the stored value by 10 and truncating it, so 365
     * becomes 36. A null list gives no points at all, while an empty list gives the single zero
     * point.
     */
    public static void setTempLineChartData(LineChart lineChart, List<TempModel> dataList) {
        List<Entry> valList = new ArrayList<>();
        if(dataList != null){
            // 无数据时补一个零点，后续数据整体后移
            int xOffset = 0;
            if(dataList.size() == 0){
                valList.add(new Entry(0,0));
                xOffset = 1;
            }

            for (int i = 0; i < dataList.size(); i++) {
                int v = 0;
                if(i < dataList.size()) {
                    v = (int) (dataList.get(i).getTmp()/10f);
                }
                valList.add(new Entry(i+xOffset,v));
            }
        }
        if (lineChart.getData() != null && ((LineData) lineChart.getData()).getDataSetCount() > 0) {
            ((LineDataSet) ((LineData) lineChart.getData()).getDataSetByIndex(0)).setValues(valList);
            ((LineData) lineChart.getData()).notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            LineDataSet set1 = new LineDataSet(valList, "");

            applyTempLineStyle(set1);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets
            // create a data object with the datasets
            lineChart.setData(new LineData(dataSets));
        }
    }

    /**
     * Sets the bar values and creates a teal, 0.2-wide data set on first use. A null list acts as
     * empty. Later calls replace only the values and keep the existing set's styling.
     */
    public static void setWeekMonthBarChartStyle(BarChart chart , List<BarEntry> values){
        chart.getAxisLeft().setAxisMinimum(0f);
        if(values==null)
            values = new ArrayList<>();
        if(chart.getData() != null && ((BarData) chart.getData()).getDataSetCount() > 0){
            ((BarDataSet) ((BarData) chart.getData()).getDataSetByIndex(0)).setValues(values);
            ((BarData) chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();
        }else{
            BarDataSet set = new BarDataSet(values,"");
            set.setDrawIcons(false);
            set.setColor(Color.parseColor("#1AD1B6"));
            set.setDrawValues(false);
            ArrayList<IBarDataSet> list = new ArrayList<>();
            list.add(set);
            BarData data = new BarData(list);
            data.setValueTextSize(10f);
            data.setBarWidth(0.2f);
            chart.setData(data);
        }
    }
}
