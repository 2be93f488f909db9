/*
 * Dialog fragment on a plain layout (getLayoutId()) rather than a binding: the same window Builder
 * and show/dismiss rules as CommonBaseDialogFragment; create(savedInstanceState, view) gets the
 * inflated layout.
 */
package xfkj.fitpro.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrozo.mywatch.commonlib.CommonBaseDialogFragment;

public abstract class BaseDialogFragment extends CommonBaseDialogFragment<ViewBinding> {

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        rootView = inflater.inflate(getLayoutId(), container, false);
        create(savedInstanceState, rootView);
        return rootView;
    }
}
