/*
 * Binds the fragment_cash_log_dialog layout to a share button, a RecyclerView and a delete text
 * view. Inflation and binding follow one path: inflate creates the tree, optionally attaches it,
 * then bind resolves the three children. It returns a complete instance or throws naming the first
 * missing id. Callers must supply the list's adapter and the click handling themselves, since
 * nothing here sets them.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xfkj.fitpro.R;

public final class FragmentCashLogDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnShare;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView tvDelete;

    private FragmentCashLogDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnShare,
            @NonNull RecyclerView list, @NonNull TextView tvDelete) {
        this.rootView = rootView;
        this.btnShare = btnShare;
        this.list = list;
        this.tvDelete = tvDelete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCashLogDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCashLogDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is not attached during inflation; addView below does that, and it requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_cash_log_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCashLogDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is btn_share, list, tv_delete, and the first missing one is the one
        // reported. id is updated before each search so the exception can name it.
        missingId: {
            id = R.id.btn_share;
            AppCompatButton btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }
            // The root is cast to LinearLayout here. A root of another type throws
            // ClassCastException even though all children were found.
            return new FragmentCashLogDialogBinding((LinearLayout) rootView, btnShare, list, tvDelete);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
