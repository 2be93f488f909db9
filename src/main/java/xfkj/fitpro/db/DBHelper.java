/*
 * Reads of the app's stored state that the screens share.
 */
package xfkj.fitpro.db;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import xfkj.fitpro.db.bean.BatteryCalculateParamsBean;
import xfkj.fitpro.db.build.DaoSession;
import xfkj.fitpro.db.build.WatchSportsDataModelDao;
import xfkj.fitpro.model.sports.WatchSportsDataModel;

public class DBHelper {
    private static final String BATTERY_CALCULATE_PARAMS = "battery_calculate_params";

    /** A user is logged in while the server's token for them is kept. */
    public static boolean isLogin() {
        return !SPUtils.getInstance().getString("token", "").isEmpty();
    }

    /** The watch's sessions of one sport started on the day of the given date, earliest first. */
    public static List<WatchSportsDataModel> getWatchSportsDataModelOfOneDay(int sportMode, Date date) {
        DaoSession session = DBModule.getInstance().getDaoSession();
        if (session == null) return new ArrayList<>();
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        Date start = day.getTime();
        day.add(Calendar.DAY_OF_MONTH, 1);
        return session.getWatchSportsDataModelDao().queryBuilder()
                .where(WatchSportsDataModelDao.Properties.SportMode.eq(sportMode),
                        WatchSportsDataModelDao.Properties.Date.ge(start),
                        WatchSportsDataModelDao.Properties.Date.lt(day.getTime()))
                .orderAsc(WatchSportsDataModelDao.Properties.Date)
                .list();
    }

    /** The battery thresholds the watch sent, or null while none are stored. */
    public static BatteryCalculateParamsBean getBatteryCalculateParams() {
        String json = SPUtils.getInstance().getString(BATTERY_CALCULATE_PARAMS, "");
        return json.isEmpty() ? null : GsonUtils.fromJson(json, BatteryCalculateParamsBean.class);
    }

    public static void saveBatteryCalculateParams(BatteryCalculateParamsBean params) {
        SPUtils.getInstance().put(BATTERY_CALCULATE_PARAMS, GsonUtils.toJson(params));
    }
}
