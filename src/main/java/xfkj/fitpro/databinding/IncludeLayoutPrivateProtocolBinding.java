/*
 * Binds the include_layout_private_protocol layout, a LinearLayout holding a CheckBox and a
 * TextView. inflate builds the layout without attaching it, optionally adds it to a parent, and
 * hands the root to bind. bind finds both children by id and throws a NullPointerException naming
 * the first one missing.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xfkj.fitpro.R;

@SuppressWarnings("UnusedDeclaration")
public final class IncludeLayoutPrivateProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cxProtocol;

  @NonNull
  public final TextView tvUserPrivateProcity;

  private IncludeLayoutPrivateProtocolBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cxProtocol, @NonNull TextView tvUserPrivateProcity) {
    this.rootView = rootView;
    this.cxProtocol = cxProtocol;
    this.tvUserPrivateProcity = tvUserPrivateProcity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutPrivateProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutPrivateProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching it;
    // attaching happens below, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.include_layout_private_protocol, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutPrivateProtocolBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // cx_protocol is checked before tv_user_private_procity, so if both are missing, the error
    // names cx_protocol.
    missingId: {
      id = R.id.cx_protocol;
      CheckBox cxProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cxProtocol == null) {
        break missingId;
      }

      id = R.id.tv_user_private_procity;
      TextView tvUserPrivateProcity = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPrivateProcity == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other view type throws
      // ClassCastException here, after both lookups have succeeded.
      return new IncludeLayoutPrivateProtocolBinding((LinearLayout) rootView, cxProtocol,
          tvUserPrivateProcity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
