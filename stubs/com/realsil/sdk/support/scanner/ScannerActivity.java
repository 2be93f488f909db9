/*
 * Stand-in for Realtek's SDK (support) ScannerActivity, not served: a plain list of the devices a
 * scan (extra "scannerParams": 17 LE, 32 BR/EDR) finds; tapping one returns it as extra "device".
 */
package com.realsil.sdk.support.scanner;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.realsil.sdk.core.bluetooth.scanner.BrEdrScannerPresenter;
import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice;
import com.realsil.sdk.core.bluetooth.scanner.LeScannerPresenter;
import com.realsil.sdk.core.bluetooth.scanner.ScannerCallback;
import com.realsil.sdk.core.bluetooth.scanner.ScannerParams;

import java.util.ArrayList;
import java.util.List;

public class ScannerActivity extends AppCompatActivity {
    public static final String EXTRA_KEY_SCANNER_PARAMS = "scannerParams";
    public static final String EXTRA_KEY_BT_DEVICE = "device";

    private final List<BluetoothDevice> devices = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private LeScannerPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_KEY_BT_DEVICE, devices.get(position)));
            finish();
        });
        setContentView(list);
        ScannerParams params = getIntent().getParcelableExtra(EXTRA_KEY_SCANNER_PARAMS);
        if (params == null) params = new ScannerParams(17);
        ScannerCallback callback = new ScannerCallback() {
            @Override
            public void onNewDevice(ExtendedBluetoothDevice device) {
                for (BluetoothDevice d : devices) {
                    if (d.getAddress().equals(device.getDevice().getAddress())) return;
                }
                devices.add(device.getDevice());
                adapter.add(device.getName() + "\n" + device.getDevice().getAddress());
            }
        };
        presenter = params.getScanMechanism() == 32
                ? new BrEdrScannerPresenter(this, params, callback)
                : new LeScannerPresenter(this, params, callback);
        presenter.startScan();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
