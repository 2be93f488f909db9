/*
 * Exposes the views of R.layout.activity_message_setting as typed final fields, and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in the library's ViewDataBinding.bind or inflateInternal with this one layout id,
 * and casts the result to this type. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated component-taking forms, so both paths
 * reach the same call. A subclass hands all views to the protected constructor, which stores each
 * one once, so the fields never change after construction.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import xfkj.fitpro.R;

/**
 * 消息推送设置页面数据绑定类
 */
public abstract class ActivityMessageSettingBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frmLoadding;
    @NonNull
    public final ImageView handLeft;
    @NonNull
    public final RelativeLayout handLrBox;
    @NonNull
    public final Switch handStatus;
    @NonNull
    public final View hndline;
    @NonNull
    public final TextView labhandName;
    @NonNull
    public final ProgressBar progressBar3;
    @NonNull
    public final RecyclerView rlv;
    /**
     * This is a nested binding for an included title layout, not a plain view, so its own fields
     * are reached through it.
     */
    @NonNull
    public final TitleLayoutBinding titleChunk;


    /**
     * Use this on a view inflated elsewhere from R.layout.activity_message_setting; the deprecated
     * overload below does the work.
     */
    public static ActivityMessageSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMessageSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding made for R.layout.activity_message_setting is this class or
        // a subclass; any other type throws ClassCastException here.
        return (ActivityMessageSettingBinding)bind(component, view, R.layout.activity_message_setting);
    }

    @Deprecated
    @NonNull
    public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityMessageSettingBinding)inflateInternal(inflater, R.layout.activity_message_setting, root, attachToRoot, component);
    }


    @NonNull
    public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityMessageSettingBinding)inflateInternal(inflater, R.layout.activity_message_setting, null, false, component);
    }

    protected ActivityMessageSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           FrameLayout frmLoadding, ImageView handLeft, RelativeLayout handLrBox,
                                           Switch handStatus, View hndline, TextView labhandName,
                                           ProgressBar progressBar3, RecyclerView rlv,
                                           TitleLayoutBinding titleChunk) {
        // _localFieldCount is the number of observable fields the subclass tracks; the shown
        // subclass passes 0 because nothing is observed.
        super(_bindingComponent, _root, _localFieldCount);

        // 设置布局组件
        this.frmLoadding = frmLoadding;
        this.handLeft = handLeft;
        this.handLrBox = handLrBox;
        this.handStatus = handStatus;
        this.hndline = hndline;
        this.labhandName = labhandName;
        this.progressBar3 = progressBar3;
        this.rlv = rlv;
        // Arguments are stored in the order received, so a subclass must pass views in this
        // parameter order and not in layout order.
        this.titleChunk = titleChunk;
    }


}
