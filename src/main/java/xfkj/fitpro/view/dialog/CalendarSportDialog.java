/*
 * Top-anchored, full-width calendar dialog with no dimming that pages months like CalendarDialog
 * and also manages a half-transparent space view. The space view starts invisible and is shown by
 * a handler message 550 ms after create, and touching it dismisses the dialog. Dismissal is
 * staged: dismiss hides the space view at once, then posts a message that calls the base dismiss
 * 100 ms later. onDestroyView clears pending messages so that none of these delayed steps run
 * against a destroyed view.
 */
package xfkj.fitpro.view.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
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

public class CalendarSportDialog extends BaseDialogFragment {
    private MonthPager monthPager;
    private TextView calendarText;
    private ImageButton leftButton;
    private ImageButton rightButton;
    private CalendarDate selectedDate;
    private CalendarViewAdapter adapter;
    private View spaceView;

    CalendarDialogSelectListener selectListener;


    @Override
    protected Builder builder() {
        // Closes on outside taps, anchors to the top at full app screen width, turns off
        // background dimming and uses the summary_pop_anim window animation.
        Builder builder = new Builder()
                .canceledOnTouchOutside(true)
                .gravity(Gravity.TOP)
                .dimAmount(0)
                .width(ScreenUtils.getAppScreenWidth())
                .animation(R.style.summary_pop_anim);
        return builder;
    }

    @Override
    public void create(Bundle savedInstanceState, View view) {
        monthPager = (MonthPager) view.findViewById(R.id.calendar_view);
        calendarText = (TextView) view.findViewById(R.id.tv_calendar);
        leftButton = (ImageButton) view.findViewById(R.id.cl_img_btn_left);
        rightButton = (ImageButton) view.findViewById(R.id.cl_img_btn_right);
        spaceView = view.findViewById(R.id.view_space);
        // The overlay is set to half alpha and kept invisible until MSG_SHOW_SPACE arrives, so it
        // appears only after the 550 ms delay.
        spaceView.setAlpha(0.5f);
        spaceView.setVisibility(View.INVISIBLE);
        setupCalendar();
        initListener();
        handler.sendEmptyMessageDelayed(MSG_SHOW_SPACE, 550);
    }


    @Override
    public void dismiss() {
        // Hides the overlay first so it is gone before the window closes; the real dismissal waits
        // for MSG_DISMISS.
        spaceView.setVisibility(View.GONE);
        handler.sendEmptyMessageDelayed(MSG_DISMISS, 100);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_calendar_sport;
    }

    private final int MSG_HIDE_SPACE = 1;
    private final int MSG_SHOW_SPACE = 2;
    private final int MSG_DISMISS = 3;
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_HIDE_SPACE:
                    spaceView.setVisibility(View.GONE);
                    break;
                case MSG_SHOW_SPACE:
                    spaceView.setVisibility(View.VISIBLE);
                    break;
                case MSG_DISMISS:
                    // Goes through dismissNow rather than dismiss, because the override would only
                    // hide the overlay and post this message again.
                    dismissNow();
                    break;
            }

            return false;
        }
    });

    private void dismissNow() {
        // Calls the base class dismiss directly, bypassing the overridden dismiss above.
        super.dismiss();
    }


    private void initListener() {
        leftButton.setOnClickListener(v -> showPreviousMonth(v));
        rightButton.setOnClickListener(v -> showNextMonth(v));
        // Confirm hands the date of the page shown (today before any page change) to selectListener.
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            CalendarDate d = selectedDate == null ? new CalendarDate() : selectedDate;
            if (selectListener != null) selectListener.onSelected(new GregorianCalendar(d.getYear(), d.getMonth() - 1, d.getDay()).getTime());
            else dismiss();
        });
        spaceView.setOnTouchListener((v, event) -> onSpaceTouch(v, event));
    }

    private boolean onSpaceTouch(View v, MotionEvent event) {
        // Any touch on the overlay starts the staged dismissal, and returning false does not
        // consume the event.
        dismiss();
        return false;
    }

    private void setupCalendar() {
        // The adapter from setCalendarAdapter must already be set, since it is also read on every
        // page change.
        monthPager.setAdapter(adapter);
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View view, float position) {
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
                // This uses the same modulo mapping as CalendarDialog: position 1000 with 3 pagers
                // selects pager 1, whose seed date becomes the title.
                if (calendars.get(position % calendars.size()) != null) {
                    selectedDate = calendars.get(position % calendars.size()).getSeedDate();
                    calendarText.setText(selectedDate.toString());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Before any page change, the title shows a newly constructed CalendarDate.
        if (selectedDate == null) {
            calendarText.setText(new CalendarDate().toString());
        } else {
            calendarText.setText(selectedDate.toString());
        }
    }


    private void showPreviousMonth(View v) {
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes every pending step so that a late MSG_DISMISS or MSG_SHOW_SPACE cannot touch the
        // views of a destroyed dialog.
        handler.removeMessages(MSG_HIDE_SPACE);
        handler.removeMessages(MSG_SHOW_SPACE);
        handler.removeMessages(MSG_DISMISS);
    }
}
