/*
 * Three concentric progress rings, ring 1 outermost, each filled clockwise from the top by its
 * percentage (0-100) over a light track. The ring views of the sport screens draw through it.
 */
package xfkj.fitpro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import xfkj.fitpro.R;

/**
 * Subclasses expose named setters that call setRingProgress; getRingProgress returns the stored
 * value, not the clamped one.
 */
public abstract class ThreeRingsView extends View {
    /**
     * One colour resource per ring index, resolved to a colour on every draw.
     */
    private static final int[] RING_COLORS = {R.color.util_ring_1, R.color.util_ring_2, R.color.util_ring_3};
    private final int[] progress = new int[3];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ThreeRingsView(Context context) {
        this(context, null);
    }

    public ThreeRingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** ring 0-2 */
    protected void setRingProgress(int ring, int value) {
        // A ring outside 0..2 throws ArrayIndexOutOfBoundsException.
        progress[ring] = value;
        invalidate();
    }

    public int getRingProgress(int ring) {
        return progress[ring];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rings are sized from the shorter side and centred, so they stay circular on a non-square
        // view.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12f;
        paint.setStrokeWidth(stroke);
        for (int i = 0; i < 3; i++) {
            // Each ring's centre-line radius steps in by 1.5 strokes, leaving half a stroke
            // between rings; for size 120, stroke 10, the radii are 55, 40 and 25.
            float r = size / 2f - stroke * (0.5f + 1.5f * i);
            // r only shrinks as i grows, so once one ring has no room, the rings inside it are
            // skipped too.
            if (r <= 0) break;
            oval.set(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
            paint.setColor(ContextCompat.getColor(getContext(), R.color.util_ring_track));
            canvas.drawArc(oval, 0, 360, false, paint);
            paint.setColor(ContextCompat.getColor(getContext(), RING_COLORS[i]));
            // The clamp happens here: a stored 130 draws a full circle and -10 draws nothing.
            canvas.drawArc(oval, -90, 360f * Math.max(0, Math.min(100, progress[i])) / 100f, false, paint);
        }
    }
}
