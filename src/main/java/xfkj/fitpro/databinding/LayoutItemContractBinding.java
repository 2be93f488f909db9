/*
 * Binds an inflated list-item layout whose RelativeLayout root holds an avatar image and name,
 * number and SOS text views. Both inflate overloads lead to bind, and bind also works on a view
 * that is already inflated. bind resolves the four children by id in order and builds the binding
 * only when each is present. The first missing child ends the lookups with an exception naming it,
 * so every field of a returned binding is non-null.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xfkj.fitpro.R;

/**
 * A view binding class for the root layout file.
 */
public final class LayoutItemContractBinding implements ViewBinding {
  /**
   * The relative layout for the whole item view.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * The image view for the contact avatar.
   */
  @NonNull
  public final ImageView imgAvatar;

  /**
   * The text view for the contact name.
   */
  @NonNull
  public final TextView tvName;

  /**
   * The text view for the contact number.
   */
  @NonNull
  public final TextView tvNumber;

  /**
   * The text view for SOS.
   */
  @NonNull
  public final TextView tvSos;

  /**
   * Takes the children in the order bind resolves them and stores them unchanged.
   */
  private LayoutItemContractBinding(@NonNull RelativeLayout root, @NonNull ImageView imgAvatar,
      @NonNull TextView tvName, @NonNull TextView tvNumber, @NonNull TextView tvSos) {
    this.root = root;
    this.imgAvatar = imgAvatar;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvSos = tvSos;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete root type
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutItemContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item root rather than parent; parent only
    // supplies layout params at this point.
    View root = inflater.inflate(R.layout.layout_item_contract, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemContractBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_avatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_sos;
      TextView tvSos = ViewBindings.findChildViewById(rootView, id);
      if (tvSos == null) {
        break missingId;
      }

      // Unlike the other bindings here, the root must be a RelativeLayout; a different root type
      // throws ClassCastException.
      return new LayoutItemContractBinding((RelativeLayout) rootView, imgAvatar, tvName, tvNumber,
          tvSos);
    }
    // id holds the failed lookup's id, so the message names exactly the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
