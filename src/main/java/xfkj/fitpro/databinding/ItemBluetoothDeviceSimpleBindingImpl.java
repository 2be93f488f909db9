/*
 * Pushes a BluetoothDeviceInfo into the row's views in two steps. setDevice records the device and
 * marks it dirty, and later the data binding runtime calls executeBindings, which reads the device
 * and writes the name, address, rssi text and a status tint. A long bitmask guarded by
 * synchronized(this) records what changed: bit 0x1 means the device changed and bit 0x2 means a
 * full refresh. Higher bits are set only inside a pass to steer which colour branch runs. The
 * constructor ends with invalidateAll, so the first pass always writes every view.
 */
package xfkj.fitpro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import xfkj.fitpro.R;
import xfkj.fitpro.model.BluetoothDeviceInfo;

public class ItemBluetoothDeviceSimpleBindingImpl extends ItemBluetoothDeviceSimpleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The icon has an id but no binding expression, and it is stored at slot 5 of the bindings
        // array, after the root at 0 and the views at 1 to 4.
        sViewsWithIds.put(R.id.iv_device_icon, 5);
    }

    // views
    private final RelativeLayout mboundView0;
    /**
     * This unnamed view at slot 4 shows the connection state through its background tint.
     */
    private final View mboundView4;

    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root once and fills a six-slot array, one slot per view referenced in
     * the private constructor.
     */
    public ItemBluetoothDeviceSimpleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemBluetoothDeviceSimpleBindingImpl(DataBindingComponent bindingComponent,
                                               View root,
                                               Object[] bindings) {
        // Slot order decides which view each field gets: 5 is the icon, 2 the address, 1 the name
        // and 3 the rssi. A local field count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The tags are cleared because mapBindings has already used them to locate the views.
        this.mboundView0.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        this.tvDeviceAddress.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvRssi.setTag(null);
        // The root tag lets a later bind or DataBindingUtil.getBinding call on this view find this
        // same instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing makes 2 on its own stand for a full refresh, and the 0x3
            // masks in executeBindings accept it just as they accept the device bit.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the only variable here, the same id that setDevice passes to
        // notifyPropertyChanged, and any other id returns false.
        if (1 == variableId) {
            setDevice((BluetoothDeviceInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDevice(@Nullable BluetoothDeviceInfo device) {
        this.mDevice = device;
        synchronized (this) {
            // Bit 0x1 is ORed in, so a full refresh (0x2) that is still pending is kept.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        // The rebind is scheduled rather than run here, so several setDevice calls before the next
        // pass give one pass with the latest device.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false and no field change
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setDevice that arrives during this pass
            // sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        BluetoothDeviceInfo device = mDevice;
        int rssi = 0;
        String deviceName = null;
        String deviceAddress = null;
        boolean isConnected = false;
        String stringValueOfDeviceRssi = null;
        boolean isConnecting = false;
        int androidDatabindingAdapterConvertersConvertColorToColorStateListDeviceIsConnectedIntColorGreenIntColorColor4Color5 = 0;
        int deviceIsConnectingIntColorOrangeIntColorColor2Color3 = 0;

        // Either a device change or a full refresh recomputes every value. With a null device the
        // defaults stay, so the name and address are null, rssi shows "0" and the row counts as
        // not connected.
        if ((dirtyFlags & 0x3L) != 0) {

            // read variable device
            if (device != null) {
                // read variable device.rssi
                rssi = device.getRssi();
                // read variable device.displayName
                deviceName = device.getDisplayName();
                // read variable device.address
                deviceAddress = device.getAddress();
                // read variable device.connected
                isConnected = device.isConnected();
            }

            stringValueOfDeviceRssi = String.valueOf(rssi);
            // Bit 0x20 marks connected and 0x10 not connected. Only 0x10 lets the next block read
            // isConnecting, so the connecting flag of a connected device is never read.
            if ((dirtyFlags & 0x3L) != 0) {
                if (isConnected) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            if (device != null) {
                // read variable device.connecting
                isConnecting = device.isConnecting();
            }
            if ((dirtyFlags & 0x10L) != 0) {
                if (isConnecting) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // Connecting gives orange and anything else gives gray, but this colour is used only
            // when the device is not connected.
            deviceIsConnectingIntColorOrangeIntColorColor2Color3 = getColorFromResource(mboundView4, isConnecting ? R.color.orange : R.color.gray);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Green wins whenever the device is connected. For example, connected=false and
            // connecting=true sets 0x10, picks orange and tints the view orange, while
            // connected=true sets 0x20, skips that block and goes straight to green.
            if (isConnected) {
                androidDatabindingAdapterConvertersConvertColorToColorStateListDeviceIsConnectedIntColorGreenIntColorColor4Color5 = getColorFromResource(mboundView4, R.color.green);
            } else {
                androidDatabindingAdapterConvertersConvertColorToColorStateListDeviceIsConnectedIntColorGreenIntColorColor4Color5 = deviceIsConnectingIntColorOrangeIntColorColor2Color3;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // Tint lists need API 21, so on older devices the view keeps the background from the
            // layout.
            if (getBuildSdkInt() >= 21) {
                this.mboundView4.setBackgroundTintList(Converters.convertColorToColorStateList(androidDatabindingAdapterConvertersConvertColorToColorStateListDeviceIsConnectedIntColorGreenIntColorColor4Color5));
            }
            // All three texts are rewritten on every pass that clears the 0x3 check, even if only
            // one value changed.
            TextViewBindingAdapter.setText(this.tvDeviceAddress, deviceAddress);
            TextViewBindingAdapter.setText(this.tvDeviceName, deviceName);
            TextViewBindingAdapter.setText(this.tvRssi, stringValueOfDeviceRssi);
        }
    }
}
