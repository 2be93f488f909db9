/*
 * Stand-in for MPAndroidChart (not served): a line chart, each set drawn as straight segments
 * between its points with a dot at each point.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Draws each set as straight segments with a filled dot per point, with no value labels, curve
 * modes or fill.
 */
public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            LineDataSet line = set instanceof LineDataSet ? (LineDataSet) set : null;
            float width = line != null ? line.getLineWidth() : 2f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = px(e.getX());
                float y = py(e.getY(), set.getAxisDependency());
                if (i > 0) {
                    Entry p = set.getEntryForIndex(i - 1);
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(width);
                    mPaint.setColor(set.getColor());
                    canvas.drawLine(px(p.getX()), py(p.getY(), set.getAxisDependency()), x, y, mPaint);
                }
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(line != null ? line.getCircleColor() : set.getColor());
                // No hole is cut in the dot, unlike the library's default circle hole.
                canvas.drawCircle(x, y, line != null ? line.getCircleRadius() : 2f, mPaint);
            }
        }
    }
}
