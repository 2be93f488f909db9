/*
 * Builds the login screen and sends each sign-in choice down its own path. Email login reads the
 * two text fields, validates them and passes them to LoginHelper. WeChat and QQ go straight to
 * LoginHelper. Google sign-in launches the Google client's intent, receives the result in
 * onActivityResult, and turns the account into a SocialLoginBody. initListener uses the views
 * found in initViews, and startGoogleSignIn needs the client built in initData. Every login button
 * first has to pass the host activity's privacy-protocol check.
 */
package xfkj.fitpro.ui.activities.login.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.tencent.mm.opensdk.utils.Log;

import xfkj.fitpro.R;
import xfkj.fitpro.base.NewBaseFragment;
import xfkj.fitpro.model.sever.body.SocialLoginBody;
import xfkj.fitpro.ui.activities.login.ForgetPsdActivity;
import xfkj.fitpro.ui.activities.login.LoginAndRegisterActivity;
import xfkj.fitpro.utils.LoginHelper;
import xfkj.fitpro.view.PasswordEditText;

/**
 * 登陆页面
 */
public class LoginFragment extends NewBaseFragment {

    /**
     * Request code attached to the Google sign-in intent; onActivityResult handles a result only
     * when its code matches this value.
     */
    private final int signInRequestCode = 1008;
    /**
     * Null until initData runs, so startGoogleSignIn only works after initData.
     */
    private GoogleSignInClient googleSignInClient;


    public static NewBaseFragment newInstance() {
        return new LoginFragment();
    }
    /**
     * 验证用户输入是否符合要求
     *
     * @param emailAddr 邮箱地址
     * @param pwd       密码
     * @return 验证是否成功
     */
    private boolean checkLoginInput(String emailAddr, String pwd) {
        // The email is checked first, so an invalid address with an empty password shows only the
        // email toast and returns false.
        if (!RegexUtils.isEmail(emailAddr)) {
            ToastUtils.showShort(R.string.please_input_correct_email_addr);
            return false;
        }
        // The password only has to be non-empty here; unlike registration, no minimum length is
        // enforced.
        if (StringUtils.isEmpty(pwd)) {
            ToastUtils.showShort(R.string.please_input_pwd);
            return false;
        }
        return true;
    }

    /**
     * 开始google登陆
     */
    private void startGoogleSignIn() {
        // The outcome of this intent comes back in onActivityResult under signInRequestCode, not
        // from this method.
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, signInRequestCode);
    }

    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in fails or is cancelled; the catch only
            // logs the status code, so the user sees nothing.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account != null) {
                // Maps the Google account onto the social-login request: the account id becomes
                // the uid and the display name the nickname, while source, sex and type are fixed
                // values.
                SocialLoginBody socialLoginBody = new SocialLoginBody();
                socialLoginBody.setUid(account.getId());
                socialLoginBody.setSocialSource("6");
                socialLoginBody.setNickname(account.getDisplayName());
                socialLoginBody.setSex(1);
                socialLoginBody.setType(1);
                // getPhotoUrl is null for an account without a photo, so the avatar stays null
                // rather than calling toString on null.
                socialLoginBody.setAvatar(account.getPhotoUrl() == null ? null : account.getPhotoUrl().toString());

                // The activity is handed to LoginHelper first, and the built body is sent
                // afterwards by httpLogin.
                LoginHelper.getInstance().loginOfGoogle(getActivity());
                LoginHelper.getInstance().httpLogin(socialLoginBody);
            }
        } catch (ApiException e) {
            Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());
        }
    }


    private void attemptEmailLogin() {
        // The text is read when the button is clicked, from views bound in initViews.
        String emailAddr = edtEmailAddr.getText().toString();
        String pwd = edtPwd.getText().toString();
        if (checkLoginInput(emailAddr, pwd)) {
            LoginHelper.getInstance().loginOfEmail(emailAddr, pwd, getActivity());
        }
    }

    /**
     * Bound from fragment_login in initViews and null before it runs.
     */
    EditText edtEmailAddr;
    PasswordEditText edtPwd;
    TextView tvForgetPwd;
    Button btnLogin;
    ImageButton imgBtnLoginWechat;
    ImageButton imgBtnLoginQq;
    ImageButton imgBtnLoginSina;
    ImageButton imgBtnLoginFb;
    ImageButton imgBtnLoginTw;

    /**
     * These return the live field views, so callers can change their content directly.
     */
    public EditText getEdtEmailAddr() {
        return edtEmailAddr;
    }

    public PasswordEditText getEdtPwd() {
        return edtPwd;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // requestEmail adds the email address to the account returned by the default sign-in
        // options.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        googleSignInClient = GoogleSignIn.getClient((Context) mContext, signInOptions);
    }

    @Override
    public void initListener() {
        tvForgetPwd.setOnClickListener(view -> onForgetPwdClick(view));
        btnLogin.setOnClickListener(this::onLoginClick);
        // The Google button is looked up here rather than kept in a field. It shares onLoginClick,
        // which branches on the view id.
        findViewById(R.id.img_btn_login_google).setOnClickListener(this::onLoginClick);
        imgBtnLoginQq.setOnClickListener(this::onLoginClick);
        imgBtnLoginWechat.setOnClickListener(this::onLoginClick);
    }

    private void onForgetPwdClick(View view) {
        onMTvForgetPwdClicked();
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        edtEmailAddr = (EditText) contentView.findViewById(R.id.edt_email_addr);
        edtPwd = (PasswordEditText) contentView.findViewById(R.id.edt_pwd);
        tvForgetPwd = (TextView) contentView.findViewById(R.id.tv_forget_pwd);
        btnLogin = (Button) contentView.findViewById(R.id.btn_login);
        imgBtnLoginWechat = (ImageButton) contentView.findViewById(R.id.img_btn_login_wechat);
        imgBtnLoginQq = (ImageButton) contentView.findViewById(R.id.img_btn_login_qq);
        imgBtnLoginSina = (ImageButton) contentView.findViewById(R.id.img_btn_login_sina);
        imgBtnLoginFb = (ImageButton) contentView.findViewById(R.id.img_btn_login_fb);
        imgBtnLoginTw = (ImageButton) contentView.findViewById(R.id.img_btn_login_tw);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Google request code is handled here; every other result goes only to super.
        if (requestCode == signInRequestCode) {
            // Wraps the returned data in a Task; its getResult either yields the account or
            // throws.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);
        }
    }

    public void onLoginClick(View view) {
        // The host must be LoginAndRegisterActivity or the cast throws. If its privacy-protocol
        // check returns false, no login path runs.
        if (!((LoginAndRegisterActivity) getActivity()).showPrivateProtocolTips()) return;
        // A view id with no case falls through to default and does nothing.
        switch (view.getId()) {
            case R.id.btn_login:
                attemptEmailLogin();
                break;
            case R.id.img_btn_login_wechat:
                LoginHelper.getInstance().loginOfWX(getActivity());
                break;
            case R.id.img_btn_login_qq:
                LoginHelper.getInstance().loginOfQQ(getActivity());
                break;
            case R.id.img_btn_login_google:
                startGoogleSignIn();
                break;
            default:
                break;
        }
    }

    public void onMTvForgetPwdClicked() {
        // Reached from tvForgetPwd through onForgetPwdClick.
        ActivityUtils.startActivity(ForgetPsdActivity.class);
    }
}
