/*
 * Holds typed references to the views of the layout_weight_unite_dialog layout: its LinearLayout
 * root, the btnCancel button and the tvKg and tvPound text views. Both inflate overloads end in
 * bind, and bind can also take a view inflated elsewhere. bind resolves every child once, so
 * callers read the public fields instead of searching the tree.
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

public final class LayoutWeightUniteDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final TextView tvKg;

  @NonNull
  public final TextView tvPound;

  private LayoutWeightUniteDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull TextView tvKg, @NonNull TextView tvPound) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.tvKg = tvKg;
    this.tvPound = tvPound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeightUniteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeightUniteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, because inflating with attach returns
    // the parent rather than the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.layout_weight_unite_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeightUniteDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tv_kg;
      TextView tvKg = ViewBindings.findChildViewById(rootView, id);
      if (tvKg == null) {
        break missingId;
      }

      id = R.id.tv_pound;
      TextView tvPound = ViewBindings.findChildViewById(rootView, id);
      if (tvPound == null) {
        break missingId;
      }

      return new LayoutWeightUniteDialogBinding((LinearLayout) rootView, btnCancel, tvKg, tvPound);
    }
    // Reached only through a break, so id holds the first lookup that failed; if only tv_kg is
    // absent, the message ends in a name of the form package:id/tv_kg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
