/*
 * The app's logins: by e-mail and password, or with a third-party account (WeChat and QQ through
 * UmengHelper, Google through the screen's Google client, whose account reaches httpLogin). The
 * server's answer decides: a good one keeps the user's token (which makes the user logged in),
 * opens the app's home and closes the login screen; a refusal shows the server's error.
 */
package xfkj.fitpro.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import xfkj.fitpro.R;
import xfkj.fitpro.api.HttpHelper;
import xfkj.fitpro.eum.LoginType;
import xfkj.fitpro.model.sever.body.SocialLoginBody;
import xfkj.fitpro.model.sever.reponse.BaseResponse;
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.DeviceHomeActivity;

public class LoginHelper {
    private static final LoginHelper INSTANCE = new LoginHelper();
    /** The login screen that asked; closed once the login succeeds. */
    private WeakReference<Activity> loginActivity = new WeakReference<>(null);

    public static LoginHelper getInstance() {
        return INSTANCE;
    }

    public void loginOfEmail(String email, String pwd, Activity activity) {
        loginActivity = new WeakReference<>(activity);
        HttpHelper.getInstance().loginOfEmail(email, pwd, new LoginObserver());
    }

    public void loginOfWX(Activity activity) {
        loginOfThird(activity, LoginType.WEIXIN);
    }

    public void loginOfQQ(Activity activity) {
        loginOfThird(activity, LoginType.QQ);
    }

    /** Google's sign-in runs in the screen; its account comes to httpLogin next. */
    public void loginOfGoogle(Activity activity) {
        loginActivity = new WeakReference<>(activity);
    }

    public void httpLogin(SocialLoginBody body) {
        HttpHelper.getInstance().loginOfSocial(body, new LoginObserver());
    }

    private void loginOfThird(Activity activity, LoginType type) {
        loginActivity = new WeakReference<>(activity);
        UmengHelper.getUserInfo(activity, type, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                SocialLoginBody body = new SocialLoginBody();
                body.setUid(data.get("uid"));
                // the server numbers the platforms in LoginType order from 1 (Google is "6")
                body.setSocialSource(String.valueOf(type.ordinal() + 1));
                body.setNickname(data.get("name"));
                body.setSex(1);
                body.setType(1);
                body.setAvatar(data.get("iconurl"));
                httpLogin(body);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                ToastUtils.showShort(R.string.third_login_failed);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                ToastUtils.showShort(R.string.third_login_failed);
            }
        });
    }

    private void onLoggedIn(String token) {
        SPUtils.getInstance().put("token", token);
        ActivityUtils.startActivity(DeviceHomeActivity.class);
        Activity activity = loginActivity.get();
        if (activity != null) {
            activity.finish();
        }
    }

    private class LoginObserver implements Observer<BaseResponse<JsonObject>> {
        @Override
        public void onSubscribe(Disposable d) {
            Activity activity = loginActivity.get();
            if (activity != null) {
                DialogHelper.showDialog(activity, R.string.login);
            }
        }

        @Override
        public void onNext(BaseResponse<JsonObject> response) {
            JsonObject data = response.getData();
            if (response.isSuccess() && data != null && data.has("token")) {
                onLoggedIn(data.get("token").getAsString());
            } else {
                HttpErrorTips.showHttpError(response.getError());
            }
        }

        @Override
        public void onError(Throwable e) {
            DialogHelper.hideDialog();
            ToastUtils.showShort(R.string.network_error);
        }

        @Override
        public void onComplete() {
            DialogHelper.hideDialog();
        }
    }
}
