/*
 * Holds typed references to the views of one inflated dialog layout: a spacer, cancel and OK text
 * views, a unit label and a wheel picker. Callers either go through one of the inflate overloads,
 * which both end in bind, or hand an already inflated view straight to bind. bind looks up each
 * child by id in a fixed order and builds an instance only when all five are present; otherwise it
 * throws. A constructed binding therefore never holds a missing view.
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
public final class LayoutDialogTargetCalBinding implements ViewBinding {
  /**
   * The linear layout for the whole dialog view.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Spacer child under the space id; bind requires it to exist even though this class never reads
   * it.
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

  private LayoutDialogTargetCalBinding(@NonNull LinearLayout root, @NonNull View space,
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
  public static LayoutDialogTargetCalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogTargetCalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout params but returns the inflated root itself rather
    // than the parent, so bind always receives the layout root; the add happens by hand below.
    View root = inflater.inflate(R.layout.layout_dialog_target_cal, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws
      // NullPointerException; the one-argument overload always passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogTargetCalBinding bind(@NonNull View rootView) {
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

      // The cast assumes the layout's root element is a LinearLayout; binding any other view
      // throws ClassCastException.
      return new LayoutDialogTargetCalBinding((LinearLayout) rootView, space, tvCancel, tvOk,
          tvUnite, wheelview);
    }
    // Reached only through a break, so id still holds the first id whose lookup returned null; a
    // layout lacking tv_ok, for example, reports the tv_ok resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
