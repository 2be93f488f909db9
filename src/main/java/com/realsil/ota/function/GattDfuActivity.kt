/*
 * Runs a Bluetooth LE GATT firmware-update screen. The user picks a target device through a
 * scanner screen, connects to it through a GattDfuAdapter, picks an image file, and starts or
 * stops the upload. onCreate builds the views, hands the callback object to the adapter and
 * creates the scanner presenter. The adapter callbacks post their work to the UI thread with
 * runOnUiThread. There they update state held by the base class (mOtaDeviceInfo, mBinInfo,
 * mProcessState) and send messages to mHandle. refresh() rebuilds every label and button from that
 * state, and it loads and checks the image file again whenever mBinInfo is null.
 */
package com.realsil.ota.function

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import com.blankj.utilcode.util.ToastUtils
import com.github.clans.fab.FloatingActionButton
import com.realsil.ota.R
import com.realsil.ota.settings.AppSettingsHelper
import com.realsil.sdk.core.bluetooth.GlobalGatt
import com.realsil.sdk.core.bluetooth.scanner.LeScannerPresenter
import com.realsil.sdk.core.bluetooth.scanner.ScannerParams
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.dfu.DfuException
import com.realsil.sdk.dfu.image.BinFactory
import com.realsil.sdk.dfu.image.LoadParams
import com.realsil.sdk.dfu.model.ConnectionParameters
import com.realsil.sdk.dfu.model.DfuProgressInfo
import com.realsil.sdk.dfu.model.Throughput
import com.realsil.sdk.dfu.support.DfuHelperImpl
import com.realsil.sdk.dfu.support.settings.SettingsHelper
import com.realsil.sdk.dfu.support.view.ProgressView
import com.realsil.sdk.dfu.utils.BluetoothDfuAdapter
import com.realsil.sdk.dfu.utils.ConnectParams
import com.realsil.sdk.dfu.utils.DfuAdapter
import com.realsil.sdk.dfu.utils.GattDfuAdapter
import com.realsil.sdk.support.scanner.ScannerActivity
import com.realsil.sdk.support.view.SettingsItem
import java.util.UUID

/**
 * Specializes the base DFU activity for a GattDfuAdapter. It supplies the adapter, the scanner
 * used for reconnecting and device selection, and the rules for when the upload and stop buttons
 * are shown or enabled.
 */
class GattDfuActivity : BaseBluetoothDfuActivity<GattDfuAdapter>() {
    /**
     * Created on the first initScannerPresenter call and then reused. Scans are stopped in
     * onPause, and the presenter is destroyed in onDestroy.
     */
    protected var mScannerPresenter: LeScannerPresenter? = null
    private lateinit var mToolbar: Toolbar

    /**
     * setGUI must run after setContentView because it looks up views and attaches listeners. The
     * adapter is initialized with the callback whether or not Bluetooth is on, but initialize()
     * runs only when it is already enabled; otherwise the user is redirected to enable it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ZLogger.v(D, "onCreate")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dfu_function)
        setGUI()

        isBLESupported()
        if (!isBLEEnabled()) {
            redirect2EnableBT()
        } else {
            initialize()
        }
        dfuAdapter.initialize(mDfuHelperCallback)
        initScannerPresenter()
    }

    override fun getSettingsIndicator(): Int {
        return 7
    }

    /**
     * Backs the dfuAdapter property used throughout the class. It calls getInstance only while
     * mDfuAdapter is null and caches the result, so every later call and onDestroy work on that
     * one stored object.
     */
    override fun getDfuAdapter(): GattDfuAdapter {
        if (mDfuAdapter == null) {
            mDfuAdapter = GattDfuAdapter.getInstance(this)
        }
        return mDfuAdapter as GattDfuAdapter
    }


