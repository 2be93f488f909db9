/*
 * Forgotten password: the user types the account's e-mail and asks the server to send a new
 * password there. A good answer says where it was sent; a refusal shows the server's error.
 */
package xfkj.fitpro.ui.activities.login;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import xfkj.fitpro.R;
import xfkj.fitpro.api.HttpHelper;
import xfkj.fitpro.databinding.ActivityForgetPasswordBinding;
import xfkj.fitpro.model.sever.reponse.BaseResponse;
import xfkj.fitpro.utils.DialogHelper;
import xfkj.fitpro.utils.HttpErrorTips;

public class ForgetPsdActivity extends AppCompatActivity {
    /**
     * Set in onCreate before any click, so the callbacks can use it.
     */
    private ActivityForgetPasswordBinding mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityForgetPasswordBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setTitle(R.string.forget_pwd);
        // Hidden until the server accepts the request.
        mBinding.tvAlreadySendPsd.setVisibility(View.GONE);
        mBinding.btnSendPwd.setOnClickListener(v -> sendPassword());
    }

    private void sendPassword() {
        // Trimmed so stray spaces do not fail the e-mail check; an invalid address sends nothing.
        String email = mBinding.edtEmailAddr.getText().toString().trim();
        if (!RegexUtils.isEmail(email)) {
            ToastUtils.showShort(R.string.please_input_correct_email_addr);
            return;
        }
        HttpHelper.getInstance().resetPassword(email, new Observer<BaseResponse<JsonObject>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The loading dialog opens when the request is subscribed and closes in onError or
                // onComplete, whichever ends it.
                DialogHelper.showLoadDialog(ForgetPsdActivity.this);
            }

            @Override
            public void onNext(BaseResponse<JsonObject> response) {
                // A refusal arrives here as a normal response, not through onError, so its error
                // comes from the body.
                if (response.isSuccess()) {
                    // The confirmation names the trimmed address the request was sent for.
                    mBinding.tvAlreadySendPsd.setText(getString(R.string.already_send_pwd, email));
                    mBinding.tvAlreadySendPsd.setVisibility(View.VISIBLE);
                } else {
                    HttpErrorTips.showHttpError(response.getError());
                }
            }

            @Override
            public void onError(Throwable e) {
                // onComplete does not follow onError, so the dialog must be hidden here too. Any
                // failure, not only a lost connection, shows the network message.
                DialogHelper.hideDialog();
                ToastUtils.showShort(R.string.network_error);
            }

            @Override
            public void onComplete() {
                // Closes the dialog on a normal end of the request, whatever the response said.
                DialogHelper.hideDialog();
            }
        });
    }
}
