/*
 * Exposes a layout with an image, a spacer view and three RxRunTextView labels under a
 * LinearLayout root. The inflate overloads create or attach the root and then call bind. bind
 * finds the five children in a fixed order, then builds the holder or throws with the resource
 * name of the first absent one. The fields are final and assigned once, so the holder stays tied
 * to the tree it was bound from.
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
import xfkj.fitpro.view.RxRunTextView;

public final class LayoutVerticalTextviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLabelTop;

  @NonNull
  public final View space;

  @NonNull
  public final RxRunTextView tvBig;

  @NonNull
  public final RxRunTextView tvLabel;

  @NonNull
  public final RxRunTextView tvSmall;

  private LayoutVerticalTextviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgLabelTop, @NonNull View space, @NonNull RxRunTextView tvBig,
      @NonNull RxRunTextView tvLabel, @NonNull RxRunTextView tvSmall) {
    this.rootView = rootView;
    this.imgLabelTop = imgLabelTop;
    this.space = space;
    this.tvBig = tvBig;
    this.tvLabel = tvLabel;
    this.tvSmall = tvSmall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerticalTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is created standalone and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerticalTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled outside the inflater so the returned root is always this layout's
    // LinearLayout.
    View root = inflater.inflate(R.layout.layout_vertical_textview, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerticalTextviewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.img_label_top;
      // The order of lookups is img_label_top, space, tv_big, tv_label, tv_small, and it decides
      // which ID the error names when several are missing.
      ImageView imgLabelTop = ViewBindings.findChildViewById(rootView, id);
      if (imgLabelTop == null) {
        break missingId;
      }

      id = R.id.space;
      // The spacer is typed only as View, so any view class with this ID satisfies it.
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_big;
      // The three labels are resolved as RxRunTextView; a child with a matching ID but another
      // class fails at this assignment rather than being reported as missing.
      RxRunTextView tvBig = ViewBindings.findChildViewById(rootView, id);
      if (tvBig == null) {
        break missingId;
      }

      id = R.id.tv_label;
      RxRunTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_small;
      RxRunTextView tvSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvSmall == null) {
        break missingId;
      }

      // A non-LinearLayout root throws ClassCastException here, only after all five children have
      // been found.
      return new LayoutVerticalTextviewBinding((LinearLayout) rootView, imgLabelTop, space, tvBig,
          tvLabel, tvSmall);
    }
    // Only the ID held when the block was left is reported, never the full set of absent views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
