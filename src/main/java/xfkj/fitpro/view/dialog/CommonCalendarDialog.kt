/*
 * Shows a centered calendar dialog that opens on a stored date and passes picked days to an
 * optional CalendarView.OnDateChangeListener, or closes if none is set. Call setDate and
 * setDataChangeListener before showing: create routes picks through the listener field, and
 * onResume pushes the stored date into the view.
 */
package xfkj.fitpro.view.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.CalendarView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import java.util.Calendar
import java.util.Date
import xfkj.fitpro.R
import xfkj.fitpro.databinding.FragmentDialogCommonTimePickerBinding

class CommonCalendarDialog : BindingBaseDialogFragment<FragmentDialogCommonTimePickerBinding>(R.layout.fragment_dialog_common_time_picker) {
    private var date: Date = TimeUtils.getNowDate()

    override fun builder(): Builder? {
        return Builder()
                .canceledOnTouchOutside(true)
                .gravity(Gravity.CENTER)
                .width(ScreenUtils.getAppScreenWidth() - ConvertUtils.dp2px(20f))
    }

    override fun create(savedInstanceState: Bundle?, v: View?) {
        // Without a listener, picking a day just closes the dialog
        mBinding!!.calendar.setOnDateChangeListener { ym, y, m, d ->
            mDataChangeListener?.onSelectedDayChange(ym, y, m, d)?:dismiss()
        }
    }

    var mDataChangeListener: CalendarView.OnDateChangeListener? = null

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so a date set while the dialog is showing appears only after
        // the next resume.
        mBinding!!.calendar.setDate(TimeUtils.date2Millis(date))
    }

    /**
     * 将年月日转化为Date
     */
    fun convertDate(year: Int, month: Int, day: Int): Date {
        // month is zero-based, as in the CalendarView callback, and the time-of-day fields keep
        // the current moment's values.
        val calendar = Calendar.getInstance()
        calendar.set(year, month, day)
        return calendar.time
    }

    fun setDate(date: Date){
        this.date = date
    }

    fun setDataChangeListener(dataChangeListener: CalendarView.OnDateChangeListener?){
        mDataChangeListener = dataChangeListener
    }
}
