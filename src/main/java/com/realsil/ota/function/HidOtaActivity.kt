/*
 * Runs a HID-mode over-the-air firmware update screen on top of BaseBluetoothDfuActivity, with a
 * lazily created HidDfuAdapter. The user picks a target through ScannerActivity, picks an image
 * file and presses upload. Adapter callbacks are moved onto the UI thread, where they update the
 * shared fields mOtaDeviceInfo, mBinInfo and mProcessState. refresh() reads those fields to
 * repaint the device row, the file row and the buttons. onCreate must build the layout and
 * handlers before the adapter is initialized with the callback, and configureDevOps copies the
 * user settings into dfuConfig.
 */
package com.realsil.ota.function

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
import com.realsil.ota.R
import com.realsil.ota.settings.AppSettingsHelper
import com.realsil.sdk.core.bluetooth.GlobalGatt
import com.realsil.sdk.core.bluetooth.scanner.ScannerParams
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.core.utility.DataConverter
import com.realsil.sdk.dfu.DfuException
import com.realsil.sdk.dfu.image.BinFactory
import com.realsil.sdk.dfu.image.LoadParams
import com.realsil.sdk.dfu.model.DfuProgressInfo
import com.realsil.sdk.dfu.model.Throughput
import com.realsil.sdk.dfu.support.DfuHelperImpl
import com.realsil.sdk.dfu.support.settings.SettingsHelper
import com.realsil.sdk.dfu.support.view.ProgressView
import com.realsil.sdk.dfu.utils.ConnectParams
import com.realsil.sdk.dfu.utils.DfuAdapter
import com.realsil.sdk.dfu.utils.HidDfuAdapter
import com.realsil.sdk.support.scanner.ScannerActivity
import com.realsil.sdk.support.settings.RtkSettings
import com.realsil.sdk.support.view.SettingsItem
import java.util.UUID

/**
 * Binds the generic DFU activity to HidDfuAdapter; device selection, connection, image parsing and
 * settings-to-config mapping are specialised here, while the state fields and helpers come from
 * the base class.
 */
class HidOtaActivity : BaseBluetoothDfuActivity<HidDfuAdapter>() {

    companion object {
        private const val TAG = "RcuOtaActivity"
        /**
         * Passed to ZLogger.v as the switch for the verbose lifecycle log in onCreate.
         */
        private const val D = true
    }

    /**
     * Assigned in setGUI, which onCreate calls, so it must not be read before onCreate has run, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var mToolbar: Toolbar

    /**
     * The base call runs first, so dfuConfig.otaWorkMode already holds the new mode when the
     * subtitle is rebuilt from it.
     */
    override fun changeWorkMode(workMode: Int) {
        super.changeWorkMode(workMode)
        findViewById<SettingsItem>(R.id.mWorkModeView)
                .setSubTitle(getString(DfuHelperImpl.getWorkModeNameResId(dfuConfig.otaWorkMode)))
    }

