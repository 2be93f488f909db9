/*
 * Gives typed access to the single text view in the list-space layout. Both inflate overloads
 * finish in bind, which looks the label up under the root and either wraps it or throws with the
 * resource name of the missing view.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xfkj.fitpro.R;

public final class LayoutListSpaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labName;

  private LayoutListSpaceBinding(@NonNull LinearLayout rootView, @NonNull TextView labName) {
    this.rootView = rootView;
    this.labName = labName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no parent layout params; the caller decides where to add
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root, because attaching is never delegated to the inflater.
    View root = inflater.inflate(R.layout.layout_list_space, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListSpaceBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.labName;
      TextView labName = ViewBindings.findChildViewById(rootView, id);
      if (labName == null) {
        break missingId;
      }

      // The root is cast unchecked. A root that is not a LinearLayout fails here, after the label
      // has been found.
      return new LayoutListSpaceBinding((LinearLayout) rootView, labName);
    }
    // Only R.id.labName can reach this line, so the message always names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
