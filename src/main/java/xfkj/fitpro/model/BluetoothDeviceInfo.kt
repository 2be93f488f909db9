/*
 * A Bluetooth device found by a scan, as a row of the device list shows it: its name (or, for a
 * device that gives none, its address), address, signal strength and connection state.
 */
package xfkj.fitpro.model

data class BluetoothDeviceInfo(
    val name: String?,
    val address: String,
    val rssi: Int,
    val isConnected: Boolean = false,
    val isConnecting: Boolean = false
) {
    val displayName: String
        get() = if (name.isNullOrEmpty()) address else name
}
