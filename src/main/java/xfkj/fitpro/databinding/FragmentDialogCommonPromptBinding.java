/*
 * Abstract data-binding base for the fragment_dialog_common_prompt layout, exposing a title, an
 * image, a content text and cancel and confirm texts. Its bind and inflate helpers delegate to
 * ViewDataBinding with this layout id, which picks the concrete binding. The overloads without a
 * component fetch DataBindingUtil's default one first. The view fields are final and assigned only
 * in the constructor, from views a subclass has already looked up.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xfkj.fitpro.R;

public abstract class FragmentDialogCommonPromptBinding extends ViewDataBinding {

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;


  /**
   * A subclass must supply the views in the order content, image, title, tvCancel, tvConfirm.
   * Swapping two same-typed arguments would compile but bind the wrong views.
   */
  protected FragmentDialogCommonPromptBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView content, ImageView image, TextView title, AppCompatTextView tvCancel, AppCompatTextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.image = image;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  public static FragmentDialogCommonPromptBinding bind(@NonNull View view) {
    // Supplies DataBindingUtil's default component to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }


  @NonNull
  public static FragmentDialogCommonPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                          boolean attachToRoot) {
    // attachToRoot is passed through, so inflateInternal decides attachment using the given root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }


  @Deprecated
  public static FragmentDialogCommonPromptBinding bind(@NonNull View view,
                                                       @Nullable Object bindingComponent) {
    // The cast is valid only when the view was inflated from fragment_dialog_common_prompt,
    // because the layout id selects the binding returned.
    return (FragmentDialogCommonPromptBinding) bind(bindingComponent, view, R.layout.fragment_dialog_common_prompt);
  }


  @Deprecated
  @NonNull
  public static FragmentDialogCommonPromptBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The result of inflateInternal is cast to this abstract type, using the layout id given here.
    return (FragmentDialogCommonPromptBinding) inflateInternal(inflater, R.layout.fragment_dialog_common_prompt,
      root, attachToRoot, bindingComponent);
  }


  @NonNull
  public static FragmentDialogCommonPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }


  @Deprecated
  @NonNull
  public static FragmentDialogCommonPromptBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the returned root is not attached anywhere and
    // must be placed by the caller.
    return (FragmentDialogCommonPromptBinding) inflateInternal(inflater, R.layout.fragment_dialog_common_prompt, null, false, bindingComponent);
  }
}
