/*
 * Binds a small dialog layout with a cancel button and two text views under a LinearLayout root.
 * Either inflate overload inflates the layout and passes its root to bind, and bind accepts a view
 * inflated elsewhere too. bind finds the button and both text views by id, returning a full
 * binding or throwing with the name of the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xfkj.fitpro.R;

/**
 * A view binding class for the root layout file.
 */
public final class LayoutHeightUniteDialogBinding implements ViewBinding {
  /**
   * The linearlayout for the whole dialog view.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * The button for cancelling the dialog.
   */
  @NonNull
  public final AppCompatButton btnCancel;

  /**
   * The textview for cm unit choice.
   */
  @NonNull
  public final TextView tvCm;

  /**
   * The text view for inch unit choice.
   */
  @NonNull
  public final TextView tvInch;

  /**
   * Keeps the children exactly as bind found them; no checks are needed because bind has already
   * confirmed each one.
   */
  private LayoutHeightUniteDialogBinding(@NonNull LinearLayout root,
      @NonNull AppCompatButton btnCancel, @NonNull TextView tvCm, @NonNull TextView tvInch) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.tvCm = tvCm;
    this.tvInch = tvInch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutHeightUniteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeightUniteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root instead of parent; attaching is
    // then done by hand below.
    View root = inflater.inflate(R.layout.layout_height_unite_dialog, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeightUniteDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // If the view under btn_cancel is not an AppCompatButton, this assignment throws
      // ClassCastException.
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tv_cm;
      TextView tvCm = ViewBindings.findChildViewById(rootView, id);
      if (tvCm == null) {
        break missingId;
      }

      id = R.id.tv_inch;
      TextView tvInch = ViewBindings.findChildViewById(rootView, id);
      if (tvInch == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; otherwise the cast throws.
      return new LayoutHeightUniteDialogBinding((LinearLayout) rootView, btnCancel, tvCm, tvInch);
    }
    // id is the one whose lookup failed, so the exception names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
