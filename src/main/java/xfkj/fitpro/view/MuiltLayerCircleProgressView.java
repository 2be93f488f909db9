/*
 * Three layered progress rings (percent), circle view 1 outermost. startInitAnim fills all three
 * from zero to their values together.
 */
package xfkj.fitpro.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

public class MuiltLayerCircleProgressView extends ThreeRingsView {
    private static final long INIT_ANIM_MILLIS = 1000;
    /**
     * The running intro animation is kept so a later call can cancel it.
     */
    private ValueAnimator animator;

    public MuiltLayerCircleProgressView(Context context) {
        super(context);
    }

    public MuiltLayerCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircleView1Progress(int progress) {
        setRingProgress(0, progress);
    }

    public void setCircleView2Progress(int progress) {
        setRingProgress(1, progress);
    }

    public void setCircleView3Progress(int progress) {
        setRingProgress(2, progress);
    }

    public void startInitAnim(int progress1, int progress2, int progress3) {
        // Cancelling first stops an older animation from writing its values into the same rings in
        // the same frames.
        if (animator != null) animator.cancel();
        // Animates a fraction from 0 to 1 over one second; each frame sets every ring to its
        // target times that fraction, rounded, e.g. target 80 at f=0.5 gives 40.
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(INIT_ANIM_MILLIS);
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            setRingProgress(0, Math.round(progress1 * f));
            setRingProgress(1, Math.round(progress2 * f));
            setRingProgress(2, Math.round(progress3 * f));
        });
        // Until the animation ends, each frame overwrites values set through the setCircleView
        // setters.
        animator.start();
    }
}
