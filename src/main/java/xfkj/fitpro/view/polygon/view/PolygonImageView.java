/*
 * An image view that shows its image cut to a regular hexagon (the rank avatars).
 */
package xfkj.fitpro.view.polygon.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PolygonImageView extends AppCompatImageView {
    private static final int SIDES = 6;
    private final Path path = new Path();

    public PolygonImageView(Context context) {
        super(context);
    }

    public PolygonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Builds the same point-up hexagon as PolygonView: radius half the shorter side, vertices
        // every 60 degrees from -90.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        path.reset();
        for (int i = 0; i < SIDES; i++) {
            double a = 2 * Math.PI * i / SIDES - Math.PI / 2;
            float x = cx + r * (float) Math.cos(a), y = cy + r * (float) Math.sin(a);
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        path.close();
        // Saving before the clip and restoring after keeps the clip to the image drawn by
        // super.onDraw, not to later drawing on this canvas.
        canvas.save();
        canvas.clipPath(path);
        // The image is drawn inside the clip, so everything outside the hexagon, such as a square
        // picture's corners, is cut away.
        super.onDraw(canvas);
        canvas.restore();
    }
}
