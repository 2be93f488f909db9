/*
 * Calls of the app's own server (Api.BASE_URL). Answers are the BaseResponse envelope in JSON.
 * Calls with an Observer run on an io thread and report on the main thread; the others are
 * fire-and-forget and keep what they fetch in the preferences. A logged-in user's token (the
 * "token" preference) goes along as the "token" header.
 */
package xfkj.fitpro.api;

import android.util.Log;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import java.util.List;

import xfkj.fitpro.activity.clockDial.watchTheme2.WatchTheme2Model;
import xfkj.fitpro.model.ProductInfoModel;
import xfkj.fitpro.model.sever.body.SocialLoginBody;
import xfkj.fitpro.model.sever.reponse.BaseResponse;
import xfkj.fitpro.model.sever.reponse.PaymentCodeResponse;
import xfkj.fitpro.model.sever.reponse.ProductResponse;
import xfkj.fitpro.model.sever.reponse.WatchThemeDetailsResponse;
import xfkj.fitpro.model.sever.reponse.UpgradeResponse;
import xfkj.fitpro.utils.MySPUtils;
import xfkj.fitpro.utils.SaveKeyValues;

public class HttpHelper {
    private static final String TAG = "HttpHelper";
    private static volatile HttpHelper instance;
    private final OkHttpClient client = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private final Gson gson = new Gson();

    public static HttpHelper getInstance() {
        if (instance == null) {
            synchronized (HttpHelper.class) {
                if (instance == null) {
                    instance = new HttpHelper();
                }
            }
        }
        return instance;
    }

    private Request.Builder request(String path) {
        Request.Builder b = new Request.Builder().url(Api.BASE_URL + path);
        String token = SPUtils.getInstance().getString("token", "");
        if (!token.isEmpty()) {
            b.header("token", token);
        }
        return b;
    }

    private static FormBody form(String... kv) {
        FormBody.Builder b = new FormBody.Builder();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            b.add(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        }
        return b.build();
    }

    private <T> BaseResponse<T> execute(Request req, Type type) throws IOException {
        try (Response resp = client.newCall(req).execute()) {
            ResponseBody body = resp.body();
            BaseResponse<T> r = body == null ? null : gson.fromJson(body.string(), type);
            if (r == null) {
                throw new IOException("HTTP " + resp.code() + " without a body");
            }
            return r;
        }
    }

    private <T> void observe(Request req, Type type, Observer<BaseResponse<T>> observer) {
        observe(req, type, r -> { }, observer);
    }

