/*
 * Gives typed access to the layout_dialog_add_contract layout. The root is a LinearLayout holding
 * two AppCompatButtons, two EditTexts and an ImageButton. inflate builds the tree and passes it to
 * bind, which resolves all five children before constructing the object. A binding therefore
 * exists only when the layout has every one of them.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xfkj.fitpro.R;

public final class LayoutDialogAddContractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtPhone;

  /**
   * Final and non-null like the other fields, because the constructor runs only after every lookup
   * has succeeded.
   */
  @NonNull
  public final ImageButton importContract;

  private LayoutDialogAddContractBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnOk,
      @NonNull EditText edtName, @NonNull EditText edtPhone,
      @NonNull ImageButton importContract) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.edtName = edtName;
    this.edtPhone = edtPhone;
    this.importContract = importContract;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogAddContractBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no parent until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogAddContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent while passing false keeps parent-supplied layout params and
    // still returns the inflated root. attachToParent true therefore also needs a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.layout_dialog_add_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogAddContractBinding bind(@NonNull View rootView) {
    int id;
    // Children are searched in the order btn_cancel, btn_ok, edt_name, edt_phone, import_contract.
    // The first null breaks out with id still set to that child's id, and the later children are
    // not checked.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.import_contract;
      ImageButton importContract = ViewBindings.findChildViewById(rootView, id);
      if (importContract == null) {
        break missingId;
      }

      // The cast holds only if the layout's root element is a LinearLayout; otherwise it throws
      // ClassCastException.
      return new LayoutDialogAddContractBinding((LinearLayout) rootView, btnCancel, btnOk, edtName,
          edtPhone, importContract);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