    /**
     * Rebuilds the device row, the file row and the button state from the current fields. One
     * catch around the whole body means a failure partway, such as a null settings singleton hit
     * by !!, only logs it, and the rows after that point keep their old state.
     */
    override fun refresh() {
        try {
            findViewById<ProgressView>(R.id.mMessageView).setThoughputEnabled(SettingsHelper.getInstance()!!.isDfuThroughputEnabled)
            findViewById<ProgressView>(R.id.mMessageView)
                    .setProgressType(AppSettingsHelper.getInstance()!!.progressType)
            // Three cases. With no device, the row shows the no-device text in grey. With a device
            // but no device info, it shows name / address in grey and a blank work mode. With
            // both, it shows the row in green and the work mode name.
            mSelectedDevice?.let {
                findViewById<SettingsItem>(R.id.mDeviceView).setSubTitle(
                        String.format("%s / %s", it.name, it.address))
                mOtaDeviceInfo?.let {
                    findViewById<SettingsItem>(R.id.mDeviceView).setSubTextColor(
                            ContextCompat.getColor(applicationContext, R.color.material_green_500))
                    findViewById<SettingsItem>(R.id.mWorkModeView)
                            .setSubTitle(getString(DfuHelperImpl.getWorkModeNameResId(dfuConfig.otaWorkMode)))
                } ?: run {
                    findViewById<SettingsItem>(R.id.mDeviceView).setSubTextColor(
                            ContextCompat.getColor(applicationContext, R.color.material_grey_500))
                    findViewById<SettingsItem>(R.id.mWorkModeView).setSubTitle(null)
                }

            } ?: run {
                findViewById<SettingsItem>(R.id.mDeviceView).setSubTitle(getString(R.string.rtk_toast_no_device))
                findViewById<SettingsItem>(R.id.mDeviceView).setSubTextColor(
                        ContextCompat.getColor(applicationContext, R.color.material_grey_500))
                findViewById<SettingsItem>(R.id.mWorkModeView).setSubTitle(null)
            }

            // An empty path also drops any cached image info, which keeps the upload button
            // disabled further down.
            if (TextUtils.isEmpty(mFilePath)) {
                mBinInfo = null
                findViewById<SettingsItem>(R.id.mFilePathView).setSubTitle(R.string.text_no_file)
                findViewById<SettingsItem>(R.id.mFilePathView).setSubTextColor(
                        ContextCompat.getColor(applicationContext, R.color.material_grey_500))
            } else {
                ZLogger.d(mFilePath)
                // A cached mBinInfo is shown directly, so the file is parsed only once per
                // selection, until something sets mBinInfo back to null.
                mBinInfo?.let {
                    findViewById<SettingsItem>(R.id.mFilePathView).setSubTitle(it.fileName)
                    findViewById<SettingsItem>(R.id.mFilePathView).setSubTextColor(
                            ContextCompat.getColor(applicationContext, R.color.material_green_500))
                } ?: run {
                    try {
                        // A location of 1 is passed on explicitly with fileLocation(1). Any other
                        // value leaves the builder's own default. Both builders otherwise apply
                        // the same suffix, chip, section-size and version checks from
                        // SettingsHelper.
                        val location = AppSettingsHelper.getInstance()!!.getFileLocation()
                        mBinInfo = if (location == 1) {
                            BinFactory.loadImageBinInfo(LoadParams.Builder()
                                    .with(this@HidOtaActivity)
                                    .fileLocation(1)
                                    .setFilePath(mFilePath)
                                    .setFileSuffix(SettingsHelper.getInstance()!!.getFileSuffix())
                                    .setOtaDeviceInfo(mOtaDeviceInfo)
                                    .setIcCheckEnabled(SettingsHelper.getInstance()!!.isDfuChipTypeCheckEnabled)
                                    .setSectionSizeCheckEnabled(
                                            SettingsHelper.getInstance()!!.isDfuImageSectionSizeCheckEnabled)
                                    .versionCheckEnabled(
                                            SettingsHelper.getInstance()!!.isDfuVersionCheckEnabled,
                                            SettingsHelper.getInstance()!!.getDfuVersionCheckMode())
                                    .build())
                        } else {
                            BinFactory.loadImageBinInfo(LoadParams.Builder()
                                    .with(this@HidOtaActivity)
                                    .setFilePath(mFilePath)
                                    .setFileSuffix(SettingsHelper.getInstance()!!.getFileSuffix())
                                    .setOtaDeviceInfo(mOtaDeviceInfo)
                                    .setIcCheckEnabled(SettingsHelper.getInstance()!!.isDfuChipTypeCheckEnabled)
                                    .setSectionSizeCheckEnabled(
                                            SettingsHelper.getInstance()!!.isDfuImageSectionSizeCheckEnabled)
                                    .versionCheckEnabled(
                                            SettingsHelper.getInstance()!!.isDfuVersionCheckEnabled,
                                            SettingsHelper.getInstance()!!.getDfuVersionCheckMode())
                                    .build())
                        }

                        // Only status 4096 counts as a loadable image. Any other status is shown
                        // as a red error and clears the cache, so the next refresh parses the file
                        // again.
                        mBinInfo?.let { binInfo ->
                            if (binInfo.status == 4096) {
                                // Only a non-null but empty stream list rejects the file. For
                                // example, size 0 shows "no available upload file" in red and
                                // clears mBinInfo. A null list falls to the else branch and the
                                // file is accepted.
                                if (binInfo.supportBinInputStreams != null && binInfo.supportBinInputStreams.size <= 0) {
                                    mBinInfo = null
                                    findViewById<SettingsItem>(R.id.mFilePathView).setSubTitle(R.string.rtk_dfu_no_available_upload_file)
                                    findViewById<SettingsItem>(R.id.mFilePathView).setSubTextColor(
                                            ContextCompat.getColor(applicationContext, R.color.material_red_500))
                                } else {
                                    // dfuConfig receives the path only once the file is accepted,
                                    // so a rejected file never reaches the update configuration.
                                    dfuConfig.setFilePath(mFilePath)
                                    findViewById<SettingsItem>(R.id.mFilePathView).setSubTitle(binInfo.fileName)
                                    findViewById<SettingsItem>(R.id.mFilePathView).setSubTextColor(
                                            ContextCompat.getColor(applicationContext, R.color.material_green_500))
                                }
                            } else {
                                findViewById<SettingsItem>(R.id.mFilePathView).setSubTitle(DfuHelperImpl.parseBinInfoError(applicationContext, binInfo.status))
                                findViewById<SettingsItem>(R.id.mFilePathView).setSubTextColor(
                                        ContextCompat.getColor(applicationContext, R.color.material_red_500))
                                mBinInfo = null
                            }
                        } ?: kotlin.run {
                            // When the loader returns null, the raw path is shown in grey and
                            // mBinInfo stays null, so a later refresh tries the load again.
                            findViewById<SettingsItem>(R.id.mFilePathView).setSubTitle(mFilePath)
                            findViewById<SettingsItem>(R.id.mFilePathView).setSubTextColor(
                                    ContextCompat.getColor(applicationContext, R.color.material_grey_500))
                        }

                    } catch (e: DfuException) {
                        // The exception stops the assignment, so mBinInfo is still null here; the
                        // error number is turned into text, and the next refresh will retry.
                        e.printStackTrace()
                        findViewById<SettingsItem>(R.id.mFilePathView).setSubTitle(
                                DfuHelperImpl.parseErrorCode(this, e.errorNumber))
                        findViewById<SettingsItem>(R.id.mFilePathView).setSubTextColor(
                                ContextCompat.getColor(applicationContext, R.color.material_red_500))
                    }

                }
            }

            // While an update runs, upload is hidden and stop is shown. Stop is disabled only in
            // process state 524; in state 521, for example, it stays enabled.
            if (isOtaProcessing()) {
                if (mProcessState == 524) {
                    findViewById<Button>(R.id.btnStop).setEnabled(false)
                } else {
                    findViewById<Button>(R.id.btnStop).setEnabled(true)
                }
                findViewById<Button>(R.id.btnStop).setVisibility(View.VISIBLE)
                findViewById<Button>(R.id.btnUpload).setVisibility(View.GONE)
            } else {
                findViewById<Button>(R.id.btnStop).setVisibility(View.GONE)
                findViewById<Button>(R.id.btnUpload).setVisibility(View.VISIBLE)
                // Upload is enabled only when device info and a parsed, accepted image both exist.
                if (mOtaDeviceInfo != null && mBinInfo != null) {
                    findViewById<Button>(R.id.btnUpload).setEnabled(true)
                } else {
                    findViewById<Button>(R.id.btnUpload).setEnabled(false)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            ZLogger.e(e.toString())
        }
    }

    /**
     * setContentView must come before setGUI, because setGUI looks up views by id. The adapter
     * gets the callback whichever Bluetooth branch is taken.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ZLogger.v(D, "onCreate")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dfu_function)

        setGUI()

        isBLESupported
        // With Bluetooth off, the user is sent to enable it instead of calling initialize().
        if (!isBLEEnabled) {
            redirect2EnableBT()
        } else {
            initialize()
        }
        dfuAdapter.initialize(mDfuHelperCallback)
    }


    /**
     * Creates the adapter on first use with HidDfuAdapter.getInstance(this) and caches it in
     * mDfuAdapter; later calls return the cached one.
     */
    override fun getDfuAdapter(): HidDfuAdapter {
        if (mDfuAdapter == null) {
            mDfuAdapter = HidDfuAdapter.getInstance(this)
        }
        return mDfuAdapter
    }

    /**
     * Aborts any running transfer and then closes the adapter. If the adapter was never created,
     * both steps are skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        mDfuAdapter?.let {
            it.abort()
            it.close()
        }
    }


    private fun setGUI() {
        mToolbar = findViewById(R.id.toolbar_actionbar)
        mToolbar.setTitle(mTitle)
        mToolbar.setSubtitle(mSubTitle)
        setSupportActionBar(mToolbar)
        if (supportActionBar != null) supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The toolbar's up arrow acts the same as the system back action.
        mToolbar.setNavigationOnClickListener { v -> onBackPressed() }

        findViewById<Button>(R.id.btnUpload).setOnClickListener { v ->
            checkFileContent()
        }
        // The stop button hides itself before aborting, so it cannot be pressed twice for one
        // abort.
        findViewById<Button>(R.id.btnStop).setOnClickListener { v ->
            findViewById<Button>(R.id.btnStop).setVisibility(View.GONE)
            dfuAdapter.abort()
        }
        // The work mode can be chosen only while idle and after device info has been read.
        findViewById<SettingsItem>(R.id.mWorkModeView).setOnClickListener {
            if (!isOtaProcessing()) {
                mOtaDeviceInfo?.let {
                    selectWorkMode(true)
                }
            }
        }
        // While idle with no parsed file, a tap opens the chooser; otherwise it shows the file
        // info. During an update it only shows info, so the image cannot be swapped mid-transfer.
        findViewById<SettingsItem>(R.id.mFilePathView).setOnClickListener {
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
        // Same pattern as the file row. The scanner opens only while idle with no device info;
        // otherwise the device info dialog is shown.
        findViewById<SettingsItem>(R.id.mDeviceView).setOnClickListener {
            if (!isOtaProcessing()) {
                if (mOtaDeviceInfo == null) {
                    selectTargetDevice()
                } else {
                    showDeviceInfoDialogFragment()
                }
            } else {
                showDeviceInfoDialogFragment()
            }
        }
        // Opens the settings pane only when it is closed; an open pane is left as it is.
        findViewById<FloatingActionButton>(R.id.fabSettings).setOnClickListener {
            if (!findViewById<SlidingPaneLayout>(R.id.slidePanelLayout).isOpen()) {
                findViewById<SlidingPaneLayout>(R.id.slidePanelLayout).openPane()
            }
        }

        findViewById<ProgressView>(R.id.mMessageView).setMessage(null)
    }

    /**
     * Before scanning, clears the message, drops any current connection and disables bank link. It
     * then starts ScannerActivity with request code 36, which the result handling must match.
     */
    private fun selectTargetDevice() {
        findViewById<ProgressView>(R.id.mMessageView).setMessage(null)
        dfuAdapter.disconnect()
        setBankLinkEnbled(false)
        val scannerParams = ScannerParams(17)
        // Devices that report no name are not accepted by the scanner.
        scannerParams.nameNullable = false
        // 60 * 1000 = 60000 ms, so the scan runs for one minute.
        scannerParams.scanPeriod = 60 * 1000L
        val intent = Intent(this, ScannerActivity::class.java)
        intent.putExtra("scannerParams", scannerParams)
        intent.putExtra("SCAN_FILTER", true)
        startActivityForResult(intent, 36)

    }

    /**
     * The isHid argument is ignored and hid(true) is always sent. A null device throws at the !!
     * after it has been stored and before any connect is attempted.
     */
    override fun connectRemoteDevice(bluetoothDevice: BluetoothDevice?, isHid: Boolean) {
        mSelectedDevice = bluetoothDevice
        sendMessage(mHandle, 1)
        val params = ConnectParams.Builder()
                .address(mSelectedDevice!!.address)
                .hid(true)
                .reconnectTimes(SettingsHelper.getInstance()!!.getDfuMaxReconnectTimes())
                .localName(dfuConfig.localName)
        // An empty UUID leaves the adapter default. A non-empty string that is not a valid UUID
        // makes UUID.fromString throw IllegalArgumentException, and connectDevice is never
        // reached.
        val uuid = SettingsHelper.getInstance()!!.getOtaServiceUUID()
        if (!TextUtils.isEmpty(uuid)) {
            params.otaServiceUuid(UUID.fromString(uuid))
        }
        dfuAdapter.connectDevice(params.build())
    }

    /**
     * Posts a message to mHandle first. If connectBack() reports false, the progress indicator is
     * dismissed at once, since no callback is expected to do it.
     */
    override fun processBackconnect() {
        sendMessage(mHandle, 1)
        if (!dfuAdapter.connectBack()) {
            cancelProgressBar()
        }
    }

    /**
     * Runs after the base setup and overwrites dfuConfig with the current SettingsHelper and
     * AppSettingsHelper values. HID mode, connect-back and OTA result checking are always switched
     * on.
     */
    override fun configureDevOps() {
        super.configureDevOps()
        val uuid = SettingsHelper.getInstance()!!.getOtaServiceUUID()
        if (!TextUtils.isEmpty(uuid)) {
            dfuConfig.setOtaServiceUuid(uuid)
        }
        dfuConfig.setHid(true)
        dfuConfig.setConnectBackEnabled(true)
        dfuConfig.setCheckOtaResultEnabled(true)

        // Dfu
        val aesKey = SettingsHelper.getInstance()!!.getDfuAesKey()
        // The AES key is stored as hex and converted to bytes only when it is non-empty; with an
        // empty key, setSecretKey is not called.
        if (!TextUtils.isEmpty(aesKey)) {
            dfuConfig.setSecretKey(DataConverter.hex2Bytes(aesKey))
        }
        dfuConfig.setBreakpointResumeEnabled(SettingsHelper.getInstance()!!.isDfuBreakpointResumeEnabled)
        dfuConfig.setAutomaticActiveEnabled(SettingsHelper.getInstance()!!.isDfuAutomaticActiveEnabled)
        dfuConfig.setBatteryCheckEnabled(SettingsHelper.getInstance()!!.isDfuBatteryCheckEnabled)
        dfuConfig.setLowBatteryThreshold(SettingsHelper.getInstance()!!.getDfuLowBatteryThreshold())
        dfuConfig.setBatteryLevelFormat(SettingsHelper.getInstance()!!.getDfuBatteryLevelFormat())
        dfuConfig.setVersionCheckEnabled(SettingsHelper.getInstance()!!.isDfuVersionCheckEnabled)
        dfuConfig.setVersionCheckMode(SettingsHelper.getInstance()!!.getDfuVersionCheckMode())
        dfuConfig.setIcCheckEnabled(SettingsHelper.getInstance()!!.isDfuChipTypeCheckEnabled)
        dfuConfig.setSectionSizeCheckEnabled(SettingsHelper.getInstance()!!.isDfuImageSectionSizeCheckEnabled)
        dfuConfig.setThroughputEnabled(SettingsHelper.getInstance()!!.isDfuThroughputEnabled)
        dfuConfig.setMtuUpdateEnabled(SettingsHelper.getInstance()!!.isDfuMtuUpdateEnabled)
        dfuConfig.setWaitActiveCmdAckEnabled(SettingsHelper.getInstance()!!.isDfuActiveAndResetAckEnabled)
        dfuConfig.setConParamUpdateLatencyEnabled(SettingsHelper.getInstance()!!.isDfuConnectionParameterLatencyEnabled)
        dfuConfig.setLatencyTimeout(SettingsHelper.getInstance()!!.getDfuConnectionParameterLatencyTimeout())
        dfuConfig.handoverTimeout = SettingsHelper.getInstance()!!.getDfuHandoverTimeout()

        dfuConfig.setFileLocation(AppSettingsHelper.getInstance()!!.getFileLocation())
        dfuConfig.setFileSuffix(SettingsHelper.getInstance()!!.getFileSuffix())

        // Each error or complete action flag is added or removed on every call, so a setting
        // switched off is cleared from dfuConfig instead of being left over from an earlier call.
        if (SettingsHelper.getInstance()!!.isDfuErrorActionDisconnectEnabled()) {
            dfuConfig.addErrorAction(1)
        } else {
            dfuConfig.removeErrorAction(1)
        }
        if (SettingsHelper.getInstance()!!.isDfuErrorActionRefreshDeviceEnabled()) {
            dfuConfig.addErrorAction(2)
        } else {
            dfuConfig.removeErrorAction(2)
        }
        if (SettingsHelper.getInstance()!!.isDfuErrorActionCloseGattEnabled()) {
            dfuConfig.addErrorAction(4)
            // This also sets the static GlobalGatt.CLOSE_GATT_ENABLED flag, which is shared by
            // every user of GlobalGatt in the process, not only this config.
            GlobalGatt.CLOSE_GATT_ENABLED = true
        } else {
            dfuConfig.removeErrorAction(4)
            GlobalGatt.CLOSE_GATT_ENABLED = false
        }
        if (SettingsHelper.getInstance()!!.isDfuCompleteActionRemoveBondEnabled()) {
            dfuConfig.addCompleteAction(1)
        } else {
            dfuConfig.removeCompleteAction(1)
        }
        dfuConfig.setPhy(SettingsHelper.getInstance()!!.getPreferredPhy())
        // Log level is 1 when debug is enabled in RtkSettings, otherwise 0.
        dfuConfig.setLogLevel(if (RtkSettings.getInstance().isDebugEnabled) 1 else 0)

        // The wait-on-disconnect option is applied only in work mode 0; in other modes the config
        // keeps its existing value.
        if (dfuConfig.otaWorkMode == 0) {
            dfuConfig.setWaitDisconnectWhenEnterOtaMode(SettingsHelper.getInstance()!!.isDfuWaitDisconnectWhenEnterOtaModeEnabled())
        }

        mDfuConfig.setFlowControlEnabled(SettingsHelper.getInstance()!!.isDfuFlowControlEnabled)
        mDfuConfig.flowControlInterval = SettingsHelper.getInstance()!!.getDfuFlowControlInterval()
    }

    /**
     * Returns a fixed 7 to the base class for its settings handling.
     */
    override fun getSettingsIndicator(): Int {
        return 7
    }

    /**
     * Every handler moves its work onto the UI thread with runOnUiThread before it touches views
     * or the shared fields.
     */
    private val mDfuHelperCallback = object : DfuAdapter.DfuHelperCallback() {
        override fun onStateChanged(state: Int) {
            super.onStateChanged(state)
            runOnUiThread {
                // States 527, 2063 and 2061 copy the adapter's device info. States 4097, 4098 and
                // 2062 clear it only when no update is running, so the info survives a disconnect
                // during a transfer.
                when (state) {
                    258 -> {
                        cancelProgressBar()
                    }
                    527 -> {
                        cancelProgressBar()
                        mOtaDeviceInfo = dfuAdapter.otaDeviceInfo
                        sendMessage(mHandle, 3)
                    }
                    4097,
                    4098 -> {
                        cancelProgressBar()
                        if (!isOtaProcessing()) {
                            mOtaDeviceInfo = null
                            sendMessage(mHandle, 3)
                        }
                    }
                    2063 -> {
                        cancelProgressBar()
                        findViewById<ProgressView>(R.id.mMessageView).setMessage(null)
                        findViewById<ProgressView>(R.id.mMessageView).setProgress(null)
                        mOtaDeviceInfo = dfuAdapter.otaDeviceInfo
                        ZLogger.v(mOtaDeviceInfo.toString())
                        sendMessage(mHandle, 3)
                    }
                    2061 -> {
                        cancelProgressBar()
                        findViewById<ProgressView>(R.id.mMessageView).setMessage("check ota result failed")
                        findViewById<ProgressView>(R.id.mMessageView).setProgress(null)
                        mOtaDeviceInfo = dfuAdapter.otaDeviceInfo
                        ZLogger.v(mOtaDeviceInfo.toString())
                        sendMessage(mHandle, 3)
                    }
                    2062 -> {
                        cancelProgressBar()
                        findViewById<ProgressView>(R.id.mMessageView).setMessage("connect back failed")
                        findViewById<ProgressView>(R.id.mMessageView).setProgress(null)
                        if (!isOtaProcessing()) {
                            mOtaDeviceInfo = null
                            sendMessage(mHandle, 3)
                        }
                    }

                    else -> {

                    }
                }
            }
        }

        override fun onError(type: Int, errorCode: Int) {
            runOnUiThread {
                // Device info is dropped on the UI thread, only for errors during an OTA run;
                // errors while idle keep the connection info shown.
                if (isOtaProcessing()) {
                    mOtaDeviceInfo = null
                }
                cancelProgressBar()
                val str = DfuHelperImpl.parseError(applicationContext, type, errorCode)
                findViewById<ProgressView>(R.id.mMessageView).setMessage(str)
                notifyProcessStateChanged(2048)
            }
        }

        // Stores the state in mProcessState, which refresh uses to enable the stop button and
        // onProgressChanged uses to filter progress updates.
        override fun onProcessStateChanged(state: Int, throughput: Throughput?) {
            super.onProcessStateChanged(state, throughput)
            runOnUiThread {

                cancelProgressBar()
                mProcessState = state

                val str = getString(DfuHelperImpl.getProgressStateResId(state))
                when (state) {
                    // In state 258 the device and image info are cleared, so another upload needs
                    // both chosen again. Then either the success dialog is shown, or state 2051 is
                    // reported and bank link is re-enabled.
                    258 -> {
                        findViewById<ProgressView>(R.id.mMessageView).setMessage(str)
                        mOtaDeviceInfo = null
                        mBinInfo = null
                        val appSettings = AppSettingsHelper.getInstance()!!
                        if (appSettings.isDfuSuccessHintEnabled) {
                            notifyProcessStateChanged(2049)
                            showUploadSuccessDialog()
                        } else {
                            notifyProcessStateChanged(2051)
                            setBankLinkEnbled(true)
                        }
                    }
                    // State 521 keeps the existing progress; only the message text changes.
                    521 -> {
                        findViewById<ProgressView>(R.id.mMessageView).setMessage(str)
                    }
                    // State 514 also clears the progress display.
                    514 -> {
                        findViewById<ProgressView>(R.id.mMessageView).setMessage(str)
                        findViewById<ProgressView>(R.id.mMessageView).setProgress(null)
                    }
                    // State 523 calls onPendingActiveImage after showing the message.
                    523 -> {
                        findViewById<ProgressView>(R.id.mMessageView).setMessage(str)
                        onPendingActiveImage()
                    }
                    else -> {
                        findViewById<ProgressView>(R.id.mMessageView).setMessage(str)
                    }
                }
            }
        }

        // Progress is drawn only while mProcessState is 521. Updates in any other state, and null
        // updates, are dropped.
        override fun onProgressChanged(dfuProgressInfo: DfuProgressInfo?) {
            super.onProgressChanged(dfuProgressInfo)
            runOnUiThread {
                if (mProcessState == 521) {
                    dfuProgressInfo?.let {
                        findViewById<ProgressView>(R.id.mMessageView).setProgress(it)
                    }
                }
            }
        }
    }
}