    /**
     * Recomputes the whole screen from current state, so it can be called again after any state
     * change. Everything runs inside one try block: an exception, including a !! on a null
     * settings helper, is logged and leaves the rest of the views as they were.
     */
    override fun refresh() {
        try {
            findViewById<ProgressView>(R.id.mMessageView).setThoughputEnabled(
                SettingsHelper.getInstance()!!.isDfuThroughputEnabled()
            )
            findViewById<ProgressView>(R.id.mMessageView)
                .setProgressType(AppSettingsHelper.getInstance()!!.getProgressType())
            // The device line reads "name / address". It turns green and shows the work mode only
            // once mOtaDeviceInfo has been filled in; a selected but not yet identified device
            // stays grey with no work mode.
            if (null != mSelectedDevice) {
                findViewById<SettingsItem>(R.id.mDeviceView).setSubTitle(
                    String.format(
                        "%s / %s",
                        mSelectedDevice.name, mSelectedDevice.address
                    )
                )
                if (null != mOtaDeviceInfo) {
                    findViewById<SettingsItem>(R.id.mDeviceView).setSubTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.material_green_500
                        )
                    )
                    findViewById<SettingsItem>(R.id.mWorkModeView).setSubTitle(
                        getString(
                            DfuHelperImpl.getWorkModeNameResId(
                                dfuConfig.getOtaWorkMode()
                            )
                        )
                    )
                } else {
                    findViewById<SettingsItem>(R.id.mDeviceView).setSubTextColor(
                        ContextCompat.getColor(
                            applicationContext, R.color.material_grey_500
                        )
                    )
                    findViewById<SettingsItem>(R.id.mWorkModeView).setSubTitle(null)
                }
            } else {
                findViewById<SettingsItem>(R.id.mDeviceView)
                    .setSubTitle(getString(R.string.rtk_toast_no_device))
                findViewById<SettingsItem>(R.id.mDeviceView).setSubTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.material_grey_500
                    )
                )
                findViewById<SettingsItem>(R.id.mWorkModeView).setSubTitle(null)
            }
            // With no path, mBinInfo is cleared, which also keeps the upload button disabled
            // further down.
            if (TextUtils.isEmpty(mFilePath)) {
                mBinInfo = null
                findViewById<SettingsItem>(R.id.mFilePathView).setSubTitle(R.string.text_no_file)
                findViewById<SettingsItem>(R.id.mFilePathView).setSubTextColor(
                    ContextCompat.getColor(applicationContext, R.color.material_grey_500)
                )
            } else {
                ZLogger.v(mFilePath)
                // A null mBinInfo means the file has not been accepted yet, so it is parsed again
                // on every refresh until it passes. Passing mOtaDeviceInfo lets the chip,
                // section-size and version checks compare the image with the connected device.
                if (null == mBinInfo) {
                    //need check file
                    try {
                        // Only a location setting of 1 adds fileLocation(1) to the builder; any
                        // other value leaves the builder's default location, and the remaining
                        // options are identical in both branches.
                        if (AppSettingsHelper.getInstance()!!
                                .getFileLocation() == 1
                        ) {
                            mBinInfo = BinFactory.loadImageBinInfo(
                                LoadParams.Builder()
                                    .with(this)
                                    .fileLocation(1)
                                    .setFilePath(mFilePath)
                                    .setFileSuffix(SettingsHelper.getInstance()!!.getFileSuffix())
                                    .setOtaDeviceInfo(mOtaDeviceInfo)
                                    .setIcCheckEnabled(SettingsHelper.getInstance()!!.isDfuChipTypeCheckEnabled())
                                    .setSectionSizeCheckEnabled(SettingsHelper.getInstance()!!.isDfuImageSectionSizeCheckEnabled())
                                    .versionCheckEnabled(SettingsHelper.getInstance()!!.isDfuVersionCheckEnabled(),SettingsHelper.getInstance()!!.getDfuVersionCheckMode())
                                    .build()
                            )
                        } else {
                            mBinInfo = BinFactory.loadImageBinInfo(
                                LoadParams.Builder()
                                    .with(this)
                                    .setFilePath(mFilePath)
                                    .setFileSuffix(SettingsHelper.getInstance()!!.getFileSuffix())
                                    .setOtaDeviceInfo(mOtaDeviceInfo)
                                    .setIcCheckEnabled(SettingsHelper.getInstance()!!.isDfuChipTypeCheckEnabled())
                                    .setSectionSizeCheckEnabled(SettingsHelper.getInstance()!!.isDfuImageSectionSizeCheckEnabled())
                                    .versionCheckEnabled(SettingsHelper.getInstance()!!.isDfuVersionCheckEnabled(),SettingsHelper.getInstance()!!.getDfuVersionCheckMode())
                                    .build()
                            )
                        }
                        // Status 4096 is the only status accepted here. Even then, a non-null but
                        // empty supportBinInputStreams list is rejected as having nothing to
                        // upload. A null list is not checked for size and goes to the accepting
                        // branch.
                        if (null != mBinInfo) {
                            if (mBinInfo.status == 4096) {
                                if (mBinInfo.supportBinInputStreams != null && mBinInfo.supportBinInputStreams.size <= 0) {
                                    mBinInfo = null
                                    findViewById<SettingsItem>(R.id.mFilePathView).setSubTitle(R.string.rtk_dfu_no_available_upload_file)
                                    findViewById<SettingsItem>(R.id.mFilePathView).setSubTextColor(
                                        ContextCompat.getColor(
                                            applicationContext,
                                            R.color.material_red_500
                                        )
                                    )
                                } else {
                                    // The path is copied into dfuConfig only when the image has
                                    // been accepted.
                                    dfuConfig.filePath = mFilePath
                                    findViewById<SettingsItem>(R.id.mFilePathView).setSubTitle(
                                        mBinInfo.fileName
                                    )
                                    findViewById<SettingsItem>(R.id.mFilePathView).setSubTextColor(
                                        ContextCompat.getColor(
                                            applicationContext,
                                            R.color.material_green_500
                                        )
                                    )
                                }
                            } else {
                                // Any other status is shown as a red error message. mBinInfo is
                                // cleared so the next refresh parses the file again.
                                findViewById<SettingsItem>(R.id.mFilePathView).setSubTitle(
                                    DfuHelperImpl.parseBinInfoError(
                                        applicationContext, mBinInfo.status
                                    )
                                )
                                findViewById<SettingsItem>(R.id.mFilePathView).setSubTextColor(
                                    ContextCompat.getColor(
                                        applicationContext, R.color.material_red_500
                                    )
                                )
                                mBinInfo = null
                            }
                        } else {
                            // When the loader returns null, the raw path is shown in grey and
                            // mBinInfo stays null, so the load is retried on the next refresh.
                            findViewById<SettingsItem>(R.id.mFilePathView).setSubTitle(mFilePath)
                            findViewById<SettingsItem>(R.id.mFilePathView).setSubTextColor(
                                ContextCompat.getColor(
                                    applicationContext,
                                    R.color.material_grey_500
                                )
                            )
                        }
                    } catch (e: DfuException) {
                        // On a DfuException mBinInfo is not assigned and keeps its earlier null,
                        // so the upload button stays disabled.
                        e.printStackTrace()
                        findViewById<SettingsItem>(R.id.mFilePathView).setSubTitle(
                            DfuHelperImpl.parseErrorCode(
                                this,
                                e.errorNumber
                            )
                        )
                        findViewById<SettingsItem>(R.id.mFilePathView).setSubTextColor(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.material_red_500
                            )
                        )
                    }

                } else {
                    // A file that was already accepted is not checked again here; it is re-parsed
                    // only after something sets mBinInfo back to null, such as the process state
                    // 258 handler.
                    findViewById<SettingsItem>(R.id.mFilePathView).setSubTitle(
                        mBinInfo.fileName
                    )
                    findViewById<SettingsItem>(R.id.mFilePathView).setSubTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.material_green_500
                        )
                    )
                }
            }

            // During an OTA only the stop button is visible, and it is disabled while the process
            // state is 524. When idle, upload is enabled only if both device info and image info
            // are present. Example: device connected but file rejected gives upload visible and
            // disabled.
            if (isOtaProcessing()) {
                if (mProcessState == 524) {
                    findViewById<Button>(R.id.btnStop).isEnabled = false
                } else {
                    findViewById<Button>(R.id.btnStop).isEnabled = true
                }
                findViewById<Button>(R.id.btnStop).visibility = View.VISIBLE
                findViewById<Button>(R.id.btnUpload).visibility = View.GONE
            } else {
                findViewById<Button>(R.id.btnStop).visibility = View.GONE
                findViewById<Button>(R.id.btnUpload).visibility = View.VISIBLE
                if (null != mOtaDeviceInfo && null != mBinInfo) {
                    findViewById<Button>(R.id.btnUpload).isEnabled = true
                } else {
                    findViewById<Button>(R.id.btnUpload).isEnabled = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ZLogger.e(e.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        // The setting is copied into the static GlobalGatt flag on every resume, so a value
        // changed while this activity was in the background applies on return.
        GlobalGatt.CLOSE_GATT_ENABLED = SettingsHelper.getInstance()!!.isDfuErrorActionCloseGattEnabled()
    }

    override fun onPause() {
        // Scanning is stopped before the activity leaves the foreground; processBackconnect starts
        // it again when needed.
        if (null != mScannerPresenter) {
            mScannerPresenter!!.stopScan()
        }
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (null != mScannerPresenter) {
            mScannerPresenter!!.onDestroy()
        }
        if (null != mDfuAdapter) {
            // The adapter is aborted before it is closed, so a running transfer is stopped before
            // the connection resources are released.
            mDfuAdapter!!.abort()
            mDfuAdapter!!.close()
        }
    }

    /**
     * Records the device first because the connect parameters and processBackconnect read
     * mSelectedDevice. A running scan is stopped before connecting, and mHandle gets message 1.
     */
    override fun connectRemoteDevice(bluetoothDevice: BluetoothDevice, isHid: Boolean) {
        mSelectedDevice = bluetoothDevice
        if (null != mScannerPresenter) {
            mScannerPresenter!!.stopScan()
        }
        sendMessage(mHandle, 1)
        val params: ConnectParams.Builder = ConnectParams.Builder()
            .address(mSelectedDevice.address)
            .reconnectTimes(SettingsHelper.getInstance()!!.getDfuMaxReconnectTimes())
            .localName(dfuConfig.getLocalName())
        val otaServiceUuid = SettingsHelper.getInstance()!!.getOtaServiceUUID()
        // A custom OTA service UUID is applied only when the setting is non-empty. UUID.fromString
        // throws IllegalArgumentException for a malformed string, and nothing here catches it.
        if (!TextUtils.isEmpty(otaServiceUuid)) {
            params.otaServiceUuid(UUID.fromString(otaServiceUuid))
        }
        val ret = dfuAdapter.connectDevice(params.build())
        // Shows the value returned by connectDevice in a long toast.
        ToastUtils.showLong("ret$ret")
    }

    private fun initScannerPresenter() {
        // Scan period is 1 * 60 * 1000 = 60000 ms, one minute.
        val scannerParams = ScannerParams(17)
        scannerParams.setScanPeriod(1 * 60 * 1000L)
        // The presenter is created only once. Later calls just replace its parameters, so calling
        // this again, as processBackconnect does, never builds a second presenter.
        if (null == mScannerPresenter) {
            mScannerPresenter = LeScannerPresenter(
                this,
                scannerParams,
                mScannerCallback
            )
        }
        mScannerPresenter?.setScannerParams(scannerParams)
    }

    /**
     * Reconnects after the base class handling. A paired device whose address equals the selected
     * device's is connected to directly, and only while no OTA is running. Otherwise a fresh
     * one-minute scan is started. Example: the selected device is among the paired devices and the
     * process is idle, so connectRemoteDevice runs and no scan starts.
     */
    override fun processBackconnect() {
        super.processBackconnect()
        //reconnect bond device
        val scanner = mScannerPresenter!!
        val pairedDevices = scanner.getPairedDevices()
        if (null != pairedDevices && pairedDevices.size > 0) {
            for (bedevice in pairedDevices) {
                val device = bedevice.device
                if (null != device && null != mSelectedDevice && device.address == mSelectedDevice.address
                    && !isOtaProcessing()
                ) {
                    ZLogger.v("banklink paired device:" + device.address)
                    connectRemoteDevice(device, false)
                    return
                }
            }
        }
        initScannerPresenter()
        if (null != mScannerPresenter) {
            mScannerPresenter!!.startScan()
        }
    }

    /**
     * Sets up the toolbar with back navigation, attaches the click handlers, and clears the
     * progress message.
     */
    private fun setGUI() {
        mToolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        mToolbar.title = mTitle
        mToolbar.subtitle = mSubTitle
        setSupportActionBar(mToolbar)
        if (null != supportActionBar) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        mToolbar.setNavigationOnClickListener { onBackPressed() }

        // 初始化控件，并设置监听器
        findViewById<Button>(R.id.btnUpload).setOnClickListener(View.OnClickListener { checkFileContent() })
        findViewById<Button>(R.id.btnStop).setOnClickListener(View.OnClickListener {
            // The stop button hides itself before asking the adapter to abort, so it cannot be
            // pressed twice while the abort is in progress.
            findViewById<Button>(R.id.btnStop).visibility = View.GONE
            dfuAdapter.abort()
        })
        findViewById<SettingsItem>(R.id.mWorkModeView).setOnClickListener(View.OnClickListener {
            // The work mode can be changed only when idle and after device info has been read.
            if (!isOtaProcessing()) {
                if (null != mOtaDeviceInfo) {
                    selectWorkMode(true)
                }
            }
        })
        findViewById<SettingsItem>(R.id.mFilePathView).setOnClickListener(View.OnClickListener {
            // When idle with no accepted image, tapping opens the file chooser; in every other
            // case it shows the file info dialog.
            if (!isOtaProcessing()) {
                if (null == mBinInfo) {
                    openFileChooser()
                } else {
                    showFileInfoDialogFragment()
                }
            } else {
                showFileInfoDialogFragment()
            }
        })
        findViewById<SettingsItem>(R.id.mDeviceView).setOnClickListener(View.OnClickListener {
            // When idle with no device info, tapping starts device selection; once a device is
            // identified, or during an OTA, it shows the device info dialog.
            if (!isOtaProcessing()) {
                if (null == mOtaDeviceInfo) {
                    selectTargetDevice()
                } else {
                    showDeviceInfoDialogFragment()
                }
            } else {
                showDeviceInfoDialogFragment()
            }
        })
        findViewById<FloatingActionButton>(R.id.fabSettings).setOnClickListener(
            View.OnClickListener {
                // The settings pane is only ever opened from here, never toggled closed.
                if (!findViewById<SlidingPaneLayout>(R.id.slidePanelLayout).isOpen) {
                    findViewById<SlidingPaneLayout>(R.id.slidePanelLayout).openPane()
                }
            })
        findViewById<ProgressView>(R.id.mMessageView).setMessage(null)
    }

    /**
     * After the base class applies the change, the label is read back from dfuConfig instead of
     * from the argument, so it shows whatever mode was actually stored.
     */
    override fun changeWorkMode(workMode: Int) {
        super.changeWorkMode(workMode)
        findViewById<SettingsItem>(R.id.mWorkModeView).setSubTitle(
            getString(
                DfuHelperImpl.getWorkModeNameResId(
                    dfuConfig.getOtaWorkMode()
                )
            )
        )
    }

    /**
     * Runs after the base configuration and replaces its connection parameters with the four
     * interval, latency and timeout values from settings.
     */
    override fun configureDevOps() {
        super.configureDevOps()
        dfuConfig.connectionParameters = ConnectionParameters.Builder()
            .minInterval(SettingsHelper.getInstance()!!.getDfuConnectionParameterMinInterval())
            .maxInterval(SettingsHelper.getInstance()!!.getDfuConnectionParameterMaxInterval())
            .latency(SettingsHelper.getInstance()!!.getDfuConnectionParameterLatency())
            .timeout(SettingsHelper.getInstance()!!.getDfuConnectionParameterTimeout())
            .build()
    }

    /**
     * Clears the message, disconnects the current device and disables bank link before opening the
     * scanner screen. Unlike the reconnect scan, this scan also sets setNameNullable(false) and
     * runs for 60000 ms. The result is requested with code 36.
     */
    private fun selectTargetDevice() {
        findViewById<ProgressView>(R.id.mMessageView).setMessage(null)
        dfuAdapter.disconnect()
        setBankLinkEnbled(false)
        val scannerParams = ScannerParams(17)
        scannerParams.setNameNullable(false)
        scannerParams.setScanPeriod(1 * 60 * 1000L)
        //启动扫描框
        val mIntent = Intent(
            this,
            ScannerActivity::class.java
        )
        mIntent.putExtra("scannerParams", scannerParams as Parcelable)
        mIntent.putExtra("SCAN_FILTER", true)
        startActivityForResult(mIntent, 36)
    }

    /**
     * Initialized during construction, so it already exists when onCreate passes it to
     * dfuAdapter.initialize. Every handler posts its work with runOnUiThread before touching views
     * or shared fields.
     */
    private val mDfuHelperCallback: DfuAdapter.DfuHelperCallback =
        object : DfuAdapter.DfuHelperCallback() {
            override fun onStateChanged(state: Int) {
                super.onStateChanged(state)
                runOnUiThread {
                    // States not listed here are ignored. For 4097 and 4098 the device info is
                    // dropped only when no OTA is running, so a state change during an update
                    // keeps it. State 527 copies otaDeviceInfo from the adapter and sends message
                    // 3.
                    when (state) {
                        258 -> cancelProgressBar()
                        4097, 4098 -> {
                            cancelProgressBar()
                            if (!isOtaProcessing()) {
                                mOtaDeviceInfo = null
                                sendMessage(mHandle, 3)
                            }
                        }
                        527 -> {
                            cancelProgressBar()
                            mOtaDeviceInfo = getDfuAdapter().otaDeviceInfo
                            sendMessage(mHandle, 3)
                        }
                    }
                }
            }

            override fun onProcessStateChanged(state: Int, throughput: Throughput?) {
                super.onProcessStateChanged(state, throughput)
                runOnUiThread {
                    cancelProgressBar()
                    // The stored state gates onProgressChanged and the stop button in refresh, so
                    // it is saved before the message is shown.
                    mProcessState = state
                    val message = getString(DfuHelperImpl.getProgressStateResId(state))
                    when (state) {
                        521 -> findViewById<ProgressView>(R.id.mMessageView).setMessage(message)
                        523 -> {
                            findViewById<ProgressView>(R.id.mMessageView).setMessage(message)
                            onPendingActiveImage()
                        }
                        // State 258 clears both the device info and the image info, which disables
                        // upload and forces the file to be parsed again. The success-hint setting
                        // chooses between notifying 2049 and showing a dialog, or notifying 2051
                        // and re-enabling bank link.
                        258 -> {
                            findViewById<ProgressView>(R.id.mMessageView).setMessage(message)
                            mOtaDeviceInfo = null
                            mBinInfo = null
                            val appHelper = AppSettingsHelper.getInstance()!!
                            if (appHelper.isDfuSuccessHintEnabled()) {
                                notifyProcessStateChanged(2049)
                                showUploadSuccessDialog()
                            } else {
                                notifyProcessStateChanged(2051)
                                setBankLinkEnbled(true)
                            }
                        }
                        // State 514 shows its message and clears the progress display by passing
                        // null.
                        514 -> {
                            findViewById<ProgressView>(R.id.mMessageView).setMessage(message)
                            findViewById<ProgressView>(R.id.mMessageView).setProgress(null)
                        }
                        else -> findViewById<ProgressView>(R.id.mMessageView).setMessage(message)
                    }
                }
            }


            override fun onError(type: Int, code: Int) {
                // The OTA state is read when the error arrives, and device info is dropped on the
                // main thread only if the error arrived during an OTA.
                val clearDeviceInfo = isOtaProcessing()
                runOnUiThread {
                    if (clearDeviceInfo) {
                        mOtaDeviceInfo = null
                    }
                    cancelProgressBar()
                    val msg = DfuHelperImpl.parseError(
                        applicationContext,
                        type,
                        code
                    )
                    // The parsed error text replaces the message view contents, and notification
                    // 2048 is sent in the same UI-thread block.
                    findViewById<ProgressView>(R.id.mMessageView).setMessage(msg)
                    notifyProcessStateChanged(2048)
                }
            }

            override fun onProgressChanged(dfuProgressInfo: DfuProgressInfo?) {
                super.onProgressChanged(dfuProgressInfo)
                runOnUiThread {
                    // Progress updates are drawn only while the stored process state is 521, and a
                    // null info object is skipped.
                    if (mProcessState == 521) {
                        if (null != dfuProgressInfo) {
                            findViewById<ProgressView>(R.id.mMessageView).setProgress(dfuProgressInfo)
                        }
                    }
                }
            }
        }

    companion object {
        /**
         * D is passed as the first argument to ZLogger.v in onCreate.
         */
        private const val D = true
        private const val TAG = "DfuActivity"
    }
}
