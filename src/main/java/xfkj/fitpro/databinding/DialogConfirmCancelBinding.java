/*
 * Holds typed references to the four views of the dialog_confirm_cancel layout under a
 * LinearLayout root: title and message text plus cancel and confirm buttons. inflate builds the
 * view tree, attaches it only when asked, and hands it to bind. bind finds each child by id and
 * fails with a NullPointerException naming the first one that is missing. The fields are final, so
 * a binding always points at the views found when it was built.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xfkj.fitpro.R;

public final class DialogConfirmCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatButton dialogCancel;

  @NonNull
  public final AppCompatButton dialogConfirm;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  private DialogConfirmCancelBinding(@NonNull LinearLayout root,
      @NonNull AppCompatButton dialogCancel, @NonNull AppCompatButton dialogConfirm,
      @NonNull TextView dialogMessage, @NonNull TextView dialogTitle) {
    this.root = root;
    this.dialogCancel = dialogCancel;
    this.dialogConfirm = dialogConfirm;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogConfirmCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add the root, for example as a dialog's content
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the dialog root itself. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.dialog_confirm_cancel, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmCancelBinding bind(@NonNull View rootView) {
    // Records the id under lookup so the message after the block can name the missing view.
    int id;
    missingId: {
      id = R.id.dialog_cancel;
      AppCompatButton dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_confirm;
      AppCompatButton dialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogConfirmCancelBinding((LinearLayout) rootView, dialogCancel, dialogConfirm,
          dialogMessage, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing view in lookup order. Example: if dialog_confirm is absent, the
    // message names it even when dialog_message is also gone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
