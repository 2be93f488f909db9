/*
 * Binds the dialog_sure_false layout to seven typed fields: a logo image, a title, a content text,
 * confirm and cancel texts, and two numbered text views. The inflate overloads create the view
 * tree and hand it to bind, which resolves every child before constructing the object. The result
 * is either fully populated or not created at all. A missing view ends in a NullPointerException
 * that names the absent id.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xfkj.fitpro.R;

public final class DialogSureFalseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvTitle;

    private DialogSureFalseBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
            @NonNull TextView textView10, @NonNull TextView textView12, @NonNull TextView tvCancel,
            @NonNull TextView tvContent, @NonNull TextView tvSure, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.textView10 = textView10;
        this.textView12 = textView12;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSureFalseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSureFalseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, only shapes layout params here. Attachment happens separately
        // below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_sure_false, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSureFalseBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order: iv_logo, textView10, textView12, tv_cancel, tv_content,
        // tv_sure, tv_title. If several views are absent, only the first one in this order is
        // reported. For example, if both tv_cancel and tv_title are missing, the message names
        // tv_cancel.
        missingId: {
            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }
            id = R.id.textView10;
            TextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }
            id = R.id.textView12;
            TextView textView12 = ViewBindings.findChildViewById(rootView, id);
            if (textView12 == null) {
                break missingId;
            }
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.tv_sure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The root cast happens only after all children were found. A non-LinearLayout root
            // therefore passes the child checks and then fails here with ClassCastException.
            return new DialogSureFalseBinding((LinearLayout) rootView, ivLogo, textView10, textView12, tvCancel,
                    tvContent, tvSure, tvTitle);
        }
        // id still holds the id of the lookup that failed, because every step assigns it before
        // searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
