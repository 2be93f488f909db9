/*
 * Holds Bluetooth devices for a list view and renders each one as a row showing its name and
 * address. Rows are recycled through a ViewHolder kept in the view's tag, so the child views are
 * looked up only when a row is first inflated.
 */
package yqy.yichip.ota3genbandupgrade.updates;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import yqy.yichip.ota3genbandupgrade.R;

public class DeviceListAdapter extends BaseAdapter {
	private ArrayList<BluetoothDevice> devices;
	private LayoutInflater inflater;

	public DeviceListAdapter(LayoutInflater inflater) {
		super();
		this.inflater = inflater;
		devices=new ArrayList<>();
	}

	public void addDevice(BluetoothDevice device) {
		// contains relies on BluetoothDevice.equals, so a device reported again by a later scan is
		// not added twice.
		if (!devices.contains(device)) {
			devices.add(device);
		}
	}

	public void clear(){
		// Neither this nor addDevice notifies the view, so the caller must call
		// notifyDataSetChanged to refresh the rows.
		devices.clear();
	}

	public int getCount() {
		return devices.size();
	}

	public BluetoothDevice getDevice(int position) {
		// With 3 devices, getDevice(3) returns null where getItem throws; a negative position
		// still throws.
		if (devices.size()>position){
			return devices.get(position);
		}else {
			return null;
		}

	}

	public Object getItem(int i) {
		return devices.get(i);
	}

	public long getItemId(int i) {
		// The id is the position, so it changes whenever the list is cleared and refilled.
		return i;
	}

	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		if (view==null){
			view = inflater.inflate(R.layout.listitem_device, null);
			viewHolder=new ViewHolder();
			viewHolder.addressView=(TextView) view.findViewById(R.id.device_address);
			viewHolder.nameView =(TextView) view.findViewById(R.id.device_name);

			view.setTag(viewHolder);

		}else {
			viewHolder = (ViewHolder) view.getTag();
		}

		BluetoothDevice device = devices.get(i);
		final String deviceName = device.getName();
		if (deviceName!=null&&deviceName.length()>0){
			viewHolder.nameView.setText(deviceName);
		}else {
			// A null or empty name falls back to the placeholder text.
			viewHolder.nameView.setText("unkown");
		}
		viewHolder.addressView.setText(device.getAddress());

		return view;
	}

	private class ViewHolder {
		TextView addressView;
		TextView  nameView;
	}

	public ArrayList<BluetoothDevice> getLeDevices(){
		// Returns the internal list itself, so changes made through it alter what the adapter
		// shows.
		return devices;
	}
}
