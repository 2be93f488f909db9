/*
 * The health score's dial: a ring with the score's share (0 to 100) marked.
 */
package xfkj.fitpro.view;

import android.content.Context;
import android.util.AttributeSet;

public class HealthScoreRadios extends CircleProgress {

    public HealthScoreRadios(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
