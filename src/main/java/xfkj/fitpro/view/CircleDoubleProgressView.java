/*
 * Two ring progresses in one: an outer ring and, inside it, a second ring of its own progress.
 */
package xfkj.fitpro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class CircleDoubleProgressView extends CircleProgressView {
    /** Percent of the inner ring, 0 to 100. */
    protected float innerProgress;

    public CircleDoubleProgressView(Context context) {
        this(context, null);
    }

    public CircleDoubleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = trackPaint.getStrokeWidth() * 1.5f;
        oval.inset(inset, inset);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        canvas.drawArc(oval, -90, 360 * innerProgress / 100f, false, progressPaint);
    }
}
