/*
 * Lets the user pick a BLE device and an image file, then hands the update to RtkUpdateService,
 * started by intent, and follows it through broadcasts. The chosen device's address and the file
 * path go into dfuConfig, and startOtaProcess sends the whole config to the service as the
 * DFU_CONFIG extra. InnerBroadcastReceiver turns the three ACTION_ broadcasts into text and
 * progress on the MessageView. An update counts as running only while that service runs, and
 * refresh uses this to choose between the Stop and Upload buttons. onCreate must run first: it
 * registers the receiver and creates the scanner presenter that processBackconnect dereferences.
 */
package com.realsil.ota.function

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.realsil.ota.R
import com.realsil.sdk.core.bluetooth.scanner.LeScannerPresenter
import com.realsil.sdk.core.bluetooth.scanner.ScannerParams
import com.realsil.sdk.core.logger.WriteLog
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.dfu.model.DfuProgressInfo
import com.realsil.sdk.dfu.support.DfuHelperImpl
import com.realsil.sdk.dfu.support.settings.SettingsHelper
import com.realsil.sdk.dfu.support.view.MessageView
import com.realsil.sdk.dfu.utils.GattDfuAdapter
import com.realsil.sdk.support.scanner.ScannerActivity
import com.realsil.sdk.support.utilities.IntentUtils
import com.realsil.sdk.support.view.NoDoubleClickListener
import com.realsil.sdk.support.view.SettingsItem

/**
 * Supplies the GattDfuAdapter, the settings indicator and the running check to the generic base
 * activity. Connecting and updating are left to the background service.
 */
class BackgroundDfuActivity : BaseBluetoothDfuActivity<GattDfuAdapter>() {
    private lateinit var mToolBar: Toolbar

    /**
     * Held so onDestroy can unregister the same instance that onCreate registered.
     */
    private var mInnerBroadcastReceiver: InnerBroadcastReceiver? = null

    /**
     * Created once by initScannerPresenter and reused. Scanning stops in onPause and the presenter
     * is released in onDestroy.
     */
    protected var mScannerPresenter: LeScannerPresenter? = null

    override fun getSettingsIndicator(): Int {
        return 3
    }

    /**
     * The string must be the full class name of RtkUpdateService. If it drifts from the real name,
     * this returns false even while an update runs, and Upload is shown instead of Stop.
     */
    override fun isOtaProcessing(): Boolean {
        return IntentUtils.isServiceRunning(this, "com.realsil.ota.function.RtkUpdateService")
    }

    /**
     * Fetches the shared adapter on first use and caches it in mDfuAdapter, so later calls return
     * the same object.
     */
    override fun getDfuAdapter(): GattDfuAdapter {
        if (mDfuAdapter == null) {
            mDfuAdapter = GattDfuAdapter.getInstance(this)
        }
        return mDfuAdapter as GattDfuAdapter
    }

