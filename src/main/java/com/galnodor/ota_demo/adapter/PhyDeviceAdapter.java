/*
 * Fills a RecyclerView with PhyDevice entries, showing each device's signal strength, name, MAC
 * address and a check mark for its selected state. Rows are inflated with the Context given to the
 * constructor, not the parent's. Only the inner item_device view gets a tap handler, set once per
 * holder, and it reports the adapter position to the registered listener at the moment of the tap.
 * The device list is held by reference, so selection flags and RSSI values changed in it appear on
 * the next bind.
 */
package com.galnodor.ota_demo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnodor.ota_demo.R;
import com.galnodor.otalib.model.PhyDevice;

import java.util.List;
import java.util.Locale;

public class PhyDeviceAdapter extends RecyclerView.Adapter<PhyDeviceAdapter.PhyDeviceViewHolder> {
    /**
     * Shared with the caller and cast to PhyDevice per row, so any other element type fails with
     * ClassCastException at bind time.
     */
    private List devices;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class PhyDeviceViewHolder extends RecyclerView.ViewHolder {
        public ImageView rssiIcon;
        public TextView rssiText;
        public TextView deviceName;
        public TextView deviceAddress;
        public View deviceItem;
        public ImageView checkIcon;

        public PhyDeviceViewHolder(View itemView) {
            super(itemView);
            this.rssiIcon = itemView.findViewById(R.id.iv_rssi);
            this.rssiText = itemView.findViewById(R.id.tv_rssi);
            this.deviceName = itemView.findViewById(R.id.tv_device_name);
            this.deviceAddress = itemView.findViewById(R.id.tv_device_address);
            this.checkIcon = itemView.findViewById(R.id.iv_check);
            this.deviceItem = itemView.findViewById(R.id.item_device);
        }
    }

    public PhyDeviceAdapter(Context context, List<PhyDevice> devices) {
        this.devices = devices;
        this.context = context;
    }


    @NonNull
    @Override
    public PhyDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View modelView = LayoutInflater.from(context).inflate(R.layout.item_phy_device_list, null);
        PhyDeviceViewHolder viewHolder = new PhyDeviceViewHolder(modelView);

        // Wired once at creation; the handler reads the holder's position at tap time, so it stays
        // correct after rows move or are rebound.
        viewHolder.deviceItem.setOnClickListener(v -> onItemViewClick(viewHolder, v));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PhyDeviceViewHolder holder, int position) {
        PhyDevice deviceModel = (PhyDevice) devices.get(position);

        int rssiValue = deviceModel.getRssi();
        // Digits follow the default locale; an RSSI of -67 is shown as "-67 dBm".
        holder.rssiText.setText(String.format(Locale.getDefault(), "%d dBm", rssiValue));

        holder.deviceName.setText(deviceModel.getRealName());
        holder.deviceAddress.setText(deviceModel.getMacAddress());
        // Both states are set on every bind so a recycled row never keeps a stale check; GONE
        // frees the icon's space in unselected rows.
        holder.checkIcon.setVisibility(deviceModel.isSelect() ? View.VISIBLE : View.GONE);
    }

    private void onItemViewClick(PhyDeviceViewHolder holder, View view) {
        if(onItemClickListener != null) {
            // Can be NO_POSITION (-1) if the holder is no longer bound or an adapter update is
            // still pending.
            int position = holder.getAdapterPosition();
            onItemClickListener.onItemClick(view, position);
        }
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }
}
