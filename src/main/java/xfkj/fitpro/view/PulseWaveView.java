/*
 * Draws rings that grow from its centre and fade out, one after another (a pulse while listening).
 */
package xfkj.fitpro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class PulseWaveView extends View {
    private static final long PERIOD_MS = 1500;
    private static final int RINGS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PulseWaveView(Context context) {
        this(context, null);
    }

    public PulseWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF3F8CFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float max = Math.min(getWidth(), getHeight()) / 2f;
        // Before the view is sized it returns without drawing and without asking for a next frame.
        if (max <= 0) return;
        // t is the position within a 1.5 s cycle, from 0 to just under 1, read from the uptime
        // clock so no animation state is stored.
        float t = (SystemClock.uptimeMillis() % PERIOD_MS) / (float) PERIOD_MS;
        for (int i = 0; i < RINGS; i++) {
            // Rings are a third of a cycle apart; at t=0.5 their fractions are 0.5, 0.833 and
            // 0.167. A larger fraction means a bigger, fainter circle: f=0.5 gives radius max/2
            // and alpha 127.
            float f = (t + i / (float) RINGS) % 1f;
            paint.setAlpha((int) (255 * (1 - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max * f, paint);
        }
        // Asks for the next frame only while shown, so the loop stops once the view is hidden and
        // starts again on its next draw.
        if (isShown()) postInvalidateOnAnimation();
    }
}