    /** As observe, with onAnswer given each answer first, in the background. */
    private <T> void observe(Request req, Type type, Consumer<BaseResponse<T>> onAnswer, Observer<BaseResponse<T>> observer) {
        Observable.fromCallable(() -> this.<T>execute(req, type))
                .doOnNext(onAnswer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /** Runs in the background; a good answer's data goes to onData. */
    private void enqueue(Request req, DataHandler onData) {
        client.newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.w(TAG, req.url() + " failed: " + e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    BaseResponse<JsonObject> r = body == null ? null
                            : gson.fromJson(body.string(), new TypeToken<BaseResponse<JsonObject>>() {}.getType());
                    if (r != null && r.isSuccess() && onData != null) {
                        onData.handle(r.getData());
                    } else if (r != null && !r.isSuccess()) {
                        Log.w(TAG, req.url() + ": " + r.getError());
                    }
                } catch (RuntimeException e) {
                    Log.w(TAG, req.url() + " bad answer: " + e);
                }
            }
        });
    }

    private interface DataHandler {
        void handle(JsonObject data);
    }

    /** Tells the server the app started, with its version. */
    public void launchApp() {
        enqueue(request(Api.LAUNCH_APP).post(form(
                "version_name", AppUtils.getAppVersionName(),
                "version_code", String.valueOf(AppUtils.getAppVersionCode()))).build(), null);
    }

    /** Fetches whether advertising is shown and keeps it under "adv_show". */
    public void loadAdvShowStatus() {
        enqueue(request(Api.ADV_SHOW_STATUS).get().build(), data -> {
            if (data != null && data.has("show")) {
                SPUtils.getInstance().put("adv_show", data.get("show").getAsBoolean());
            }
        });
    }

    /** Fetches the user's steps of today from the server and keeps them under "step", "cal" and "mile". */
    public void getRealSteps() {
        enqueue(request(Api.REAL_STEPS).get().build(), data -> {
            if (data == null) return;
            for (Map.Entry<String, com.google.gson.JsonElement> e : data.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    SaveKeyValues.putIntValues(e.getKey(), e.getValue().getAsInt());
                }
            }
        });
    }

    public void uploadRealSteps(int step, int cal, int mile) {
        enqueue(request(Api.REAL_STEPS).post(form(
                "step", String.valueOf(step), "cal", String.valueOf(cal), "mile", String.valueOf(mile))).build(), null);
    }

    /** Tells the server which device (MAC) the user has bound. */
    public void updateDevid(String mac) {
        enqueue(request(Api.UPDATE_DEVID).post(form("devid", mac)).build(), null);
    }

    public void registerOfEmail2(String email, String pwd, Observer<BaseResponse> observer) {
        Request req = request(Api.REGISTER_EMAIL).post(form("email", email, "pwd", pwd)).build();
        Observable.fromCallable(() -> (BaseResponse) execute(req, new TypeToken<BaseResponse<JsonObject>>() {}.getType()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /** Logs in by e-mail; a good answer's data holds the user's "token". */
    public void loginOfEmail(String email, String pwd, Observer<BaseResponse<JsonObject>> observer) {
        observe(request(Api.LOGIN_EMAIL).post(form("email", email, "pwd", pwd)).build(),
                new TypeToken<BaseResponse<JsonObject>>() {}.getType(), observer);
    }

    /** Logs in with a third-party account; a good answer's data holds the user's "token". */
    public void loginOfSocial(SocialLoginBody body, Observer<BaseResponse<JsonObject>> observer) {
        observe(request(Api.LOGIN_SOCIAL).post(form("uid", body.getUid(), "social_source", body.getSocialSource(),
                        "nickname", body.getNickname(), "sex", String.valueOf(body.getSex()),
                        "type", String.valueOf(body.getType()), "avatar", body.getAvatar())).build(),
                new TypeToken<BaseResponse<JsonObject>>() {}.getType(), observer);
    }

    /** Asks the server to send the account of this e-mail a new password. */
    public void resetPassword(String email, Observer<BaseResponse<JsonObject>> observer) {
        observe(request(Api.RESET_PASSWORD).post(form("email", email)).build(),
                new TypeToken<BaseResponse<JsonObject>>() {}.getType(), observer);
    }

    /** The firmware upgrade of the bound device; the caller reads the raw answer. */
    public void getOTAUpgradeInfo(Callback callback) {
        client.newCall(request(Api.OTA_UPGRADE_INFO + "?version="
                + MySPUtils.getDeviceVersion()).get().build()).enqueue(callback);
    }

    public void getUpgradeInfo(Observer observer) {
        observe(request(Api.APP_UPGRADE_INFO + "?version_code=" + AppUtils.getAppVersionCode()).get().build(),
                new TypeToken<BaseResponse<UpgradeResponse>>() {}.getType(), observer);
    }

    /** The picture of the device's product. */
    public void queryProductInfo(ProductInfoModel model, Observer<BaseResponse<ProductResponse>> observer) {
        observe(request(Api.PRODUCT_INFO).post(RequestBody.create(gson.toJson(model), JSON)).build(),
                new TypeToken<BaseResponse<ProductResponse>>() {}.getType(), observer);
    }

    /** The groups of watch faces for a screen type (0 square, 1 round). */
    public void getWatchThemeList(int screenType, Observer<BaseResponse<List<WatchTheme2Model>>> observer) {
        observe(request(Api.WATCH_THEME_LIST + "?screenType=" + screenType).get().build(),
                new TypeToken<BaseResponse<List<WatchTheme2Model>>>() {}.getType(), observer);
    }

    public void queryWatchThemeDetails(long id, Observer<BaseResponse<WatchThemeDetailsResponse>> observer) {
        observe(request(Api.WATCH_THEME_DETAILS + "?id=" + id).get().build(),
                new TypeToken<BaseResponse<WatchThemeDetailsResponse>>() {}.getType(), observer);
    }

    /** The payment QR code of a shop. */
    public void getPaymentCode(String shopCode, Observer<BaseResponse<PaymentCodeResponse>> observer) {
        observe(request(Api.PAYMENT_CODE + "?shop_code=" + shopCode).get().build(),
                new TypeToken<BaseResponse<PaymentCodeResponse>>() {}.getType(), r -> {
                    if (r.isSuccess() && r.getData() != null) xfkj.fitpro.db.DBHelper.savePaymentCodeResponse(r.getData());
                }, observer);
    }
}
