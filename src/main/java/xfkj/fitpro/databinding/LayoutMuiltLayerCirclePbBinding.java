/*
 * Inflates a layout straight into an existing container and exposes its two circular progress
 * views. Unlike the other bindings, this one has no detached inflate. inflate adds the layout's
 * views to parent and then binds parent itself, so getRoot returns the caller's container rather
 * than a view the layout created.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xfkj.fitpro.R;
import xfkj.fitpro.view.CircleDoubleProgressView;
import xfkj.fitpro.view.CircleProgressView;

public final class LayoutMuiltLayerCirclePbBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleProgressView circle1;

  @NonNull
  public final CircleDoubleProgressView circle2;

  private LayoutMuiltLayerCirclePbBinding(@NonNull View rootView,
      @NonNull CircleProgressView circle1, @NonNull CircleDoubleProgressView circle2) {
    this.rootView = rootView;
    this.circle1 = circle1;
    this.circle2 = circle2;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This is whatever view was bound; after inflate it is the parent the caller supplied.
    return rootView;
  }

  @NonNull
  public static LayoutMuiltLayerCirclePbBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.circle1;
      // The search runs below rootView, so when reached through inflate it finds the progress
      // views among parent's descendants.
      CircleProgressView circle1 = ViewBindings.findChildViewById(rootView, id);
      if (circle1 == null) {
        break missingId;
      }

      id = R.id.circle2;
      CircleDoubleProgressView circle2 = ViewBindings.findChildViewById(rootView, id);
      if (circle2 == null) {
        break missingId;
      }

      // No cast is made, so any view type can serve as the root here.
      return new LayoutMuiltLayerCirclePbBinding(rootView, circle1, circle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutMuiltLayerCirclePbBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not block a null at run time, so this check fails early with a message
    // naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so nothing needs to be added
    // by hand before binding.
    inflater.inflate(R.layout.layout_muilt_layer_circle_pb, parent);
    return bind(parent);
  }
}
