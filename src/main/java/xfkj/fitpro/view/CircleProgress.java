/*
 * A ring filled clockwise from the top to its progress (0 to 100).
 */
package xfkj.fitpro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100 on store, so onDraw never sweeps past a full circle.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stroke is a twelfth of the shorter side and the oval is inset by one whole stroke, e.g.
        // 120x120 gives stroke 10 and oval 10..110, so the ring's outer edge sits half a stroke
        // inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // One paint draws both arcs: the grey full track first, then the colour switched and the
        // progress arc drawn over it.
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.rgb(0x2E, 0x9E, 0x4F));
        // Starts at -90 degrees (12 o'clock) and sweeps clockwise; progress 25 sweeps 90 degrees,
        // ending at 3 o'clock.
        canvas.drawArc(oval, -90, 360f * progress / 100f, false, paint);
    }
}
