/*
 * A battery outline filled to the level set by setPower (0 to 100).
 */
package xfkj.fitpro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class BatteryView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int power;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPower(int power) {
        // Clamps to 0..100, so setPower(130) stores 100 and setPower(-5) stores 0; getPower
        // returns the clamped value.
        this.power = Math.max(0, Math.min(100, power));
        invalidate();
    }

    public int getPower() {
        return power;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The terminal cap takes the right tenth of the width; for w=100, cap=10, the body outline
        // spans 1..89 and the cap 90..100 over the middle third of the height.
        float w = getWidth(), h = getHeight(), cap = w / 10f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(1, 1, w - cap - 1, h - 1, paint);
        canvas.drawRect(w - cap, h / 3f, w, h * 2 / 3f, paint);
        paint.setStyle(Paint.Style.FILL);
        // Levels of 25 and below fill red, above 25 green.
        paint.setColor(power <= 25 ? Color.RED : Color.rgb(0x2E, 0x9E, 0x4F));
        // The fill sits 3 px inside the body and scales with power, e.g. w=100, power 50: right
        // edge 3 + 84 * 0.5 = 45.
        canvas.drawRect(3, 3, 3 + (w - cap - 6) * power / 100f, h - 3, paint);
    }
}
