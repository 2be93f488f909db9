/*
 * The device home the start flow lands on. The top container shows the bound device (name, MAC,
 * firmware version, connection state, unbind) or, with none bound, the add entry. Below are the
 * entries of the device screens; each is joined here when its screen comes into the app, and
 * stays disabled until then.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import xfkj.fitpro.R;
import xfkj.fitpro.databinding.IncludeHomeDeviceTopContainer2Binding;
import xfkj.fitpro.utils.Constant;
import xfkj.fitpro.utils.MySPUtils;

public class DeviceHomeActivity extends AppCompatActivity {
    private IncludeHomeDeviceTopContainer2Binding mTopBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_home);
        mTopBinding = IncludeHomeDeviceTopContainer2Binding.bind(findViewById(R.id.ll_top_container2));
        mTopBinding.btnUnbindDevice.setOnClickListener(v -> unbindDevice());
        // Add device: the device search screen is joined here when it comes.
        mTopBinding.addDevice.setEnabled(false);
        // The device screens are joined here when they come.
        joinEntry(R.id.btn_simultaneous_translation, null);
        joinEntry(R.id.btn_ai_conversation, null);
        joinEntry(R.id.btn_picture_push, null);
        joinEntry(R.id.btn_video_push, null);
    }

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
        showDevice();
    }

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
        mTopBinding.tvDeviceConnectionStatus.setText(Constant.BleState > 0 ? R.string.connected : R.string.unconnected);
    }

    /** Forgets the bound device and closes its connection. */
    private void unbindDevice() {
        if (Constant.mService != null) {
            Constant.mService.close();
        }
        Constant.BleState = 0;
        MySPUtils.setBluetoothAddress("");
        showDevice();
    }
}
