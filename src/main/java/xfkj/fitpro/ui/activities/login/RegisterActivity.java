/*
 * Email registration screen. A button tap validates the email and password fields locally, then
 * sends the request with a progress dialog showing. On success it returns the email to the caller
 * with result code 17 and finishes; otherwise it shows the server's error or a network error
 * toast.
 */
package xfkj.fitpro.ui.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenrozo.smartwatch.app.base.acitivity.BaseActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import xfkj.fitpro.R;
import xfkj.fitpro.api.HttpHelper;
import xfkj.fitpro.databinding.ActivityRegisterBinding;
import xfkj.fitpro.model.sever.reponse.BaseResponse;
import xfkj.fitpro.utils.DialogHelper;
import xfkj.fitpro.utils.HttpErrorTips;

public class RegisterActivity extends BaseActivity<ActivityRegisterBinding> {
    EditText emailEdit;

    EditText pwdEdit;

    EditText pwdAgainEdit;

    public RegisterActivity() {
        super(R.layout.activity_register);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 清空标题
        setTitle("");
    }


    @Override
    public void initListener() {
        findViewById(R.id.btn_register).setOnClickListener(this::onRegisterClick);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        emailEdit = findViewById(R.id.edt_email_addr);
        pwdEdit = findViewById(R.id.edt_pwd);
        pwdAgainEdit = findViewById(R.id.edt_pwd_agin);
    }

    private void onRegisterClick(View view) {
        onMBtnRegisterClicked();
    }

    public void onMBtnRegisterClicked() {
        final String email = emailEdit.getText().toString();
        final String pwd = pwdEdit.getText().toString();
        final String pwdAgain = pwdAgainEdit.getText().toString();

        // validateInput already shows a toast for the first problem it finds, so this just stops.
        if (!validateInput(email, pwd, pwdAgain)) {
            return;
        }

        HttpHelper.getInstance().registerOfEmail2(email, pwd, new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The dialog opens on subscribe and is hidden in onError or onComplete, whichever
                // ends the stream.
                DialogHelper.showDialog(mContext, R.string.registering);
            }

            @Override
            public void onNext(BaseResponse response) {
                if (response.isSuccess()) {
                    ToastUtils.showShort(R.string.register_success);
                    // 将邮箱地址带回登录页面，以便于用户直接登录
                    Intent intent = new Intent();
                    // The field is read again instead of the captured email, so any text edited
                    // during the request is what gets returned.
                    intent.putExtra("email", emailEdit.getText().toString());
                    // The caller must check result code 17 and read the address from the "email"
                    // extra.
                    setResult(17, intent);
                    finish();
                } else {
                    // On a failed response the error is shown here, and the dialog is still hidden
                    // later in onComplete.
                    HttpErrorTips.showHttpError(response.getError());
                }
            }

            @Override
            public void onError(Throwable e) {
                // onError ends the stream without onComplete, so the dialog must be hidden here
                // too.
                ToastUtils.showShort(R.string.network_error);
                DialogHelper.hideDialog();
            }

            @Override
            public void onComplete() {
                DialogHelper.hideDialog();
            }
        });
    }

    /**
     * The checks run in a fixed order and stop at the first failure with a single toast: email
     * format, password present, password at least 6 characters, confirmation present, then match.
     * For example, password "abc12" fails the length check before the confirmation is looked at.
     */
    private static boolean validateInput(String email, String pwd, String pwdAgain) {
        if (!RegexUtils.isEmail(email)) {
            ToastUtils.showShort(R.string.please_input_correct_email_addr);
            return false;
        }

        if (StringUtils.isEmpty(pwd)) {
            ToastUtils.showShort(R.string.please_input_pwd);
            return false;
        }

        // Exactly 6 characters passes.
        if (pwd.length() < 6) {
            ToastUtils.showShort(R.string.please_passwd_short);
            return false;
        }

        if (StringUtils.isEmpty(pwdAgain)) {
            ToastUtils.showShort(R.string.please_input_pwd_agin);
            return false;
        }

        if (!StringUtils.equals(pwd, pwdAgain)) {
            ToastUtils.showShort(R.string.input_passwd_diff);
            return false;
        }

        return true;
    }
}
