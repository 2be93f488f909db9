/*
 * Binds the long_sit_set layout into one object with a public final field per view. Its
 * RelativeLayout root holds two ImageViews, a TextView, a LoopView and a LinearLayout named
 * popLayout. Callers inflate through either inflate overload or pass an existing root to bind.
 * bind looks each child up once in a fixed order and either returns a complete binding or throws,
 * so no field is ever left null.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weigan.loopview.LoopView;

import xfkj.fitpro.R;

public final class LongSitSetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelSetBtn;

  @NonNull
  public final ImageView confirmSetBtn;

  @NonNull
  public final LoopView longsitItem;

  @NonNull
  public final TextView longsitTitle;

  @NonNull
  public final LinearLayout popLayout;

  private LongSitSetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancelSetBtn,
      @NonNull ImageView confirmSetBtn, @NonNull LoopView longsitItem,
      @NonNull TextView longsitTitle, @NonNull LinearLayout popLayout) {
    this.rootView = rootView;
    this.cancelSetBtn = cancelSetBtn;
    this.confirmSetBtn = confirmSetBtn;
    this.longsitItem = longsitItem;
    this.longsitTitle = longsitTitle;
    this.popLayout = popLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LongSitSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LongSitSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the new root; when attachToParent is true the
    // root is added to parent afterwards.
    View root = inflater.inflate(R.layout.long_sit_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LongSitSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first miss, so if both longsit_item and
    // pop_layout are absent only longsit_item is reported.
    missingId: {
      id = R.id.cancel_set_btn;
      ImageView cancelSetBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelSetBtn == null) {
        break missingId;
      }

      id = R.id.confirm_set_btn;
      ImageView confirmSetBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmSetBtn == null) {
        break missingId;
      }

      id = R.id.longsit_item;
      LoopView longsitItem = ViewBindings.findChildViewById(rootView, id);
      if (longsitItem == null) {
        break missingId;
      }

      id = R.id.longsit_title;
      TextView longsitTitle = ViewBindings.findChildViewById(rootView, id);
      if (longsitTitle == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      LinearLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind receives a view that is not a
      // RelativeLayout, even if all five children were found.
      return new LongSitSetBinding((RelativeLayout) rootView, cancelSetBtn, confirmSetBtn,
          longsitItem, longsitTitle, popLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
