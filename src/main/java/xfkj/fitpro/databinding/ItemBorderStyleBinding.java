/*
 * Holds the item_border_style row, a LinearLayout root with one required ImageView, and builds it
 * by inflating the layout or by wrapping a view that already exists. Both inflate overloads end in
 * bind, which looks up the image and throws if it is absent. A returned binding therefore always
 * has both references set.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xfkj.fitpro.R;

public final class ItemBorderStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemBorderStyleImg;

  private ItemBorderStyleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemBorderStyleImg) {
    this.rootView = rootView;
    this.itemBorderStyleImg = itemBorderStyleImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBorderStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBorderStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets parent supply layout params, and attaching is then done by
    // hand. That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_border_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBorderStyleBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the constructor and reports the id that was
    // assigned last.
    missingId: {
      id = R.id.item_border_style_img;
      ImageView itemBorderStyleImg = ViewBindings.findChildViewById(rootView, id);
      if (itemBorderStyleImg == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ItemBorderStyleBinding((LinearLayout) rootView, itemBorderStyleImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
