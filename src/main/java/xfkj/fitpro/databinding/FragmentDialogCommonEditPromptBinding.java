/*
 * Abstract data-binding base for the fragment_dialog_common_edit_prompt layout, exposing a title,
 * an image, an edit field and cancel and confirm texts. Every static helper ends in
 * ViewDataBinding's bind or inflateInternal with this layout id. The overloads without a component
 * substitute DataBindingUtil's default component. The five view references are fixed once by the
 * constructor, which a subclass calls with views it has already resolved.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xfkj.fitpro.R;

public abstract class FragmentDialogCommonEditPromptBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatEditText edit;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;


  /**
   * The parameter order is edit, image, title, tvCancel, tvConfirm. A subclass must pass its
   * resolved views in this order, or the fields will hold the wrong views or fail the implicit
   * casts.
   */
  protected FragmentDialogCommonEditPromptBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText edit, ImageView image, TextView title, AppCompatTextView tvCancel, AppCompatTextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edit = edit;
    this.image = image;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  public static FragmentDialogCommonEditPromptBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, so this is the same as calling the two-argument
    // bind with that component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }


  @NonNull
  public static FragmentDialogCommonEditPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                              boolean attachToRoot) {
    // attachToRoot is forwarded as given. When it is true, inflateInternal both inflates and
    // attaches to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }


  @Deprecated
  public static FragmentDialogCommonEditPromptBinding bind(@NonNull View view,
                                                           @Nullable Object bindingComponent) {
    // Looks up the binding by this layout id and casts it to this abstract type. The cast holds
    // only if the view came from fragment_dialog_common_edit_prompt.
    return (FragmentDialogCommonEditPromptBinding) bind(bindingComponent, view, R.layout.fragment_dialog_common_edit_prompt);
  }


  @Deprecated
  @NonNull
  public static FragmentDialogCommonEditPromptBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The same cast rule applies: the returned binding must belong to this layout id.
    return (FragmentDialogCommonEditPromptBinding) inflateInternal(inflater, R.layout.fragment_dialog_common_edit_prompt,
      root, attachToRoot, bindingComponent);
  }


  @NonNull
  public static FragmentDialogCommonEditPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with the default component by delegating to the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }


  @Deprecated
  @NonNull
  public static FragmentDialogCommonEditPromptBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable Object bindingComponent) {
    // The parent is null and attachToRoot is false, so the caller receives an unattached root and
    // must place it in a container or dialog.
    return (FragmentDialogCommonEditPromptBinding) inflateInternal(inflater, R.layout.fragment_dialog_common_edit_prompt, null, false, bindingComponent);
  }
}
