/*
 * Binds a dialog layout containing a WheelView, a spacer and three text views under a LinearLayout
 * root. Each inflate overload leads to bind. bind resolves the five children in a set order, then
 * returns the filled holder or throws naming the first missing view. Because every field is final
 * and checked for null before construction, callers can use any reference without checking it.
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

import com.contrarywind.view.WheelView;

import xfkj.fitpro.R;

public final class LayoutWeightDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View space;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvWeightUnite;

  @NonNull
  public final WheelView wheelview;

  private LayoutWeightDialogBinding(@NonNull LinearLayout rootView, @NonNull View space,
      @NonNull TextView tvCancel, @NonNull TextView tvOk, @NonNull TextView tvWeightUnite,
      @NonNull WheelView wheelview) {
    this.rootView = rootView;
    this.space = space;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvWeightUnite = tvWeightUnite;
    this.wheelview = wheelview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeightDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a standalone root, suitable for setting as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeightDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated view directly depends on the inflater not attaching it, which the
    // false flag ensures.
    View root = inflater.inflate(R.layout.layout_weight_dialog, parent, false);
    // A true flag with a null parent is not supported, since the root is added to parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeightDialogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.space;
      // Lookups go space, tv_cancel, tv_ok, tv_weight_unite, wheelview. If the WheelView and tv_ok
      // are both absent, only tv_ok is named.
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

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

      id = R.id.tv_weight_unite;
      TextView tvWeightUnite = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightUnite == null) {
        break missingId;
      }

      id = R.id.wheelview;
      // WheelView is an external library class; a child with this ID but a different class fails
      // at this assignment.
      WheelView wheelview = ViewBindings.findChildViewById(rootView, id);
      if (wheelview == null) {
        break missingId;
      }

      // The LinearLayout cast is the last step and is unchecked, so a different root class fails
      // only after every child has been found.
      return new LayoutWeightDialogBinding((LinearLayout) rootView, space, tvCancel, tvOk,
          tvWeightUnite, wheelview);
    }
    // The resource name comes from the ID assigned just before the break, so it always identifies
    // the first view missing in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
