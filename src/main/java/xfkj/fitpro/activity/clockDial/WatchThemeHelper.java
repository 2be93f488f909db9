/*
 * Watch faces on the watch. getConvertHeight gives a preview's height for its width in the
 * proportions of the watch's screen (from its clock-dial info; square when unknown).
 * startWatchTheme installs a downloaded face (its file at picBinpath) on the watch: a start frame
 * with the size, the file in data frames, and an end frame with its CRC32, sent in the background
 * while a wait dialog shows (showDialog).
 */
package xfkj.fitpro.activity.clockDial;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.sdk.SDKCmdManager;

import java.util.Arrays;
import java.util.zip.CRC32;

import xfkj.fitpro.R;
import xfkj.fitpro.bluetooth.SendData;
import xfkj.fitpro.db.DBHelper;
import xfkj.fitpro.model.sever.body.ClockDialInfoBody;
import xfkj.fitpro.model.sever.reponse.WatchThemeDetailsResponse;
import xfkj.fitpro.utils.DialogHelper;

public class WatchThemeHelper {
    private static final int CHUNK = 240;

    public static float getConvertHeight(int width) {
        ClockDialInfoBody info = DBHelper.getClockDialInfo();
        if (info == null || info.getWidth() <= 0) {
            return width;
        }
        return width * (float) info.getHeight() / info.getWidth();
    }

    public static void startWatchTheme(AppCompatActivity activity, WatchThemeDetailsResponse data, boolean showDialog) {
        byte[] bin = FileIOUtils.readFile2BytesByStream(data.getPicBinpath());
        if (bin == null) {
            ToastUtils.showShort(R.string.loading_failed);
            return;
        }
        if (showDialog) {
            DialogHelper.showDialog(activity, activity.getString(R.string.watch_theme_installing), false);
        }
        ThreadUtils.getSinglePool().execute(() -> {
            boolean sent = send(bin);
            ThreadUtils.runOnUiThread(() -> {
                DialogHelper.hideDialog();
                ToastUtils.showShort(sent ? R.string.watch_theme_installed : R.string.unconnected);
            });
        });
    }

    private static boolean send(byte[] bin) {
        int n = bin.length;
        if (!SDKCmdManager.sendCustomOrder(SDKCmdManager.frame(SendData.CMD_WATCH_THEME, SendData.KEY_THEME_START,
                (byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n), "watch theme start")) {
            return false;
        }
        for (int i = 0; i < n; i += CHUNK) {
            if (!SDKCmdManager.sendCustomOrder(SDKCmdManager.frame(SendData.CMD_WATCH_THEME, SendData.KEY_THEME_DATA,
                    Arrays.copyOfRange(bin, i, Math.min(n, i + CHUNK))), "watch theme data")) {
                return false;
            }
        }
        CRC32 crc = new CRC32();
        crc.update(bin);
        long c = crc.getValue();
        return SDKCmdManager.sendCustomOrder(SDKCmdManager.frame(SendData.CMD_WATCH_THEME, SendData.KEY_THEME_END,
                (byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c), "watch theme end");
    }
}
