/*
 * Wraps the item_style_group row, a LinearLayout root holding a title TextView and a RecyclerView
 * for its entries. inflate builds the tree and passes it to bind, which resolves the list first
 * and then the title. bind throws with the resource name of the first missing view, so both fields
 * are non-null in any binding it returns.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xfkj.fitpro.R;

public final class ItemStyleGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvStyles;

  @NonNull
  public final TextView tvGroupTitle;

  private ItemStyleGroupBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvStyles,
      @NonNull TextView tvGroupTitle) {
    this.rootView = rootView;
    this.rvStyles = rvStyles;
    this.tvGroupTitle = tvGroupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStyleGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStyleGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only, and the row is added to it afterwards when attachToParent
    // is true, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_style_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStyleGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The RecyclerView is checked before the title, so if both are missing the error names
      // rv_styles.
      id = R.id.rv_styles;
      RecyclerView rvStyles = ViewBindings.findChildViewById(rootView, id);
      if (rvStyles == null) {
        break missingId;
      }

      id = R.id.tv_group_title;
      TextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and a view of another type throws ClassCastException
      // here.
      return new ItemStyleGroupBinding((LinearLayout) rootView, rvStyles, tvGroupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
