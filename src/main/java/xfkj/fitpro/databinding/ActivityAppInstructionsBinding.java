/*
 * Typed holder for the activity_app_instructions layout: an included title section, a WebView and
 * a fallback TextView. The included title is exposed as a public IncludeTitleBinding, so callers
 * reach its views through that object. ActivityAppInstructionsBindingImpl supplies all three
 * fields at construction. The inflate overloads create the layout and its binding together, ending
 * in inflateInternal with the default component unless one is passed. bind wraps a view that was
 * already inflated from this layout.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xfkj.fitpro.R;

public abstract class ActivityAppInstructionsBinding extends ViewDataBinding {
  @NonNull
  public final IncludeTitleBinding appInstructionsTitle;

  @NonNull
  public final WebView appInstructionsWebView;

  @NonNull
  public final TextView noInstructionsTextView;

  /**
   * appInstructionsTitle arrives already wrapped by the subclass; _localFieldCount is 0 here
   * because nothing is observed.
   */
  protected ActivityAppInstructionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeTitleBinding appInstructionsTitle, WebView appInstructionsWebView,
      TextView noInstructionsTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appInstructionsTitle = appInstructionsTitle;
    this.appInstructionsWebView = appInstructionsWebView;
    this.noInstructionsTextView = noInstructionsTextView;
  }

  @NonNull
  public static ActivityAppInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated views are added to root, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAppInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAppInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAppInstructionsBinding>inflateInternal(inflater, R.layout.activity_app_instructions, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAppInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the top view's layout_ attributes are not resolved against a container.
    return ViewDataBinding.<ActivityAppInstructionsBinding>inflateInternal(inflater, R.layout.activity_app_instructions, null, false, component);
  }

  public static ActivityAppInstructionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppInstructionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from activity_app_instructions.
    return (ActivityAppInstructionsBinding)bind(component, view, R.layout.activity_app_instructions);
  }
}
