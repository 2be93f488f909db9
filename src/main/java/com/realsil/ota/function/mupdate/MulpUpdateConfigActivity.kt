/*
 * The chosen file goes through BaseDfuActivity.filePathOf, and a BLE scan started in onCreate
 * fills the device list with one row per address. Start stops the scan, queues the checked devices
 * in list order and opens the update screen for the head of the queue with the path and the
 * device. Each screen result removes the head, is stored by address and opens the next screen,
 * until the queue is empty. The list is redrawn before each launch, so results show as they come
 * in.
 */
package com.realsil.ota.function.mupdate

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.realsil.ota.OtaApplication
import com.realsil.ota.R
import com.realsil.ota.function.BaseDfuActivity
import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice
import com.realsil.sdk.core.bluetooth.scanner.LeScannerPresenter
import com.realsil.sdk.core.bluetooth.scanner.ScannerCallback
import com.realsil.sdk.core.bluetooth.scanner.ScannerParams
import com.realsil.sdk.support.base.BaseActivity

/**
 * Multi-device update: pick the image file and the devices (from a scan), then MuilGattDfuActivity
 * updates each device in turn; its result (OtaApplication.UPDATE_SUCCESS or UPDATE_FAILED) is
 * shown beside the device.
 */
class MulpUpdateConfigActivity : BaseActivity() {
    /**
     * Scan order, which is also the row order of the list; start relies on this to map checked
     * rows to devices.
     */
    private val mDevices = ArrayList<BluetoothDevice>()
    /**
     * Result code of each finished update, keyed by device address; cleared when a new run starts.
     */
    private val mResults = HashMap<String, Int>()
    /**
     * Devices still to update; the head stays in the queue while its update screen is open.
     */
    private val mQueue = ArrayDeque<BluetoothDevice>()
    private var mFilePath: String? = null
    private lateinit var mAdapter: ArrayAdapter<String>
    private var mScannerPresenter: LeScannerPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ota_activity_mulp_config)
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        toolbar.title = intent.getStringExtra("title")
        toolbar.subtitle = intent.getStringExtra("subTitle")
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        mAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice)
        findViewById<ListView>(R.id.ota_mulp_devices).adapter = mAdapter
        findViewById<TextView>(R.id.ota_mulp_file).setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                .addCategory(Intent.CATEGORY_OPENABLE), REQUEST_FILE)
        }
        findViewById<Button>(R.id.ota_mulp_start).setOnClickListener { start() }

        // Scans for 60000 ms, one minute.
        mScannerPresenter = LeScannerPresenter(this, ScannerParams(17).apply { scanPeriod = 60000 },
            object : ScannerCallback() {
                override fun onNewDevice(device: ExtendedBluetoothDevice) {
                    val found = device.device ?: return
                    // A device already listed with the same address is not added again.
                    if (mDevices.none { it.address == found.address }) {
                        mDevices.add(found)
                        showDevices()
                    }
                }
            })
        mScannerPresenter!!.startScan()
    }

    private fun showDevices() {
        mAdapter.clear()
        for (d in mDevices) {
            // No entry means the device was not updated in this run; any code other than
            // UPDATE_SUCCESS shows as failed.
            val result = when (mResults[d.address]) {
                OtaApplication.UPDATE_SUCCESS -> getString(R.string.ota_mulp_result_success)
                null -> ""
                else -> getString(R.string.ota_mulp_result_failed)
            }
            mAdapter.add("${d.address} $result")
        }
    }

    private fun start() {
        val list = findViewById<ListView>(R.id.ota_mulp_devices)
        // Row i of the list is mDevices[i], since showDevices adds rows in that order.
        val checked = mDevices.filterIndexed { i, _ -> list.isItemChecked(i) }
        when {
            // The file is checked before the device choice.
            mFilePath == null -> showShortToast(getString(R.string.text_no_file))
            checked.isEmpty() -> showShortToast(getString(R.string.rtk_toast_no_device))
            else -> {
                // Scanning stops, and earlier results and the old queue are dropped.
                mScannerPresenter?.stopScan()
                mResults.clear()
                mQueue.clear()
                mQueue.addAll(checked)
                next()
            }
        }
    }

    private fun next() {
        showDevices()
        // With an empty queue, only the list is redrawn, which ends the run. Example: with A and B
        // checked, A's screen opens, its result is stored and B's screen opens; after B's result
        // the list shows both.
        val device = mQueue.firstOrNull() ?: return
        startActivityForResult(Intent(this, MuilGattDfuActivity::class.java)
            .putExtra("path", mFilePath)
            .putExtra("device", device), REQUEST_UPDATE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_FILE && resultCode == RESULT_OK && data?.data != null) {
            // Null when the copy failed; the label then shows no file, and start refuses to begin.
            mFilePath = BaseDfuActivity.filePathOf(this, data.data!!)
            findViewById<TextView>(R.id.ota_mulp_file).text = mFilePath ?: getString(R.string.text_no_file)
        } else if (requestCode == REQUEST_UPDATE) {
            // A result that arrives with an empty queue is ignored.
            val device = mQueue.removeFirstOrNull() ?: return
            // The run moves on to the next device whatever code the update screen returned.
            mResults[device.address] = resultCode
            next()
        }
    }

    override fun onDestroy() {
        mScannerPresenter?.onDestroy()
        super.onDestroy()
    }

    companion object {
        private const val REQUEST_FILE = 1
        private const val REQUEST_UPDATE = 2
    }
}
