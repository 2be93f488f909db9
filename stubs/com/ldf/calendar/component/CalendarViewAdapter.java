/*
 * Stand-in for the calendar library's CalendarViewAdapter (not served): the pages of a MonthPager.
 * Three month pages are reused in turn (page position % 3); the page at
 * MonthPager.CURRENT_DAY_INDEX shows this month, each page before or after it one month earlier
 * or later.
 */
package com.ldf.calendar.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;

public class CalendarViewAdapter extends PagerAdapter {
    private final ArrayList<Calendar> pagers = new ArrayList<>();
    private final CalendarDate today = new CalendarDate();

    public CalendarViewAdapter(Context context) {
        for (int i = 0; i < 3; i++) {
            pagers.add(new Calendar(context));
        }
    }

    public ArrayList<Calendar> getPagers() {
        return pagers;
    }

    @Override
    public int getCount() {
        return MonthPager.CURRENT_DAY_INDEX * 2;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Calendar page = pagers.get(position % pagers.size());
        page.showDate(today.modifyMonth(position - MonthPager.CURRENT_DAY_INDEX));
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // the page is reused for another month; instantiateItem moves it
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
