/*
 * The device home the start flow lands on. The top container shows the bound device (name, MAC,
 * firmware version, the badge link's state, unbind) or, with none bound, the add entry, which scans
 * for nearby Bluetooth LE devices and binds the one tapped in the list. A bound badge is connected
 * (BluetoothProtocolManager) on binding and on a start of the home. Below are the entries of the
 * device screens.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenrozo.mywatch.commonlib.PermissionHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import xfkj.fitpro.R;
import xfkj.fitpro.databinding.IncludeHomeDeviceTopContainer2Binding;
import xfkj.fitpro.manager.BluetoothProtocolManager;
import xfkj.fitpro.manager.SimultaneousTranslationDeviceLanguagePairSync;
import xfkj.fitpro.model.BluetoothDeviceInfo;
import xfkj.fitpro.receiver.LeReceiver;
import xfkj.fitpro.ui.activities.debug.ProtocolDebugActivity;
import xfkj.fitpro.ui.adapters.bluetooth.BluetoothDeviceAdapter;
import xfkj.fitpro.utils.Constant;
import xfkj.fitpro.utils.MySPUtils;

public class DeviceHomeActivity extends AppCompatActivity {
    /**
     * Bound in onCreate to the included top container view.
     */
    private IncludeHomeDeviceTopContainer2Binding mTopBinding;
    /**
     * Any message the receiver posts on the main looper refreshes the top container, and returning
     * true marks it handled. The receiver is registered in onCreate and unregistered in onDestroy.
     */
    private final LeReceiver linkReceiver = new LeReceiver(this, new Handler(Looper.getMainLooper(), msg -> {
        showDevice();
        return true;
    }));

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_home);
        mTopBinding = IncludeHomeDeviceTopContainer2Binding.bind(findViewById(R.id.ll_top_container2));
        mTopBinding.btnUnbindDevice.setOnClickListener(v -> unbindDevice());
        // Scans only when the permissions are granted. A refusal does nothing.
        mTopBinding.addDevice.setOnClickListener(v -> PermissionHelper.showPermissionDialogRequestPermissions(
                new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        scanForDevices();
                    }

                    @Override
                    public void onDenied() {
                    }
                }, getString(R.string.badge_scan_permission_explain), scanPermissions()));
        // Every screen passed here is non-null, so all five entries are enabled.
        joinEntry(R.id.btn_simultaneous_translation, SimultaneousTranslationActivity.class);
        joinEntry(R.id.btn_ai_conversation, AiConversationActivity.class);
        joinEntry(R.id.btn_picture_push, PicturePushActivity.class);
        joinEntry(R.id.btn_video_push, VideoPushActivity.class);
        joinEntry(R.id.btn_protocol_debug, ProtocolDebugActivity.class);
        linkReceiver.registerLeReceiver();
        // An empty stored address means no device is bound. With a device bound and the link down,
        // a connection is started when the screen is created.
        String address = MySPUtils.getBluetoothAddress();
        if (!address.isEmpty() && !BluetoothProtocolManager.INSTANCE.getProtocolManager().isConnected()) {
            BluetoothProtocolManager.connect(address);
        }
    }

    /**
     * From Android 12 (API 31), BLE scanning and connecting need BLUETOOTH_SCAN and
     * BLUETOOTH_CONNECT. Before that, scan results need fine location.
     */
    private static String[] scanPermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    }

    /** Lists the devices a BLE scan finds (strongest first); tapping one binds it. */
    @SuppressLint("MissingPermission")
    private void scanForDevices() {
        // No adapter, or Bluetooth off, gives no scanner. The user then sees a toast and no
        // dialog.
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = bluetooth == null ? null : bluetooth.getBluetoothLeScanner();
        if (scanner == null) {
            ToastUtils.showShort(R.string.badge_bluetooth_off);
            return;
        }
        // One row per address. A repeated result for a device replaces its row with the latest
        // signal strength instead of adding another row.
        Map<String, BluetoothDeviceInfo> found = new LinkedHashMap<>();
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The one-element array lets the tap handler, created before the dialog exists, reach the
        // dialog. A Java lambda may capture only effectively final variables.
        AlertDialog[] dialog = new AlertDialog[1];
        // A tap stores the address and display name, dismisses the dialog (which stops the scan),
        // connects and shows the device. Unit.INSTANCE is the return value the Kotlin callback
        // type requires.
        BluetoothDeviceAdapter adapter = new BluetoothDeviceAdapter(new ArrayList<>(), device -> {
            MySPUtils.setBluetoothAddress(device.getAddress());
            MySPUtils.setCacheBluetoothName(device.getAddress(), device.getDisplayName());
            dialog[0].dismiss();
            BluetoothProtocolManager.connect(device.getAddress());
            showDevice();
            return Unit.INSTANCE;
        });
        list.setAdapter(adapter);
        ScanCallback callback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                String address = result.getDevice().getAddress();
                found.put(address, new BluetoothDeviceInfo(result.getDevice().getName(), address, result.getRssi(), false, false));
                // The list is rebuilt and sorted strongest first on each result, so -45 dBm comes
                // before -70 dBm.
                List<BluetoothDeviceInfo> rows = new ArrayList<>(found.values());
                rows.sort((a, b) -> Integer.compare(b.getRssi(), a.getRssi()));
                adapter.updateDeviceList(rows);
            }
        };
        // The dismiss listener stops the scan however the dialog closes: a tap, back, or a touch
        // outside. The scan starts only after the dialog is shown.
        dialog[0] = new AlertDialog.Builder(this)
                .setTitle(R.string.badge_scan_devices)
                .setView(list)
                .setOnDismissListener(d -> scanner.stopScan(callback))
                .show();
        scanner.startScan(callback);
    }

    /**
     * A null screen leaves the entry disabled and without a listener.
     */
    private void joinEntry(int id, @Nullable Class<?> screen) {
        Button entry = findViewById(id);
        entry.setEnabled(screen != null);
        if (screen != null) {
            entry.setOnClickListener(v -> startActivity(new android.content.Intent(this, screen)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on each return, because the link state and firmware version may have changed
        // in the meantime.
        showDevice();
    }

    /**
     * Bound means a non-empty stored address, and exactly one of the two containers is shown. The
     * link state is read when this runs, so the screen updates it only on resume, a receiver
     * message, or a bind.
     */
    private void showDevice() {
        String address = MySPUtils.getBluetoothAddress();
        boolean bound = !address.isEmpty();
        mTopBinding.llConnectedContainer.setVisibility(bound ? View.VISIBLE : View.GONE);
        mTopBinding.llUnConnectedContainer.setVisibility(bound ? View.GONE : View.VISIBLE);
        if (!bound) {
            return;
        }
        mTopBinding.tvDeviceName.setText(MySPUtils.getCacheBluetoothName(address));
        mTopBinding.tvDeviceMacAddress.setText(getString(R.string.device_mac_txt) + ":" + address);
        mTopBinding.tvDeviceVersion.setText(getString(R.string.device_version_txt) + ":" + MySPUtils.getDeviceVersion());
        mTopBinding.tvDeviceConnectionStatus.setText(BluetoothProtocolManager.INSTANCE.getProtocolManager().isConnected()
                ? R.string.connected : R.string.unconnected);
    }

    /** Forgets the bound device, closes its connection and clears the badge's language pair. */
    private void unbindDevice() {
        // Closes Constant.mService when present and resets Constant.BleState to 0 before the
        // protocol link is dropped. The address is cleared last, so showDevice then shows the add
        // entry.
        if (Constant.mService != null) {
            Constant.mService.close();
        }
        Constant.BleState = 0;
        BluetoothProtocolManager.disconnect();
        SimultaneousTranslationDeviceLanguagePairSync.clearOnUnbind();
        MySPUtils.setBluetoothAddress("");
        showDevice();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs the registration made in onCreate.
        linkReceiver.unregisterLeReceiver();
    }
}
