/*
 * Abstract data-binding base for the fragment_dialog_common_choise_double layout, exposing a title
 * and a radio group with two radio buttons. Its static bind and inflate helpers all delegate to
 * ViewDataBinding with this layout id. The overloads without a component first fetch
 * DataBindingUtil's default component. The view references are set once in the constructor by a
 * subclass that has already resolved them, such as FragmentDialogCommonChoiseDoubleBindingImpl.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xfkj.fitpro.R;

public abstract class FragmentDialogCommonChoiseDoubleBinding extends ViewDataBinding {

    @NonNull
    public final RadioButton rad1;

    @NonNull
    public final RadioButton rad2;

    @NonNull
    public final RadioGroup radGrp;

    @NonNull
    public final TextView title;


    /**
     * The views arrive already located, in the order rad1, rad2, radGrp, title. _localFieldCount
     * tells the superclass how many observable fields to track.
     */
    protected FragmentDialogCommonChoiseDoubleBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioButton rad1, RadioButton rad2, RadioGroup radGrp, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rad1 = rad1;
        this.rad2 = rad2;
        this.radGrp = radGrp;
        this.title = title;
    }

    public static FragmentDialogCommonChoiseDoubleBinding bind(@NonNull View view) {
        // Passes DataBindingUtil's default component, so callers who never set one get the same
        // result as the two-argument form with that component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static FragmentDialogCommonChoiseDoubleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                                  boolean attachToRoot) {
        // The attachToRoot flag is passed through unchanged, so, unlike a plain view binding,
        // attaching is left to inflateInternal itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static FragmentDialogCommonChoiseDoubleBinding bind(@NonNull View view,
                                                               @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding class to build for this view. The
        // result is cast to this abstract type.
        return (FragmentDialogCommonChoiseDoubleBinding) bind(bindingComponent, view, R.layout.fragment_dialog_common_choise_double);
    }


    @Deprecated
    @NonNull
    public static FragmentDialogCommonChoiseDoubleBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on the library returning a binding created for
        // fragment_dialog_common_choise_double.
        return (FragmentDialogCommonChoiseDoubleBinding) inflateInternal(inflater, R.layout.fragment_dialog_common_choise_double,
                root, attachToRoot, bindingComponent);
    }


    @NonNull
    public static FragmentDialogCommonChoiseDoubleBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the overload with no parent, passing the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static FragmentDialogCommonChoiseDoubleBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable Object bindingComponent) {
        // There is no parent and attachToRoot is false, so the returned root is detached. The
        // caller must add it to a window or container.
        return (FragmentDialogCommonChoiseDoubleBinding) inflateInternal(inflater, R.layout.fragment_dialog_common_choise_double, null, false, bindingComponent);
    }
}
