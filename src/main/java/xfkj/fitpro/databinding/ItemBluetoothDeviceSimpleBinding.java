/*
 * Binds one row of the item_bluetooth_device_simple layout to a BluetoothDeviceInfo. It holds the
 * row's icon, its three text views and the bindable device variable. Its static factories inflate
 * or wrap the layout through the data binding runtime. The non-deprecated overloads pass
 * DataBindingUtil.getDefaultComponent(), and the deprecated ones take an explicit component.
 * setDevice is abstract, so the concrete subclass decides how a device reaches the views, while
 * getDevice just returns the last value stored.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xfkj.fitpro.R;
import xfkj.fitpro.model.BluetoothDeviceInfo;

/**
 * 蓝牙设备项布局的ViewBinding类
 */
public abstract class ItemBluetoothDeviceSimpleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDeviceIcon;

    @NonNull
    public final TextView tvDeviceAddress;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvRssi;

    @Bindable
    protected BluetoothDeviceInfo mDevice;

    /**
     * The views arrive already resolved from the inflated hierarchy. _localFieldCount tells the
     * parent class how many observable fields it must track.
     */
    protected ItemBluetoothDeviceSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             ImageView ivDeviceIcon, TextView tvDeviceAddress, TextView tvDeviceName,
                                             TextView tvRssi) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDeviceIcon = ivDeviceIcon;
        this.tvDeviceAddress = tvDeviceAddress;
        this.tvDeviceName = tvDeviceName;
        this.tvRssi = tvRssi;
    }

    /**
     * The concrete subclass stores the value and schedules a rebind, so the views are not updated
     * during this call.
     */
    public abstract void setDevice(@Nullable BluetoothDeviceInfo device);

    @Nullable
    public BluetoothDeviceInfo getDevice() {
        return mDevice;
    }

    /**
     * Inflates detached with the default component, so the caller must add getRoot() to a
     * container itself.
     */
    @NonNull
    public static ItemBluetoothDeviceSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null parent and false mean the row gets no layout params from any container.
     */
    @Deprecated
    @NonNull
    public static ItemBluetoothDeviceSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemBluetoothDeviceSimpleBinding>inflateInternal(inflater,
                R.layout.item_bluetooth_device_simple, null, false, component);
    }

    /**
     * With attachToRoot true, the row is added to root as part of inflation.
     */
    @NonNull
    public static ItemBluetoothDeviceSimpleBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBluetoothDeviceSimpleBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot,
                                                         @Nullable Object component) {
        return ViewDataBinding.<ItemBluetoothDeviceSimpleBinding>inflateInternal(inflater,
                R.layout.item_bluetooth_device_simple, root, attachToRoot, component);
    }

    /**
     * The view must be the root of an inflated item_bluetooth_device_simple layout, since the
     * lookup is keyed by that layout id.
     */
    public static ItemBluetoothDeviceSimpleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBluetoothDeviceSimpleBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemBluetoothDeviceSimpleBinding) ViewDataBinding.bind(component, view,
                R.layout.item_bluetooth_device_simple);
    }
}
