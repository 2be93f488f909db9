/*
 * The watch's classic (EDR) link as the JieLi chip's tools see it: syncEdrConnectionStatus takes
 * a bonded classic device as the watch's EDR connection and keeps its MAC as the watch's classic
 * MAC (which unbinding unpairs).
 */
package xfkj.fitpro.activity.ota.jieli;

import android.bluetooth.BluetoothDevice;

import xfkj.fitpro.utils.MySPUtils;

public class BluetoothJieLiTools {
    private static final BluetoothJieLiTools INSTANCE = new BluetoothJieLiTools();

    public static BluetoothJieLiTools getInstance() {
        return INSTANCE;
    }

    public void syncEdrConnectionStatus(BluetoothDevice device) {
        MySPUtils.setClassicMac(device.getAddress());
    }
}
