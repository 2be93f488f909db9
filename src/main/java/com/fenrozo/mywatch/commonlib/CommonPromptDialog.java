/*
 * Prompt dialog with a title, a message and cancel/confirm buttons, built on the base dialog
 * fragment. Its builder override centres the dialog and sizes it from the screen. create copies
 * the fields into the binding once. So the setters must be called before the view is created to
 * show up. A button click goes to the matching listener if one is set; with no listener, the click
 * just dismisses the dialog.
 */
package com.fenrozo.mywatch.commonlib;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import xfkj.fitpro.databinding.FragmentDialogCommonPromptBinding;

public class CommonPromptDialog extends CommonBaseDialogFragment<FragmentDialogCommonPromptBinding> {
    private boolean circleImage;

    private CancelListener cancelListener;
    private ConfirmListener confirmListener;

    private String title;
    private String content;
    private String cancelText;
    private String confirmText;
    private String imgPath;

    public CommonPromptDialog(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public CommonPromptDialog(String content) {
        // With only content given, the title falls back to the tips string resource.
        this.title = StringUtils.getString(R.string.tips_txt);
        this.content = content;
    }

    @Override
    protected Builder builder() {
        // Width is the screen's short side less 40dp: a portrait screen 1080px wide at density 3
        // gives 1080 − 120 = 960px; landscape uses the screen height instead so the size stays
        // alike. Unlike the base default, the dialog is centred and closes on an outside touch.
        if (ScreenUtils.isPortrait()) {
            return new Builder()
                    .width(ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(40f))
                    .gravity(Gravity.CENTER)
                    .canceledOnTouchOutside(true);
        } else {
            return new Builder()
                    .width(ScreenUtils.getScreenHeight() - ConvertUtils.dp2px(40f))
                    .gravity(Gravity.CENTER)
                    .canceledOnTouchOutside(true);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void create(Bundle savedInstanceState, View view) {
        binding.title.setText(title);
        binding.content.setText(content);

        binding.tvCancel.setOnClickListener(this::onCancelClicked);
        binding.tvConfirm.setOnClickListener(this::onConfirmClicked);

        // Blank or whitespace-only custom text leaves the layout's own button label in place.
        if (!StringUtils.isTrimEmpty(cancelText)) binding.tvCancel.setText(cancelText);
        if (!StringUtils.isTrimEmpty(confirmText)) binding.tvConfirm.setText(confirmText);
    }

    private void onCancelClicked(View view) {
        // A set listener replaces the default dismiss, so the listener must dismiss the dialog
        // itself if it should close.
        if (cancelListener != null) {
            cancelListener.onCancel();
        } else {
            dismiss();
        }
    }

    private void onConfirmClicked(View view) {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        } else {
            dismiss();
        }
    }

    public void setCircleImage(boolean circleImage) {
        this.circleImage = circleImage;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }
}
