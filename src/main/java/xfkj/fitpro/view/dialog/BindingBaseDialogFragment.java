/*
 * Dialog fragment on the binding of its layout (the binding class is the type argument; the layout
 * id names the same layout): CommonBaseDialogFragment's binding, window Builder and show/dismiss
 * rules, with the binding under the name mBinding.
 */
package xfkj.fitpro.view.dialog;

import androidx.annotation.LayoutRes;
import androidx.viewbinding.ViewBinding;

import com.fenrozo.mywatch.commonlib.CommonBaseDialogFragment;

public abstract class BindingBaseDialogFragment<VB extends ViewBinding> extends CommonBaseDialogFragment<VB> {
    protected final int layoutId;

    public BindingBaseDialogFragment(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
    }

    public VB getMBinding() {
        return binding;
    }

    /** CommonBaseDialogFragment's Builder under this class's name, for the setters the dialogs chain. */
    public static class Builder extends CommonBaseDialogFragment.Builder {
        @Override
        public Builder width(int width) {
            super.width(width);
            return this;
        }

        @Override
        public Builder gravity(int gravity) {
            super.gravity(gravity);
            return this;
        }

        @Override
        public Builder canceledOnTouchOutside(boolean cancel) {
            super.canceledOnTouchOutside(cancel);
            return this;
        }
    }
}
