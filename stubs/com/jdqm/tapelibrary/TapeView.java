/*
 * Stand-in for the tape-ruler library (not served): the ruler of the steps-target dialog. Nothing in
 * the app sets its values, so it is a plain view here.
 */
package com.jdqm.tapelibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TapeView extends View {
    public TapeView(Context context) {
        super(context);
    }

    public TapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
