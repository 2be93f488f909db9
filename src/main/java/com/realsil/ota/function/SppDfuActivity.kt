/*
 * Runs a firmware upload to a Bluetooth device through SppDfuAdapter and keeps the screen in step
 * with it. A device comes from a scanner activity or a paired-device lookup, and
 * connectRemoteDevice hands its address to the adapter. The adapter reports connection state,
 * process state, errors and progress through mDfuHelperCallback, which posts every report to the
 * UI thread. The callback fills or clears mOtaDeviceInfo, refreshBinInfo loads or drops mBinInfo
 * from mFilePath, and refresh redraws the device, file and button rows from these fields. onCreate
 * must configure dfuConfig and register the callback before any connection starts.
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
import com.github.clans.fab.FloatingActionButton
import com.realsil.ota.R
import com.realsil.ota.settings.AppSettingsHelper
import com.realsil.sdk.core.bluetooth.scanner.BrEdrScannerPresenter
import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice
import com.realsil.sdk.core.bluetooth.scanner.ScannerParams
import com.realsil.sdk.core.logger.ZLogger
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
import com.realsil.sdk.dfu.utils.SppDfuAdapter
import com.realsil.sdk.support.scanner.LegacyScannerActivity
import com.realsil.sdk.support.settings.RtkSettings
import com.realsil.sdk.support.view.NoDoubleClickListener
import com.realsil.sdk.support.view.SettingsItem

/**
 * Fixes the base activity's adapter type to SppDfuAdapter; mOtaDeviceInfo, mBinInfo,
 * mProcessState, mSelectedDevice and isOtaProcessing are not declared here and are shared with the
 * base class.
 */
class SppDfuActivity : BaseBluetoothDfuActivity<SppDfuAdapter>() {
    /**
     * Created by initScannerPresenter and reused afterwards; onPause stops its scan and onDestroy
     * releases it.
     */
    protected var mScannerPresenter: BrEdrScannerPresenter? = null
    /**
     * Reloads the image with forceLoad set to true because LoadParams carries the work mode, so an
     * mBinInfo parsed under the old mode would otherwise stay cached.
     */
    override fun changeWorkMode(workMode: Int) {
        super.changeWorkMode(workMode)
        refresh(true)
    }

