/*
 * Binds an inflated dialog layout made of a radio group and two radio buttons under a LinearLayout
 * root. Both inflate overloads lead to bind, which can also take a view inflated elsewhere. bind
 * finds the group and then each button by id, and either returns a complete binding or throws
 * naming the first missing view.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xfkj.fitpro.R;

/**
 * A view binding class for the root layout file.
 */
public final class LayoutGendarDialogBinding implements ViewBinding {
  /**
   * The linear layout for the whole dialog view.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * The radio group for choosing male or female.
   */
  @NonNull
  public final RadioGroup radGrp;

  /**
   * The radio button for choosing male.
   */
  @NonNull
  public final RadioButton radMan;

  /**
   * The radio button for choosing female.
   */
  @NonNull
  public final RadioButton radWman;

  /**
   * Stores the three children as found; the constructor does no checking because bind has already
   * confirmed each one exists.
   */
  private LayoutGendarDialogBinding(@NonNull LinearLayout root, @NonNull RadioGroup radGrp,
      @NonNull RadioButton radMan, @NonNull RadioButton radWman) {
    this.root = root;
    this.radGrp = radGrp;
    this.radMan = radMan;
    this.radWman = radWman;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutGendarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGendarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself, which bind needs; any
    // attaching is done below.
    View root = inflater.inflate(R.layout.layout_gendar_dialog, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when parent is null and attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGendarDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rad_grp;
      RadioGroup radGrp = ViewBindings.findChildViewById(rootView, id);
      if (radGrp == null) {
        break missingId;
      }

      id = R.id.rad_man;
      // Searched from the layout root rather than the group, so the buttons are found wherever
      // they sit below it.
      RadioButton radMan = ViewBindings.findChildViewById(rootView, id);
      if (radMan == null) {
        break missingId;
      }

      id = R.id.rad_wman;
      RadioButton radWman = ViewBindings.findChildViewById(rootView, id);
      if (radWman == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new LayoutGendarDialogBinding((LinearLayout) rootView, radGrp, radMan, radWman);
    }
    // id still holds whichever lookup failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
