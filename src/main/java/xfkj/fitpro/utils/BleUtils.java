/*
 * The phone's Bluetooth as the device screens use it: whether it is on, the connected watch's
 * name, removing a watch's pairing, and letting go of this app's connection and discovery.
 */
package xfkj.fitpro.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.bluetooth.CommandPool;

@SuppressLint("MissingPermission")
public class BleUtils {
    private static final String TAG = "BleUtils";

    public static boolean isEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static String getCurBleName() {
        return SaveKeyValues.getStringValues("bluetooth_name", "");
    }

    /** Removes the phone's pairing with this MAC, if it is paired. */
    public static void unpairDevice(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || StringUtils.isTrimEmpty(mac) || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            return;
        }
        try {
            BluetoothDevice device = adapter.getRemoteDevice(mac);
            if (device.getBondState() != BluetoothDevice.BOND_NONE) {
                device.getClass().getMethod("removeBond").invoke(device);
            }
        } catch (Exception e) {
            Log.w(TAG, "unpair " + mac + ": " + e);
        }
    }

    /** Lets go of this app's connection to the watch. */
    public static void refreshBleAppFromSystem(Context context, String packageName) {
        CommandPool.close();
    }

    /** Stops a device discovery the app has running. */
    public static void releaseAllScanClient() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
    }

    /** Whether the app keeps (re)connecting to the bound watch. */
    public static void setLeServiceEnable(boolean enable) {
        SPUtils.getInstance().put("le_service_enable", enable);
    }
}
