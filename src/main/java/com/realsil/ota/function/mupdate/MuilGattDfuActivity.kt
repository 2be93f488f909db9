/*
 * Runs a firmware update of one Bluetooth LE device over GATT from a single screen. The device
 * comes from the intent, a scan or the scanner screen, and is connected through a lazily created
 * GattDfuAdapter. The image file is loaded and checked, then uploaded or aborted. Adapter
 * callbacks are moved onto the UI thread with runOnUiThread before they touch mOtaDeviceInfo,
 * mBinInfo and mProcessState. refresh() reads those three fields to redraw the device, work mode
 * and file rows and to choose between the upload and stop buttons. The screen ends with
 * UPDATE_SUCCESS through success() or UPDATE_FAILED through updateFailded().
 */
package com.realsil.ota.function.mupdate

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import com.github.clans.fab.FloatingActionButton
import com.realsil.ota.OtaApplication
import com.realsil.ota.R
import com.realsil.ota.function.BaseBluetoothDfuActivity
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
import com.realsil.sdk.dfu.utils.ConnectParams
import com.realsil.sdk.dfu.utils.DfuAdapter
import com.realsil.sdk.dfu.utils.GattDfuAdapter
import com.realsil.sdk.support.scanner.ScannerActivity
import com.realsil.sdk.support.view.SettingsItem
import java.util.UUID

/**
 * Activity bound to GattDfuAdapter; getDfuAdapter creates that adapter on first use and onDestroy
 * aborts and closes it.
 */
class MuilGattDfuActivity : BaseBluetoothDfuActivity<GattDfuAdapter>() {
    companion object {
        /**
         * Passed to ZLogger.v as the flag that enables the onCreate log line.
         */
        private val D = true
        private val TAG = "DfuActivity"
    }

    private lateinit var mToolbar: Toolbar
    /**
     * Created once by initScannerPresenter and then reused; it is nullable so onPause and
     * onDestroy skip it with ?. if it was never created.
     */
    protected var mScannerPresenter: LeScannerPresenter? = null

    /**
     * The subtitle is read back from dfuConfig.otaWorkMode after the base class has run, so it
     * shows whatever mode the config holds rather than the raw argument.
     */
    override fun changeWorkMode(workMode: Int) {
        super.changeWorkMode(workMode)
        findViewById<SettingsItem>(R.id.mWorkModeView).setSubTitle(
                getString(DfuHelperImpl.getWorkModeNameResId(dfuConfig.otaWorkMode)))
    }

