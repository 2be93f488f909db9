/*
 * Gives typed access to the item_time_style layout: its LinearLayout root and one ImageView. Both
 * inflate methods end in bind, and bind either returns an instance with every field set or throws,
 * so a caller never sees a null field.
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

public final class ItemTimeStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemTimeStyleImg;

  private ItemTimeStyleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemTimeStyleImg) {
    this.rootView = rootView;
    this.itemTimeStyleImg = itemTimeStyleImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params, but attachToRoot stays false. With
    // true, LayoutInflater would return the parent instead of the inflated view, and bind would
    // search the wrong tree. That is also why attaching is done by hand, and why attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_time_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeStyleBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block turns any failed lookup into a jump to the exception below, and id still
    // holds the id that failed.
    missingId: {
      id = R.id.item_time_style_img;
      ImageView itemTimeStyleImg = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeStyleImg == null) {
        break missingId;
      }

      return new ItemTimeStyleBinding((LinearLayout) rootView, itemTimeStyleImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
