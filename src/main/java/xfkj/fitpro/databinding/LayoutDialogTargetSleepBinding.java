/*
 * Keeps typed references to the views of an inflated dialog layout: a spacer, cancel and OK text
 * views, a unit label and a wheel picker. Both inflate overloads route into bind, which can also
 * be called directly on a view that is already inflated. bind resolves the five children one by
 * one and creates the binding only after all lookups succeed. A failed lookup ends in an exception
 * naming the missing id, so callers can read every public field without null checks.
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
public final class LayoutDialogTargetSleepBinding implements ViewBinding {
  /**
   * The linear layout for the whole dialog view.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Spacer child found under the space id; it must be present for bind to succeed, though nothing
   * here uses it.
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
   * The text view for showing target unit.
   */
  @NonNull
  public final TextView tvUnite;

  /**
   * The wheel view for choosing target value.
   */
  @NonNull
  public final WheelView wheelview;

  private LayoutDialogTargetSleepBinding(@NonNull LinearLayout root, @NonNull View space,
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
  public static LayoutDialogTargetSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogTargetSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root instead of
    // parent, which is what bind needs; parent still supplies layout params when given.
    View root = inflater.inflate(R.layout.layout_dialog_target_sleep, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogTargetSleepBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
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

      // Succeeds only when the layout's outermost element is a LinearLayout; any other root type
      // fails here with ClassCastException.
      return new LayoutDialogTargetSleepBinding((LinearLayout) rootView, space, tvCancel, tvOk,
          tvUnite, wheelview);
    }
    // id was overwritten before each lookup, so after a break it identifies exactly the view that
    // was not found, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
