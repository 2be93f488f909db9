/*
 * Stand-in for the calendar library's month page (not served): a page that shows the month of its
 * seed date.
 */
package com.ldf.calendar.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.ldf.calendar.model.CalendarDate;

public class Calendar extends TextView {
    private CalendarDate seedDate = new CalendarDate();

    public Calendar(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void showDate(CalendarDate seedDate) {
        this.seedDate = seedDate;
        setText(seedDate.getYear() + "-" + seedDate.getMonth());
    }

    public CalendarDate getSeedDate() {
        return seedDate;
    }
}
