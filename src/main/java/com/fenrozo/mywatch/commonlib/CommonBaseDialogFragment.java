/*
 * Base dialog fragment that inflates a typed view binding, hands the root view to the subclass's
 * create, and styles its window from a Builder. The Builder is made by the overridable builder()
 * in onAttach, read by onCreate for the frame style and by onStart for size, gravity, animation,
 * cancel rules, dim and offset. So onAttach must run before either of them. Subclasses change the
 * look by overriding builder() and fill in views inside create. The show and dismiss overrides do
 * nothing when the fragment manager has already saved its state.
 */
package com.fenrozo.mywatch.commonlib;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import xfkj.fitpro.utils.ViewBindingHelper;

public abstract class CommonBaseDialogFragment <T extends ViewBinding> extends DialogFragment {
    /**
     * Holds the runtime subclass name, so each subclass gets its own value.
     */
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected View rootView;

    /**
     * Set in onCreateView; stays null when the helper returns no binding, so subclasses must check
     * it before use in that case.
     */
    public T binding;
    /**
     * Built once per attach by builder(); read on every onStart, so later Builder calls on this
     * object take effect on the next start.
     */
    private Builder config;

    @CallSuper
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        config = builder();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // If the helper yields a binding, its root becomes the fragment's view; otherwise create
        // gets the container and the default DialogFragment view is returned.
        this.binding = (T) ViewBindingHelper.onCreateViewBinding(this, inflater, container, false);
        if (binding != null) {
            // create runs before rootView is assigned, so inside create the root is only reachable
            // through the view argument or binding.
            create(savedInstanceState, binding.getRoot());
            rootView = binding.getRoot();
            return rootView;
        }
        create(savedInstanceState, container);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 创建 View
     *
     * @param savedInstanceState
     * @param view view
     */
    public abstract void create(Bundle savedInstanceState, View view);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Works only because onAttach has already filled config; the style comes from the Builder
        // and the theme is fixed to FragmentDialogStyle.
        setStyle(config.styleRes, R.style.FragmentDialogStyle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void dismiss() {
        FragmentManager manager = getParentFragmentManager();
        Dialog dialog = getDialog();
        // Skips dismissing after state is saved or when the dialog isn't showing, so a call at
        // those times is silently dropped rather than queued.
        if (!manager.isStateSaved()) {
            if (dialog != null && dialog.isShowing()) {
                super.dismiss();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(config.cancelOnOutsideTouch);
            dialog.setCancelable(config.isCancel);
            Window window = dialog.getWindow();
            if (window != null) {
                // Applied on every start, so the window is re-sized and re-placed after the
                // fragment returns from the background.
                window.setLayout(config.width, config.height);
                window.setGravity(config.gravity);
                window.setWindowAnimations(config.animationRes);
                // Must follow setLayout and setGravity: it writes back the same attributes object,
                // which already holds those values, plus dim and offset.
                window.setAttributes(createWindowLayoutParams(window));
            }
        }
    }

    private WindowManager.LayoutParams createWindowLayoutParams(Window window) {
        // Edits the window's live attributes in place rather than building new ones, so width,
        // height and gravity set just before are kept.
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = config.dimAmount;
        params.x = config.x;
        params.y = config.y;
        return params;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Showing from a destroyed or state-saved manager returns quietly instead of committing a
        // transaction that cannot run.
        if (manager.isDestroyed()) {
            return;
        }

        if (manager.isStateSaved()) {
            return;
        }

        try {
            FragmentTransaction ft = manager.beginTransaction();
            // Commits a removal of this fragment before showing it, so a fragment that is still
            // attached is taken out first; any exception from either step is only printed, so show
            // never throws.
            ft.remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected Builder builder() {
        return new Builder();
    }

    /**
     * 控制器
     */
    public static class Builder {
        /**
         * Pixel offsets copied into the window attributes; with the default top gravity, y moves
         * the dialog down from the top.
         */
        public int x;
        public int y;
        private int styleRes = STYLE_NO_FRAME;
        private int width = WindowManager.LayoutParams.MATCH_PARENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private int gravity = Gravity.TOP;
        private int animationRes = R.style.FragmentDialogEmptyAnimation;
        private boolean cancelOnOutsideTouch = false;
        private float dimAmount = 0.5f;
        public boolean isCancel = true;

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder animation(int animationRes) {
            this.animationRes = animationRes;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean cancel) {
            cancelOnOutsideTouch = cancel;
            return this;
        }

        public Builder isCancel(boolean isCancel) {
            this.isCancel = isCancel;
            return this;
        }

        public Builder x(int x) {
            this.x = x;
            return this;
        }

        public Builder y(int y) {
            this.y = y;
            return this;
        }

        public Builder style(int style) {
            this.styleRes = style;
            return this;
        }

        public Builder dimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }
    }
}
