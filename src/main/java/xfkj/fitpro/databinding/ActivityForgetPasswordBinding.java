/*
 * Holds typed references to the views of the forget-password layout: a send button, an XEditText
 * and a TextView under a LinearLayout root. Both inflate overloads end in bind, which looks up
 * each child by ID and builds the object through the private constructor. So every public field is
 * set once, at construction, and is never null afterwards.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xfkj.fitpro.R;
import xfkj.fitpro.view.XEditText;

public final class ActivityForgetPasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnSendPwd;

    @NonNull
    public final XEditText edtEmailAddr;

    @NonNull
    public final TextView tvAlreadySendPsd;

    private ActivityForgetPasswordBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnSendPwd, @NonNull XEditText edtEmailAddr, @NonNull TextView tvAlreadySendPsd) {
        this.rootView = rootView;
        this.btnSendPwd = btnSendPwd;
        this.edtEmailAddr = edtEmailAddr;
        this.tvAlreadySendPsd = tvAlreadySendPsd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout root gets no layout params from a container and
        // is attached to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Always passes false and attaches by hand below, so the returned View is the layout root
        // rather than the parent; bind needs that root for its child lookups and its LinearLayout
        // cast.
        View view = inflater.inflate(R.layout.activity_forget_password, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the missing
        // ID, so the code after the block can name it in the exception; the success path returns
        // from inside the block.
        missingId:
        {
            id = R.id.btn_send_pwd;
            AppCompatButton btnSendPwd = ViewBindings.findChildViewById(rootView, id);
            if (btnSendPwd == null) {
                break missingId;
            }

            id = R.id.edt_email_addr;
            XEditText edtEmailAddr = ViewBindings.findChildViewById(rootView, id);
            if (edtEmailAddr == null) {
                break missingId;
            }

            id = R.id.tv_already_send_psd;
            TextView tvAlreadySendPsd = ViewBindings.findChildViewById(rootView, id);
            if (tvAlreadySendPsd == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ActivityForgetPasswordBinding((LinearLayout) rootView, btnSendPwd,
                    edtEmailAddr, tvAlreadySendPsd);
        }
        // Turns the numeric ID into its resource name, such as the one for btn_send_pwd, so the
        // message names the view that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
