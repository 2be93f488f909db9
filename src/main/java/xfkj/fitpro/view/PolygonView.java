/*
 * Draws a filled regular hexagon filling its bounds (the label dot beside a text).
 */
package xfkj.fitpro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class PolygonView extends View {
    private static final int SIDES = 6;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public PolygonView(Context context) {
        this(context, null);
    }

    public PolygonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF3F8CFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side so the hexagon fits both width and height, centred.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        path.reset();
        for (int i = 0; i < SIDES; i++) {
            // Vertices lie every 60 degrees starting at -90 degrees, so the first points straight
            // up; i=1 lands at -30 degrees, up and to the right.
            double a = 2 * Math.PI * i / SIDES - Math.PI / 2;
            float x = cx + r * (float) Math.cos(a), y = cy + r * (float) Math.sin(a);
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        // close joins the sixth vertex back to the first, making the fill a closed hexagon.
        path.close();
        canvas.drawPath(path, paint);
    }
}
