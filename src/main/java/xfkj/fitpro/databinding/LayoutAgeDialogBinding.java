/*
 * Gives typed access to the layout_age_dialog layout: a LinearLayout root, a plain View named
 * space, three TextViews and a WheelView. Callers reach it through inflate or through bind on a
 * view they already have. bind looks up each child in a fixed order and either builds the binding
 * with all five or throws for the first one not found.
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

public final class LayoutAgeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvUnite;

  @NonNull
  public final WheelView wheelview;

  private LayoutAgeDialogBinding(@NonNull LinearLayout rootView, @NonNull View space,
      @NonNull TextView tvCancel, @NonNull TextView tvOk, @NonNull TextView tvUnite,
      @NonNull WheelView wheelview) {
    this.rootView = rootView;
    this.space = space;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvUnite = tvUnite;
    this.wheelview = wheelview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAgeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated detached and gets no parent-derived layout params;
    // the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAgeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value the inflated root, which bind needs as the tree to
    // search.
    View root = inflater.inflate(R.layout.layout_age_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAgeDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the child that was missing.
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

      return new LayoutAgeDialogBinding((LinearLayout) rootView, space, tvCancel, tvOk, tvUnite,
          wheelview);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows,
    // for example, the wheelview entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
