/*
 * Reads of the app's stored state that the screens share.
 */
package xfkj.fitpro.db;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import xfkj.fitpro.db.bean.BatteryCalculateParamsBean;
import xfkj.fitpro.model.ProductInfoModel;
import xfkj.fitpro.model.sever.body.ClockDialInfoBody;
import xfkj.fitpro.model.sever.reponse.PaymentCodeResponse;
import xfkj.fitpro.utils.MySPUtils;
import xfkj.fitpro.utils.SaveKeyValues;

public class DBHelper {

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

    public static BatteryCalculateParamsBean getBatteryCalculateParams() {
        return read("battery_calculate_params", BatteryCalculateParamsBean.class);
    }

    public static void saveBatteryCalculateParams(BatteryCalculateParamsBean bean) {
        write("battery_calculate_params", bean);
    }

    public static PaymentCodeResponse getPaymentCodeResponse() {
        return read("payment_code", PaymentCodeResponse.class);
    }

    /** Keeps the payment code fetched now (its localDate). */
    public static void savePaymentCodeResponse(PaymentCodeResponse response) {
        response.setLocalDate(new java.util.Date());
        write("payment_code", response);
    }
}
