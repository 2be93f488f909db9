/*
 * Backs a ListView of scanned Bluetooth devices, with each row showing the name, the address and
 * the value from getRSI. Devices arrive in one of two ways. addAllDevice replaces the whole
 * contents. addDevice adds one device at a time and skips any entry whose name and address both
 * match one already held. Every change calls notifyDataSetChanged so the list redraws. getView
 * recycles row views through a ViewHolder kept in each view's tag.
 */
package yqy.yichip.ota3genbandupgrade.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import yqy.yichip.ota3genbandupgrade.R;
import yqy.yichip.ota3genbandupgrade.model.ExpandBluetoothDevice;

public class LVDevicesAdapter extends BaseAdapter {

    private Context context;
    /**
     * Raw list of ExpandBluetoothDevice items, so every read casts back. It is created in the
     * constructor and never reassigned.
     */
    private List devices;

    public LVDevicesAdapter(Context context) {
        this.context = context;
        devices = new ArrayList();
    }

    /**
     * Linear scan that compares name and address with TextUtils.equals, which treats two null
     * names as equal. Two unnamed devices with the same address therefore count as duplicates,
     * while a matching address with a different name is kept as a separate entry.
     */
    private boolean isDuplicate(List list, ExpandBluetoothDevice device) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(((ExpandBluetoothDevice) list.get(i)).getBluetoothDevice().getName(), device.getBluetoothDevice().getName())
                    && TextUtils.equals(((ExpandBluetoothDevice) list.get(i)).getBluetoothDevice().getAddress(), device.getBluetoothDevice().getAddress()))
                return true;
        }
        return false;
    }

    public void addAllDevice(List<ExpandBluetoothDevice> devices) {
        if (this.devices == null) {
            return;
        }
        // Clearing first makes the contents mirror the given list exactly, including any
        // duplicates, since isDuplicate is not applied here.
        this.devices.clear();
        this.devices.addAll(devices);
        notifyDataSetChanged();
    }

    public void addDevice(ExpandBluetoothDevice device) {
        if (devices == null) {
            return;
        }
        if (device == null) {
            return;
        }
        boolean isDuplicate = isDuplicate(devices, device);
        if (!isDuplicate)
            devices.add(device);
        notifyDataSetChanged();
    }

    public void clear() {
        if (devices != null) {
            devices.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return devices ==null?0: devices.size();
    }

    @Override
    public Object getItem(int i) {
        if (devices ==null)return null;
        return devices.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever addAllDevice or clear changes the
        // list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // With no recycled view, inflate a row and cache its three TextViews in a holder tag; a
        // recycled view reuses its holder, so findViewById runs once per row view.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_listview_device_item, null);
            holder = new ViewHolder();
            holder.deviceNameView = (TextView) view.findViewById(R.id.tv_device_name);
            holder.deviceAddressView = (TextView) view.findViewById(R.id.tv_device_address);
            holder.rssiView = (TextView) view.findViewById(R.id.tv_device_rssi);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A device with no name shows the literal text "NULL".
        if (((ExpandBluetoothDevice) devices.get(i)).getBluetoothDevice().getName() == null) {
            holder.deviceNameView.setText("NULL");
        } else {
            holder.deviceNameView.setText(((ExpandBluetoothDevice) devices.get(i)).getBluetoothDevice().getName());
        }
        holder.deviceAddressView.setText(((ExpandBluetoothDevice) devices.get(i)).getBluetoothDevice().getAddress());
        holder.rssiView.setText(String.valueOf(((ExpandBluetoothDevice) devices.get(i)).getRSI()));
        return view;
    }

    class ViewHolder {
        TextView deviceNameView;
        TextView deviceAddressView;
        TextView rssiView;
    }
}
