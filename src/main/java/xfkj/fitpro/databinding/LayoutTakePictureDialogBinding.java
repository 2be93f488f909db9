/*
 * Binds a dialog layout with one cancel button and two text views under a LinearLayout root. Both
 * inflate overloads end in bind. bind resolves the three children in order, then builds the holder
 * or throws naming the first view not found, so a successful return guarantees that every field is
 * non-null.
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

public final class LayoutTakePictureDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final TextView tvAblum;

  @NonNull
  public final TextView tvPicture;

  private LayoutTakePictureDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull TextView tvAblum, @NonNull TextView tvPicture) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.tvAblum = tvAblum;
    this.tvPicture = tvPicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTakePictureDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTakePictureDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.layout_take_picture_dialog, parent, false);
    // This needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTakePictureDialogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // Checks run btn_cancel, tv_ablum, tv_picture, and the first gap stops the rest.
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tv_ablum;
      TextView tvAblum = ViewBindings.findChildViewById(rootView, id);
      if (tvAblum == null) {
        break missingId;
      }

      id = R.id.tv_picture;
      TextView tvPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvPicture == null) {
        break missingId;
      }

      // The LinearLayout cast is unchecked and runs only after all three children exist.
      return new LayoutTakePictureDialogBinding((LinearLayout) rootView, btnCancel, tvAblum,
          tvPicture);
    }
    // If tv_picture alone is missing, id still equals R.id.tv_picture, and the message ends with
    // that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
