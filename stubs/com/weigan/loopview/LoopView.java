/*
 * Stand-in for the LoopView picker library (not served): the hour, minute and duration wheels of the
 * alarm and long-sit settings. Nothing in the app sets its items, so it is a plain view here.
 */
package com.weigan.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LoopView extends View {
    public LoopView(Context context) {
        super(context);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
