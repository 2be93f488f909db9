/*
 * Date and time helpers of the charts and sport screens.
 */
package xfkj.fitpro.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MyTimeUtils {

    /** Pace given as minutes per unit ×100 (550 = 5.5 min) shown as 5'30". */
    public static String formatPeiSpeed2(int peisu) {
        int mins = peisu / 100;
        int secs = Math.round((peisu % 100) * 60 / 100f);
        return mins + "'" + formatMM(secs) + "\"";
    }

    /** Two digits: 5 gives "05". */
    public static String formatMM(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public static Date getFutureDate(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    public static Date getFutureMonth(Date date, int months) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.MONTH, months);
        return c.getTime();
    }

    /** Midnight of the current week's first day (Monday). */
    public static Date getCurWeekFirtDay() {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** Short weekday name in the system language, e.g. "Mon". */
    public static String getWeekByDate2(Date date) {
        return new SimpleDateFormat("EEE", Locale.getDefault()).format(date);
    }
}
