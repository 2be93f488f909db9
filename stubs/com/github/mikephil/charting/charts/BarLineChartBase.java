/*
 * Stand-in for MPAndroidChart (not served): a chart with an x axis and left/right y axes. It maps
 * values to the view's area and draws the x-axis labels its formatter gives; the subclasses draw
 * their entries.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean mPinchZoom;
    private boolean mScaleEnabled = true;
    private boolean mDrawGridBackground;
    private static final float LABEL_SPACE = 40f;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        calcAxis(mAxisLeft, YAxis.AxisDependency.LEFT, YAxis.AxisDependency.RIGHT);
        calcAxis(mAxisRight, YAxis.AxisDependency.RIGHT, YAxis.AxisDependency.LEFT);
    }

    /** An axis no set is drawn against takes the range of the other one's sets. */
    private void calcAxis(YAxis axis, YAxis.AxisDependency own, YAxis.AxisDependency other) {
        float min = mData.getYMin(own);
        float max = mData.getYMax(own);
        if (min == Float.MAX_VALUE) {
            min = mData.getYMin(other);
            max = mData.getYMax(other);
        }
        axis.calculate(min, max);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** The view x of a value on the x axis. */
    protected float px(float x) {
        float range = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
        return getPaddingLeft() + (x - mXAxis.mAxisMinimum) / range * (getWidth() - getPaddingLeft() - getPaddingRight());
    }

    /** The view y of a value on the given y axis. */
    protected float py(float y, YAxis.AxisDependency dependency) {
        YAxis axis = getAxis(dependency);
        float range = axis.mAxisMaximum - axis.mAxisMinimum;
        float bottom = getHeight() - getPaddingBottom() - LABEL_SPACE;
        return bottom - (y - axis.mAxisMinimum) / range * (bottom - getPaddingTop());
    }

    @Override
    protected void drawChart(Canvas canvas) {
        drawData(canvas);
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mXAxis.getTextColor());
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(mXAxis.getTextSize() * getResources().getDisplayMetrics().scaledDensity);
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            canvas.drawText(mXAxis.getFormattedLabel(i), px(mXAxis.mEntries[i]), getHeight() - getPaddingBottom() - 8f, mPaint);
        }
    }

    protected abstract void drawData(Canvas canvas);
}
