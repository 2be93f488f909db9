/*
 * Wraps the Umeng social SDK for third-party login. A static list of SnsPlatform entries is built
 * once, in a fixed order, from five share media. Login requests pick an entry by the LoginType's
 * ordinal and pass that entry's platform to the SDK. Authorization removal works on whatever
 * activity is currently on top.
 */
package xfkj.fitpro.utils;

import android.app.Activity;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.util.ArrayList;
import java.util.Map;

import xfkj.fitpro.eum.LoginType;

public class UmengHelper {
    private final static String TAG = "UmengHelper";
    static String getTag(){
        return TAG;
    }
    /**
     * Indexed directly by LoginType.ordinal(), so the n-th LoginType constant maps to the n-th
     * medium listed below. An ordinal of 5 or more throws IndexOutOfBoundsException.
     */
    private static ArrayList platforms = new ArrayList();

    static {
        SHARE_MEDIA[] media_list = {SHARE_MEDIA.QQ, SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.FACEBOOK, SHARE_MEDIA.TWITTER};
        for (SHARE_MEDIA share_media : media_list) {
            // Any entry skipped by this check would shift every later platform down one index.
            if (!share_media.toString().equals(SHARE_MEDIA.GENERIC.toString())) {
                platforms.add(share_media.toSnsPlatform());
            }
        }
    }

    public static void deleteAuthVerify(SHARE_MEDIA media){
        Activity activity = ActivityUtils.getTopActivity();
        // Without a live top activity the request is silently dropped. The listener only logs on
        // completion and ignores errors and cancellation.
        if(activity == null || activity.isDestroyed()){
            return;
        }
        UMShareAPI.get(activity).deleteOauth(activity, media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map data) {
                Log.e(getTag(), "delete auth complete....");
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {

            }
        });
    }

    public static void getUserInfo(Activity activity, LoginType type,UMAuthListener umAuthListener) {
        // Results, including failures, arrive only through the caller's listener.
        UMShareAPI.get(activity).getPlatformInfo(activity, ((SnsPlatform)platforms.get(type.ordinal())).mPlatform, umAuthListener);
    }

    public static void startAuthVerify(Activity activity, LoginType type, UMAuthListener umAuthListener) {
        UMShareAPI.get(activity).doOauthVerify(activity, ((SnsPlatform)platforms.get(type.ordinal())).mPlatform, umAuthListener);
    }
}
