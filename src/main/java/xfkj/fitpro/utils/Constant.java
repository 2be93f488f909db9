/*
 * App-wide state and constants: the BLE connection state and command service, the main handler,
 * the shared loading dialog and the unit codes.
 */
package xfkj.fitpro.utils;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import xfkj.fitpro.api.Api;

public class Constant {
    /** The command path to the watch that the BLE service offers. */
    public interface CommandService {
        void commandPoolWrite(byte[] data, String remark);

        void close();
    }

    /** 0 disconnected, 1 connected. */
    public static int BleState = 0;
    public static CommandService mService;
    public static final Handler mHandler = new Handler(Looper.getMainLooper());
    public static Dialog dialog;
    public static int mCurBatteryNum = 0;
    public static final String wx_sport_url = Api.BASE_URL + "wx/sport";
    public static boolean isDeubg = false;

    public static final int DISTANCE_UNIT_KM = 1;
    public static final int HEIGHT_UNIT_CM = 0;
    public static final int WEIGHT_UNIT_KG = 0;
    public static final int WEIGHT_UNIT_POUND = 1;
}
