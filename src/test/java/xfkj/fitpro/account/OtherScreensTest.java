/*
 * The other account and settings screens against the server stand-in: the agreement pages come
 * from it, a forgotten password is asked of it, RegisterActivity returns the registered e-mail,
 * Skip records the flag and closes the screens, and the keep-alive tabs open the system settings
 * they name or say the thing is already done.
 */
package xfkj.fitpro.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xfkj.fitpro.account.AccountTest.toastText;
import static xfkj.fitpro.account.AccountTest.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.AccountRoutes;
import standin.AppRoutes;
import standin.AppServer;
import xfkj.fitpro.R;
import xfkj.fitpro.api.Api;
import xfkj.fitpro.ui.activities.common.UserProtocolActivity;
import xfkj.fitpro.ui.activities.login.ForgetPsdActivity;
import xfkj.fitpro.ui.activities.login.LoginAndRegisterActivity;
import xfkj.fitpro.ui.activities.login.RegisterActivity;
import xfkj.fitpro.ui.activities.settings.keeplive.BackPermissionSettingsActivity;
import xfkj.fitpro.ui.activities.settings.keeplive.fragment.AutoStartFragment;
import xfkj.fitpro.ui.activities.settings.keeplive.fragment.NotifiPermFragment;
import xfkj.fitpro.ui.activities.settings.keeplive.fragment.SaveBatteryFragment;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    /**
     * This Robolectric application is used to build intents, grant permissions and reach the
     * shadows of the notification and power services that the keep-alive test switches.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Clears SPUtils' default preferences, committing at once. A "skip" flag left by an
        // earlier test could otherwise satisfy the skip assertion without a click.
        SPUtils.getInstance().clear(true);
        AccountTest.startServer();
        AppRoutes.USERS.put("user@example.com", "secret1");
    }

    @After
    public void tearDown() {
        // Stops the server after each test so that the next setUp starts it again with only the
        // account it puts in.
        AppServer.stop();
    }

    /**
     * Sets the text straight on the EditText, with no key events. The screens read the field only
     * when their button is clicked.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void agreementPageComesFromTheServer() throws Exception {
        // The intent carries no extras, so the URL asserted below is the one the activity loads by
        // default: the user agreement under Api.BASE_URL.
        Intent intent = new Intent(app, UserProtocolActivity.class);
        UserProtocolActivity activity = Robolectric.buildActivity(UserProtocolActivity.class, intent).setup().get();
        // The WebView shadow only records the last URL it was given and renders nothing. The page
        // body is therefore fetched separately on the next lines.
        String url = shadowOf((android.webkit.WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(Api.BASE_URL + "protocol/user_protocol.html", url);
        // Opens the same URL directly over HTTP to show that the server really serves an agreement
        // page at that address.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("User Agreement"));
        }
    }

    @Test
    public void forgottenPasswordIsAskedOfTheServer() throws Exception {
        ForgetPsdActivity activity = Robolectric.buildActivity(ForgetPsdActivity.class).setup().get();
        // The "already sent" line is expected to stay hidden after a refusal and to become visible
        // after a successful request.
        TextView sent = activity.findViewById(R.id.tv_already_send_psd);
        type(activity, R.id.edt_email_addr, "nobody@example.com");
        activity.findViewById(R.id.btn_send_pwd).performClick();
        // The request answers asynchronously, so waitFor polls until the refusal toast appears.
        // The next line then pins its exact text.
        waitFor(() -> "account not registered".equals(toastText()));
        assertEquals("account not registered", toastText());
        // GONE after the refusal shows that a failed request never reveals the confirmation line.
        assertEquals(View.GONE, sent.getVisibility());

        type(activity, R.id.edt_email_addr, "user@example.com");
        activity.findViewById(R.id.btn_send_pwd).performClick();
        // Success is observed through the confirmation line turning visible. It is then checked
        // against the server's record of resets and the address shown in the text.
        waitFor(() -> sent.getVisibility() == View.VISIBLE);
        assertTrue(AccountRoutes.RESETS.contains("user@example.com"));
        assertTrue(sent.getText().toString().contains("user@example.com"));
    }

    @Test
    public void registerScreenReturnsTheEmail() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.edt_email_addr, "new@example.com");
        type(activity, R.id.edt_pwd, "secret2");
        type(activity, R.id.edt_pwd_agin, "secret2");
        activity.findViewById(R.id.btn_register).performClick();
        // The screen finishes once the server has answered the registration, and isFinishing marks
        // that point for the checks below.
        waitFor(activity::isFinishing);
        // The server stored the new account with the password typed in both fields.
        assertEquals("secret2", AppRoutes.USERS.get("new@example.com"));
        // Both the result code and the "email" extra are read from the activity's shadow, as set
        // when the screen finished.
        assertEquals(17, shadowOf(activity).getResultCode());
        assertEquals("new@example.com", shadowOf(activity).getResultIntent().getStringExtra("email"));
    }

    @Test
    public void skipRecordsTheFlagAndClosesTheScreens() {
        LoginAndRegisterActivity activity = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup().get();
        // The click is handled synchronously: the flag and the finish are checked right after it,
        // with no waiting.
        activity.findViewById(R.id.tv_skip).performClick();
        assertTrue(SPUtils.getInstance().getBoolean("skip"));
        assertTrue(activity.isFinishing());
    }

    /** The button of the tab's page. */
    private static View button(FragmentActivity activity, int index, Class<? extends Fragment> type) {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(index, false);
        // Idling runs the pager's pending fragment work, so the selected page's fragment has a
        // view before the search below.
        shadowOf(Looper.getMainLooper()).idle();
        // Searches every attached fragment, because the pager can keep neighbouring pages as well.
        // The first fragment of the requested type is used.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView().findViewById(R.id.btn_click1);
        }
        // Fails the test when no fragment of that type is attached after the page switch.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Pops the next started activity from the application's shadow. Each call consumes one intent,
     * and it returns null when nothing was started.
     */
    private static String nextAction() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getAction();
    }

    @Test
    public void keepAliveTabsOpenTheirSettingsOrSayItIsDone() {
        BackPermissionSettingsActivity activity = Robolectric.buildActivity(BackPermissionSettingsActivity.class).setup().get();
        // Idling lets the pager and tab layout finish setting up before their tabs are counted.
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // The three tab titles must match the first three entries of this string array, in order.
        String[] titles = activity.getResources().getStringArray(R.array.keep_live_permission_app_arrays);
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) assertEquals(titles[i], tabs.getTabAt(i).getText().toString());

        // The auto-start page's button opens the app's details settings.
        button(activity, 0, AutoStartFragment.class).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextAction());

        // On the notification page, the first click comes before POST_NOTIFICATIONS is granted, so
        // a dialog must show and no settings screen is expected yet.
        View notify = button(activity, 1, NotifiPermFragment.class);
        notify.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("asks for the permission first", ShadowDialog.getLatestDialog().isShowing());
        // With the permission granted but notifications disabled, the same button opens the app's
        // notification settings.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        notify.performClick();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, nextAction());
        // Once notifications are enabled, the click only shows the "already opened" toast. Idling
        // lets it be posted.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(true);
        notify.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.app_notifi_opened), toastText());

        // The battery page first asks to be exempted from battery optimizations. After the power
        // shadow reports the package as ignoring them, the click only toasts.
        View battery = button(activity, 2, SaveBatteryFragment.class);
        battery.performClick();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, nextAction());
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        battery.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.already_close_save_mode), toastText());
        // The screen stays open after the toasts, so none of the buttons finishes it.
        assertFalse(activity.isFinishing());
    }
}
