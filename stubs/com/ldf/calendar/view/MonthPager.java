/*
 * Stand-in for the calendar library's MonthPager (not served): a view pager of month pages that
 * starts on the page of the current month (CURRENT_DAY_INDEX) and reports page changes to its
 * listeners.
 */
package com.ldf.calendar.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class MonthPager extends ViewPager {
    /** The page of the current month; pages before and after it are the months before and after. */
    public static final int CURRENT_DAY_INDEX = 1000;

    public MonthPager(Context context) {
        super(context);
    }

    public MonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentPosition() {
        return getCurrentItem();
    }

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }
}
