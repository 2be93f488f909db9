/*
 * Stand-in for a Realtek-chip device in OTA reach (there is no radio here): the one device the
 * OTA SDK stand-in's scanners find, at a fixed Bluetooth address, and the firmware facts it
 * reports once connected.
 */
package standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

public final class OtaDevice {
    public static final String ADDRESS = "00:E0:4C:23:99:87";
    public static final String NAME = "RTK_OTA";
    public static final int APP_VERSION = 0x0102;
    public static final int PATCH_VERSION = 0x0007;

    private OtaDevice() {}

    public static BluetoothDevice bluetoothDevice() {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
    }
}
