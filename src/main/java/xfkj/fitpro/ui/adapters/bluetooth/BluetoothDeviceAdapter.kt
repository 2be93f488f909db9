/*
 * Shows a list of BluetoothDeviceInfo rows through data binding and passes a tapped row's device
 * to onDeviceClick. The list is swapped as a whole by updateDeviceList, and each bind refreshes
 * the row's binding and its click target.
 */
package xfkj.fitpro.ui.adapters.bluetooth

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import xfkj.fitpro.R
import xfkj.fitpro.databinding.ItemBluetoothDeviceSimpleBinding
import xfkj.fitpro.model.BluetoothDeviceInfo

/**
 * 蓝牙设备列表适配器
 */
class BluetoothDeviceAdapter(
    private var deviceList: List<BluetoothDeviceInfo> = emptyList(),
    private val onDeviceClick: (BluetoothDeviceInfo) -> Unit
) : RecyclerView.Adapter<BluetoothDeviceAdapter.DeviceViewHolder>() {
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val binding = DataBindingUtil.inflate<ItemBluetoothDeviceSimpleBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_bluetooth_device_simple, parent, false
        )
        return DeviceViewHolder(binding!!)
    }
    
    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        // position comes from RecyclerView and stays below getItemCount, which reads the same
        // deviceList.
        holder.bind(deviceList[position])
    }
    
    override fun getItemCount(): Int = deviceList.size
    
    /**
     * 更新设备列表
     */
    fun updateDeviceList(newDeviceList: List<BluetoothDeviceInfo>) {
        // The new list is kept by reference, not copied. Changing the caller's list later without
        // calling this again makes the adapter's count go stale.
        deviceList = newDeviceList
        // Without item diffing, every visible row is rebound and no item animations run.
        notifyDataSetChanged()
    }
    
    inner class DeviceViewHolder(
        private val binding: ItemBluetoothDeviceSimpleBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        
        fun bind(device: BluetoothDeviceInfo) {
            binding.device = device
            // The listener is set on each bind, so a recycled row always reports its current
            // device, never the one it showed before.
            binding.root.setOnClickListener { onDeviceClick(device) }
            // Applies the binding now instead of on the next frame, so a recycled row does not
            // briefly show the previous device.
            binding.executePendingBindings()
        }
    }
}
