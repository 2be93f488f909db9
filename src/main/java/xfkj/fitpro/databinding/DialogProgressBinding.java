/*
 * Holds typed references to the views of the dialog_progress layout, so callers can reach the
 * progress bar and its two text views without looking them up again. Both inflate overloads end in
 * bind, which looks up each required child by id and either builds the instance or throws. The
 * root LinearLayout is returned by getRoot and is also exposed as dialogProgressView, so both
 * fields refer to the same view object.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xfkj.fitpro.R;

public final class DialogProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout dialogProgressView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final TextView tipTextView;

    private DialogProgressBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dialogProgressView,
            @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull TextView tipTextView) {
        this.rootView = rootView;
        this.dialogProgressView = dialogProgressView;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.tipTextView = tipTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated with attachToRoot false, even when a parent is given, so
        // the parent only supplies layout params. Attaching is done by the addView below, so the
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProgressBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching. When a child is absent, control leaves
        // the labelled block early and id still names that view for the exception message below.
        missingId: {
            // The root itself is cast rather than searched for. A root that is not a LinearLayout
            // therefore fails with ClassCastException before any child check.
            LinearLayout dialogProgressView = (LinearLayout) rootView;
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.progressText;
            TextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }
            id = R.id.tipTextView;
            TextView tipTextView = ViewBindings.findChildViewById(rootView, id);
            if (tipTextView == null) {
                break missingId;
            }
            return new DialogProgressBinding((LinearLayout) rootView, dialogProgressView, progressBar, progressText,
                    tipTextView);
        }
        // Converts the numeric id into its resource name, so the message names the exact view that
        // was not found rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
