/*
 * Shows either the user agreement or the privacy policy in a WebView, chosen by the boolean extra
 * set in start(). initView binds the WebView, initData loads the page and sets the title, and
 * initListener wires the back button to finish. initData relies on initView having already
 * assigned webView.
 */
package xfkj.fitpro.ui.activities.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.fenrozo.smartwatch.app.base.acitivity.BaseActivity;

import xfkj.fitpro.R;
import xfkj.fitpro.api.Api;
import xfkj.fitpro.databinding.ActivityUserProtocolBinding;
import xfkj.fitpro.utils.LanguageUtils;

public class UserProtocolActivity extends BaseActivity<ActivityUserProtocolBinding> {
    public static final String EXTRA_IS_PRIVACY = "is_privacy";

    View titleView;
    WebView webView;

    public UserProtocolActivity() {
        super(R.layout.activity_user_protocol);
    }

    public static void start(Context context, boolean isPrivacy) {
        Intent intent = new Intent(context, UserProtocolActivity.class);
        intent.putExtra(EXTRA_IS_PRIVACY, isPrivacy);
        context.startActivity(intent);
    }

    @Override
    public int getBarColor() {
        return R.color.white;
    }

    @Override
    public void initData(Bundle bundle) {
        titleView = findViewById(R.id.user_protocol_title);
        // A missing extra defaults to false, which shows the user agreement.
        boolean isPrivacy = getIntent().getBooleanExtra(EXTRA_IS_PRIVACY, false);
        if (isPrivacy) {
            // The privacy page depends on the language: Chinese gets PRIVACY_CN and everything
            // else gets PRIVACY_EN. The agreement's path comes from a string resource, under the
            // same base URL.
            if (LanguageUtils.isZh()) {
                webView.loadUrl(Api.PRIVACY_CN);
            } else {
                webView.loadUrl(Api.PRIVACY_EN);
            }
            setTitle(getString(R.string.private_protocol));
        } else {
            webView.loadUrl(Api.BASE_URL + getString(R.string.user_protocol_url));
            setTitle(getString(R.string.user_protocol));
        }

    }

    @Override
    public void initListener() {
        ImageView btnBack = titleView.findViewById(R.id.img_back);
        // The title layout may lack a back button, so the listener is attached only when one is
        // found.
        if (btnBack != null) {
            btnBack.setOnClickListener(this::onBackClicked);
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        webView = (WebView) findViewById(R.id.webview);

    }

    @Override
    protected void onDestroy() {
        // Stops any page still loading before the activity is torn down.
        webView.stopLoading();
        super.onDestroy();
    }

    private void onBackClicked(View v) {
        finish();
    }
}
