/*
 * Binds a layout whose root is an XRadioGroup holding five radio buttons. Each inflate overload
 * produces the root, optionally adds it to a parent, and hands it to bind. bind collects the five
 * buttons in a fixed order and either builds the holder or throws with the resource name of the
 * first one missing. Every reference is assigned once in the private constructor and never
 * changes.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xfkj.fitpro.R;
import xfkj.fitpro.view.XRadioGroup;

public final class LayoutReportRadiosBinding implements ViewBinding {
  @NonNull
  private final XRadioGroup rootView;

  @NonNull
  public final RadioButton radA;

  @NonNull
  public final RadioButton radB;

  @NonNull
  public final RadioButton radC;

  @NonNull
  public final RadioButton radF;

  @NonNull
  public final RadioButton radS;

  private LayoutReportRadiosBinding(@NonNull XRadioGroup rootView, @NonNull RadioButton radA,
      @NonNull RadioButton radB, @NonNull RadioButton radC, @NonNull RadioButton radF,
      @NonNull RadioButton radS) {
    this.rootView = rootView;
    this.radA = radA;
    this.radB = radB;
    this.radC = radC;
    this.radF = radF;
    this.radS = radS;
  }

  @Override
  @NonNull
  public XRadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReportRadiosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the group is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportRadiosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by hand, so the value kept here is always the XRadioGroup itself.
    View root = inflater.inflate(R.layout.layout_report_radios, parent, false);
    // Passing true together with a null parent is not allowed; the root is added to the parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReportRadiosBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.rad_a;
      // The lookup order is rad_a, rad_b, rad_c, rad_f, rad_s. If both rad_c and rad_s are absent,
      // for example, only rad_c is reported.
      RadioButton radA = ViewBindings.findChildViewById(rootView, id);
      if (radA == null) {
        break missingId;
      }

      id = R.id.rad_b;
      RadioButton radB = ViewBindings.findChildViewById(rootView, id);
      if (radB == null) {
        break missingId;
      }

      id = R.id.rad_c;
      RadioButton radC = ViewBindings.findChildViewById(rootView, id);
      if (radC == null) {
        break missingId;
      }

      id = R.id.rad_f;
      RadioButton radF = ViewBindings.findChildViewById(rootView, id);
      if (radF == null) {
        break missingId;
      }

      id = R.id.rad_s;
      RadioButton radS = ViewBindings.findChildViewById(rootView, id);
      if (radS == null) {
        break missingId;
      }

      // The root is cast to XRadioGroup without a check. Any other root type throws
      // ClassCastException here, after all five buttons have been found.
      return new LayoutReportRadiosBinding((XRadioGroup) rootView, radA, radB, radC, radF, radS);
    }
    // The message carries the full resource name of the ID held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
