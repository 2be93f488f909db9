/* Stand-in for Realtek's SDK (support) SettingsItem, not served: a title (the layout's android:text) over a subtitle. */
package com.realsil.sdk.support.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SettingsItem extends LinearLayout {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private final TextView subTitleView;

    public SettingsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setClickable(true);
        TextView titleView = new TextView(context);
        // This stub reads only android:text for the title, trying a string resource id first and
        // then the literal text; a null attrs leaves the title empty.
        int titleRes = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
        if (titleRes != 0) titleView.setText(titleRes);
        else if (attrs != null) titleView.setText(attrs.getAttributeValue(ANDROID_NS, "text"));
        subTitleView = new TextView(context);
        addView(titleView);
        addView(subTitleView);
    }

    public String getSubTitle() {
        return subTitleView.getText().toString();
    }

    public void setSubTitle(String subTitle) {
        subTitleView.setText(subTitle);
    }

    public void setSubTitle(int resId) {
        subTitleView.setText(resId);
    }

    public void setSubTextColor(int color) {
        subTitleView.setTextColor(color);
    }
}
