/*
 * Exposes the ten views of R.layout.activity_protocol_debug as final fields, and offers static
 * factories that inflate that layout or attach to a view already inflated from it. All factories
 * end in ViewDataBinding.bind or inflateInternal with this layout id and cast the result to this
 * type, and the overloads without a component supply DataBindingUtil.getDefaultComponent(). A
 * subclass hands the views to the protected constructor, whose parameters run alphabetically by
 * field name. The fields are assigned once there.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import xfkj.fitpro.R;

/**
 * 协议调试页面数据绑定类
 * 提供协议调试功能的数据绑定支持
 */
public abstract class ActivityProtocolDebugBinding extends ViewDataBinding {
    /**
     * Six of the fields are plain Buttons, so the constructor cannot tell them apart by type; only
     * parameter order places each one.
     */
    @NonNull
    public final Button btnClearLogs;
    @NonNull
    public final Button btnConnectDevice;
    @NonNull
    public final Button btnDisconnectDevice;
    @NonNull
    public final Button btnRequestDeviceInfo;
    @NonNull
    public final Button btnRequestMediaList;
    @NonNull
    public final Button btnSendTestData;
    @NonNull
    public final ImageView ivProtocolDebugBack;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView rvProtocolLogs;
    @NonNull
    public final TextView tvConnectionStatus;


    /**
     * Attaches to a view inflated elsewhere from R.layout.activity_protocol_debug; the deprecated
     * overload below does the work.
     */
    public static ActivityProtocolDebugBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityProtocolDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityProtocolDebugBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding made for R.layout.activity_protocol_debug is this class or
        // a subclass; any other type throws ClassCastException.
        return (ActivityProtocolDebugBinding)bind(component, view, R.layout.activity_protocol_debug);
    }

    @Deprecated
    @NonNull
    public static ActivityProtocolDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityProtocolDebugBinding)inflateInternal(inflater, R.layout.activity_protocol_debug, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityProtocolDebugBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityProtocolDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and false, matching what the one-argument form produces.
        return (ActivityProtocolDebugBinding)inflateInternal(inflater, R.layout.activity_protocol_debug, null, false, component);
    }

    protected ActivityProtocolDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         Button btnClearLogs, Button btnConnectDevice, Button btnDisconnectDevice,
                                         Button btnRequestDeviceInfo, Button btnRequestMediaList, Button btnSendTestData,
                                         ImageView ivProtocolDebugBack, ProgressBar progressBar,
                                         RecyclerView rvProtocolLogs, TextView tvConnectionStatus) {
        // _localFieldCount is the number of observable fields the subclass tracks; the shown
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);

        // 设置布局组件
        this.btnClearLogs = btnClearLogs;
        this.btnConnectDevice = btnConnectDevice;
        this.btnDisconnectDevice = btnDisconnectDevice;
        this.btnRequestDeviceInfo = btnRequestDeviceInfo;
        this.btnRequestMediaList = btnRequestMediaList;
        this.btnSendTestData = btnSendTestData;
        this.ivProtocolDebugBack = ivProtocolDebugBack;
        this.progressBar = progressBar;
        this.rvProtocolLogs = rvProtocolLogs;
        // The order of assignment does not matter, but callers must still pass arguments in the
        // declared parameter order.
        this.tvConnectionStatus = tvConnectionStatus;
    }
}
