/*
 * Wraps the include_sign_week layout, whose root LinearLayout is the only view it exposes; there
 * are no child fields, and bind does no id lookups. inflate creates the layout detached,
 * optionally adds it to a parent, and hands the root to bind, which only checks for null and
 * casts.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import xfkj.fitpro.R;

@SuppressWarnings("UnusedDeclaration")
public final class IncludeSignWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IncludeSignWeekBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSignWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSignWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the LinearLayout root, not the parent; a true attach
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.include_sign_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSignWeekBinding bind(@NonNull View rootView) {
    // With no lookups that can fail, this null check is the only validation; the cast below still
    // throws ClassCastException for a root that is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeSignWeekBinding((LinearLayout) rootView);
  }
}
