/*
 * Lists devices taking part in an upgrade, showing each device's name, MAC address and a status
 * text. While a device is in the OnOTAUpgrade state with progress above zero, the status is a
 * whole-number percentage. Otherwise it is the device's OTA message. Rows have no click handling
 * and only show the shared list's state as of their last bind.
 */
package com.galnodor.ota_demo.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnodor.ota_demo.R;
import com.galnodor.otalib.model.OTAType;
import com.galnodor.otalib.model.PhyDevice;

import java.util.List;

public class UpgradeDeviceAdapter extends RecyclerView.Adapter<UpgradeDeviceAdapter.UpgradeDeviceViewHolder> {
    /**
     * Held by reference from the constructor and cast to PhyDevice for each row.
     */
    private List devices;

    static class UpgradeDeviceViewHolder extends RecyclerView.ViewHolder {
        TextView deviceName;
        TextView deviceAddress;
        TextView status;

        public UpgradeDeviceViewHolder(View itemView) {
            super(itemView);
            this.deviceName = (TextView) itemView.findViewById(R.id.tv_device_name);
            this.deviceAddress = (TextView) itemView.findViewById(R.id.tv_device_address);
            this.status = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }

    public UpgradeDeviceAdapter(List<PhyDevice> devices) {
        this.devices = devices;
    }

    @NonNull
    @Override
    public UpgradeDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View modelView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upgrade_device_plus_list, null);
        final UpgradeDeviceViewHolder upgradeDeviceViewHolder = new UpgradeDeviceViewHolder(modelView);

        return upgradeDeviceViewHolder;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onBindViewHolder(@NonNull UpgradeDeviceViewHolder holder, int position) {
        PhyDevice deviceModel = (PhyDevice) devices.get(position);
        holder.deviceName.setText(deviceModel.getRealName());
        holder.deviceAddress.setText(deviceModel.getMacAddress());

        // Progress of exactly 0 falls through to the message, so a device just entering
        // OnOTAUpgrade shows its text instead of "0%".
        if(deviceModel.getOtaType() == OTAType.OnOTAUpgrade && deviceModel.getProcess() > 0.0f) {
            // The int cast truncates rather than rounds, so a progress of 42.7 becomes 42 and is
            // shown as "42%"; the %% produces the literal percent sign.
            holder.status.setText(String.format("%s%%", (int) deviceModel.getProcess()));
        } else {
            holder.status.setText(deviceModel.getOtaMsg());
        }
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }
}
