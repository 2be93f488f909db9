/*
 * Login screen that pages between a login fragment and a register fragment under linked tabs, with
 * a checkbox and a sentence holding two tappable protocol titles. initData uses the views looked
 * up in initView, so those lookups must come first. Public methods let other code focus the login
 * password field, fill in the email, switch pages and check agreement before login. The skip
 * action records a skip flag and closes every activity. Activity results are passed on to the
 * UMShareAPI social SDK.
 */
package xfkj.fitpro.ui.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.fenrozo.smartwatch.app.base.acitivity.BaseActivity;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import xfkj.fitpro.R;
import xfkj.fitpro.base.BaseFragmentAdapter;
import xfkj.fitpro.databinding.ActivityLoginAndRegisterBinding;
import xfkj.fitpro.ui.activities.common.UserProtocolActivity;
import xfkj.fitpro.ui.activities.login.fragment.LoginFragment;
import xfkj.fitpro.ui.activities.login.fragment.RegisterFragment;
import xfkj.fitpro.utils.CommonUtils;
import xfkj.fitpro.utils.MySPUtils;

public class LoginAndRegisterActivity extends BaseActivity<ActivityLoginAndRegisterBinding> {


    /**
     * Page 0 is always LoginFragment and page 1 RegisterFragment; the casts in findFocusPwdEdt and
     * setAddressText depend on this order.
     */
    private BaseFragmentAdapter fragmentAdapter;

    TabLayout tabLayout;
    ViewPager viewPager;

    TextView tvPrivateProtocol;
    CheckBox cxProtocol;

    /**
     * 让登录页的密码输入框获得焦点
     */
    public void findFocusPwdEdt() {
        LoginFragment fragment = (LoginFragment) fragmentAdapter.getItem(0);
        fragment.getEdtPwd().requestFocus();
    }

    public LoginAndRegisterActivity() {
        super(R.layout.activity_login_and_register);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The light status bar flag gives dark status bar icons, to suit the light bg_color
        // background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.bg_color));


        List<Fragment> fragments = new ArrayList<>();
        fragments.add(LoginFragment.newInstance());
        fragments.add(RegisterFragment.newInstance());
        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);

        // 设置ViewPager适配器
        viewPager.setAdapter(fragmentAdapter);

        // 创建一个数组来存储TabLayout的标题
        String[] tabTitles = {getString(R.string.login), getString(R.string.register)};

        // 添加Tab标题
        for (String title : tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }

        // 设置TabLayout与ViewPager联动
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager rebuilds the tabs from the adapter and drops the ones added above, so
        // both titles are set again here.
        tabLayout.getTabAt(0).setText(tabTitles[0]);
        tabLayout.getTabAt(1).setText(tabTitles[1]);
        // Makes the indicator span the tab text instead of the whole tab width.
        tabLayout.setTabIndicatorFullWidth(false);

        setupProtocolText();

    }


    private void onSkipClick(View view) {
        onClick();
    }

    @Override
    public void initListener() {
        // Tapping the skip view ends up in onClick.
        findViewById(R.id.tv_skip).setOnClickListener(this::onSkipClick);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        tvPrivateProtocol = findViewById(R.id.tv_user_private_procity);
        cxProtocol = findViewById(R.id.cx_protocol);
    }

    public boolean isAgreePrivateProtocol() {
        // Reads the checkbox directly, so it only works after initView has run.
        return cxProtocol.isChecked();
    }

    public void onClick() {
        // The skip choice is stored before every activity is finished, so it is recorded even
        // though the screen closes.
        MySPUtils.setSkip(true);
        ActivityUtils.finishAllActivities();

    }

    public void switchFrgment(int pos) {
        // Passing false jumps to the page without the swipe animation.
        viewPager.setCurrentItem(pos, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results reach UMShareAPI only when isForeign is false.
        if (!CommonUtils.isForeign()) {
            UMShareAPI umShareAPI = UMShareAPI.get(this);
            if (umShareAPI != null) {
                umShareAPI.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 在登录页填入邮箱地址
     *
     * @param address
     */
    public void setAddressText(String address) {
        // Same index-0 assumption as findFocusPwdEdt: the login fragment and its email field must
        // already exist.
        LoginFragment fragment = (LoginFragment) fragmentAdapter.getItem(0);
        fragment.getEdtEmailAddr().setText(address);
    }

    public boolean showPrivateProtocolTips() {
        // When the box is unchecked, it shows a long toast and returns false; the caller decides
        // whether to stop.
        if (!isAgreePrivateProtocol()) {
            ToastUtils.showLong(R.string.pls_read_private_protocol_then_login);
            return false;
        }
        return true;
    }


    private void setupProtocolText() {
        // Wrapping each title in 《》 gives a distinct piece of text to search for inside the
        // formatted sentence.
        String userProtocolTitle = "《" + getString(R.string.user_protocol) + "》";
        String privateProtocolTitle = "《" + getString(R.string.private_protocol) + "》";

        SpannableString spannableString = new SpannableString(getString(R.string.private_procity_user_protocol, userProtocolTitle, privateProtocolTitle));

        // The format string must include both titles; otherwise indexOf returns -1 and the span
        // range is invalid.
        int startIndex = spannableString.toString().indexOf(userProtocolTitle);
        int endIndex = startIndex + userProtocolTitle.length();

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // 打开用户协议页面
                UserProtocolActivity.start(mContext, false);
            }
        }, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        // Searching the full string again works because the two bracketed titles differ; identical
        // titles would both match the first one.
        startIndex = spannableString.toString().indexOf(privateProtocolTitle);
        endIndex = startIndex + privateProtocolTitle.length();

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // 打开隐私协议页面
                UserProtocolActivity.start(mContext, true);
            }
        }, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Both spans are attached before the text is set on the view.
        tvPrivateProtocol.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans would never receive taps.
        tvPrivateProtocol.setMovementMethod(LinkMovementMethod.getInstance()); // 使链接生效

    }


}
