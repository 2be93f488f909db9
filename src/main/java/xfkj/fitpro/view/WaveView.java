/*
 * Draws a moving sine wave across its width (the sound wave shown while recording).
 */
package xfkj.fitpro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float phase;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF3F8CFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // x / w below needs a non-zero width, and an empty view has nothing to draw, so it returns
        // without asking for a next frame.
        if (w == 0 || h == 0) return;
        path.reset();
        float mid = h / 2f, amp = h * 0.4f;
        // Samples every 4 px; the last point is the largest multiple of 4 not above w, up to 3 px
        // short of the right edge.
        for (int x = 0; x <= w; x += 4) {
            // Two full periods span the width (x = w/2 gives angle 2π + phase). The amplitude is
            // 40% of the height, so the peaks stay a tenth of the height inside the top and
            // bottom.
            float y = mid + amp * (float) Math.sin(2 * Math.PI * x / w * 2 + phase);
            if (x == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        canvas.drawPath(path, paint);
        // Advances 0.15 rad per drawn frame, so the wave's speed follows the frame rate.
        phase += 0.15f;
        // Schedules the next frame only while shown; drawing stops when the view is hidden.
        if (isShown()) postInvalidateOnAnimation();
    }
}
