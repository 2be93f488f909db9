/*
 * Binds the item_language row, whose LinearLayout root holds a name TextView and a translation
 * TextView. bind checks both children in that order and throws with the resource name of whichever
 * is missing. llLanguageItem and getRoot then return the same object, so a listener or background
 * set through either one applies to the whole row.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xfkj.fitpro.R;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView languageName;

  @NonNull
  public final TextView languageTranslation;

  /**
   * This field is an alias of rootView, not a child, so it needs no id lookup and can never be
   * reported missing.
   */
  @NonNull
  public final LinearLayout llLanguageItem;

  private ItemLanguageBinding(@NonNull LinearLayout rootView, @NonNull TextView languageName,
      @NonNull TextView languageTranslation, @NonNull LinearLayout llLanguageItem) {
    this.rootView = rootView;
    this.languageName = languageName;
    this.languageTranslation = languageTranslation;
    this.llLanguageItem = llLanguageItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here, and the row is added to it afterwards when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // language_name is looked up first, so when both views are missing the exception names
      // language_name.
      id = R.id.language_name;
      TextView languageName = ViewBindings.findChildViewById(rootView, id);
      if (languageName == null) {
        break missingId;
      }

      id = R.id.language_translation;
      TextView languageTranslation = ViewBindings.findChildViewById(rootView, id);
      if (languageTranslation == null) {
        break missingId;
      }

      // the root layout itself is the item container
      LinearLayout llLanguageItem = (LinearLayout) rootView;

      // The same root object fills both the rootView and llLanguageItem fields.
      return new ItemLanguageBinding((LinearLayout) rootView, languageName, languageTranslation,
          llLanguageItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