    /**
     * Redraws without forcing a reload, since refreshBinInfo(false) keeps a cached mBinInfo. The
     * catch logs any exception, such as a null settings singleton hit by !!, instead of letting it
     * escape.
     */
    override fun refresh() {
        try {
            findViewById<ProgressView>(R.id.mMessageView).setThoughputEnabled(SettingsHelper.getInstance()!!.isDfuThroughputEnabled())
            findViewById<ProgressView>(R.id.mMessageView).setProgressType(AppSettingsHelper.getInstance()!!.getProgressType())
            refreshDeviceInfo()
            refreshBinInfo(false)
            // During an upload Stop replaces Upload, and it is disabled while mProcessState is
            // 524, the same state for which onProcessStateChanged disables it.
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
                // Upload needs both device info and a parsed image; a disconnect that clears
                // mOtaDeviceInfo, or a rejected file, leaves it disabled.
                if (mOtaDeviceInfo != null && mBinInfo != null) {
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

    /**
     * Same redraw as refresh(), except that forceLoad reaches refreshBinInfo, so true re-reads the
     * file even when mBinInfo is cached, and the enabled branch also logs both OTA header
     * versions.
     */
    fun refresh(forceLoad: Boolean) {
        try {
            findViewById<ProgressView>(R.id.mMessageView).setThoughputEnabled(SettingsHelper.getInstance()!!.isDfuThroughputEnabled())
            findViewById<ProgressView>(R.id.mMessageView).setProgressType(AppSettingsHelper.getInstance()!!.getProgressType())
            refreshDeviceInfo()
            refreshBinInfo(forceLoad)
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
                if (mOtaDeviceInfo != null && mBinInfo != null) {
                    findViewById<Button>(R.id.btnUpload).isEnabled = true
                    // %04X pads to four hex digits, so a version of 0x1A logs as 0x001A; the
                    // file's version is read for the device's inactive bank.
                    ZLogger.v(String.format("device, otaHeader:0x%04X", mOtaDeviceInfo!!.getOtaHeaderImageVersion()))
                    ZLogger.v(String.format("file, otaHeader:0x%04X", mBinInfo!!.getOtaHeaderImageVersion(mOtaDeviceInfo!!.getInactiveBank())))
                } else {
                    findViewById<Button>(R.id.btnUpload).isEnabled = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ZLogger.e(e.toString())
        }
    }

    /**
     * Registered with the adapter in onCreate. Each override does its work inside runOnUiThread,
     * so field writes and view updates happen on the main thread in the order the adapter reported
     * them.
     */
    private val mDfuHelperCallback: DfuAdapter.DfuHelperCallback = object : DfuAdapter.DfuHelperCallback() {
        override fun onStateChanged(state: Int) {
            super.onStateChanged(state)
            runOnUiThread(Runnable {
                when (state) {
                    // In this callback state 258 only dismisses the progress bar; the field resets
                    // for process state 258 are done in onProcessStateChanged.
                    258 -> {
                        cancelProgressBar()
                    }

                    // connection ready: read the device info and update the layout
                    527 -> {
                        cancelProgressBar()
                        findViewById<ProgressView>(R.id.mMessageView).setMessage(null)
                        findViewById<ProgressView>(R.id.mMessageView).setProgress(null)
                        // The info is read from the adapter only once this state arrives, and
                        // message 3 is then posted to mHandle, the same message sent when the info
                        // is cleared below.
                        mOtaDeviceInfo = dfuAdapter.getOtaDeviceInfo()
                        ZLogger.v(mOtaDeviceInfo.toString())
                        sendMessage(mHandle, 3)
                    }

                    // link lost: drop the device info unless an OTA is running
                    4097, 4098 -> {
                        cancelProgressBar()
                        // While isOtaProcessing is true the info survives the disconnect, so the
                        // device row and dialogs can still show it.
                        if (!isOtaProcessing) {
                            mOtaDeviceInfo = null
                            sendMessage(mHandle, 3)
                        }
                    }
                }
            })
        }

        // Does not call super, unlike the other overrides. Device info is dropped only if an
        // upload was running, so Upload stays disabled until state 527 supplies new info; the text
        // comes from DfuHelperImpl.parseError and process state 2048 is then reported.
        override fun onError(type: Int, errorCode: Int) {
            runOnUiThread(Runnable {
                // Cleared on the UI thread, inside this runnable.
                if (isOtaProcessing) {
                    mOtaDeviceInfo = null
                }
                cancelProgressBar()
                val errorMsg: String = DfuHelperImpl.parseError(applicationContext, type, errorCode)
                findViewById<ProgressView>(R.id.mMessageView).setMessage(errorMsg)
                notifyProcessStateChanged(2048)
            })
        }

        // Stores the state in mProcessState before anything else, because refresh and
        // onProgressChanged both read it; every branch shows the state's text from
        // getProgressStateResId.
        override fun onProcessStateChanged(state: Int, extra: Throughput?) {
            super.onProcessStateChanged(state, extra)
            runOnUiThread(Runnable {
                cancelProgressBar()
                mProcessState = state
                val stateText: String = getString(DfuHelperImpl.getProgressStateResId(state))
                when (state) {
                    524 -> {
                        findViewById<ProgressView>(R.id.mMessageView).setMessage(stateText)
                        findViewById<Button>(R.id.btnStop).isEnabled = false
                    }

                    // upload finished
                    258 -> {
                        findViewById<ProgressView>(R.id.mMessageView).setMessage(stateText)
                        findViewById<ProgressView>(R.id.mMessageView).setProgress(null)
                        // Both fields are cleared, so a further upload needs new device info and a
                        // reloaded image; the success-hint setting decides whether 2049 and a
                        // dialog or 2051 and bank link follow.
                        mOtaDeviceInfo = null
                        mBinInfo = null
                        if (AppSettingsHelper.getInstance()!!.isDfuSuccessHintEnabled()) {
                            notifyProcessStateChanged(2049)
                            showUploadSuccessDialog()
                        } else {
                            notifyProcessStateChanged(2051)
                            setBankLinkEnbled(true)
                        }
                    }

                    523 -> {
                        findViewById<ProgressView>(R.id.mMessageView).setMessage(stateText)
                        // For 523 the state text is shown and onPendingActiveImage is then called.
                        onPendingActiveImage()
                    }

                    521 -> {
                        findViewById<ProgressView>(R.id.mMessageView).setMessage(stateText)
                    }

                    else -> {
                        findViewById<ProgressView>(R.id.mMessageView).setMessage(stateText)
                    }
                }
            })
        }

        // The report is logged on the calling thread before the post. Any report outside state
        // 521, or a null info, clears the progress view instead of leaving the last value on
        // screen.
        override fun onProgressChanged(info: DfuProgressInfo?) {
            super.onProgressChanged(info)
            ZLogger.v(">>$info")
            runOnUiThread(Runnable {
                // progress is only shown while uploading
                if (mProcessState == 521 && info != null) {
                    findViewById<ProgressView>(R.id.mMessageView).setProgress(info)
                } else {
                    findViewById<ProgressView>(R.id.mMessageView).setProgress(null)
                }
            })
        }
    }

    /**
     * Three cases: no device selected gives a grey placeholder and a blank work mode; a selected
     * device without info shows name/address in grey; a device with info shows green, the work
     * mode from dfuConfig, and logs its versions. The early return keeps the !! uses below from
     * seeing null.
     */
    fun refreshDeviceInfo() {
        if (mSelectedDevice == null) {
            findViewById<SettingsItem>(R.id.mDeviceView).subTitle = getString(R.string.rtk_toast_no_device)
            findViewById<SettingsItem>(R.id.mDeviceView).setSubTextColor(ContextCompat.getColor(applicationContext, R.color.material_grey_500))
            findViewById<SettingsItem>(R.id.mWorkModeView).subTitle = null
            return
        }
        // %s prints a null device name as the text null.
        findViewById<SettingsItem>(R.id.mDeviceView).subTitle = String.format("%s/%s", mSelectedDevice!!.name, mSelectedDevice!!.address)
        if (mOtaDeviceInfo != null) {
            findViewById<SettingsItem>(R.id.mDeviceView).setSubTextColor(ContextCompat.getColor(applicationContext, R.color.material_green_500))
            findViewById<SettingsItem>(R.id.mWorkModeView).subTitle = getString(DfuHelperImpl.getWorkModeNameResId(dfuConfig.getOtaWorkMode()))
            ZLogger.v("appVersion:" + mOtaDeviceInfo!!.getAppVersion())
            ZLogger.v("patchVersion:" + mOtaDeviceInfo!!.getPatchVersion())
            ZLogger.v("otaHeaderImageVersion:" + mOtaDeviceInfo!!.getOtaHeaderImageVersion())
            ZLogger.v("appUiParameterVersion:" + mOtaDeviceInfo!!.getAppUiParameterVersion())
        } else {
            findViewById<SettingsItem>(R.id.mDeviceView).setSubTextColor(ContextCompat.getColor(applicationContext, R.color.material_grey_500))
            findViewById<SettingsItem>(R.id.mWorkModeView).subTitle = null
        }
    }

    /**
     * Turns mFilePath into mBinInfo and the file row. An empty path clears mBinInfo. Otherwise the
     * file is parsed only when nothing is cached or forceLoad is true, and a DfuException clears
     * mBinInfo and shows its message in red. A result is kept only with status 4096 and a support
     * stream list that is null or non-empty; any other status is shown through parseBinInfoError
     * and dropped.
     */
    fun refreshBinInfo(forceLoad: Boolean) {
        if (TextUtils.isEmpty(mFilePath)) {
            mBinInfo = null
            findViewById<SettingsItem>(R.id.mFilePathView).setSubTitle(R.string.text_no_file)
            findViewById<SettingsItem>(R.id.mFilePathView).setSubTextColor(ContextCompat.getColor(applicationContext, R.color.material_grey_500))
            return
        } else {
            if (mBinInfo == null || forceLoad) {
                try {
                    // The load uses the current work mode and mOtaDeviceInfo, which is still null
                    // when no device is connected; each check flag is read from SettingsHelper
                    // here, so a changed setting takes effect on the next load.
                    val loadParams: LoadParams = LoadParams.Builder()
                            .with(this)
                            .setWorkMode(dfuConfig.getOtaWorkMode())
                            .setFilePath(mFilePath)
                            .setOtaDeviceInfo(mOtaDeviceInfo)
                            .setFileSuffix(SettingsHelper.getInstance()!!.getFileSuffix())
                            .setPrimaryIcType(4)
                            .setIcCheckEnabled(SettingsHelper.getInstance()!!.isDfuChipTypeCheckEnabled())
                            .setSectionSizeCheckEnabled(SettingsHelper.getInstance()!!.isDfuImageSectionSizeCheckEnabled())
                            .versionCheckEnabled(SettingsHelper.getInstance()!!.isDfuVersionCheckEnabled(),
                                    SettingsHelper.getInstance()!!.getDfuVersionCheckMode())

                            .build()
                    mBinInfo = BinFactory.loadImageBinInfo(loadParams)
                } catch (e: DfuException) {
                    e.printStackTrace()
                    mBinInfo = null
                    findViewById<SettingsItem>(R.id.mFilePathView).subTitle = e.message
                    findViewById<SettingsItem>(R.id.mFilePathView).setSubTextColor(ContextCompat.getColor(applicationContext, R.color.material_red_500))
                    return
                }
            }
            if (mBinInfo != null) {
                if (mBinInfo!!.status == 4096) {
                    // A null list passes this check; only an empty list counts as nothing to
                    // upload.
                    if (mBinInfo!!.supportBinInputStreams != null && mBinInfo!!.supportBinInputStreams.size <= 0) {
                        mBinInfo = null
                        findViewById<SettingsItem>(R.id.mFilePathView).setSubTitle(R.string.rtk_dfu_no_available_upload_file)
                        findViewById<SettingsItem>(R.id.mFilePathView).setSubTextColor(ContextCompat.getColor(applicationContext, R.color.material_red_500))
                    } else {
                        // In this file dfuConfig receives the path only at this point, after the
                        // image is accepted.
                        dfuConfig.setFilePath(mFilePath)
                        findViewById<SettingsItem>(R.id.mFilePathView).subTitle = mBinInfo!!.fileName
                        findViewById<SettingsItem>(R.id.mFilePathView).setSubTextColor(ContextCompat.getColor(applicationContext, R.color.material_green_500))
                    }
                } else {
                    findViewById<SettingsItem>(R.id.mFilePathView).subTitle = DfuHelperImpl.parseBinInfoError(applicationContext, mBinInfo!!
                            .status)
                    findViewById<SettingsItem>(R.id.mFilePathView).setSubTextColor(ContextCompat.getColor(applicationContext, R.color.material_red_500))
                    mBinInfo = null
                }
            } else {
                // Reached only when loadImageBinInfo returned null without throwing; the raw path
                // is shown in grey.
                findViewById<SettingsItem>(R.id.mFilePathView).subTitle = mFilePath
                findViewById<SettingsItem>(R.id.mFilePathView).setSubTextColor(ContextCompat.getColor(applicationContext, R.color.material_grey_500))
            }
        }
    }

    /**
     * Layout and listeners come first; Bluetooth being off redirects to enable it, yet the adapter
     * setup below runs in both branches. dfuConfig gets channel type 1 and MTU 256 before
     * initialize registers the callback, and the scanner is created last so processBackconnect can
     * use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dfu_function)
        setGUI()
        isBLESupported
        if (!isBLEEnabled) {
            redirect2EnableBT()
        } else {
            initialize()
        }
        dfuConfig.setChannelType(1)
        dfuConfig.setPrimaryMtuSize(256)
        dfuAdapter.initialize(mDfuHelperCallback)
        initScannerPresenter()
    }

    /**
     * Creates the SppDfuAdapter on first call and returns the cached one afterwards; onDestroy
     * checks mDfuAdapter directly so it does not create an adapter just to close it.
     */
    public override fun getDfuAdapter(): SppDfuAdapter {
        if (mDfuAdapter == null) {
            mDfuAdapter = SppDfuAdapter.getInstance(this)
        }
        return mDfuAdapter as SppDfuAdapter
    }

    /**
     * Only the scan stops; the presenter is kept so processBackconnect can scan with it again.
     */
    override fun onPause() {
        if (mScannerPresenter != null) {
            mScannerPresenter!!.stopScan()
        }
        super.onPause()
    }

    /**
     * Releases the scanner, then aborts any transfer before closing the adapter.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mScannerPresenter != null) {
            mScannerPresenter!!.onDestroy()
        }
        if (mDfuAdapter != null) {
            mDfuAdapter!!.abort()
            mDfuAdapter!!.close()
        }
    }

    /**
     * Records the device and stops any scan before connecting, posts message 1 to mHandle, then
     * connects with the pairing flag and reconnect count taken from settings.
     */
    override fun connectRemoteDevice(bluetoothDevice: BluetoothDevice, isHid: Boolean) {
        mSelectedDevice = bluetoothDevice
        if (mScannerPresenter != null) {
            mScannerPresenter!!.stopScan()
        }
        sendMessage(mHandle, 1)
        val connectParams: ConnectParams = ConnectParams.Builder()
                .address(mSelectedDevice!!.address)
                .createBond(SettingsHelper.getInstance()!!.isSppConnectionPairEnabled())
                .reconnectTimes(SettingsHelper.getInstance()!!.getDfuMaxReconnectTimes())
                .localName(dfuConfig.getLocalName())
                .build()
        dfuAdapter.connectDevice(connectParams)
    }

    /**
     * Uses scanner type 32 with a 60000 ms, one minute, scan period. When called again the
     * existing presenter is kept and only receives the new params.
     */
    fun initScannerPresenter() {
        val scannerParams: ScannerParams = ScannerParams(32)
        scannerParams.setScanPeriod(60000L)
        if (mScannerPresenter == null) {
            mScannerPresenter = BrEdrScannerPresenter(this, scannerParams, mScannerCallback)
        }
        mScannerPresenter!!.setScannerParams(scannerParams)
    }

    /**
     * Looks for the selected device among paired devices and reconnects directly when it is found
     * and no upload is running; otherwise it rebuilds the params and starts a new scan, whose
     * results go to the mScannerCallback given at construction.
     */
    override fun processBackconnect() {
        super.processBackconnect()
        var device: BluetoothDevice?
        val pairedDevices: List<ExtendedBluetoothDevice>? = mScannerPresenter!!.getPairedDevices()
        if (pairedDevices != null && pairedDevices.size > 0) {
            for (d: ExtendedBluetoothDevice? in pairedDevices) {
                device = d!!.getDevice()
                if (device != null && mSelectedDevice != null) {
                    // Addresses are compared as strings, and the return stops at the first match.
                    if (device.address == (mSelectedDevice!!.address) && !isOtaProcessing) {
                        ZLogger.v("banklink paired device:" + device.address)
                        connectRemoteDevice(device, false)
                        return
                    }
                }
            }
        }
        initScannerPresenter()
        mScannerPresenter?.startScan()
    }

    /**
     * Binds the toolbar and click handlers. Upload and the file and work-mode rows use
     * NoDoubleClickListener against rapid repeat taps; Stop and the device row use plain
     * listeners.
     */
    private fun setGUI() {
        mToolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        mToolbar.setTitle(mTitle)
        mToolbar.setSubtitle(mSubTitle)
        setSupportActionBar(mToolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        mToolbar.setNavigationOnClickListener(View.OnClickListener { onBackPressed() })
        findViewById<ProgressView>(R.id.mMessageView).setMessage(null)
        findViewById<Button>(R.id.btnUpload).setOnClickListener(object : NoDoubleClickListener() {
            public override fun onNoDoubleClick(v: View) {
                super.onNoDoubleClick(v)
                checkFileContent()
            }
        })
        // Stop hides itself before calling abort; a later refresh during an upload makes it
        // visible again.
        findViewById<Button>(R.id.btnStop).setOnClickListener {
            findViewById<Button>(R.id.btnStop).visibility = View.GONE
            dfuAdapter.abort()
        }
        findViewById<SettingsItem>(R.id.mFilePathView).setOnClickListener(object : NoDoubleClickListener() {
            public override fun onNoDoubleClick(v: View) {
                super.onNoDoubleClick(v)
                // Outside an upload and without a parsed image a tap opens the file chooser; in
                // every other case it shows the file info dialog.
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
        findViewById<SettingsItem>(R.id.mWorkModeView).setOnClickListener(object : NoDoubleClickListener() {
            public override fun onNoDoubleClick(v: View) {
                super.onNoDoubleClick(v)
                // The work mode can change only while connected and idle, since the mode feeds
                // LoadParams and changeWorkMode reloads the image.
                if (!isOtaProcessing && mOtaDeviceInfo != null) {
                    selectWorkMode(true)
                }
            }
        })
        findViewById<SettingsItem>(R.id.mDeviceView).setOnClickListener(View.OnClickListener {
            // Outside an upload and without device info a tap picks a new device; otherwise it
            // shows the device info dialog.
            if (!isOtaProcessing) {
                if (mOtaDeviceInfo == null) {
                    selectTargetDevice()
                } else {
                    showDeviceInfoDialogFragment()
                }
            } else {
                showDeviceInfoDialogFragment()
            }
        })
        findViewById<FloatingActionButton>(R.id.fabSettings).setOnClickListener {
            if (!findViewById<SlidingPaneLayout>(R.id.slidePanelLayout)!!.isOpen) {
                findViewById<SlidingPaneLayout>(R.id.slidePanelLayout).openPane()
            }
        }
    }

    /**
     * Drops the current link and disables bank link before the picker opens; the choice comes back
     * under request code 36. The scan uses the same type and period as initScannerPresenter, plus
     * the name-nullable setting and the SCAN_FILTER extra.
     */
    private fun selectTargetDevice() {
        dfuAdapter.disconnect()
        setBankLinkEnbled(false)
        val scannerParams: ScannerParams = ScannerParams(32)
        scannerParams.setNameNullable(RtkSettings.getInstance().isNameNullable())
        scannerParams.setScanPeriod(60000L)
        val intent: Intent = Intent(this, LegacyScannerActivity::class.java)
        intent.putExtra("scannerParams", scannerParams as Parcelable)
        intent.putExtra("SCAN_FILTER", true)
        startActivityForResult(intent, 36)
    }

    /**
     * Assigned in setGUI, which onCreate calls before anything else reads it.
     */
    lateinit var mToolbar: Toolbar

    companion object {
        private const val D: Boolean = true
        private const val TAG: String = "SppDfuActivity"
    }
}
