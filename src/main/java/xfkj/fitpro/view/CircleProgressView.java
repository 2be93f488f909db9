/*
 * A ring progress: a grey track circle with the progress arc drawn over it from the top, clockwise.
 */
package xfkj.fitpro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The paints, the oval and progress are protected so subclasses draw with them; onDraw leaves oval
 * at the outer ring's bounds, which CircleDoubleProgressView then insets for its inner ring.
 */
public class CircleProgressView extends View {
    protected final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF oval = new RectF();
    /** Percent, 0 to 100. */
    protected float progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both paints share an 8 dp stroke converted to pixels (about 21 px at density 2.625),
        // with round caps so the arc's ends are rounded.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        for (Paint p : new Paint[]{trackPaint, progressPaint}) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(stroke);
            p.setStrokeCap(Paint.Cap.ROUND);
        }
        trackPaint.setColor(0xFFE0E0E0);
        progressPaint.setColor(0xFF3F8CFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = trackPaint.getStrokeWidth() / 2;
        // Inset by half the stroke so the stroke's outer edge touches the view's edge instead of
        // being cut off.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // progress 75 sweeps 270 degrees clockwise from the top, ending at 9 o'clock.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, progressPaint);
    }
}
