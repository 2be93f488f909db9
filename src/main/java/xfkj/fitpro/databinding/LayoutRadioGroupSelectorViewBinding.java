/*
 * Binds a layout whose root is itself a RadioGroup holding two radio buttons. The inflate
 * overloads create the root, optionally add it to a parent, and pass it to bind. bind finds both
 * buttons under the root, then reuses the root as the group reference, so the holder exposes the
 * same group twice: once through getRoot and once through radGroup.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xfkj.fitpro.R;

public final class LayoutRadioGroupSelectorViewBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton rad1;

  @NonNull
  public final RadioButton rad2;

  @NonNull
  public final RadioGroup radGroup;

  private LayoutRadioGroupSelectorViewBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton rad1, @NonNull RadioButton rad2, @NonNull RadioGroup radGroup) {
    this.rootView = rootView;
    this.rad1 = rad1;
    this.rad2 = rad2;
    this.radGroup = radGroup;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRadioGroupSelectorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new group unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRadioGroupSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so the returned view is always the group, never the
    // parent.
    View root = inflater.inflate(R.layout.layout_radio_group_selector_view, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRadioGroupSelectorViewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.rad_1;
      // The buttons are checked in order rad_1 then rad_2, and the first one absent is the one
      // reported.
      RadioButton rad1 = ViewBindings.findChildViewById(rootView, id);
      if (rad1 == null) {
        break missingId;
      }

      id = R.id.rad_2;
      RadioButton rad2 = ViewBindings.findChildViewById(rootView, id);
      if (rad2 == null) {
        break missingId;
      }

      // No search is made for the group; it is the root view, so radGroup and getRoot() refer to
      // the same object.
      RadioGroup radGroup = (RadioGroup) rootView;

      // If the root is not a RadioGroup, this fails with a ClassCastException. That happens only
      // after both buttons have been found, so a missing button is reported first.
      return new LayoutRadioGroupSelectorViewBinding((RadioGroup) rootView, rad1, rad2, radGroup);
    }
    // The ID reported is always one of the two buttons, since the group cannot be missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
