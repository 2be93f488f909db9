/*
 * Binds the activity_user_protocol layout: a title bar (user_protocol_title) above the WebView
 * (webview) that shows the agreement. Written in the form the data-binding compiler generates.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import xfkj.fitpro.R;

public abstract class ActivityUserProtocolBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout userProtocolTitle;

  @NonNull
  public final WebView webview;

  /**
   * The title bar and the WebView are the only views reached through this binding; the concrete
   * class passes them in this order.
   */
  protected ActivityUserProtocolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout userProtocolTitle, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userProtocolTitle = userProtocolTitle;
    this.webview = webview;
  }

  @NonNull
  public static ActivityUserProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.activity_user_protocol, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInternal(inflater, R.layout.activity_user_protocol, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityUserProtocolBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout; DataBindingUtil picks the concrete class
    // from the layout id.
    return (ActivityUserProtocolBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_user_protocol);
  }
}
