/*
 * Centered dialog showing a paged month calendar, with previous and next buttons and a title for
 * the month on screen. builder() describes the window: it closes on outside taps, is centered and
 * has a fixed width. getLayoutId names the layout. create binds the views, wires the pager and
 * then the buttons. The pager uses a CalendarViewAdapter that callers must supply through
 * setCalendarAdapter before the view is built, and each page change updates selectedDate and the
 * title text.
 */
package xfkj.fitpro.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ScreenUtils;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

import xfkj.fitpro.R;

public class CalendarDialog extends BaseDialogFragment {
    private MonthPager monthPager;
    private TextView calendarText;
    private ImageButton leftButton;
    private ImageButton rightButton;
    private CalendarDate selectedDate;
    private CalendarViewAdapter adapter;

    CalendarDialogSelectListener selectListener;


    @Override
    protected Builder builder() {
        // The width is the app screen width minus 40.
        Builder builder = new Builder()
                .canceledOnTouchOutside(true)
                .gravity(Gravity.CENTER)
                .width(ScreenUtils.getAppScreenWidth() - 40)
                ;
        return builder;
    }

    @Override
    public void create(Bundle savedInstanceState, View view) {
        monthPager = (MonthPager) view.findViewById(R.id.calendar_view);
        calendarText = (TextView) view.findViewById(R.id.tv_calendar);
        leftButton = (ImageButton) view.findViewById(R.id.cl_img_btn_left);
        rightButton = (ImageButton) view.findViewById(R.id.cl_img_btn_right);
        setupCalendar();
        initListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_calendar;
    }

    protected void initListener() {
        leftButton.setOnClickListener(v -> showPreviousMonth(v));
        rightButton.setOnClickListener(v -> showNextMonth(v));
        // Confirm hands the date of the page shown (today before any page change) to selectListener.
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            CalendarDate d = selectedDate == null ? new CalendarDate() : selectedDate;
            if (selectListener != null) selectListener.onSelected(new GregorianCalendar(d.getYear(), d.getMonth() - 1, d.getDay()).getTime());
            else dismiss();
        });
    }

    private void setupCalendar() {
        monthPager.setAdapter(adapter);
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View view, float position) {
                // Pages fade as they slide: alpha is 1 at position 0, 0.5 at position ±0.75, and 0
                // once a page is a full width away.
                view.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
            }
        });
        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                ArrayList<Calendar> calendars = adapter.getPagers();
                // The adapter reuses a fixed set of Calendar pagers, so the page position is
                // reduced modulo their count; with 3 pagers, position 1000 maps to pager 1. That
                // pager's seed date becomes the selected date and the title.
                if (calendars.get(position % calendars.size()) != null) {
                    selectedDate = calendars.get(position % calendars.size()).getSeedDate();
                    calendarText.setText(selectedDate.toString());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Before any page change, the title shows a newly constructed CalendarDate; a selectedDate
        // kept from an earlier page change is shown instead.
        if (selectedDate == null) {
            calendarText.setText(new CalendarDate().toString());
        } else {
            calendarText.setText(selectedDate.toString());
        }
    }


    private void showPreviousMonth(View v) {
        // Steps one page from the pager's current position, and the page change listener then
        // updates the title.
        monthPager.setCurrentItem(monthPager.getCurrentPosition() - 1);
    }

    private void showNextMonth(View v) {
        monthPager.setCurrentItem(monthPager.getCurrentPosition() + 1);
    }

    public void addSelectListener(CalendarDialogSelectListener listener) {
        this.selectListener = listener;
    }

    public interface CalendarDialogSelectListener {
        void onSelected(Date date);
    }

    public void setCalendarAdapter(CalendarViewAdapter adapter) {
        this.adapter = adapter;
    }


}
