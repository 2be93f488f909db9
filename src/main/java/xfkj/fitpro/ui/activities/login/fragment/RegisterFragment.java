/*
 * Collects an email, a password and a repeated password, checks them locally, and sends them to
 * HttpHelper.registerOfEmail2. The Observer shows a progress dialog on subscribe and hides it on
 * completion or error. A successful response switches the host activity to fragment 0, carries the
 * email address over, focuses the password field there and clears this form. A failed response
 * shows the server's error through HttpErrorTips.
 */
package xfkj.fitpro.ui.activities.login.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import xfkj.fitpro.R;
import xfkj.fitpro.api.HttpHelper;
import xfkj.fitpro.base.NewBaseFragment;
import xfkj.fitpro.model.sever.reponse.BaseResponse;
import xfkj.fitpro.ui.activities.login.LoginAndRegisterActivity;
import xfkj.fitpro.utils.DialogHelper;
import xfkj.fitpro.utils.HttpErrorTips;
import xfkj.fitpro.view.PasswordEditText;

/**
 * 注册
 */
public class RegisterFragment extends NewBaseFragment {

    private static boolean checkRegisterInput(String emailAddr, String pwd, String confirmPwd) {
        if (!RegexUtils.isEmail(emailAddr)) {
            ToastUtils.showShort(R.string.please_input_correct_email_addr);
            return false;
        }
        if (StringUtils.isEmpty(pwd)) {
            ToastUtils.showShort(R.string.please_input_pwd);
            return false;
        }
        // Reached only with a non-empty pwd; length counts UTF-16 chars, not bytes.
        if(pwd.length()<6){
            ToastUtils.showShort(R.string.please_passwd_short);
            return false;
        }

        if (StringUtils.isEmpty(confirmPwd)) {
            ToastUtils.showShort(R.string.please_input_pwd_agin);
            return false;
        }
        // Reached only when both values are non-empty, so this toast always means a real mismatch.
        if (!StringUtils.equals(pwd, confirmPwd)) {
            ToastUtils.showShort(R.string.input_passwd_diff);
            return false;
        }
        return true;
    }


    public static NewBaseFragment newInstance() {
        return new RegisterFragment();
    }

    EditText edtEmailAddr;
    PasswordEditText edtPwd;
    PasswordEditText edtPwdConfirm;
    Button btnRegister;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        btnRegister.setOnClickListener(view -> onRegisterClick(view));
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        edtEmailAddr = (EditText) contentView.findViewById(R.id.edt_email_addr);
        edtPwd = (PasswordEditText) contentView.findViewById(R.id.edt_pwd);
        edtPwdConfirm = (PasswordEditText) contentView.findViewById(R.id.edt_pwd_agin);
        btnRegister = (Button) contentView.findViewById(R.id.btn_register);
    }

    private void onRegisterClick(View view) {
        onClick();
    }

    public void onClick() {
        // Same gate as login: the cast needs LoginAndRegisterActivity as the host, and a false
        // privacy-protocol check stops registration before any input is read.
        if (!((LoginAndRegisterActivity) getActivity()).showPrivateProtocolTips()) return;
        String emailAddr = edtEmailAddr.getText().toString();
        String pwd = edtPwd.getText().toString();
        String confirmPwd = edtPwdConfirm.getText().toString();

        if (checkRegisterInput(emailAddr, pwd, confirmPwd)) {
            // A raw Observer, so onNext receives Object and casts it to BaseResponse, which
            // assumes that is the type emitted.
            HttpHelper.getInstance().registerOfEmail2(emailAddr, pwd, new Observer() {
                @Override
                public void onSubscribe(Disposable d) {
                    DialogHelper.showDialog(mContext, R.string.registering);
                }

                @Override
                public void onNext(Object o) {
                    handleRegisterResponse((BaseResponse) o);
                }

                @Override
                public void onError(Throwable e) {
                    // The dialog is hidden here as well, because RxJava never calls onComplete
                    // after onError.
                    ToastUtils.showShort(R.string.network_error);
                    DialogHelper.hideDialog();
                }

                @Override
                public void onComplete() {
                    DialogHelper.hideDialog();
                }

                // mContext must be the LoginAndRegisterActivity. The address is read from
                // edtEmailAddr and passed to setAddressText before the fields are cleared, so
                // swapping those steps would hand over an empty string.
                private void handleRegisterResponse(BaseResponse objectBaseResponse) {
                    if (objectBaseResponse.isSuccess()) {
                        ToastUtils.showShort(R.string.register_success);
                        LoginAndRegisterActivity loginAndRegisterActivity = ((LoginAndRegisterActivity) mContext);
                        loginAndRegisterActivity.switchFrgment(0);
                        loginAndRegisterActivity.setAddressText(edtEmailAddr.getText().toString());
                        loginAndRegisterActivity.findFocusPwdEdt();
                        edtEmailAddr.setText("");
                        edtPwd.setText("");
                        edtPwdConfirm.setText("");
                    } else {
                        // A failed response leaves the form filled, so the user can correct it and
                        // submit again.
                        HttpErrorTips.showHttpError(objectBaseResponse.getError());
                    }
                }
            });
        }


    }

}
