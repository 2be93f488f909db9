/*
 * Typed holder for the views of the activity_about layout: a share button, a QR image, the root
 * LinearLayout and five text views. ActivityAboutBindingImpl fills the final fields once from the
 * inflated tree. The static inflate overloads create the layout and its binding in one step, and
 * all of them end in inflateInternal, using the default binding component unless one is passed.
 * bind attaches a binding to a view that was already inflated from this layout.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xfkj.fitpro.R;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnShare;

  @NonNull
  public final ImageView imgQrcode;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final TextView tvIcp;

  @NonNull
  public final TextView tvLinkOpenSoureceProtcol;

  @NonNull
  public final TextView tvLinkPrivacyPolicy;

  @NonNull
  public final TextView tvLinkUserProtocol;

  @NonNull
  public final TextView tvVersion;

  /**
   * _localFieldCount is how many observable fields the binding tracks, and the subclass passes 0.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnShare, ImageView imgQrcode, LinearLayout llAbout, TextView tvIcp,
      TextView tvLinkOpenSoureceProtcol, TextView tvLinkPrivacyPolicy, TextView tvLinkUserProtocol,
      TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShare = btnShare;
    this.imgQrcode = imgQrcode;
    this.llAbout = llAbout;
    this.tvIcp = tvIcp;
    this.tvLinkOpenSoureceProtcol = tvLinkOpenSoureceProtcol;
    this.tvLinkPrivacyPolicy = tvLinkPrivacyPolicy;
    this.tvLinkUserProtocol = tvLinkUserProtocol;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot work as in LayoutInflater.inflate: when attachToRoot is true, the new
    // views are added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the top view's layout_ attributes are not applied to any container.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must come from activity_about, because the library result is cast to this
    // type.
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
