/*
 * Abstract data-binding class for the simultaneous-translation screen. It exposes the language
 * card with its source, target and middle views, the results RecyclerView, the start button and
 * its container, the recording dialog and sound-wave views, and the included title bar. Every
 * public field is final and set once by the protected constructor, which a concrete subclass calls
 * with views found in the inflated layout. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones. Those pass this layout's ID to
 * ViewDataBinding, which chooses the concrete class, so the cast back to this type holds.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import xfkj.fitpro.R;
import xfkj.fitpro.view.PulseWaveView;
import xfkj.fitpro.view.WaveView;

public abstract class ActivityHomeVoiceAssistantSimultaneousTranslationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnSimultaneousTranslationStart;

  @NonNull
  public final CardView cardSimultaneousTranslationLanguages2;

  @NonNull
  public final PulseWaveView dialogPulseView;

  @NonNull
  public final LinearLayout llRecordingDialog;

  @NonNull
  public final LinearLayout llSimultaneousTranslationStart;

  @NonNull
  public final RelativeLayout rlSoundWave;

  @NonNull
  public final RecyclerView rvSimultaneousTranslation;

  /**
   * A binding object for the included title layout, not its View; callers reach the title's own
   * views through it.
   */
  @NonNull
  public final IncludeTitleBinding toolbar;

  @NonNull
  public final ImageView tsSoundReception;

  @NonNull
  public final AppCompatTextView tsSourceLanguage;

  @NonNull
  public final AppCompatTextView tsTargetLanguage;

  @NonNull
  public final ImageView tsTransmission;

  @NonNull
  public final TextView tvPttHint;

  @NonNull
  public final TextView txtSimultaneousTranslationTips;

  @NonNull
  public final WaveView waveView;

  /**
   * Parameters follow the field order, which is alphabetical by field name rather than layout
   * order. The subclass must pass its array slots in this same order, so
   * btnSimultaneousTranslationStart comes first even though it sits in slot 9.
   */
  protected ActivityHomeVoiceAssistantSimultaneousTranslationBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ImageView btnSimultaneousTranslationStart,
      CardView cardSimultaneousTranslationLanguages2, PulseWaveView dialogPulseView,
      LinearLayout llRecordingDialog, LinearLayout llSimultaneousTranslationStart,
      RelativeLayout rlSoundWave, RecyclerView rvSimultaneousTranslation,
      IncludeTitleBinding toolbar, ImageView tsSoundReception, AppCompatTextView tsSourceLanguage,
      AppCompatTextView tsTargetLanguage, ImageView tsTransmission, TextView tvPttHint,
      TextView txtSimultaneousTranslationTips, WaveView waveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSimultaneousTranslationStart = btnSimultaneousTranslationStart;
    this.cardSimultaneousTranslationLanguages2 = cardSimultaneousTranslationLanguages2;
    this.dialogPulseView = dialogPulseView;
    this.llRecordingDialog = llRecordingDialog;
    this.llSimultaneousTranslationStart = llSimultaneousTranslationStart;
    this.rlSoundWave = rlSoundWave;
    this.rvSimultaneousTranslation = rvSimultaneousTranslation;
    this.toolbar = toolbar;
    this.tsSoundReception = tsSoundReception;
    this.tsSourceLanguage = tsSourceLanguage;
    this.tsTargetLanguage = tsTargetLanguage;
    this.tsTransmission = tsTransmission;
    this.tvPttHint = tvPttHint;
    this.txtSimultaneousTranslationTips = txtSimultaneousTranslationTips;
    this.waveView = waveView;
  }

  /**
   * The view must be the root of a tree inflated from
   * activity_home_voice_assistant_simultaneous_translation.
   */
  public static ActivityHomeVoiceAssistantSimultaneousTranslationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeVoiceAssistantSimultaneousTranslationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding builds the concrete binding registered for this layout ID, which is why the
    // cast to this abstract type succeeds.
    return (ActivityHomeVoiceAssistantSimultaneousTranslationBinding)bind(component, view, R.layout.activity_home_voice_assistant_simultaneous_translation);
  }

  @NonNull
  public static ActivityHomeVoiceAssistantSimultaneousTranslationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeVoiceAssistantSimultaneousTranslationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false leave the result detached, with no layout params from a container.
    return (ActivityHomeVoiceAssistantSimultaneousTranslationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_home_voice_assistant_simultaneous_translation, null, false, component);
  }

  @NonNull
  public static ActivityHomeVoiceAssistantSimultaneousTranslationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root, as LayoutInflater.inflate does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeVoiceAssistantSimultaneousTranslationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Same path as the other overloads, but with the caller's component passed through instead of
    // the default.
    return (ActivityHomeVoiceAssistantSimultaneousTranslationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_home_voice_assistant_simultaneous_translation, root, attachToRoot, component);
  }
}
