/*
 * Abstract data-binding class for the login-and-register screen. It exposes a TabLayout, a skip
 * TextView and a MyViewPager as final fields set by the protected constructor. The overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated ones.
 * Those give the layout ID to ViewDataBinding's bind or inflateInternal and cast the concrete
 * binding returned to this type.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import xfkj.fitpro.R;
import xfkj.fitpro.view.MyViewPager;

public abstract class ActivityLoginAndRegisterBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final MyViewPager viewPager;

  /**
   * Only these three views are public; the subclass keeps the root, an inner LinearLayout and the
   * included protocol layout in private fields.
   */
  protected ActivityLoginAndRegisterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabLayout, TextView tvSkip, MyViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.tvSkip = tvSkip;
    this.viewPager = viewPager;
  }

  public static ActivityLoginAndRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginAndRegisterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on ViewDataBinding building the binding registered for
    // activity_login_and_register.
    return (ActivityLoginAndRegisterBinding)bind(component, view, R.layout.activity_login_and_register);
  }

  @NonNull
  public static ActivityLoginAndRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginAndRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the inflated tree is detached.
    return (ActivityLoginAndRegisterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_and_register, null, false, component);
  }

  @NonNull
  public static ActivityLoginAndRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginAndRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityLoginAndRegisterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_and_register, root, attachToRoot, component);
  }
}
