/*
 * Gives typed access to the views of the activity_video_push layout and holds a VideoPushViewModel
 * variable for data binding. Each public final field is a view handed in by a subclass
 * constructor, which receives it from the binding library's view array and stores it unchanged.
 * All the static inflate overloads end in inflateInternal with the same layout resource, and the
 * bind overloads end in the library's bind. Callers therefore choose between building a new view
 * tree and wrapping one that already exists. The view model is written only through the abstract
 * setViewModel, which the concrete subclass supplies, and is read back through getViewModel.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import xfkj.fitpro.R;
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.viewmodel.VideoPushViewModel;

public abstract class ActivityVideoPushBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnPictureVideoUpload;

  @NonNull
  public final TextView deviceRemainingSpace;

  @NonNull
  public final RecyclerView frameRecyclerView;

  @NonNull
  public final ImageView handleLeft;

  @NonNull
  public final ImageView handleRight;

  @NonNull
  public final ImageView ivSelectGif;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final VideoView ivVideoPreview;

  @NonNull
  public final ImageView ivVideoPreviewImage;

  @NonNull
  public final ImageView ivVideoPushBack;

  @NonNull
  public final FrameLayout previewVideoContainer;

  @NonNull
  public final RadioButton rbFifteenSeconds;

  @NonNull
  public final RadioButton rbFiveSeconds;

  @NonNull
  public final RadioButton rbHighQuality;

  @NonNull
  public final RadioButton rbLowQuality;

  @NonNull
  public final RadioButton rbMediumQuality;

  @NonNull
  public final RadioButton rbTenSeconds;

  @NonNull
  public final AppCompatButton refreshDeviceSpace;

  @NonNull
  public final RadioGroup rgUploadQuality;

  @NonNull
  public final RadioGroup rgVideoLength;

  @NonNull
  public final View selectionOverlay;

  @NonNull
  public final TextView tvSelectPicture;

  @NonNull
  public final TextView tvVideoCaptureDuration;

  @NonNull
  public final TextView videoCropSize;

  @NonNull
  public final SwipeRefreshLayout videoPushSwipeRefreshLayout;

  @NonNull
  public final FrameLayout videoTrimContainer;

  /**
   * Stays null until a subclass stores a value through setViewModel, and getViewModel hands back
   * exactly what was stored, null included.
   */
  @Bindable
  protected VideoPushViewModel mViewModel;

  protected ActivityVideoPushBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnPictureVideoUpload, TextView deviceRemainingSpace,
      RecyclerView frameRecyclerView, ImageView handleLeft, ImageView handleRight,
      ImageView ivSelectGif, ImageView ivVideo, VideoView ivVideoPreview,
      ImageView ivVideoPreviewImage, ImageView ivVideoPushBack, FrameLayout previewVideoContainer,
      RadioButton rbFifteenSeconds, RadioButton rbFiveSeconds, RadioButton rbHighQuality,
      RadioButton rbLowQuality, RadioButton rbMediumQuality, RadioButton rbTenSeconds,
      AppCompatButton refreshDeviceSpace, RadioGroup rgUploadQuality, RadioGroup rgVideoLength,
      View selectionOverlay, TextView tvSelectPicture, TextView tvVideoCaptureDuration,
      TextView videoCropSize, SwipeRefreshLayout videoPushSwipeRefreshLayout,
      FrameLayout videoTrimContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPictureVideoUpload = btnPictureVideoUpload;
    this.deviceRemainingSpace = deviceRemainingSpace;
    this.frameRecyclerView = frameRecyclerView;
    this.handleLeft = handleLeft;
    this.handleRight = handleRight;
    this.ivSelectGif = ivSelectGif;
    this.ivVideo = ivVideo;
    this.ivVideoPreview = ivVideoPreview;
    this.ivVideoPreviewImage = ivVideoPreviewImage;
    this.ivVideoPushBack = ivVideoPushBack;
    this.previewVideoContainer = previewVideoContainer;
    this.rbFifteenSeconds = rbFifteenSeconds;
    this.rbFiveSeconds = rbFiveSeconds;
    this.rbHighQuality = rbHighQuality;
    this.rbLowQuality = rbLowQuality;
    this.rbMediumQuality = rbMediumQuality;
    this.rbTenSeconds = rbTenSeconds;
    this.refreshDeviceSpace = refreshDeviceSpace;
    this.rgUploadQuality = rgUploadQuality;
    this.rgVideoLength = rgVideoLength;
    this.selectionOverlay = selectionOverlay;
    this.tvSelectPicture = tvSelectPicture;
    this.tvVideoCaptureDuration = tvVideoCaptureDuration;
    this.videoCropSize = videoCropSize;
    this.videoPushSwipeRefreshLayout = videoPushSwipeRefreshLayout;
    this.videoTrimContainer = videoTrimContainer;
  }

  /**
   * Abstract so that the concrete binding decides how a new view model is kept. Passing null
   * clears it, and getViewModel then returns null.
   */
  public abstract void setViewModel(@Nullable VideoPushViewModel viewModel);

  @Nullable
  public VideoPushViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityVideoPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the process-wide default component from DataBindingUtil, so callers that never
    // registered one need not pass anything.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoPushBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container and the view
    // is not attached. The caller must place it, for example with setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with R.layout.activity_video_push. attachToRoot is forwarded as
    // given, so true adds the new tree to root.
    return inflateInternal(inflater, R.layout.activity_video_push, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVideoPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attach, matching the one-argument overload above.
    return inflateInternal(inflater, R.layout.activity_video_push, null, false, component);
  }

  public static ActivityVideoPushBinding bind(@NonNull View view) {
    // Wraps a view tree that already exists instead of inflating, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoPushBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding registered for the activity_video_push
    // layout id. Any other view tree would not give this type.
    return (ActivityVideoPushBinding)bind(component, view, R.layout.activity_video_push);
  }
}
