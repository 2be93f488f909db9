/*
 * Stand-in for MPAndroidChart (not served): a candlestick chart, each candle a shadow line from
 * high to low and a body from open to close, coloured by its direction.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;

/**
 * Draws each candle as a shadow line and an open-to-close body, with no value labels or highlight.
 */
public class CandleStickChart extends BarLineChartBase<CandleData> {
    public CandleStickChart(Context context) {
        super(context);
    }

    public CandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CandleStickChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Half a candle is kept on each side of the x range. */
    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        mXAxis.calculate(mData.getXMin() - 0.5f, mData.getXMax() + 0.5f);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ICandleDataSet set : mData.getDataSets()) {
            CandleDataSet candles = set instanceof CandleDataSet ? (CandleDataSet) set : null;
            float half = 0.5f - (candles != null ? candles.getBarSpace() : 0.1f);
            for (int i = 0; i < set.getEntryCount(); i++) {
                CandleEntry e = set.getEntryForIndex(i);
                float x = px(e.getX());
                // Stroke width is left as the paint has it, ignoring the set's shadow width, which
                // the library uses for this line.
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(candles != null ? candles.getShadowColor() : set.getColor());
                canvas.drawLine(x, py(e.getHigh(), set.getAxisDependency()), x, py(e.getLow(), set.getAxisDependency()), mPaint);
                mPaint.setColor(candles != null ? candles.getCandleColor(e) : set.getColor());
                mPaint.setStyle(candles != null ? candles.getCandleStyle(e) : Paint.Style.FILL);
                float top = py(Math.max(e.getOpen(), e.getClose()), set.getAxisDependency());
                float bottom = py(Math.min(e.getOpen(), e.getClose()), set.getAxisDependency());
                canvas.drawRect(px(e.getX() - half), top, px(e.getX() + half), bottom, mPaint);
            }
        }
    }
}
