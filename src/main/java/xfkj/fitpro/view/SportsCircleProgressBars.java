/*
 * Three progress rings (percent), set as progress 1 (outer) to 3 (inner).
 */
package xfkj.fitpro.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Its three numbered setters each write one of ThreeRingsView's ring indices, 0 outermost; values
 * are stored unclamped and limited to 0..100 only when drawn.
 */
public class SportsCircleProgressBars extends ThreeRingsView {
    public SportsCircleProgressBars(Context context) {
        super(context);
    }

    public SportsCircleProgressBars(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets ring index 0, the widest ring.
     */
    public void setProgress1(int progress) {
        setRingProgress(0, progress);
    }

    public void setProgress2(int progress) {
        setRingProgress(1, progress);
    }

    public void setProgress3(int progress) {
        setRingProgress(2, progress);
    }
}
