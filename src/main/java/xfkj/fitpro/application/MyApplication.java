/*
 * The app's Application (the manifest names it). Third-party parts start only after the user
 * agreed to the agreements: initThirdSDK runs from the launch screen's Confirm, and on later
 * starts as the process starts.
 */
package xfkj.fitpro.application;

import com.alibaba.dashscope.utils.Constants;
import com.blankj.utilcode.util.CrashUtils;
import com.realsil.ota.OtaApplication;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import xfkj.fitpro.manager.AiDialogueDeviceSessionManager;
import xfkj.fitpro.manager.BluetoothProtocolManager;
import xfkj.fitpro.manager.SimultaneousTranslationDeviceSessionManager;
import xfkj.fitpro.utils.MySPUtils;
import xfkj.fitpro.utils.PathUtils;

public class MyApplication extends BaseApplication {
    private static final OkHttpClient client = new OkHttpClient();

    @Override
    public void onCreate() {
        super.onCreate();
        AiDialogueDeviceSessionManager.INSTANCE.initialize(this);
        SimultaneousTranslationDeviceSessionManager.INSTANCE.initialize(this);
        BluetoothProtocolManager.init();
        // A setting may point DashScope elsewhere (its stand-in on this machine).
        String dashScopeHttp = System.getProperty("dashscope.http.url");
        String dashScopeWs = System.getProperty("dashscope.ws.url");
        if (dashScopeHttp != null) Constants.baseHttpApiUrl = dashScopeHttp;
        if (dashScopeWs != null) Constants.baseWebsocketApiUrl = dashScopeWs;
        OtaApplication.Companion.initialize(this);
        if (MySPUtils.isAgreeProtocol()) {
            initThirdSDK();
        }
    }

    /** Crash reports go to the crash folder that ProjectUtils makes. */
    public void initThirdSDK() {
        CrashUtils.init(PathUtils.getCrashDir());
    }

    /** A synchronous GET; returns the body, or null when the call fails. */
    public static String getRequset(String url) {
        try (Response response = client.newCall(new Request.Builder().url(url).get().build()).execute()) {
            ResponseBody body = response.body();
            return body == null ? null : body.string();
        } catch (IOException e) {
            Logdebug("getRequset", url + " failed: " + e);
            return null;
        }
    }
}