    /**
     * Colours each row's subtitle green when a device or file is set and grey with a placeholder
     * otherwise. An exception is logged and swallowed, so any updates after the failing step are
     * skipped, but the activity does not crash.
     */
    override fun refresh() {
        try {
            if (mSelectedDevice != null) {
                findViewById<SettingsItem>(R.id.mDeviceView).setSubTitle(mSelectedDevice!!.name)
                findViewById<SettingsItem>(R.id.mDeviceView)
                        .setSubTextColor(ContextCompat.getColor(
                                applicationContext, R.color.material_green_500))
            } else {
                findViewById<SettingsItem>(R.id.mDeviceView).setSubTitle(
                        getString(R.string.rtk_toast_no_device))
                findViewById<SettingsItem>(R.id.mDeviceView)
                        .setSubTextColor(ContextCompat.getColor(
                                applicationContext, R.color.material_grey_500))
            }

            if (TextUtils.isEmpty(mFilePath)) {
                findViewById<SettingsItem>(R.id.mFilePathView).setSubTitle(R.string.text_no_file)
                findViewById<SettingsItem>(R.id.mFilePathView)
                        .setSubTextColor(ContextCompat.getColor(
                                applicationContext, R.color.material_grey_500))
            } else {
                // Only refresh copies the file path into dfuConfig, and startOtaProcess does not
                // set it. The service therefore gets whatever path was present at the last
                // refresh.
                dfuConfig.setFilePath(mFilePath)
                findViewById<SettingsItem>(R.id.mFilePathView).setSubTitle(mFilePath)
                findViewById<SettingsItem>(R.id.mFilePathView)
                        .setSubTextColor(ContextCompat.getColor(
                                applicationContext, R.color.material_green_500))
            }

            // While the service runs, only Stop is visible. Otherwise only Upload is visible and
            // enabled, so exactly one of the two can be pressed.
            if (isOtaProcessing()) {
                findViewById<Button>(R.id.btnStop).isEnabled = true
                findViewById<Button>(R.id.btnStop).visibility = View.VISIBLE
                findViewById<Button>(R.id.btnUpload).visibility = View.GONE
            } else {
                findViewById<Button>(R.id.btnStop).visibility = View.GONE
                findViewById<Button>(R.id.btnUpload).visibility = View.VISIBLE
                findViewById<Button>(R.id.btnUpload).isEnabled = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ZLogger.e(e.toString())
        }

    }

    /**
     * setContentView must come before setGUI, which looks up views. The receiver and presenter are
     * set up whether or not Bluetooth is on, so they exist if the user returns after enabling it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ZLogger.v(D, "onCreate")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dfu_function_background)
        //UI
        setGUI()
        // Ensure Bluetooth is enabled on the device
        isBLESupported()
        // With Bluetooth off, initialize is not called here, only the redirect.
        if (!isBLEEnabled) {
            redirect2EnableBT()
        } else {
            initialize()
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION_BACKGROUND_OTA_ERROR)
        intentFilter.addAction(ACTION_BACKGROUND_OTA_PROGRESS_CHANGED)
        intentFilter.addAction(ACTION_BACKGROUND_OTA_PROGRESS_STATE_CHANGED)
        mInnerBroadcastReceiver = InnerBroadcastReceiver()
        // Registered as not exported, so broadcasts from other apps are not delivered to this
        // receiver.
        ContextCompat.registerReceiver(this, mInnerBroadcastReceiver, intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED)

        initScannerPresenter()
    }

    /**
     * Scanning stops when the activity leaves the foreground, so a 60 s scan does not keep running
     * behind another screen.
     */
    override fun onPause() {
        mScannerPresenter?.stopScan()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mScannerPresenter?.onDestroy()
        try {
            // unregisterReceiver throws if the receiver was never registered. The catch keeps
            // onDestroy from failing in that case.
            unregisterReceiver(mInnerBroadcastReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The scan period is 60 * 1000 = 60000 ms. The presenter is created only on the first call;
     * later calls replace its parameters with a fresh object.
     */
    fun initScannerPresenter() {
        val scannerParams = ScannerParams(17)
        scannerParams.setScanPeriod(60 * 1000L)
        if (mScannerPresenter == null) {
            mScannerPresenter = LeScannerPresenter(this, scannerParams, mScannerCallback)
        }
        mScannerPresenter!!.setScannerParams(scannerParams)
    }

    /**
     * Looks for the selected device among paired devices, matching by address. If it matches and
     * no update is running, it connects at once and returns without scanning. With no selection,
     * no match, or an update running, it falls through to a fresh scan and relies on the scan
     * callback to find the device while it advertises.
     */
    override fun processBackconnect() {
        super.processBackconnect()
        val devices = mScannerPresenter!!.pairedDevices
        if (devices != null && devices.size > 0) {
            for (extendedBluetoothDevice in devices) {
                val bluetoothDevice: BluetoothDevice? = extendedBluetoothDevice.getDevice()
                if (bluetoothDevice != null && mSelectedDevice != null
                        && bluetoothDevice.address == mSelectedDevice!!.address) {
                    // A match during a running update is skipped, so the loop ends and a scan
                    // starts instead.
                    if (!isOtaProcessing()) {
                        ZLogger.v("banklink paired device:" + bluetoothDevice.address)
                        connectRemoteDevice(bluetoothDevice, false)
                        return
                    }
                }
            }
        }

        //scan all device, if bond device is advertising, stack will return the result
        initScannerPresenter()
        mScannerPresenter!!.startScan()
    }


    /**
     * isHid is ignored here. Scanning stops before the address is stored, so a scan result
     * arriving later does not compete with the chosen device.
     */
    override fun connectRemoteDevice(bluetoothDevice: BluetoothDevice, isHid: Boolean) {
        mSelectedDevice = bluetoothDevice
        mScannerPresenter?.stopScan()

        //update device info
        dfuConfig.setAddress(mSelectedDevice?.address)

        sendMessage(mHandle, 3)
    }

    private fun setGUI() {
        mToolBar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        mToolBar.setTitle(R.string.text_function_test)
        mToolBar.setSubtitle(R.string.text_function_test_background)
        setSupportActionBar(mToolBar)
        if (null != supportActionBar) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        mToolBar.setNavigationOnClickListener { onBackPressed() }

        val messageView = findViewById<MessageView>(R.id.mMessageView)
        // The message area starts empty.
        messageView.setMessage(null)
        findViewById<SettingsItem>(R.id.mDeviceView).setOnClickListener {
            selectTargetDevice()
        }
        findViewById<Button>(R.id.btnUpload).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                super.onNoDoubleClick(v)
                startOtaProcess()
            }
        })
        // Stop hides itself and stops the update service, which aborts the update it runs.
        findViewById<Button>(R.id.btnStop).setOnClickListener {
            findViewById<Button>(R.id.btnStop).visibility = View.GONE
            stopService(Intent(this, RtkUpdateService::class.java))
        }
        // With no update running and no image info loaded, a tap opens the file chooser. Otherwise
        // it shows the loaded file's info, so the file cannot be swapped during an update or while
        // mBinInfo is set.
        findViewById<SettingsItem>(R.id.mFilePathView).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                super.onNoDoubleClick(v)
                if (!isOtaProcessing()) {
                    if (mBinInfo == null) {
                        openFileChooser()
                    } else {
                        showFileInfoDialogFragment()
                    }
                } else {
                    showFileInfoDialogFragment()
                }
            }
        })
    }

    /**
     * Does nothing until a device is selected. Each DFU option is read again from SettingsHelper
     * on every start, so settings changed since the last run apply to this one.
     */
    override fun startOtaProcess() {
        if (mSelectedDevice == null) {
            return
        }

        WriteLog.getInstance().restartLog()

        //re init dfuConfig
        dfuConfig.setAddress(mSelectedDevice!!.address)
        dfuConfig.apply { SettingsHelper.getInstance()!!.let {
            setBreakpointResumeEnabled(it.isDfuBreakpointResumeEnabled) //DFU mode enable breakpoint resume function
            setAutomaticActiveEnabled(it.isDfuAutomaticActiveEnabled) //DFU mode auto reboot after upgrade
            setBatteryCheckEnabled(it.isDfuBatteryCheckEnabled) //Battery enabled check
            setLowBatteryThreshold(it.dfuLowBatteryThreshold) //battery threshold value
            setBatteryLevelFormat(it.dfuBatteryLevelFormat) //battery show format
            setVersionCheckEnabled(it.isDfuVersionCheckEnabled) //Version enabled check
            setVersionCheckMode(it.dfuVersionCheckMode) //version check scheme
            setIcCheckEnabled(it.isDfuChipTypeCheckEnabled) //IC type check
            setSectionSizeCheckEnabled(it.isDfuImageSectionSizeCheckEnabled) // Image section size enabled check
            setThroughputEnabled(it.isDfuThroughputEnabled) //calculate ota speed
            setMtuUpdateEnabled(it.isDfuMtuUpdateEnabled) //MTU update
            setConParamUpdateLatencyEnabled(it.isDfuConnectionParameterLatencyEnabled) //connection param update
        } }

        // Both branches use the same action and differ only in how the target service is named.
        var intent = Intent()
        intent.putExtra("DFU_CONFIG", dfuConfig as Parcelable)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8 (API 26), the start request names the service explicitly. Older
            // releases only narrow it to the package.
            intent.action = "rtk_ACTION_START_OTA"
            intent.component = ComponentName(
                packageName,
                "com.realsil.ota.function.RtkUpdateService"
            )
        } else {
            intent.action = "rtk_ACTION_START_OTA"
            intent.`package` = packageName
        }

        startService(intent)
    }

    /**
     * Turns bank link off, then opens ScannerActivity with nameless devices filtered out and a 60
     * s scan period. The pick returns through onActivityResult under request code 36.
     */
    private fun selectTargetDevice() {
        setBankLinkEnbled(false)
        val intent: Intent

        val scannerParams = ScannerParams(
                17
        )
        scannerParams.setNameNullable(false)
        scannerParams.setScanPeriod(60 * 1000L)

        intent = Intent(this@BackgroundDfuActivity, ScannerActivity::class.java)
        intent.putExtra("scannerParams", scannerParams as Parcelable)
        intent.putExtra("SCAN_FILTER", true)

        startActivityForResult(intent, 36)
    }

    /**
     * Each branch reads its extras, defaulting to 0 when one is absent, and changes views only
     * inside runOnUiThread.
     */
    private inner class InnerBroadcastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            ZLogger.w(D, action)
            if (ACTION_BACKGROUND_OTA_PROGRESS_STATE_CHANGED == action) {
                runOnUiThread {
                    // A missing state extra reads as 0 and falls to the else branch, which shows
                    // only its description.
                    val progressState = intent.getIntExtra(BackgroundDfuActivity.EXTRA_PROGRESS_STATE, 0)
                    val processStateResId = DfuHelperImpl.getProgressStateResId(progressState)
                    val progressStateDes = getString(processStateResId)
                    // For example, state 258 is logged as "0x0102 - " followed by its description.
                    val progressStateStr = String.format("0x%04X - %s", progressState, progressStateDes)
                    ZLogger.d(progressStateStr)
                    when (progressState) {
                        // Clearing mOtaDeviceInfo and mBinInfo means the next tap on the file row
                        // opens the chooser instead of the info dialog.
                        258 -> {
                            findViewById<MessageView>(R.id.mMessageView).setMessage(progressStateDes)
                            mOtaDeviceInfo = null
                            mBinInfo = null

                            notifyProcessStateChanged(2049)
                        }
                        // Also clears the progress display.
                        514 -> {
                            findViewById<MessageView>(R.id.mMessageView).setMessage(progressStateDes)
                            findViewById<MessageView>(R.id.mMessageView).setProgress(null)
                        }
                        521 -> findViewById<MessageView>(R.id.mMessageView).setMessage(progressStateDes)
                        // Besides showing the text, hands control to onPendingActiveImage.
                        523 -> {
                            findViewById<MessageView>(R.id.mMessageView).setMessage(progressStateDes)
                            onPendingActiveImage()
                        }
                        else -> findViewById<MessageView>(R.id.mMessageView).setMessage(progressStateDes)
                    }
                }
            } else if (ACTION_BACKGROUND_OTA_ERROR == action) {
                //run in mainThread
                runOnUiThread {
                    val errorSource = intent.getIntExtra(BackgroundDfuActivity.EXTRA_ERROR_TYPE, 0)
                    val errorCode = intent.getIntExtra(BackgroundDfuActivity.EXTRA_ERROR_CODE, 0)
                    val displayError = DfuHelperImpl.parseError(applicationContext, errorSource, errorCode)

                    // Errors with source 0 appear as a short toast. Errors from any other source
                    // replace the message text.
                    if (errorSource == 0) {
                        showShortToast(displayError)
                    } else {
                        findViewById<MessageView>(R.id.mMessageView).setMessage(displayError)
                    }
                }

            } else if (ACTION_BACKGROUND_OTA_PROGRESS_CHANGED == action) {
                runOnUiThread {
                    // currentFileIndex counts from zero, hence the + 1, and min caps it at
                    // maxFileCount. With 3 files, index 1 shows "2 of 3", and index 3 still shows
                    // "3 of 3".
                    val progressInfo = intent.getParcelableExtra<DfuProgressInfo>(BackgroundDfuActivity.EXTRA_PROGRESS)
                    findViewById<MessageView>(R.id.mMessageView).setProgress(progressInfo)

                    findViewById<MessageView>(R.id.mMessageView).setMessage(
                            getString(R.string.rtk_dfu_state_ota_send_file,
                                    Math.min(progressInfo!!.currentFileIndex + 1, progressInfo.maxFileCount),
                                    progressInfo.maxFileCount))
                }
            }
        }
    }

    /**
     * These action and extra strings are the names this receiver matches and reads. Whoever sends
     * the progress broadcasts must use the same values.
     */
    companion object {
        private val TAG = "BackgroundDfuActivity"

        private const val D = true

        const val ACTION_BACKGROUND_OTA_ERROR = "ACTION_BACKGROUND_OTA_ERROR"
        const val ACTION_BACKGROUND_OTA_PROGRESS_STATE_CHANGED = "ACTION_BACKGROUND_OTA_PROGRESS_STATE_CHANGED"
        const val ACTION_BACKGROUND_OTA_PROGRESS_CHANGED = "ACTION_BACKGROUND_OTA_PROGRESS_CHANGED"

        const val EXTRA_PROGRESS = "EXTRA_PROGRESS"
        const val EXTRA_PROGRESS_STATE = "EXTRA_PROGRESS_STATE"
        const val EXTRA_ERROR_TYPE = "EXTRA_ERROR_TYPE"
        const val EXTRA_ERROR_CODE = "EXTRA_ERROR_CODE"
    }
}
