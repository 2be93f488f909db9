/*
 * Holds typed references to the views of the include_home_device_top_container2 layout, whose root
 * is a LinearLayout. The inflate overloads inflate that layout without attaching it, optionally
 * add it to a parent, and pass the root to bind. bind looks up each required child by id in a
 * fixed order. It either builds the binding from all of them or throws a NullPointerException
 * naming the first id it could not find. Once an instance exists, every field is final and
 * non-null, so callers need no further checks.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xfkj.fitpro.R;
import xfkj.fitpro.view.RxRunTextView;

@SuppressWarnings("UnusedDeclaration")
public final class IncludeHomeDeviceTopContainer2Binding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; bind fills it by casting the view it was given to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton addDevice;

  @NonNull
  public final AppCompatButton btnUnbindDevice;

  @NonNull
  public final ImageView imgDevice;

  @NonNull
  public final LinearLayout llConnectedContainer;

  /**
   * The same object as rootView: bind takes it from the root itself rather than looking it up by
   * id.
   */
  @NonNull
  public final LinearLayout llTopContainer2;

  @NonNull
  public final LinearLayout llUnConnectedContainer;

  @NonNull
  public final TextView tvDeviceConnectionStatus;

  @NonNull
  public final TextView tvDeviceMacAddress;

  @NonNull
  public final RxRunTextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceVersion;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private IncludeHomeDeviceTopContainer2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageButton addDevice, @NonNull AppCompatButton btnUnbindDevice,
      @NonNull ImageView imgDevice, @NonNull LinearLayout llConnectedContainer,
      @NonNull LinearLayout llTopContainer2, @NonNull LinearLayout llUnConnectedContainer,
      @NonNull TextView tvDeviceConnectionStatus, @NonNull TextView tvDeviceMacAddress,
      @NonNull RxRunTextView tvDeviceName, @NonNull TextView tvDeviceVersion) {
    this.rootView = rootView;
    this.addDevice = addDevice;
    this.btnUnbindDevice = btnUnbindDevice;
    this.imgDevice = imgDevice;
    this.llConnectedContainer = llConnectedContainer;
    this.llTopContainer2 = llTopContainer2;
    this.llUnConnectedContainer = llUnConnectedContainer;
    this.tvDeviceConnectionStatus = tvDeviceConnectionStatus;
    this.tvDeviceMacAddress = tvDeviceMacAddress;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceVersion = tvDeviceVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHomeDeviceTopContainer2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the layout is inflated standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHomeDeviceTopContainer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards, so bind
    // receives the layout's own root rather than the parent; parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.include_home_device_top_container2, parent, false);
    // Passing true requires a non-null parent; with a null parent, addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHomeDeviceTopContainer2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if add_device exists
    // but btn_unbind_device does not, the block breaks with id set to R.id.btn_unbind_device and
    // the later views are never searched.
    missingId: {
      id = R.id.add_device;
      ImageButton addDevice = ViewBindings.findChildViewById(rootView, id);
      if (addDevice == null) {
        break missingId;
      }

      id = R.id.btn_unbind_device;
      AppCompatButton btnUnbindDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnUnbindDevice == null) {
        break missingId;
      }

      id = R.id.img_device;
      ImageView imgDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgDevice == null) {
        break missingId;
      }

      id = R.id.ll_connected_container;
      LinearLayout llConnectedContainer = ViewBindings.findChildViewById(rootView, id);
      if (llConnectedContainer == null) {
        break missingId;
      }

      // No lookup here because this view is the root itself; a root that is not a LinearLayout
      // makes this cast throw ClassCastException.
      LinearLayout llTopContainer2 = (LinearLayout) rootView;

      id = R.id.ll_unConnected_container;
      LinearLayout llUnConnectedContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUnConnectedContainer == null) {
        break missingId;
      }

      id = R.id.tv_device_connection_status;
      TextView tvDeviceConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceConnectionStatus == null) {
        break missingId;
      }

      id = R.id.tv_device_mac_address;
      TextView tvDeviceMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMacAddress == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      RxRunTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_version;
      TextView tvDeviceVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceVersion == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; rootView and llTopContainer2 are passed as
      // the same view.
      return new IncludeHomeDeviceTopContainer2Binding((LinearLayout) rootView, addDevice,
          btnUnbindDevice, imgDevice, llConnectedContainer, llTopContainer2,
          llUnConnectedContainer, tvDeviceConnectionStatus, tvDeviceMacAddress, tvDeviceName,
          tvDeviceVersion);
    }
    // Converts the numeric id into its full package:type/entry resource name, so the message shows
    // a readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
