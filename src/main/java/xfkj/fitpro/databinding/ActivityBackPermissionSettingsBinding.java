/*
 * Typed holder for the activity_back_permission_settings layout: a TabLayout, a text view and a
 * ViewPager, which a screen can pair for tabbed pages. ActivityBackPermissionSettingsBindingImpl
 * fills the final fields once. The inflate overloads build the layout and its binding in one call,
 * ending in inflateInternal with the default binding component unless one is given. bind attaches
 * a binding to a view that was already inflated from this layout.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import xfkj.fitpro.R;

public abstract class ActivityBackPermissionSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvDeviceFactoryName;

  @NonNull
  public final ViewPager viewPager;

  /**
   * _localFieldCount is how many observable fields are tracked; the subclass passes 0.
   */
  protected ActivityBackPermissionSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabLayout, TextView tvDeviceFactoryName,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.tvDeviceFactoryName = tvDeviceFactoryName;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityBackPermissionSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated views to root, as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBackPermissionSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBackPermissionSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBackPermissionSettingsBinding>inflateInternal(inflater, R.layout.activity_back_permission_settings, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBackPermissionSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the top view's layout_ attributes are not resolved against a container.
    return ViewDataBinding.<ActivityBackPermissionSettingsBinding>inflateInternal(inflater, R.layout.activity_back_permission_settings, null, false, component);
  }

  public static ActivityBackPermissionSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBackPermissionSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library result is cast to this type, so the view must come from
    // activity_back_permission_settings.
    return (ActivityBackPermissionSettingsBinding)bind(component, view, R.layout.activity_back_permission_settings);
  }
}
