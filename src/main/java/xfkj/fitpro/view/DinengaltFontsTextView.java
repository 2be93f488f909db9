/*
 * A text view in a condensed bold face, for the large numbers of the sport screen.
 */
package xfkj.fitpro.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DinengaltFontsTextView extends AppCompatTextView {
    public DinengaltFontsTextView(Context context) {
        this(context, null);
    }

    public DinengaltFontsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
    }
}
