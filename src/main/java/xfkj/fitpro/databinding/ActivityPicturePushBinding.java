/*
 * Exposes the twenty views of R.layout.activity_picture_push as final fields, and offers static
 * factories that inflate that layout or attach to a view already inflated from it. Every factory
 * ends in ViewDataBinding.bind or inflateInternal with this layout id and casts the result to this
 * type. The overloads without a component first fill in DataBindingUtil.getDefaultComponent(). A
 * subclass passes every view to the protected constructor, which stores each one once. Its
 * parameters run alphabetically by field name, not in layout order, so a subclass must match them
 * by name.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import xfkj.fitpro.R;

/**
 * 图片推送页面数据绑定类
 */
public abstract class ActivityPicturePushBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView allStylesRecycler;
    @NonNull
    public final AppCompatButton btnPicturePushUpload;
    /**
     * ivBorderOverlay and ivStickerOverlay are two of six ImageView fields; since they share one
     * type, a swap of two arguments in the constructor still compiles and binds the wrong view.
     */
    @NonNull
    public final ImageView ivBorderOverlay;
    @NonNull
    public final ImageView ivPhotograph;
    @NonNull
    public final ImageView ivPicturePushBack;
    @NonNull
    public final ImageView ivPreviewPicture;
    @NonNull
    public final ImageView ivSelectPhotos;
    @NonNull
    public final ImageView ivStickerOverlay;
    /**
     * Wraps the quality section; the RadioGroup and its three buttons are exposed separately
     * below.
     */
    @NonNull
    public final LinearLayout llPictureQualitySection;
    @NonNull
    public final TextView pictureDeviceRemainingSpace;
    @NonNull
    public final SwipeRefreshLayout picturePushSwipeRefreshLayout;
    @NonNull
    public final AppCompatButton pictureRefreshDeviceSpace;
    @NonNull
    public final TextView pictureSize;
    @NonNull
    public final FrameLayout previewPictureContainer;
    /**
     * The three quality buttons arrive high, low, medium in the constructor, alphabetical rather
     * than the low, medium, high order of their slots.
     */
    @NonNull
    public final RadioButton rbPictureHighQuality;
    @NonNull
    public final RadioButton rbPictureLowQuality;
    @NonNull
    public final RadioButton rbPictureMediumQuality;
    /**
     * Holds the three quality buttons; the checked one can be read here instead of querying each
     * button.
     */
    @NonNull
    public final RadioGroup rgPicturePushQuality;
    /**
     * This is a LinearLayout inside the hierarchy, not the binding root; getRoot() returns the
     * outer view that arrives as _root.
     */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView tvSelectPicture;


    /**
     * Attaches to a view inflated elsewhere from R.layout.activity_picture_push; the deprecated
     * overload below does the work.
     */
    public static ActivityPicturePushBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPicturePushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPicturePushBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding built for R.layout.activity_picture_push is this class or a
        // subclass; any other type throws ClassCastException.
        return (ActivityPicturePushBinding)bind(component, view, R.layout.activity_picture_push);
    }

    @Deprecated
    @NonNull
    public static ActivityPicturePushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityPicturePushBinding)inflateInternal(inflater, R.layout.activity_picture_push, root, attachToRoot, component);
    }


    @NonNull
    public static ActivityPicturePushBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPicturePushBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, which is the same result the one-argument form gives
        // when it supplies the default component.
        return (ActivityPicturePushBinding)inflateInternal(inflater, R.layout.activity_picture_push, null, false, component);
    }

    protected ActivityPicturePushBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         RecyclerView allStylesRecycler, AppCompatButton btnPicturePushUpload,
                                         ImageView ivBorderOverlay, ImageView ivPhotograph,
                                         ImageView ivPicturePushBack, ImageView ivPreviewPicture,
                                         ImageView ivSelectPhotos, ImageView ivStickerOverlay,
                                         LinearLayout llPictureQualitySection, TextView pictureDeviceRemainingSpace,
                                         SwipeRefreshLayout picturePushSwipeRefreshLayout, AppCompatButton pictureRefreshDeviceSpace,
                                         TextView pictureSize, FrameLayout previewPictureContainer,
                                         RadioButton rbPictureHighQuality, RadioButton rbPictureLowQuality,
                                         RadioButton rbPictureMediumQuality, RadioGroup rgPicturePushQuality,
                                         LinearLayout root, TextView tvSelectPicture) {
        // _localFieldCount is the number of observable fields the subclass tracks; the shown
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);

        // 设置布局组件
        this.allStylesRecycler = allStylesRecycler;
        // btnPicturePushUpload and pictureRefreshDeviceSpace are both AppCompatButton, so their
        // positions in the argument list are checked only by order.
        this.btnPicturePushUpload = btnPicturePushUpload;
        this.ivBorderOverlay = ivBorderOverlay;
        this.ivPhotograph = ivPhotograph;
        this.ivPicturePushBack = ivPicturePushBack;
        this.ivPreviewPicture = ivPreviewPicture;
        this.ivSelectPhotos = ivSelectPhotos;
        this.ivStickerOverlay = ivStickerOverlay;
        this.llPictureQualitySection = llPictureQualitySection;
        this.pictureDeviceRemainingSpace = pictureDeviceRemainingSpace;
        this.picturePushSwipeRefreshLayout = picturePushSwipeRefreshLayout;
        this.pictureRefreshDeviceSpace = pictureRefreshDeviceSpace;
        this.pictureSize = pictureSize;
        this.previewPictureContainer = previewPictureContainer;
        this.rbPictureHighQuality = rbPictureHighQuality;
        this.rbPictureLowQuality = rbPictureLowQuality;
        this.rbPictureMediumQuality = rbPictureMediumQuality;
        this.rgPicturePushQuality = rgPicturePushQuality;
        // this.root is the inner layout field; the base class keeps the separate _root value as
        // the binding root.
        this.root = root;
        this.tvSelectPicture = tvSelectPicture;
    }
}