    /**
     * Rebuilds every row and button from the current fields, so it can be called again at any
     * time. A loaded mBinInfo is reused rather than reloaded. Any exception is caught at the end
     * and only logged, so a failure partway leaves the remaining views as they were last drawn.
     */
    override fun refresh() {
        try {
            findViewById<ProgressView>(R.id.mMessageView).isThoughputEnabled = SettingsHelper.getInstance()!!.isDfuThroughputEnabled
            findViewById<ProgressView>(R.id.mMessageView).setProgressType(
                    AppSettingsHelper.getInstance()!!.getProgressType())
            // A selected device always shows "name / address". It turns green and shows the work
            // mode only once mOtaDeviceInfo is set; until then the row is grey and the work mode
            // is blank.
            if (mSelectedDevice != null) {
                findViewById<SettingsItem>(R.id.mDeviceView).subTitle = String.format("%s / %s",
                        mSelectedDevice.name, mSelectedDevice.address)
                if (mOtaDeviceInfo != null) {
                    findViewById<SettingsItem>(R.id.mDeviceView).setSubTextColor(ContextCompat.getColor(
                            applicationContext, R.color.material_green_500))

                    findViewById<SettingsItem>(R.id.mWorkModeView).setSubTitle(getString(
                            DfuHelperImpl.getWorkModeNameResId(dfuConfig.otaWorkMode)))
                } else {
                    findViewById<SettingsItem>(R.id.mDeviceView).setSubTextColor(ContextCompat.getColor(
                            applicationContext, R.color.material_grey_500))
                    findViewById<SettingsItem>(R.id.mWorkModeView).setSubTitle(null)
                }
            } else {
                findViewById<SettingsItem>(R.id.mDeviceView).subTitle = getString(R.string.rtk_toast_no_device)
                findViewById<SettingsItem>(R.id.mDeviceView).setSubTextColor(ContextCompat.getColor(applicationContext,
                        R.color.material_grey_500))
                findViewById<SettingsItem>(R.id.mWorkModeView).setSubTitle(null)
            }

            // With no path, mBinInfo is cleared, which keeps the upload button disabled further
            // down.
            if (TextUtils.isEmpty(mFilePath)) {
                mBinInfo = null
                findViewById<SettingsItem>(R.id.mFilePathView).setSubTitle(R.string.text_no_file)
                findViewById<SettingsItem>(R.id.mFilePathView).setSubTextColor(ContextCompat.getColor(
                        applicationContext, R.color.material_grey_500))
            } else {
                ZLogger.v(mFilePath)
                // The file is loaded only while mBinInfo is null, so a new mFilePath is picked up
                // only after mBinInfo has been cleared. A failed or rejected load leaves mBinInfo
                // null, and the next refresh tries again.
                if (mBinInfo == null) {
                    try {
                        // A file location setting of 1 adds fileLocation(1) to the builder; any
                        // other value keeps the builder default. Both branches otherwise pass the
                        // same SettingsHelper checks and the current mOtaDeviceInfo, which is null
                        // when no device info has arrived.
                        if (AppSettingsHelper.getInstance()!!.getFileLocation() == 1) {
                            mBinInfo = BinFactory.loadImageBinInfo(LoadParams.Builder()
                                    .with(this)
                                    .fileLocation(1)
                                    .setFilePath(mFilePath)
                                    .setFileSuffix(SettingsHelper.getInstance()!!.getFileSuffix())
                                    .setOtaDeviceInfo(mOtaDeviceInfo)
                                    .setIcCheckEnabled(SettingsHelper.getInstance()!!.isDfuChipTypeCheckEnabled)
                                    .setSectionSizeCheckEnabled(SettingsHelper.getInstance()!!.isDfuImageSectionSizeCheckEnabled)
                                    .versionCheckEnabled(SettingsHelper.getInstance()!!.isDfuVersionCheckEnabled,
                                            SettingsHelper.getInstance()!!.getDfuVersionCheckMode())
                                    .build())
                        } else {
                            mBinInfo = BinFactory.loadImageBinInfo(LoadParams.Builder()
                                    .with(this)
                                    .setFilePath(mFilePath)
                                    .setFileSuffix(SettingsHelper.getInstance()!!.getFileSuffix())
                                    .setOtaDeviceInfo(mOtaDeviceInfo)
                                    .setIcCheckEnabled(SettingsHelper.getInstance()!!.isDfuChipTypeCheckEnabled)
                                    .setSectionSizeCheckEnabled(SettingsHelper.getInstance()!!.isDfuImageSectionSizeCheckEnabled)
                                    .versionCheckEnabled(SettingsHelper.getInstance()!!.isDfuVersionCheckEnabled,
                                            SettingsHelper.getInstance()!!.getDfuVersionCheckMode())
                                    .build())
                        }

                        if (mBinInfo != null) {
                            // 4096 is the only status accepted here. Any other status is turned
                            // into text by parseBinInfoError, the image is dropped, and the
                            // activity finishes with UPDATE_FAILED.
                            if (mBinInfo.status == 4096) {
                                // Only a non-null list of size 0 is rejected here, with the red
                                // "no available upload file" text. A null list counts as usable
                                // and goes to the else branch.
                                if (mBinInfo.supportBinInputStreams != null && mBinInfo.supportBinInputStreams.size <= 0) {
                                    mBinInfo = null
                                    findViewById<SettingsItem>(R.id.mFilePathView).setSubTitle(R.string.rtk_dfu_no_available_upload_file)
                                    findViewById<SettingsItem>(R.id.mFilePathView).setSubTextColor(ContextCompat.getColor(
                                            applicationContext, R.color.material_red_500))
                                } else {
                                    // dfuConfig gets the path only after the image has passed the
                                    // status and stream checks.
                                    dfuConfig.filePath = mFilePath
                                    findViewById<SettingsItem>(R.id.mFilePathView).setSubTitle(mBinInfo.fileName)

                                    findViewById<SettingsItem>(R.id.mFilePathView).setSubTextColor(ContextCompat.getColor(
                                            applicationContext, R.color.material_green_500))
                                }
                            } else {
                                findViewById<SettingsItem>(R.id.mFilePathView).setSubTitle(
                                        DfuHelperImpl.parseBinInfoError(applicationContext, mBinInfo.status))
                                findViewById<SettingsItem>(R.id.mFilePathView).setSubTextColor(ContextCompat.getColor(
                                        applicationContext, R.color.material_red_500))
                                mBinInfo = null
                                updateFailded()
                            }
                        } else {
                            // A null result from the loader shows the raw path in grey and leaves
                            // mBinInfo null, so upload stays disabled.
                            findViewById<SettingsItem>(R.id.mFilePathView).subTitle = mFilePath
                            findViewById<SettingsItem>(R.id.mFilePathView).setSubTextColor(ContextCompat.getColor(
                                    applicationContext, R.color.material_grey_500))
                        }
                    } catch (e: DfuException) {
                        // The error number is turned into text by parseErrorCode. mBinInfo stays
                        // null, so the next refresh retries the load.
                        e.printStackTrace()
                        findViewById<SettingsItem>(R.id.mFilePathView).setSubTitle(DfuHelperImpl.parseErrorCode(this, e.getErrorNumber()))
                        findViewById<SettingsItem>(R.id.mFilePathView).setSubTextColor(ContextCompat.getColor(
                                applicationContext, R.color.material_red_500))
                    }

                } else {
                    findViewById<SettingsItem>(R.id.mFilePathView).setSubTitle(mBinInfo.fileName)
                    findViewById<SettingsItem>(R.id.mFilePathView).setSubTextColor(ContextCompat.getColor(
                            applicationContext, R.color.material_green_500))
                }
            }

            // During an OTA the stop button takes the upload button's place. Stop is disabled only
            // while mProcessState is 524.
            if (isOtaProcessing) {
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
                // Upload is enabled only when both device info and image info exist. In that case
                // refresh also calls checkFileContent, just as the upload button's click does.
                if (mOtaDeviceInfo != null && mBinInfo != null) {
                    findViewById<Button>(R.id.btnUpload).isEnabled = true
                    checkFileContent()
                } else {
                    findViewById<Button>(R.id.btnUpload).isEnabled = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ZLogger.e(e.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ZLogger.v(D, "onCreate")
        // Both extras are read before super.onCreate runs; either may be absent and then stays
        // null.
        mFilePath = intent.getStringExtra("path")
        mSelectedDevice = intent.getParcelableExtra("device")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dfu_function)

        // configure the actionbar
        setGUI()

        // Get access to Bluetooth adapters
        this.isBLESupported
        // When Bluetooth is off, redirect2EnableBT runs instead of initialize.
        if (!this.isBLEEnabled) {
            redirect2EnableBT()
        } else {
            initialize()
        }
        // The callback is registered whatever the Bluetooth state is.
        getDfuAdapter().initialize(mDfuHelperCallback)

        initScannerPresenter()
        // Starts the initial scan and shows the "Scanning devices" progress bar.
        processBackconnect()
    }

    /**
     * The adapter comes from GattDfuAdapter.getInstance on the first call and is cached in
     * mDfuAdapter; later calls return the cached one.
     */
    override fun getDfuAdapter(): GattDfuAdapter {
        if (this.mDfuAdapter == null) {
            this.mDfuAdapter = GattDfuAdapter.getInstance(this)
        }
        return this.mDfuAdapter as GattDfuAdapter
    }

    override fun onResume() {
        super.onResume()
        // GlobalGatt.CLOSE_GATT_ENABLED is a static flag. It is set again on every resume, so a
        // change made in the settings takes effect when the user returns to this screen.
        GlobalGatt.CLOSE_GATT_ENABLED = SettingsHelper.getInstance()!!.isDfuErrorActionCloseGattEnabled
    }

    override fun onPause() {
        // Scanning stops whenever the screen leaves the foreground.
        mScannerPresenter?.stopScan()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mScannerPresenter?.onDestroy()
        // The field is checked directly, so no adapter is created just to be closed. A running
        // transfer is aborted before the adapter is closed.
        if (this.mDfuAdapter != null) {
            this.mDfuAdapter.abort()
            this.mDfuAdapter.close()
        }
    }

    /**
     * Every override posts its work with runOnUiThread, so the shared fields are only changed on
     * the UI thread.
     */
    private val mDfuHelperCallback = object : DfuAdapter.DfuHelperCallback() {
        override fun onStateChanged(state : Int) {
            super.onStateChanged(state)
            runOnUiThread {
                when (state) {
                    // The device info is copied from the adapter and message 3 is posted to
                    // mHandle. States not listed here only reach super.onStateChanged.
                    527 -> {
                        cancelProgressBar()
                        mOtaDeviceInfo = dfuAdapter.otaDeviceInfo
                        sendMessage(mHandle, 3)
                    }

                    // 4097 and 4098 are handled the same way. Device info is cleared only when no
                    // OTA is running, so these states do not blank the screen during an upload.
                    4097 -> {
                        cancelProgressBar()
                        if (!isOtaProcessing) {
                            mOtaDeviceInfo = null
                            sendMessage(mHandle, 3)
                        }
                    }

                    4098 -> {
                        cancelProgressBar()
                        if (!isOtaProcessing) {
                            mOtaDeviceInfo = null
                            sendMessage(mHandle, 3)
                        }
                    }
                }
            }
        }

        override fun onError(type: Int, error: Int) {
            runOnUiThread {
                // Cleared on the UI thread, and only if an OTA was running.
                if (isOtaProcessing) {
                    mOtaDeviceInfo = null
                }
                cancelProgressBar()
                // type and error are turned into text by parseError and shown in the message view
                // before the activity ends.
                val errorStr = DfuHelperImpl.parseError(applicationContext, type, error)
                findViewById<ProgressView>(R.id.mMessageView).setMessage(errorStr)
                // Every error ends in process state 2048 and finishes the activity with
                // UPDATE_FAILED.
                notifyProcessStateChanged(2048)
                updateFailded()
            }
        }

        override fun onProcessStateChanged(state: Int, throughput: Throughput?) {
            super.onProcessStateChanged(state, throughput)
            runOnUiThread {
                cancelProgressBar()
                // Every state is stored, because refresh uses it for the stop button and
                // onProgressChanged uses it to filter updates.
                mProcessState = state
                val message = getString(DfuHelperImpl.getProgressStateResId(state))

                when (state) {
                    // Both device and bin info are cleared before the result is reported.
                    // With the hint enabled, success() finishes with UPDATE_SUCCESS once the
                    // dialog is dismissed; otherwise it does so at once.
                    258 -> {
                        findViewById<ProgressView>(R.id.mMessageView).setMessage(message)
                        mOtaDeviceInfo = null
                        mBinInfo = null
                        if (AppSettingsHelper.getInstance()!!.isDfuSuccessHintEnabled()) {
                            notifyProcessStateChanged(2049)
                            // The activity stays open while the dialog is shown; dismissing it
                            // calls success().
                            showUploadSuccessDialog().setOnDismissListener { success() }
                        } else {
                            notifyProcessStateChanged(2051)
                            // The bank link is enabled only on the path without the success hint.
                            setBankLinkEnbled(true)
                            success()
                        }
                    }
                    514 -> {
                        findViewById<ProgressView>(R.id.mMessageView).setMessage(message)
                        // Passing null to setProgress clears the progress shown for this state.
                        findViewById<ProgressView>(R.id.mMessageView).setProgress(null)
                    }
                    521 -> {
                        findViewById<ProgressView>(R.id.mMessageView).setMessage(message)
                    }
                    523 -> {
                        findViewById<ProgressView>(R.id.mMessageView).setMessage(message)
                        // The state message is shown first, then onPendingActiveImage is called.
                        onPendingActiveImage()
                    }
                    else -> {
                        findViewById<ProgressView>(R.id.mMessageView).setMessage(message)
                    }
                }
            }
        }

        override fun onProgressChanged(dfuProgressInfo: DfuProgressInfo?) {
            super.onProgressChanged(dfuProgressInfo)
            runOnUiThread {
                // Progress is drawn only while mProcessState is 521. Both callbacks are posted to
                // the UI thread in arrival order, so progress that arrives before state 521 has
                // been stored is dropped.
                if (mProcessState == 521 && dfuProgressInfo != null) {//for progress bar
                    findViewById<ProgressView>(R.id.mMessageView).setProgress(dfuProgressInfo)
                }
            }
        }
    }

    /**
     * Any open progress bar and the scan are stopped before message 1 is posted and the connection
     * starts.
     */
    override fun connectRemoteDevice(bluetoothDevice: BluetoothDevice, isHid: Boolean) {
        cancelProgressBar()
        mSelectedDevice = bluetoothDevice
        mScannerPresenter?.stopScan()
        sendMessage(mHandle, 1)
        // The connect request uses the device address, the reconnect count from settings and
        // dfuConfig.localName.
        val config = ConnectParams.Builder()
                .address(mSelectedDevice.address)
                .reconnectTimes(SettingsHelper.getInstance()!!.getDfuMaxReconnectTimes())
                .localName(dfuConfig.localName)
        var otaServiceUUID = SettingsHelper.getInstance()!!.getOtaServiceUUID()
        // The OTA service UUID is set only when the setting is non-empty. A malformed value makes
        // UUID.fromString throw IllegalArgumentException out of this method.
        if (!TextUtils.isEmpty(otaServiceUUID)) {
            config.otaServiceUuid(UUID.fromString(otaServiceUUID))
        }
        dfuAdapter.connectDevice(config.build())
    }

    /**
     * Each call builds new ScannerParams(17) with scanPeriod 60000. The presenter is built only on
     * the first call; later calls just give it the new params.
     */
    private fun initScannerPresenter() {
        var params = ScannerParams(17)
        params.scanPeriod = 60000
        if (mScannerPresenter == null) {
            mScannerPresenter = LeScannerPresenter(this, params, mScannerCallback)
        }
        mScannerPresenter?.scannerParams = params
    }

    /**
     * The base class runs first. The scanner is then prepared, the scan started and a progress bar
     * shown, which cancelProgressBar calls elsewhere dismiss.
     */
    override fun processBackconnect() {
        super.processBackconnect()

        initScannerPresenter()
        mScannerPresenter?.startScan()
        showProgressBar("Scanning devices")
    }

    /**
     * Looks up views, so it must run after setContentView, as onCreate does.
     */
    private fun setGUI() {
        mToolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        mToolbar.title = mTitle
        mToolbar.subtitle = mSubTitle;
        setSupportActionBar(mToolbar)

        if (supportActionBar != null)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        mToolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        findViewById<Button>(R.id.btnUpload).setOnClickListener {
            checkFileContent()
        }

        findViewById<Button>(R.id.btnStop).setOnClickListener {
            // The button hides itself before abort is requested, so it cannot be pressed twice.
            findViewById<Button>(R.id.btnStop).visibility = View.GONE
            dfuAdapter.abort()
        }

        findViewById<SettingsItem>(R.id.mWorkModeView).setOnClickListener {
            // The work mode can be changed only while idle and after device info has arrived.
            if (!isOtaProcessing && mOtaDeviceInfo != null) {
                selectWorkMode(true)
            }
        }

        findViewById<SettingsItem>(R.id.mFilePathView).setOnClickListener {
            // While idle with no image, the file chooser opens. Once an image is loaded, or during
            // an OTA, the file info dialog is shown instead.
            if (!isOtaProcessing) {
                if (mBinInfo == null) {
                    openFileChooser()
                } else {
                    showFileInfoDialogFragment()
                }
            } else {
                showFileInfoDialogFragment()
            }
        }

        findViewById<SettingsItem>(R.id.mDeviceView).setOnClickListener {
            // While idle with no device info, the scanner screen opens. Otherwise, and always
            // during an OTA, the device info dialog is shown.
            if (!isOtaProcessing) {
                if (mOtaDeviceInfo == null) {
                    selectTargetDevice()
                } else {
                    showDeviceInfoDialogFragment()
                }
            } else {
                showDeviceInfoDialogFragment()
            }
        }

        findViewById<FloatingActionButton>(R.id.fabSettings).setOnClickListener {
            // The settings pane is opened only when it is closed.
            if (!findViewById<SlidingPaneLayout>(R.id.slidePanelLayout).isOpen) {
                findViewById<SlidingPaneLayout>(R.id.slidePanelLayout).openPane()
            }
        }

        findViewById<ProgressView>(R.id.mMessageView).setMessage(null)
    }

    private fun selectTargetDevice() {
        // Any current connection is dropped and the bank link disabled before the scanner opens.
        // setNameNullable(false) is applied to the scan parameters, and the result comes back with
        // request code 36.
        findViewById<ProgressView>(R.id.mMessageView).setMessage(null)
        dfuAdapter.disconnect()
        setBankLinkEnbled(false);
        val params = ScannerParams(17)
        params.setNameNullable(false);
        params.scanPeriod = 60000
        val intent = Intent(this, ScannerActivity::class.java)
        intent.putExtra("scannerParams", params)
        intent.putExtra("SCAN_FILTER", true)
        startActivityForResult(intent, 36)
    }

    /**
     * After the base setup, dfuConfig gets connection parameters built from the four interval,
     * latency and timeout settings.
     */
    override fun configureDevOps() {
        super.configureDevOps()
        dfuConfig.setConnectionParameters(ConnectionParameters.Builder()
                .minInterval(SettingsHelper.getInstance()!!.getDfuConnectionParameterMinInterval())
                .maxInterval(SettingsHelper.getInstance()!!.getDfuConnectionParameterMaxInterval())
                .latency(SettingsHelper.getInstance()!!.getDfuConnectionParameterLatency())
                .timeout(SettingsHelper.getInstance()!!.getDfuConnectionParameterTimeout())
                .build()
        )
    }

    /**
     * Called from refresh when a load status is rejected and from every onError.
     */
    private fun updateFailded() {
        // The activity finishes at once.
        setResult(OtaApplication.UPDATE_FAILED)
        finish()
    }

    private fun success() {
        // The activity finishes at once.
        setResult(OtaApplication.UPDATE_SUCCESS)
        finish()
    }

    override fun getSettingsIndicator(): Int {
        return 7
    }
}
