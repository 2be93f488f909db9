/*
 * Wraps an inflated target-entry dialog layout whose root holds an edit field, a container, a
 * spacer, cancel and OK text views, a unit label and a wheel picker. The inflate overloads inflate
 * the layout and pass its root to bind; bind can also be called on its own. bind resolves all
 * seven children in declaration order and builds the binding only once every one is found. The
 * first missing child stops the search and raises an exception naming it. Because of that, every
 * public field of a returned instance is non-null.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
public final class LayoutDialogTargetSportBinding implements ViewBinding {
  /**
   * The linear layout for the whole dialog view.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * The edittext for editing target value.
   */
  @NonNull
  public final EditText edtContent;

  /**
   * The linear layout for the target value.
   */
  @NonNull
  public final LinearLayout llTarget;

  /**
   * Spacer child under the space id; bind insists on it, though this class itself never uses it.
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

  /**
   * Arguments arrive in the same order bind resolves them, and each is stored unchanged.
   */
  private LayoutDialogTargetSportBinding(@NonNull LinearLayout root, @NonNull EditText edtContent,
      @NonNull LinearLayout llTarget, @NonNull View space, @NonNull TextView tvCancel,
      @NonNull TextView tvOk, @NonNull TextView tvUnite, @NonNull WheelView wheelview) {
    this.root = root;
    this.edtContent = edtContent;
    this.llTarget = llTarget;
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
  public static LayoutDialogTargetSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogTargetSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the inflated root rather than parent; attaching is
    // then done separately below.
    View root = inflater.inflate(R.layout.layout_dialog_target_sport, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this line throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogTargetSportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Looked up first, so a layout missing both edt_content and any later view reports only
      // edt_content.
      id = R.id.edt_content;
      EditText edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.ll_target;
      // The cast is implicit in the generic lookup; if the view under ll_target is not a
      // LinearLayout this assignment throws ClassCastException.
      LinearLayout llTarget = ViewBindings.findChildViewById(rootView, id);
      if (llTarget == null) {
        break missingId;
      }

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

      // Requires a LinearLayout root; another root type throws ClassCastException here.
      return new LayoutDialogTargetSportBinding((LinearLayout) rootView, edtContent, llTarget,
          space, tvCancel, tvOk, tvUnite, wheelview);
    }
    // After a break, id still holds the id that failed, so the exception names the exact view that
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
