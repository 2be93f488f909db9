/*
 * Holds typed references to the views of an inflated height dialog: a spacer, cancel and OK text
 * views, a unit label and a wheel picker. The inflate overloads build the view tree and pass its
 * root to bind, and bind can also be used on an existing view. bind looks up the five children in
 * a fixed order and constructs the binding only after all are found. A missing child stops the
 * lookups and throws with that child's name, so no instance ever carries a null field.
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

/**
 * A view binding class for the root layout file.
 */
public final class LayoutHeightDialogBinding implements ViewBinding {
  /**
   * The linearlayout for the whole dialog view.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Spacer view under the space id; it is required by bind although this class does not use it.
   */
  @NonNull
  public final View space;

  /**
   * The text view for cancelling dialog.
   */
  @NonNull
  public final TextView tvCancel;

  /**
   * The text view for confirming dialog.
   */
  @NonNull
  public final TextView tvOk;

  /**
   * The text view for showing height unit.
   */
  @NonNull
  public final TextView tvUnite;

  /**
   * The wheel view for choosing height value.
   */
  @NonNull
  public final WheelView wheelview;

  private LayoutHeightDialogBinding(@NonNull LinearLayout root, @NonNull View space,
      @NonNull TextView tvCancel, @NonNull TextView tvOk, @NonNull TextView tvUnite,
      @NonNull WheelView wheelview) {
    this.root = root;
    this.space = space;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvUnite = tvUnite;
    this.wheelview = wheelview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutHeightDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeightDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root, not parent, and
    // bind sees the right tree.
    View root = inflater.inflate(R.layout.layout_height_dialog, parent, false);
    if (attachToParent) {
      // parent must not be null here; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeightDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first failure, so only one missing id is ever
      // reported.
      id = R.id.space;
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

      id = R.id.tv_unite;
      TextView tvUnite = ViewBindings.findChildViewById(rootView, id);
      if (tvUnite == null) {
        break missingId;
      }

      id = R.id.wheelview;
      WheelView wheelview = ViewBindings.findChildViewById(rootView, id);
      if (wheelview == null) {
        break missingId;
      }

      // The root element must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new LayoutHeightDialogBinding((LinearLayout) rootView, space, tvCancel, tvOk, tvUnite,
          wheelview);
    }
    // Uses the id left by the failed lookup to build a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
