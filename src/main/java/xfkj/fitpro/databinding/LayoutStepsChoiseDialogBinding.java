/*
 * Holds typed references to a dialog layout with a tape view and three text views under a
 * LinearLayout root. The inflate overloads both route to bind, which resolves the tape view,
 * cancel, ok and steps views in that order. bind either returns the holder or throws with the name
 * of the first view it could not find. The holder only stores references; it reads and changes
 * none of the views.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jdqm.tapelibrary.TapeView;

import xfkj.fitpro.R;

public final class LayoutStepsChoiseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TapeView tapeView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvSteps;

  private LayoutStepsChoiseDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TapeView tapeView, @NonNull TextView tvCancel, @NonNull TextView tvOk,
      @NonNull TextView tvSteps) {
    this.rootView = rootView;
    this.tapeView = tapeView;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvSteps = tvSteps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStepsChoiseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root for the caller to place, for example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStepsChoiseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToParent is applied below, this always returns the LinearLayout, not the
    // parent.
    View root = inflater.inflate(R.layout.layout_steps_choise_dialog, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStepsChoiseDialogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.tapeView;
      // TapeView comes from an external library; the lookup is a generic cast, so a view of
      // another type under this ID fails at assignment.
      TapeView tapeView = ViewBindings.findChildViewById(rootView, id);
      if (tapeView == null) {
        break missingId;
      }

      // tv_cancel is only searched for after tapeView has been found, so a layout missing both
      // reports tapeView.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_steps;
      TextView tvSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvSteps == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws once all four children have been
      // found.
      return new LayoutStepsChoiseDialogBinding((LinearLayout) rootView, tapeView, tvCancel, tvOk,
          tvSteps);
    }
    // The reported name belongs to whichever ID was last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
