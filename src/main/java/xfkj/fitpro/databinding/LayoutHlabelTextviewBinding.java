/*
 * Binds an inflated row layout holding a PolygonView named dot, a spacer and an RxRunTextView
 * under a LinearLayout root. Both inflate overloads pass the inflated root to bind, which can also
 * be called directly. bind finds the three children in order and builds the binding only when all
 * exist, throwing with the first missing id otherwise.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xfkj.fitpro.R;
import xfkj.fitpro.view.PolygonView;
import xfkj.fitpro.view.RxRunTextView;

/**
 * A view binding class for the root layout file.
 */
public final class LayoutHlabelTextviewBinding implements ViewBinding {
  /**
   * The linear layout for the whole view.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * The polygon view for showing a dot.
   */
  @NonNull
  public final PolygonView dot;

  /**
   * Spacer under the space id; it must be present for bind to succeed, though this class never
   * reads it.
   */
  @NonNull
  public final View space;

  /**
   * The text view for showing the content.
   */
  @NonNull
  public final RxRunTextView tvContent;

  private LayoutHlabelTextviewBinding(@NonNull LinearLayout root, @NonNull PolygonView dot,
      @NonNull View space, @NonNull RxRunTextView tvContent) {
    this.root = root;
    this.dot = dot;
    this.space = space;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutHlabelTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHlabelTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root that bind expects, not parent.
    View root = inflater.inflate(R.layout.layout_hlabel_textview, parent, false);
    if (attachToParent) {
      // Throws NullPointerException for a null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHlabelTextviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dot;
      // The view under dot must be a PolygonView, or this assignment throws ClassCastException.
      PolygonView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_content;
      RxRunTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root fails here with ClassCastException.
      return new LayoutHlabelTextviewBinding((LinearLayout) rootView, dot, space, tvContent);
    }
    // Names the id whose lookup failed, as recorded in id before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
