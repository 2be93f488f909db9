/*
 * Wraps the item_creative_sticker row, a LinearLayout root containing one ImageView. The inflate
 * overloads create the view tree and pass it to bind. bind finds the image by id, so a returned
 * binding always has a non-null image reference. If the image is missing, bind throws
 * NullPointerException naming the id.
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

public final class ItemCreativeStickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemCreativeStickerImg;

  private ItemCreativeStickerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemCreativeStickerImg) {
    this.rootView = rootView;
    this.itemCreativeStickerImg = itemCreativeStickerImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreativeStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreativeStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards only when attachToParent is
    // true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_creative_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreativeStickerBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup jumps past the return to the throw below, with id still set to the view that
    // was missing.
    missingId: {
      id = R.id.item_creative_sticker_img;
      ImageView itemCreativeStickerImg = ViewBindings.findChildViewById(rootView, id);
      if (itemCreativeStickerImg == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so wrapping a view of another type throws
      // ClassCastException.
      return new ItemCreativeStickerBinding((LinearLayout) rootView, itemCreativeStickerImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
