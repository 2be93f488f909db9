/*
 * Abstract data-binding class for the AI conversation screen, exposing its list, refresh layout,
 * recording and wave views and the included title bar as final fields. The bind and inflate
 * overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads. Those hand this layout's ID to ViewDataBinding's bind or inflateInternal,
 * which build the concrete subclass, and cast the result back to this type. Fields are set only
 * through the protected constructor that the subclass calls.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import xfkj.fitpro.R;
import xfkj.fitpro.view.PulseWaveView;
import xfkj.fitpro.view.WaveView;

public abstract class ActivityHomeAiConversationBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView aiConversationList;

  @NonNull
  public final SwipeRefreshLayout aiConversationRefreshLayout;

  @NonNull
  public final PulseWaveView dialogPulseView;

  @NonNull
  public final LinearLayout llRecordingDialog;

  @NonNull
  public final RelativeLayout rlSoundWave;

  /**
   * A binding object for the included title layout rather than a raw View; the subclass builds it
   * from the include's root view.
   */
  @NonNull
  public final IncludeTitleBinding toolbar;

  @NonNull
  public final ImageView tsSoundReception;

  @NonNull
  public final TextView tvPttHint;

  @NonNull
  public final WaveView waveView;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
   * passes 0.
   */
  protected ActivityHomeAiConversationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView aiConversationList,
      SwipeRefreshLayout aiConversationRefreshLayout, PulseWaveView dialogPulseView,
      LinearLayout llRecordingDialog, RelativeLayout rlSoundWave, IncludeTitleBinding toolbar,
      ImageView tsSoundReception, TextView tvPttHint, WaveView waveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiConversationList = aiConversationList;
    this.aiConversationRefreshLayout = aiConversationRefreshLayout;
    this.dialogPulseView = dialogPulseView;
    this.llRecordingDialog = llRecordingDialog;
    this.rlSoundWave = rlSoundWave;
    this.toolbar = toolbar;
    this.tsSoundReception = tsSoundReception;
    this.tvPttHint = tvPttHint;
    this.waveView = waveView;
  }

  public static ActivityHomeAiConversationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeAiConversationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_home_ai_conversation, because
    // ViewDataBinding picks the concrete binding class from the layout ID.
    return (ActivityHomeAiConversationBinding)bind(component, view, R.layout.activity_home_ai_conversation);
  }

  @NonNull
  public static ActivityHomeAiConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeAiConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree is detached.
    return (ActivityHomeAiConversationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_home_ai_conversation, null, false, component);
  }

  @NonNull
  public static ActivityHomeAiConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root, as with
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeAiConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityHomeAiConversationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_home_ai_conversation, root, attachToRoot, component);
  }
}
