/*
 * Gives typed access to the layout_dialog_app_update_progress_bar layout, whose root is a CardView
 * holding a ProgressBar and a TextView. inflate creates the tree and hands it to bind. bind finds
 * both children or throws, so every field of a returned binding is set.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xfkj.fitpro.R;

public final class LayoutDialogAppUpdateProgressBarBinding implements ViewBinding {
  /**
   * The root is typed as CardView, so getRoot returns a CardView rather than a LinearLayout.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  private LayoutDialogAppUpdateProgressBarBinding(@NonNull CardView rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogAppUpdateProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogAppUpdateProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned value is the CardView itself. Any attaching
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_app_update_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogAppUpdateProgressBarBinding bind(@NonNull View rootView) {
    int id;
    // progressBar is searched first, so when both children are absent the exception names
    // progressBar.
    missingId: {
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

      // The cast requires the layout's root element to be a CardView; a different root type throws
      // ClassCastException.
      return new LayoutDialogAppUpdateProgressBarBinding((CardView) rootView, progressBar,
          progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
