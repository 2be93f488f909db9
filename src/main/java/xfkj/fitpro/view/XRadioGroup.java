/*
 * The radio group of the report choices: its radio buttons check one at a time.
 */
package xfkj.fitpro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class XRadioGroup extends RadioGroup {
    public XRadioGroup(Context context) {
        super(context);
    }

    public XRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
