/*
 * A transparent, title-less loading dialog that shows a message. The message and the outside-touch
 * setting live in fields so they can be set before the view exists. setMsg and setOnTouchOutside
 * also push the value to the live view or dialog when there is one, and both return this for
 * chaining.
 */
package yqy.yichip.ota3genbandupgrade.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.Objects;

import yqy.yichip.ota3genbandupgrade.R;

public class LoadingDialogFragment extends DialogFragment {
    private String message = "正在加载";
    private TextView messageView;

    private boolean cancelOnTouchOutside = true;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = Objects.requireNonNull(getDialog());
        Window window = Objects.requireNonNull(dialog.getWindow());
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Window features must be requested before the dialog's content is set, which is why this
        // runs here, before the inflated view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//没有title
        getDialog().setCanceledOnTouchOutside(cancelOnTouchOutside);
        View view = inflater.inflate(R.layout.layout_dialog_loading, container);
        messageView = view.findViewById(R.id.textView);
        messageView.setText(message);
        getDialog().setCancelable(false);
        return view;
    }

    /**
     * Before onCreateView the value is only stored, and onCreateView applies it when the view is
     * built.
     */
    public LoadingDialogFragment setMsg(String message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
        return this;
    }

    /**
     * With no dialog yet the value is only stored, and onCreateView applies it later.
     */
    public LoadingDialogFragment setOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancelOnTouchOutside);
        }
        return this;
    }

}
