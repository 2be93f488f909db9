/*
 * Binding of the language choice screen (activity_select_language): the included title bar, the
 * search box and the language list. The concrete class is ActivitySelectLanguageBindingImpl.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import xfkj.fitpro.R;

public abstract class ActivitySelectLanguageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView languageRecycler;

  @NonNull
  public final EditText searchBar;

  /**
   * The included title bar comes as a binding of its own, so its views are reached through toolbar
   * rather than as fields here.
   */
  @NonNull
  public final IncludeTitleBinding toolbar;

  /**
   * Called only by the concrete binding, which casts each view out of the slots mapBindings
   * collected.
   */
  protected ActivitySelectLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView languageRecycler, EditText searchBar, IncludeTitleBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.languageRecycler = languageRecycler;
    this.searchBar = searchBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return (ActivitySelectLanguageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_language, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Goes through DataBindingUtil with this layout's id, which yields the concrete binding for a
   * view already inflated from activity_select_language.
   */
  public static ActivitySelectLanguageBinding bind(@NonNull View view) {
    return (ActivitySelectLanguageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_select_language);
  }
}
