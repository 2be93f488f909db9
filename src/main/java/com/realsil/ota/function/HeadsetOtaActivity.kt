/*
 * Runs a Bluetooth firmware upload to a headset from one screen: the user picks a target through a
 * scanner activity and an image file, then starts or stops the upload. onCreate sets the channel
 * type and primary MTU on the config and registers mDfuHelperCallback with the adapter. The
 * callback reports connection and upload states, updating the shared fields mOtaDeviceInfo,
 * mBinInfo and mProcessState on the UI thread. Both refresh overloads then rebuild every view from
 * those fields, so buttons and subtitles only change through a refresh after the state changes.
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
import com.realsil.sdk.dfu.utils.HeadsetDfuAdapter
import com.realsil.sdk.support.scanner.LegacyScannerActivity
import com.realsil.sdk.support.settings.RtkSettings
import com.realsil.sdk.support.view.NoDoubleClickListener
import com.realsil.sdk.support.view.SettingsItem

class HeadsetOtaActivity : BaseBluetoothDfuActivity<HeadsetDfuAdapter>() {
    lateinit var mToolbar: Toolbar

    /**
     * Channel type and MTU are set whether or not Bluetooth is enabled, and before the adapter is
     * initialized. mDfuHelperCallback is declared further down but is a property initializer, so
     * it already exists by the time onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dfu_function)

        setGUI()
        isBLESupported()
        if (!isBLEEnabled()) {
            redirect2EnableBT()
        } else {
            initialize()
        }
        //dfuHelper need init
        getDfuConfig().apply {
            channelType = 1
            primaryMtuSize = 256
        }
        getDfuAdapter().initialize(mDfuHelperCallback)
    }

    /**
     * Lazily caches the adapter from HeadsetDfuAdapter.getInstance on first use; later calls
     * return the same object. The cast assumes mDfuAdapter only ever holds a HeadsetDfuAdapter.
     */
    override fun getDfuAdapter(): HeadsetDfuAdapter {
        if (mDfuAdapter == null) {
            mDfuAdapter = HeadsetDfuAdapter.getInstance(this)
        }
        return mDfuAdapter as HeadsetDfuAdapter
    }

    /**
     * Forces a reload of the image info because refreshBinInfo passes the current otaWorkMode into
     * LoadParams, so an image parsed under the old mode may no longer match.
     */
    override fun changeWorkMode(workMode: Int) {
        super.changeWorkMode(workMode)
        refresh(true)
    }

    /**
     * Reads mDfuAdapter directly rather than through getDfuAdapter, so an adapter is never created
     * just to be closed; any running upload is aborted before close.
     */
    override fun onDestroy() {
        super.onDestroy()
        mDfuAdapter?.apply {
            abort()
            close()
        }
    }

    /**
     * Wires every click handler once; the handlers themselves only read state at click time, so
     * they need no re-registration after refresh.
     */
    private fun setGUI() {
        mToolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        mToolbar.title = mTitle
        mToolbar.subtitle = mSubTitle
        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mToolbar.setNavigationOnClickListener { onBackPressed() }
        //message view
        findViewById<ProgressView>(R.id.mMessageView).setMessage(null)
        // NoDoubleClickListener filters repeated taps so checkFileContent is not started twice for
        // one press.
        findViewById<Button>(R.id.btnUpload).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                super.onNoDoubleClick(v)
                checkFileContent()
            }
        })

        // The stop button hides itself before calling abort, so it cannot be pressed again while
        // the abort is under way; refresh shows it again if an upload is still in progress.
        findViewById<Button>(R.id.btnStop).apply {
            setOnClickListener {
                findViewById<Button>(R.id.btnStop).visibility = View.GONE
                getDfuAdapter().abort()
            }
        }

        //select update file
        findViewById<SettingsItem>(R.id.mFilePathView).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                super.onNoDoubleClick(v)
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
        })

        // Work mode can only be changed when idle and after device info has been read, since
        // changeWorkMode reloads the image against that device.
        findViewById<SettingsItem>(R.id.mWorkModeView).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                super.onNoDoubleClick(v)
                if (!isOtaProcessing && mOtaDeviceInfo != null) {
                    selectWorkMode(true)
                }
            }
        })

        // Same pattern as the file item: a new target can only be picked when idle and when no
        // device info is held.
        findViewById<SettingsItem>(R.id.mDeviceView).apply {
            setOnClickListener {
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
        }

        //setting
        findViewById<FloatingActionButton>(R.id.fabSettings).setOnClickListener {
            if (!findViewById<SlidingPaneLayout>(R.id.slidePanelLayout).isOpen()) {
                findViewById<SlidingPaneLayout>(R.id.slidePanelLayout).openPane()
            }
        }
    }

    /**
     * The device must be non-null, since its address is read with a non-null assertion. Message 1
     * is posted through mHandle before the connect request, the same message processBackconnect
     * sends. Bonding is requested and the reconnect count comes from settings; isHid does not
     * affect the request.
     */
    override fun connectRemoteDevice(bluetoothDevice: BluetoothDevice?, isHid: Boolean) {
        mSelectedDevice = bluetoothDevice
        sendMessage(mHandle, 1)
        getDfuAdapter().connectDevice(ConnectParams.Builder()
                .address(mSelectedDevice!!.address)
                .createBond(true)
                .reconnectTimes(SettingsHelper.getInstance()!!.dfuMaxReconnectTimes)
                .localName(getDfuConfig().localName)
                .build())
    }

    /**
     * Drops the current connection and disables bank link before scanning, so the scan starts
     * without a live link. Request code 36 is what Android hands back with the scanner's result;
     * the SCAN_FILTER extra is set to true.
     */
    private fun selectTargetDevice() {
        getDfuAdapter().disconnect()
        setBankLinkEnbled(false)
        val scannerParams = ScannerParams(32)
        scannerParams.setNameNullable(RtkSettings.getInstance().isNameNullable)
        scannerParams.setScanPeriod(60000)
        val intent = Intent(this, LegacyScannerActivity::class.java)
        intent.putExtra("scannerParams", scannerParams)
        intent.putExtra("SCAN_FILTER", true)
        startActivityForResult(intent, 36)
    }

    /**
     * If connectBack returns false, the progress bar shown for message 1 is cancelled at once.
     */
    override fun processBackconnect() {
        sendMessage(mHandle, 1)
        if (!getDfuAdapter().connectBack()) {
            cancelProgressBar()
        }
    }

    /**
     * Throughput display and progress type are re-read from settings on every call, so settings
     * changes appear at the next refresh. With forceLoad true the image is re-parsed even if
     * mBinInfo is already set. Any Exception raised while updating views is logged rather than
     * thrown.
     */
    fun refresh(forceLoad: Boolean) {
        try {
            findViewById<ProgressView>(R.id.mMessageView).apply {
                setThoughputEnabled(SettingsHelper.getInstance()!!.isDfuThroughputEnabled)
                setProgressType(AppSettingsHelper.getInstance()!!.progressType)
            }
            refreshDeviceInfo()
            refreshBinInfo(forceLoad)
            // Copied once, so both button branches see the same processing flag.
            val isOtaProcessing = isOtaProcessing
            if (isOtaProcessing) {
                findViewById<Button>(R.id.btnStop).apply {
                    // Stop stays disabled while mProcessState is 524, matching
                    // onProcessStateChanged, which disables it on entering that state.
                    isEnabled = mProcessState != 524
                    visibility = View.VISIBLE
                }
                findViewById<Button>(R.id.btnUpload).visibility = View.GONE
            } else {
                findViewById<Button>(R.id.btnStop).visibility = View.GONE
                findViewById<Button>(R.id.btnUpload).apply {
                    visibility = View.VISIBLE
                    // Upload is enabled only when both device info and a validated image exist.
                    // The logs print header versions as four hex digits; a value of 0x12 appears
                    // as 0x0012. The file's value is taken for the device's inactive bank.
                    if (mOtaDeviceInfo != null && mBinInfo != null) {
                        isEnabled = true
                        ZLogger.v(String.format("device, otaHeader:0x%04X", mOtaDeviceInfo!!.otaHeaderImageVersion))
                        ZLogger.v(String.format("file, otaHeader:0x%04X", mBinInfo!!.getOtaHeaderImageVersion(mOtaDeviceInfo!!.inactiveBank)))
                    } else {
                        isEnabled = false
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ZLogger.e(e.toString())
        }
    }

    /**
     * Behaves like refresh(false) but without the header version logging.
     */
    override fun refresh() {
        try {
            findViewById<ProgressView>(R.id.mMessageView).apply {
                setThoughputEnabled(SettingsHelper.getInstance()!!.isDfuThroughputEnabled)
                setProgressType(AppSettingsHelper.getInstance()!!.progressType)
            }
            refreshDeviceInfo()
            refreshBinInfo(false)
            val isOtaProcessing = isOtaProcessing
            if (isOtaProcessing) {
                findViewById<Button>(R.id.btnStop).apply {
                    isEnabled = mProcessState != 524
                    visibility = View.VISIBLE
                }
                findViewById<Button>(R.id.btnUpload).visibility = View.GONE
            } else {
                findViewById<Button>(R.id.btnStop).visibility = View.GONE
                findViewById<Button>(R.id.btnUpload).apply {
                    visibility = View.VISIBLE
                    isEnabled = mOtaDeviceInfo != null && mBinInfo != null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ZLogger.e(e.toString())
        }
    }

    /**
     * With no selected device the device item reads "no device" in grey and the work mode subtitle
     * is cleared. Otherwise it shows "name/address", green once mOtaDeviceInfo has been read and
     * grey before that; the work mode name appears only with device info.
     */
    fun refreshDeviceInfo() {
        if (mSelectedDevice == null) {
            findViewById<SettingsItem>(R.id.mDeviceView).apply {
                setSubTitle(getString(R.string.rtk_toast_no_device))
                setSubTextColor(ContextCompat.getColor(applicationContext, R.color.material_grey_500))
            }
            findViewById<SettingsItem>(R.id.mWorkModeView).apply {
                setSubTitle(null)
            }
        } else {
            findViewById<SettingsItem>(R.id.mDeviceView).apply {
                setSubTitle(String.format("%s/%s",
                        mSelectedDevice!!.name,
                        mSelectedDevice!!.address))
                if (mOtaDeviceInfo != null) {
                    setSubTextColor(ContextCompat.getColor(applicationContext, R.color.material_green_500))
                } else {
                    setSubTextColor(ContextCompat.getColor(applicationContext, R.color.material_grey_500))
                }
            }
            if (mOtaDeviceInfo != null) {
                findViewById<SettingsItem>(R.id.mWorkModeView).apply {
                    setSubTitle(getString(DfuHelperImpl.getWorkModeNameResId(getDfuConfig().otaWorkMode)))
                }
            } else {
                findViewById<SettingsItem>(R.id.mWorkModeView).apply {
                    setSubTitle(null)
                }
            }
        }
    }

    /**
     * Empty or null mFilePath clears mBinInfo. Otherwise parsing happens only when nothing is
     * cached or forceLoad is set, using the current work mode, device info and the check settings,
     * with primary IC type 4.
     */
    private fun refreshBinInfo(forceLoad: Boolean) {
        if (TextUtils.isEmpty(mFilePath)) {
            mBinInfo = null
            findViewById<SettingsItem>(R.id.mFilePathView).apply {
                setSubTitle(R.string.text_no_file)
                setSubTextColor(ContextCompat.getColor(applicationContext, R.color.material_grey_500))
            }
        } else {
            if (mBinInfo == null || forceLoad) {
                try {
                    var loadParams = LoadParams.Builder()
                            .with(this)
                            .setWorkMode(getDfuConfig().otaWorkMode)
                            .setPrimaryIcType(4)
                            .setFilePath(mFilePath ?: "")
                            .setFileSuffix(SettingsHelper.getInstance()!!.getFileSuffix())
                            .setOtaDeviceInfo(mOtaDeviceInfo)
                            .setIcCheckEnabled(SettingsHelper.getInstance()!!.isDfuChipTypeCheckEnabled)
                            .setSectionSizeCheckEnabled(SettingsHelper.getInstance()!!.isDfuImageSectionSizeCheckEnabled)
                            .versionCheckEnabled(SettingsHelper.getInstance()!!.isDfuVersionCheckEnabled, SettingsHelper.getInstance()!!.dfuVersionCheckMode)
                    mBinInfo = BinFactory.loadImageBinInfo(loadParams.build())
                } catch (e: DfuException) {
                    e.printStackTrace()
                    mBinInfo = null
                    findViewById<SettingsItem>(R.id.mFilePathView).apply {
                        setSubTitle(e.message)
                        setSubTextColor(ContextCompat.getColor(applicationContext, R.color.material_red_500))
                    }
                    return
                }
            }
            if (mBinInfo != null) {
                // Only status 4096 is accepted. Any other status shows the text from
                // parseBinInfoError in red and clears mBinInfo, which in turn disables the upload
                // button.
                if (mBinInfo!!.status == 4096) {
                    // a missing stream list counts as usable; only an empty one is rejected
                    if (mBinInfo!!.supportBinInputStreams?.size ?: 1 > 0) {
                        // The config's filePath is set only after the image passes these checks,
                        // so a rejected file never reaches the config.
                        getDfuConfig().filePath = mFilePath
                        findViewById<SettingsItem>(R.id.mFilePathView).apply {
                            setSubTitle(mBinInfo!!.fileName)
                            setSubTextColor(ContextCompat.getColor(applicationContext, R.color.material_green_500))
                        }
                    } else {
                        mBinInfo = null
                        findViewById<SettingsItem>(R.id.mFilePathView).apply {
                            setSubTitle(R.string.rtk_dfu_no_available_upload_file)
                            setSubTextColor(ContextCompat.getColor(applicationContext, R.color.material_red_500))
                        }
                    }
                } else {
                    findViewById<SettingsItem>(R.id.mFilePathView).apply {
                        setSubTitle(DfuHelperImpl.parseBinInfoError(applicationContext, mBinInfo!!.status))
                        setSubTextColor(ContextCompat.getColor(applicationContext, R.color.material_red_500))
                    }
                    mBinInfo = null
                }
            } else {
                // Reached when parsing returned null without throwing; the raw path is shown in
                // grey.
                findViewById<SettingsItem>(R.id.mFilePathView).apply {
                    setSubTitle(mFilePath)
                    setSubTextColor(ContextCompat.getColor(applicationContext, R.color.material_grey_500))
                }
            }
        }
    }

    /**
     * Copies the current settings into the DFU config after the base class has configured it. The
     * key is converted from hex only when non-empty; otherwise secretKey keeps whatever value it
     * already had.
     */
    override fun configureDevOps() {
        super.configureDevOps()
        val secretKey = SettingsHelper.getInstance()!!.getDfuAesKey()
        if (!TextUtils.isEmpty(secretKey)) {
            getDfuConfig().secretKey = DataConverter.hex2Bytes(secretKey)
        }
        getDfuConfig().isBreakpointResumeEnabled = SettingsHelper.getInstance()!!.isDfuBreakpointResumeEnabled
        getDfuConfig().isAutomaticActiveEnabled = SettingsHelper.getInstance()!!.isDfuAutomaticActiveEnabled
        getDfuConfig().isBatteryCheckEnabled = SettingsHelper.getInstance()!!.isDfuBatteryCheckEnabled
        getDfuConfig().lowBatteryThreshold = SettingsHelper.getInstance()!!.getDfuLowBatteryThreshold()
        getDfuConfig().batteryLevelFormat = SettingsHelper.getInstance()!!.getDfuBatteryLevelFormat()
        getDfuConfig().isVersionCheckEnabled = SettingsHelper.getInstance()!!.isDfuVersionCheckEnabled
        getDfuConfig().versionCheckMode = SettingsHelper.getInstance()!!.getDfuVersionCheckMode()
        getDfuConfig().isIcCheckEnabled = SettingsHelper.getInstance()!!.isDfuChipTypeCheckEnabled
        getDfuConfig().isSectionSizeCheckEnabled = SettingsHelper.getInstance()!!.isDfuImageSectionSizeCheckEnabled
        getDfuConfig().isThroughputEnabled = SettingsHelper.getInstance()!!.isDfuThroughputEnabled
        getDfuConfig().isMtuUpdateEnabled = SettingsHelper.getInstance()!!.isDfuMtuUpdateEnabled
        getDfuConfig().isWaitActiveCmdAckEnabled = SettingsHelper.getInstance()!!.isDfuActiveAndResetAckEnabled
        getDfuConfig().handoverTimeout = SettingsHelper.getInstance()!!.getDfuHandoverTimeout()
        getDfuConfig().fileLocation = AppSettingsHelper.getInstance()!!.fileLocation
        getDfuConfig().fileSuffix = SettingsHelper.getInstance()!!.getFileSuffix()

        // Adding or removing action 1 on every call keeps the config in step with the toggle,
        // however many times this runs.
        if (SettingsHelper.getInstance()!!.isDfuErrorActionDisconnectEnabled) {
            getDfuConfig().addErrorAction(1)
        } else {
            getDfuConfig().removeErrorAction(1)
        }

        if (SettingsHelper.getInstance()!!.isDfuCompleteActionRemoveBondEnabled) {
            getDfuConfig().addCompleteAction(1)
        } else {
            getDfuConfig().removeCompleteAction(1)
        }

        // Log level is 1 when debug is enabled, otherwise 0.
        getDfuConfig().logLevel = if (RtkSettings.getInstance().isDebugEnabled) 1 else 0

        // The wait-disconnect flag is written only in work mode 0; in other modes it keeps its
        // previous value.
        if (getDfuConfig().otaWorkMode == 0) {
            getDfuConfig().setWaitDisconnectWhenEnterOtaMode(SettingsHelper.getInstance()!!.isDfuWaitDisconnectWhenEnterOtaModeEnabled)
        }
        mDfuConfig.isFlowControlEnabled = SettingsHelper.getInstance()!!.isDfuFlowControlEnabled
        mDfuConfig.flowControlInterval = SettingsHelper.getInstance()!!.getDfuFlowControlInterval()
    }

    /**
     * Each handler moves its work onto the UI thread with runOnUiThread before touching views or
     * the shared fields.
     */
    private val mDfuHelperCallback: DfuAdapter.DfuHelperCallback = object : DfuAdapter.DfuHelperCallback() {
        override fun onStateChanged(state: Int) {
            super.onStateChanged(state)
            runOnUiThread {
                when (state) {
                    // States 2063, 527 and 2061 each reload mOtaDeviceInfo from the adapter and
                    // post message 3, so a refresh shows the newly read device. 2061 also shows a
                    // failure text.
                    2063 -> {
                        cancelProgressBar()
                        findViewById<ProgressView>(R.id.mMessageView).setMessage(null)
                        findViewById<ProgressView>(R.id.mMessageView).setProgress(null)
                        mOtaDeviceInfo = getDfuAdapter().otaDeviceInfo
                        ZLogger.v(mOtaDeviceInfo.toString())
                        sendMessage(mHandle, 3)
                    }
                    258 -> {
                        cancelProgressBar()
                    }
                    // States 4097 and 4098 drop the device info only when no upload is running, so
                    // an upload keeps its device info through these states.
                    4097,
                    4098 -> {
                        cancelProgressBar()
                        if (!isOtaProcessing) {
                            mOtaDeviceInfo = null
                            sendMessage(mHandle, 3)
                        }
                    }
                    527 -> {
                        cancelProgressBar()
                        findViewById<ProgressView>(R.id.mMessageView).setMessage(null)
                        findViewById<ProgressView>(R.id.mMessageView).setProgress(null)
                        mOtaDeviceInfo = getDfuAdapter().otaDeviceInfo
                        ZLogger.v(mOtaDeviceInfo.toString())
                        sendMessage(mHandle, 3)
                    }
                    // Shows its message, but keeps device info during an upload, like 4097 and
                    // 4098.
                    2062 -> {
                        cancelProgressBar()
                        findViewById<ProgressView>(R.id.mMessageView).setMessage("connect back failed")
                        findViewById<ProgressView>(R.id.mMessageView).setProgress(null)
                        if (!isOtaProcessing) {
                            mOtaDeviceInfo = null
                            sendMessage(mHandle, 3)
                        }
                    }
                    2061 -> {
                        cancelProgressBar()
                        findViewById<ProgressView>(R.id.mMessageView).setMessage("check ota result failed")
                        findViewById<ProgressView>(R.id.mMessageView).setProgress(null)
                        mOtaDeviceInfo = getDfuAdapter().otaDeviceInfo
                        ZLogger.v(mOtaDeviceInfo.toString())
                        sendMessage(mHandle, 3)
                    }
                    else -> {
                    }
                }
            }
        }

        // After the message is set, process state 2048 is reported to the base class.
        override fun onError(errorType: Int, errorCode: Int) {
            runOnUiThread {
                // Cleared on the UI thread, and only for errors during an upload.
                if (isOtaProcessing) {
                    mOtaDeviceInfo = null
                }
                cancelProgressBar()
                val errorString = DfuHelperImpl.parseError(applicationContext, errorType, errorCode)
                findViewById<ProgressView>(R.id.mMessageView).setMessage(errorString)

                notifyProcessStateChanged(2048)
            }
        }

        // mProcessState is stored before the switch because refresh and onProgressChanged read it.
        // Every state's text is looked up, and unlisted states just show it.
        override fun onProcessStateChanged(processState: Int, throughput: Throughput?) {
            super.onProcessStateChanged(processState, throughput)
            runOnUiThread {
                cancelProgressBar()
                mProcessState = processState
                val stateString = getString(DfuHelperImpl.getProgressStateResId(processState))
                when (processState) {
                    // Entering 524 disables stop straight away rather than waiting for a refresh.
                    524 -> {
                        findViewById<ProgressView>(R.id.mMessageView).setMessage(stateString)
                        findViewById<Button>(R.id.btnStop).isEnabled = false
                    }
                    521 -> findViewById<ProgressView>(R.id.mMessageView).setMessage(stateString)
                    523 -> {
                        findViewById<ProgressView>(R.id.mMessageView).setMessage(stateString)
                        onPendingActiveImage()
                    }
                    // On 258 both device info and image are cleared, so another upload needs a
                    // fresh connection and file load. It then reports 2049 and shows the success
                    // dialog when the success hint is enabled; otherwise it reports 2051 and
                    // re-enables bank link.
                    258 -> {
                        findViewById<ProgressView>(R.id.mMessageView).setMessage(stateString)
                        findViewById<ProgressView>(R.id.mMessageView).setProgress(null)
                        mOtaDeviceInfo = null
                        mBinInfo = null
                        if (AppSettingsHelper.getInstance()!!.isDfuSuccessHintEnabled) {
                            notifyProcessStateChanged(2049)
                            showUploadSuccessDialog()
                        } else {
                            notifyProcessStateChanged(2051)
                            setBankLinkEnbled(true)
                        }
                    }
                    else -> findViewById<ProgressView>(R.id.mMessageView).setMessage(stateString)
                }
            }
        }

        // Logging happens on the calling thread, before the post to the UI thread.
        override fun onProgressChanged(progressInfo: DfuProgressInfo?) {
            super.onProgressChanged(progressInfo)
            ZLogger.v(">>$progressInfo")

            runOnUiThread {
                // progress is only shown while the image data is being transferred
                if (mProcessState == 521 && progressInfo != null) {
                    findViewById<ProgressView>(R.id.mMessageView).setProgress(progressInfo)
                } else {
                    findViewById<ProgressView>(R.id.mMessageView).setProgress(null)
                }
            }
        }
    }

    companion object {
        private const val TAG = "HeadsetDfuActivity"
        private const val D = true
    }

}
