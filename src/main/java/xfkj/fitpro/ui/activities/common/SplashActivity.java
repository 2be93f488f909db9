/*
 * Launch screen that asks the user to accept the user and privacy agreements once before running
 * the startup flow inherited from WelcomeActivity. initData checks the stored agreement flag. If
 * it is unset, a dialog is shown whose two bracketed titles open UserProtocolActivity. Cancel
 * exits the app. Confirm stores the flag, initializes third-party SDKs and proceeds with no delay.
 */
package xfkj.fitpro.ui.activities.common;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.AppUtils;

import xfkj.fitpro.R;
import xfkj.fitpro.application.BaseApplication;
import xfkj.fitpro.application.MyApplication;
import xfkj.fitpro.utils.MySPUtils;

/**
 * 启动页
 */
public class SplashActivity extends WelcomeActivity {

    private void proceedToNext() {
        initAndProceed(0);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        BaseApplication.flag = 1;
        if (isShowUserPrivateProtocol()) {
            if (!MySPUtils.isAgreeProtocol()) {
                showPermissionTips();
            } else {
                proceedToNext();
            }
        } else {
            proceedToNext();
        }
    }

    /**
     * Always true here; an override returning false skips the dialog and goes straight to startup.
     */
    public boolean isShowUserPrivateProtocol() {
        return true;
    }

    public void showPermissionTips() {
        try{
            AlertDialog dialog;
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            // Because the dialog cannot be cancelled, only the cancel and confirm buttons below
            // close it.
            builder.setCancelable(false);
            dialog = builder.create();
            dialog.show();
            View permissionView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_permission, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.addContentView(permissionView, lp);
            TextView tvContent = dialog.findViewById(R.id.tv_content);
            // The brackets are part of the searched text, so indexOf locates the exact title
            // inside the formatted message. Example: a title of length 5 found at index 10 gets a
            // span over 10 to 15.
            String userProtocol = "《" + getString(R.string.user_protocol) + "》";
            String privateProtocol = "《" + getString(R.string.private_protocol) + "》";
            String s = getString(R.string.permission_tips_content, userProtocol, privateProtocol);
            SpannableString spannableString = new SpannableString(s);
            int userProtocolIndex = spannableString.toString().indexOf(userProtocol);
            int protocolLength = userProtocol.length();
            int userProtocolEndIndex = userProtocolIndex + protocolLength;
            // If a title is not found, indexOf gives -1 and setSpan throws; the catch block then
            // continues startup without the dialog.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    //跳转
                    UserProtocolActivity.start(mContext, false);
                }
            }, userProtocolIndex, userProtocolEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            int privateProtocolIndex = spannableString.toString().indexOf(privateProtocol);
            int privateProtocolEndIndex = privateProtocolIndex + privateProtocol.length();
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    //跳转
                    UserProtocolActivity.start(mContext, true);

                }
            }, privateProtocolIndex, privateProtocolEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            tvContent.setText(spannableString);
            // Without LinkMovementMethod, taps on the ClickableSpans would not reach their
            // onClick.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            dialog.findViewById(R.id.cancel_button).setOnClickListener(view -> exitOnCancel(dialog, view));
            dialog.findViewById(R.id.confirm_button).setOnClickListener(view -> agreeProtocol(dialog, view));
            Window window = dialog.getWindow();
            Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams lp2 = window.getAttributes(); // 获取对话框当前的参数值
            // Example: on a 1080-pixel-wide display the dialog becomes 1026 pixels wide.
            lp2.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95
            lp2.gravity = Gravity.CENTER;
            window.setAttributes(lp2);
        }catch (Exception e){
            // Any failure while building the dialog skips the agreement and proceeds with startup.
            initAndProceed(0);
        }
    }

    private static void exitOnCancel(AlertDialog dialog, View view) {
        dialog.dismiss();
        AppUtils.exitApp();
    }

    private void agreeProtocol(AlertDialog dialog, View view) {
        // The flag is stored first so later launches skip the dialog. Third-party SDKs are
        // initialized only after consent on this path.
        MySPUtils.setAgreeProtocol();
        dialog.dismiss();
        // 回调初始化第三方sdk
        ((MyApplication) (BaseApplication.getContext())).initThirdSDK();
        proceedToNext();
    }
}
