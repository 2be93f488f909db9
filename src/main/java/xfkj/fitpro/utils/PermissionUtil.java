/*
 * Runtime-permission checks of the Bluetooth work.
 */
package xfkj.fitpro.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

public class PermissionUtil {

    /** Android 12+ asks for BLUETOOTH_CONNECT; earlier versions grant it with the install. */
    public static boolean hasBluetoothConnect() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || ContextCompat.checkSelfPermission(Utils.getApp(), Manifest.permission.BLUETOOTH_CONNECT)
                == PackageManager.PERMISSION_GRANTED;
    }
}
