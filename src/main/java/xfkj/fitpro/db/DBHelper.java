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
import xfkj.fitpro.model.MeasureDetailsModel;
import xfkj.fitpro.model.ProductInfoModel;
import xfkj.fitpro.model.sever.body.ClockDialInfoBody;
import xfkj.fitpro.model.sever.reponse.PaymentCodeResponse;
import xfkj.fitpro.utils.MySPUtils;
import xfkj.fitpro.utils.SaveKeyValues;

public class DBHelper {
    private static final String BATTERY_CALCULATE_PARAMS = "battery_calculate_params";

    /** A user is logged in while the server's token for them is kept. */
    public static boolean isLogin() {
        return !SPUtils.getInstance().getString("token", "").isEmpty();
    }

    /** Records kept as JSON in the "db" store, one per key. */
    private static <T> T read(String key, Class<T> type) {
        String json = SPUtils.getInstance("db").getString(key, "");
        return json.isEmpty() ? null : GsonUtils.fromJson(json, type);
    }

    private static void write(String key, Object value) {
        SPUtils.getInstance("db").put(key, value == null ? "" : GsonUtils.toJson(value));
    }

    /** The bound watch (its name and firmware version), or null with none bound. */
    public static ProductInfoModel getProductInfo() {
        String name = SaveKeyValues.getStringValues("bluetooth_name", "");
        return name.isEmpty() ? null : new ProductInfoModel(name, MySPUtils.getDeviceVersion());
    }

    public static ClockDialInfoBody getClockDialInfo() {
        return read("clock_dial_info", ClockDialInfoBody.class);
    }

    public static void saveClockDialInfo(ClockDialInfoBody body) {
        write("clock_dial_info", body);
    }

    public static PaymentCodeResponse getPaymentCodeResponse() {
        return read("payment_code", PaymentCodeResponse.class);
    }

    /** Keeps the payment code fetched now (its localDate). */
    public static void savePaymentCodeResponse(PaymentCodeResponse response) {
        response.setLocalDate(new java.util.Date());
        write("payment_code", response);
    }

    /** The watch's heart-rate measurements, newest first (the last seven kept). */
    public static List<MeasureDetailsModel> getHeartMeasures() {
        MeasureDetailsModel[] all = read("heart_measures", MeasureDetailsModel[].class);
        return all == null ? new ArrayList<>() : new ArrayList<>(java.util.Arrays.asList(all));
    }

    public static void addHeartMeasure(MeasureDetailsModel measure) {
        List<MeasureDetailsModel> all = getHeartMeasures();
        all.add(0, measure);
        write("heart_measures", all.subList(0, Math.min(7, all.size())));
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
        return read(BATTERY_CALCULATE_PARAMS, BatteryCalculateParamsBean.class);
    }

    public static void saveBatteryCalculateParams(BatteryCalculateParamsBean params) {
        write(BATTERY_CALCULATE_PARAMS, params);
    }
}
