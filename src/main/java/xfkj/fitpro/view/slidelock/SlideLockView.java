/*
 * Slide to unlock: a track with a knob the finger drags from left to right; released short of the
 * end, the knob goes back to the start.
 */
package xfkj.fitpro.view.slidelock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SlideLockView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The knob's offset from the left in pixels: 0 at the start, at most the width minus the
     * height.
     */
    private float knobX;
    private boolean dragging;

    public SlideLockView(Context context) {
        this(context, null);
    }

    public SlideLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0x553F8CFF);
        knobPaint.setColor(0xFF3F8CFF);
    }

    /**
     * The knob's radius is half the height, so the knob fills the track's height and matches its
     * rounded ends.
     */
    private float radius() {
        return getHeight() / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), r, r, trackPaint);
        // The knob's centre is at r + knobX, so knobX = 0 puts its left edge on the view's left
        // edge.
        canvas.drawCircle(r + knobX, r, r, knobPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // max is the knob's travel: a 300x60 view gives r = 30 and max = 240; it is kept at 0 for
        // a view narrower than it is tall.
        float r = radius(), max = Math.max(0, getWidth() - 2 * r);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A drag starts only when the finger lands left of the knob's right edge (knobX +
                // 2r); returning false elsewhere means the rest of that gesture isn't delivered.
                dragging = event.getX() <= knobX + 2 * r;
                return dragging;
            case MotionEvent.ACTION_MOVE:
                // The knob's centre follows the finger: knobX = x - r, clamped to 0..max.
                if (dragging) knobX = Math.max(0, Math.min(max, event.getX() - r));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Released anywhere short of max, the knob snaps back to 0; only a knob at max
                // stays at the end.
                if (dragging && knobX < max) knobX = 0;
                dragging = false;
                break;
        }
        invalidate();
        return true;
    }
}
