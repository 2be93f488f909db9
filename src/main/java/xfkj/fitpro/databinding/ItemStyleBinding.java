/*
 * Wraps the item_style row, a LinearLayout root holding an ImageView and a name TextView. Both
 * inflate overloads finish in bind, which resolves the image first and then the name. bind throws
 * with the resource name of the first view it cannot find, so a binding it returns always has
 * every field set.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xfkj.fitpro.R;

public final class ItemStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemStyleImg;

  @NonNull
  public final TextView itemStyleName;

  private ItemStyleBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemStyleImg,
      @NonNull TextView itemStyleName) {
    this.rootView = rootView;
    this.itemStyleImg = itemStyleImg;
    this.itemStyleName = itemStyleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached so that attaching stays under the caller's control. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStyleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw with id left at that view, so the image is reported
    // before the name.
    missingId: {
      id = R.id.item_style_img;
      ImageView itemStyleImg = ViewBindings.findChildViewById(rootView, id);
      if (itemStyleImg == null) {
        break missingId;
      }

      id = R.id.item_style_name;
      TextView itemStyleName = ViewBindings.findChildViewById(rootView, id);
      if (itemStyleName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException before any
      // binding is returned.
      return new ItemStyleBinding((LinearLayout) rootView, itemStyleImg, itemStyleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
