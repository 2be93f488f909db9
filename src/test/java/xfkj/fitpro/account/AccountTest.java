/*
 * Login and registration against the server stand-in: a registered user's login reaches the app,
 * a wrong password shows the server's error, WeChat reports that no sign-in happened, the Google
 * button opens Google's sign-in and a Google account logs in, the agreement box stops login until ticked, the registration form refuses each
 * bad input once and a good registration goes to the login page with the e-mail filled in.
 */
package xfkj.fitpro.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import standin.AppRoutes;
import standin.AppServer;
import xfkj.fitpro.R;
import xfkj.fitpro.api.Api;
import xfkj.fitpro.db.DBHelper;
import xfkj.fitpro.model.sever.body.SocialLoginBody;
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.DeviceHomeActivity;
import xfkj.fitpro.ui.activities.login.LoginAndRegisterActivity;
import xfkj.fitpro.ui.activities.login.fragment.LoginFragment;
import xfkj.fitpro.ui.activities.login.fragment.RegisterFragment;
import xfkj.fitpro.utils.LoginHelper;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The login/register screen under test, rebuilt before every test.
     */
    private LoginAndRegisterActivity activity;

    /** Points the server stand-in where the app's Api points (its setting, a free loopback port when unset). */
    static void startServer() throws IOException {
        // A free port is chosen only when nothing has set the property yet. The socket closes
        // before the server binds that port.
        if (System.getProperty(AppServer.URL_PROPERTY) == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty(AppServer.URL_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort() + "/");
            }
        }
        // Api's BASE_URL is fixed on first read in the sandbox, possibly by an earlier class.
        // Overwriting the property with it makes the server listen where the app's requests
        // actually go.
        System.setProperty(AppServer.URL_PROPERTY, Api.BASE_URL);
        // the stand-in's records live as long as the sandbox, which test classes share
        AppRoutes.USERS.clear();
        AppRoutes.TOKENS.clear();
        AppRoutes.install();
        AppServer.start();
    }

    /** Runs the main looper until the condition holds (the server's answers come back on it). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 250 times with 20 ms sleeps, about five seconds. A timeout returns quietly,
        // so callers still assert afterwards. The final idle runs whatever the last answer posted.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ToastUtils shows its text in a view of its own. */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown, otherwise the text from android.R.id.message
        // in the toast's own view.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Before
    public void setUp() throws Exception {
        // Clearing the preferences drops any token or login state left by earlier tests. One user
        // with password "secret1" is then registered on the server.
        SPUtils.getInstance().clear(true);
        startServer();
        AppRoutes.USERS.put("user@example.com", "secret1");
        activity = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup().get();
        // The idle lets the ViewPager attach its pages so that page() can find them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        AppServer.stop();
    }

    /**
     * Returns the first attached fragment of that type. It throws if the pager has not created
     * that page yet.
     */
    private <F extends Fragment> F page(Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Looks up ids inside the given page because both pages use edt_email_addr and edt_pwd.
     */
    private void type(Fragment page, int id, String text) {
        ((EditText) page.getView().findViewById(id)).setText(text);
    }

    /**
     * Fills the login page and taps login. The request is asynchronous, so callers must wait for
     * its result.
     */
    private void login(String email, String pwd) {
        LoginFragment page = page(LoginFragment.class);
        type(page, R.id.edt_email_addr, email);
        type(page, R.id.edt_pwd, pwd);
        page.getView().findViewById(R.id.btn_login).performClick();
    }

    /**
     * The agreement box belongs to the activity, not to a page, and gates both password and social
     * login.
     */
    private void tickAgreement() {
        ((CheckBox) activity.findViewById(R.id.cx_protocol)).setChecked(true);
    }

    @Test
    public void loginReachesTheAppAndWrongPasswordShowsServerError() throws Exception {
        tickAgreement();
        login("user@example.com", "wrong99");
        // The server's error text appears verbatim as a toast, no login is recorded and nothing is
        // started.
        waitFor(() -> "wrong password".equals(toastText()));
        assertEquals("wrong password", toastText());
        assertFalse(DBHelper.isLogin());
        assertNull(shadowOf(activity).getNextStartedActivity());

        login("user@example.com", "secret1");
        waitFor(DBHelper::isLogin);
        assertTrue(DBHelper.isLogin());
        // A successful login starts DeviceHomeActivity and finishes the login screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DeviceHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreementStopsLoginUntilTicked() throws Exception {
        // Without the tick, after 300 ms the agreement toast is showing and TOKENS is still empty,
        // so no request reached the server.
        login("user@example.com", "secret1");
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.pls_read_private_protocol_then_login), toastText());
        assertTrue("no login reached the server", AppRoutes.TOKENS.isEmpty());

        tickAgreement();
        login("user@example.com", "secret1");
        waitFor(DBHelper::isLogin);
        assertTrue(DBHelper.isLogin());
    }

    @Test
    public void wechatReportsNoSignInAndGoogleAccountLogsIn() throws Exception {
        tickAgreement();
        // In this environment WeChat gives the third_login_failed toast and no token is issued.
        page(LoginFragment.class).getView().findViewById(R.id.img_btn_login_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.third_login_failed), toastText());
        assertTrue(AppRoutes.TOKENS.isEmpty());

        // what LoginFragment makes of a Google account
        SocialLoginBody body = new SocialLoginBody();
        body.setUid("g-42");
        body.setSocialSource("6");
        LoginHelper.getInstance().loginOfGoogle(activity);
        LoginHelper.getInstance().httpLogin(body);
        waitFor(DBHelper::isLogin);
        // The server maps each issued token to the identity it saw. The token saved in SPUtils
        // must map to "social:6:g-42", which shows the app stored the token it got.
        assertEquals("social:6:g-42", AppRoutes.TOKENS.get(SPUtils.getInstance().getString("token")));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void googleButtonOpensGoogleSignIn() {
        tickAgreement();
        page(LoginFragment.class).getView().findViewById(R.id.img_btn_login_google).performClick();
        // The Google button starts Google's SignInHubActivity from the login screen.
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        // Google's sign-in hub (the host has no Play services, so the hub reports that it has no implementation)
        assertEquals(SignInHubActivity.class.getName(), signIn.getComponent().getClassName());
    }

    @Test
    public void registrationRefusesEachBadInputOnceThenFillsTheLoginPage() throws Exception {
        tickAgreement();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Page 1 is registration. Passing false skips the scroll animation, so the page is current
        // at once.
        pager.setCurrentItem(1, false);
        RegisterFragment page = page(RegisterFragment.class);
        View button = page.getView().findViewById(R.id.btn_register);
        // Each row holds an email, a password, a repeat and the expected toast. The rows hit the
        // checks in turn: a bad email, an empty password, a five-character password, an empty
        // repeat and a mismatch.
        String[][] refusals = {
                {"not-an-email", "secret2", "secret2", activity.getString(R.string.please_input_correct_email_addr)},
                {"new@example.com", "", "", activity.getString(R.string.please_input_pwd)},
                {"new@example.com", "abc12", "abc12", activity.getString(R.string.please_passwd_short)},
                {"new@example.com", "secret2", "", activity.getString(R.string.please_input_pwd_agin)},
                {"new@example.com", "secret2", "secret3", activity.getString(R.string.input_passwd_diff)},
        };
        for (String[] r : refusals) {
            // Resetting the toasts before each row lets the count of 1 prove that each bad input
            // gives exactly one toast.
            ShadowToast.reset();
            type(page, R.id.edt_email_addr, r[0]);
            type(page, R.id.edt_pwd, r[1]);
            type(page, R.id.edt_pwd_agin, r[2]);
            button.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(r[3], toastText());
            assertEquals(1, ShadowToast.shownToastCount());
        }
        // None of the refused forms reached the server.
        assertFalse(AppRoutes.USERS.containsKey("new@example.com"));

        type(page, R.id.edt_pwd_agin, "secret2");
        button.performClick();
        // Success registers the user, returns to the login page with the email filled in, and
        // clears the register form.
        waitFor(() -> pager.getCurrentItem() == 0);
        assertEquals("secret2", AppRoutes.USERS.get("new@example.com"));
        assertEquals(0, pager.getCurrentItem());
        assertEquals("new@example.com", page(LoginFragment.class).getEdtEmailAddr().getText().toString());
        assertEquals("", ((EditText) page.getView().findViewById(R.id.edt_email_addr)).getText().toString());
    }
}
