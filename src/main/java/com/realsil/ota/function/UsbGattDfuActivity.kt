/*
 * Runs a firmware upgrade over a USB connection by driving a UsbGattDfuAdapter and showing its
 * events on screen. A callback object receives connection state, process state, progress and error
 * events. It moves each one onto the UI thread, then updates the shared fields mOtaDeviceInfo,
 * mBinInfo and mProcessState and the message/progress view. refresh() rebuilds the device,
 * work-mode, file and button views from those fields, and loads and checks the image file whenever
 * mBinInfo is empty. onCreate must set the layout and wire the views before it hands the callback
 * to the adapter, and onDestroy aborts and closes the adapter.
 */
package com.realsil.ota.function

import android.hardware.usb.UsbDevice
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import androidx.slidingpanelayout.widget.SlidingPaneLayout

import com.github.clans.fab.FloatingActionButton
import com.realsil.ota.R
import com.realsil.ota.settings.AppSettingsHelper
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.dfu.DfuException
import com.realsil.sdk.dfu.image.BinFactory
import com.realsil.sdk.dfu.image.LoadParams
import com.realsil.sdk.dfu.model.DfuProgressInfo
import com.realsil.sdk.dfu.model.Throughput
import com.realsil.sdk.dfu.support.DfuHelperImpl
import com.realsil.sdk.dfu.support.settings.SettingsHelper
import com.realsil.sdk.dfu.support.view.ProgressView
import com.realsil.sdk.dfu.utils.DfuAdapter
import com.realsil.sdk.dfu.utils.UsbGattDfuAdapter
import com.realsil.sdk.support.usb.UsbDevicesDialogFragment
import com.realsil.sdk.support.view.SettingsItem

/**
 * Binds the generic base activity to UsbGattDfuAdapter. Every `dfuHelper` read in this class
 * therefore goes through the getDfuHelper override below and returns that adapter type.
 */
class UsbGattDfuActivity : BaseUsbGattDfuActivity<UsbGattDfuAdapter>() {
    lateinit var mToolbar: Toolbar

    /**
     * Fetches the adapter with getInstance on first use and caches it in mDfuHelper, so later
     * reads return the same object. onDestroy reads mDfuHelper directly, so closing never creates
     * an adapter that was not already there.
     */
    override fun getDfuHelper(): UsbGattDfuAdapter {
        if (mDfuHelper == null) {
            mDfuHelper = UsbGattDfuAdapter.getInstance(this)
        }
        return mDfuHelper
    }

    /**
     * Each override wraps its work in runOnUiThread, so field writes and view updates happen on
     * the UI thread no matter which thread the adapter calls from.
     */
    private val mDfuHelperCallback = object : DfuAdapter.DfuHelperCallback() {
        override fun onStateChanged(state: Int) {
            super.onStateChanged(state)
            runOnUiThread {
                when (state) {
                    // State 258 only dismisses the progress bar here; it has no effect on device
                    // info or messages.
                    258 -> {
                        cancelProgressBar()
                    }
                    // For 4097 and 4098 the device info is cleared and message 3 is posted only
                    // when no upgrade is in progress. During an upgrade, mOtaDeviceInfo is kept
                    // and nothing is posted.
                    4097,
                    4098 -> {
                        cancelProgressBar()
                        if (!isOtaProcessing) {
                            mOtaDeviceInfo = null
                            sendMessage(mHandle, 3)
                        }
                    }
                    // State 527 copies the adapter's current otaDeviceInfo into the field before
                    // posting message 3, so whatever handles that message sees the new value.
                    527 -> {
                        cancelProgressBar()
                        mOtaDeviceInfo = dfuHelper.otaDeviceInfo
                        sendMessage(mHandle, 3)
                    }
                    else -> {
                    }
                }
            }
        }

        override fun onError(gatt: Int, state: Int) {
            runOnUiThread {
                // Cleared on the UI thread, and only if an OTA was running.
                if (isOtaProcessing) {
                    mOtaDeviceInfo = null
                }
                cancelProgressBar()
                // Turns the gatt/state pair into readable text, shows it in the message view, then
                // reports process state 2048 to the base class.
                val error = DfuHelperImpl.parseError(applicationContext, gatt, state)
                findViewById<ProgressView>(R.id.mMessageView)
                    .setMessage(error)
                notifyProcessStateChanged(2048)
            }
        }

        override fun onProcessStateChanged(state: Int, throughput: Throughput?) {
            super.onProcessStateChanged(state, throughput)
            runOnUiThread {
                cancelProgressBar()
                // Stored before the switch because other code reads it: onProgressChanged applies
                // progress only while it is 521, and refresh disables Stop while it is 524.
                mProcessState = state
                val stateInfo = getString(DfuHelperImpl.getProgressStateResId(state))
                // Logs the state as four hex digits with its text; for example, state 521 is
                // logged as "0x0209 - " followed by the string resource for that state.
                ZLogger.v(String.format("0x%04X - %s", state, stateInfo))
                when (state) {
                    // Besides showing the text, 514 clears any progress currently shown in the
                    // view.
                    514 -> {
                        findViewById<ProgressView>(R.id.mMessageView)
                            .setMessage(stateInfo)
                        findViewById<ProgressView>(R.id.mMessageView)
                            .setProgress(null)
                    }
                    521 -> {
                        findViewById<ProgressView>(R.id.mMessageView)
                            .setMessage(stateInfo)
                    }
                    // State 523 hands over to the base class through onPendingActiveImage after
                    // showing the text.
                    523 -> {
                        findViewById<ProgressView>(R.id.mMessageView)
                            .setMessage(stateInfo)
                        onPendingActiveImage()
                    }
                    // Clearing both mOtaDeviceInfo and mBinInfo means the next refresh leaves
                    // Upload disabled until a device and a file are chosen again. The success-hint
                    // setting then decides between process state 2049 with a dialog, or 2051 with
                    // the bank link re-enabled.
                    258 -> {
                        findViewById<ProgressView>(R.id.mMessageView)
                            .setMessage(stateInfo)
                        mOtaDeviceInfo = null
                        mBinInfo = null
                        val appSettings = AppSettingsHelper.getInstance()!!
                        if (appSettings.isDfuSuccessHintEnabled()) {
                            notifyProcessStateChanged(2049)
                            showUploadSuccessDialog()
                        } else {
                            notifyProcessStateChanged(2051)
                            setBankLinkEnbled(true)
                        }
                    }
                    else -> {
                        findViewById<ProgressView>(R.id.mMessageView)
                            .setMessage(stateInfo)
                    }
                }
            }
        }

        override fun onProgressChanged(progressInfo: DfuProgressInfo?) {
            super.onProgressChanged(progressInfo)
            runOnUiThread {
                // Progress events that arrive in any state other than 521, or that carry null, are
                // dropped, so the bar only moves during that one state.
                if (mProcessState == 521
                    && progressInfo != null
                ) {
                    findViewById<ProgressView>(R.id.mMessageView)
                        .setProgress(progressInfo)
                }
            }
        }
    }

    /**
     * The subtitle is taken from dfuConfig.otaWorkMode after the base call, not from the argument,
     * so it shows whatever value the base class stored.
     */
    override fun changeWorkMode(workMode: Int) {
        super.changeWorkMode(workMode)
        findViewById<SettingsItem>(R.id.mWorkModeView).setSubTitle(
            getString(
                DfuHelperImpl
                    .getWorkModeNameResId(dfuConfig.otaWorkMode)
            )
        )
    }

    override fun refresh() {
        // The whole body sits in one catch-all. Any exception, including a `!!` on a missing
        // settings helper, is logged instead of crashing, but views after the failing step keep
        // their old content.
        try {
            findViewById<ProgressView>(R.id.mMessageView)
                .setThoughputEnabled(SettingsHelper.getInstance()!!
                    .isDfuThroughputEnabled)
            findViewById<ProgressView>(R.id.mMessageView)
                .setProgressType(AppSettingsHelper.getInstance()!!
                    .progressType)
            if (mSelectedDevice != null) {
                // UsbDevice.productName exists only from API 21, so older systems show just the
                // device name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    findViewById<SettingsItem>(R.id.mDeviceView).setSubTitle(
                        String.format(
                            "%s\n%s", mSelectedDevice.productName,
                            mSelectedDevice.deviceName
                        )
                    )
                } else {
                    findViewById<SettingsItem>(R.id.mDeviceView).setSubTitle(
                        mSelectedDevice.deviceName
                    )
                }
                // The device line is green and the work mode is shown only once device info has
                // been received. Otherwise the line is grey and the work-mode subtitle is cleared.
                if (mOtaDeviceInfo != null) {
                    findViewById<SettingsItem>(R.id.mDeviceView)
                        .setSubTextColor(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.material_green_500
                            )
                        )
                    findViewById<SettingsItem>(R.id.mWorkModeView).setSubTitle(
                        getString(
                            DfuHelperImpl
                                .getWorkModeNameResId(dfuConfig.otaWorkMode)
                        )
                    )
                } else {
                    findViewById<SettingsItem>(R.id.mDeviceView)
                        .setSubTextColor(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.material_grey_500
                            )
                        )
                    findViewById<SettingsItem>(R.id.mWorkModeView).setSubTitle(null)
                }
            } else {
                findViewById<SettingsItem>(R.id.mDeviceView)
                    .setSubTitle(getString(R.string.rtk_toast_no_device))
                findViewById<SettingsItem>(R.id.mDeviceView)
                    .setSubTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.material_grey_500
                        )
                    )

                findViewById<SettingsItem>(R.id.mWorkModeView).setSubTitle(null)
            }

            // TextUtils.isEmpty treats both null and "" as no file; either one also drops any
            // cached image info.
            if (TextUtils.isEmpty(mFilePath)) {
                mBinInfo = null
                findViewById<SettingsItem>(R.id.mFilePathView)
                    .setSubTitle(R.string.text_no_file)
                findViewById<SettingsItem>(R.id.mFilePathView)
                    .setSubTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.material_grey_500
                        )
                    )
            } else {
                ZLogger.d(mFilePath)
                // The image is loaded only when mBinInfo is null. Later refreshes reuse the cached
                // result, so changed settings or newly read device info take effect only after
                // mBinInfo is cleared again, for example by state 258 or the rejection branches
                // below.
                if (mBinInfo == null) {
                    try {
                        val appSettings = AppSettingsHelper.getInstance()!!
                        // The two builders differ only in the fileLocation(1) call; any other
                        // location setting leaves the builder's default in place.
                        mBinInfo = if (appSettings.fileLocation == 1) {
                            BinFactory.loadImageBinInfo(
                                LoadParams.Builder().with(this)
                                    .fileLocation(1)
                                    .setFilePath(mFilePath)
                                    .setFileSuffix(
                                        SettingsHelper.getInstance()!!
                                            .fileSuffix
                                    )
                                    .setOtaDeviceInfo(mOtaDeviceInfo)
                                    .setIcCheckEnabled(
                                        SettingsHelper.getInstance()!!
                                            .isDfuChipTypeCheckEnabled
                                    )
                                    .setSectionSizeCheckEnabled(
                                        SettingsHelper.getInstance()!!
                                            .isDfuImageSectionSizeCheckEnabled
                                    )
                                    .versionCheckEnabled(
                                        SettingsHelper
                                            .getInstance()!!.isDfuVersionCheckEnabled,
                                        SettingsHelper
                                            .getInstance()!!.dfuVersionCheckMode
                                    )
                                    .build()
                            )
                        } else {
                            BinFactory.loadImageBinInfo(
                                LoadParams.Builder().with(this)
                                    .setFilePath(mFilePath)
                                    .setFileSuffix(
                                        SettingsHelper.getInstance()!!
                                            .fileSuffix
                                    )
                                    .setOtaDeviceInfo(mOtaDeviceInfo)
                                    .setIcCheckEnabled(
                                        SettingsHelper.getInstance()!!
                                            .isDfuChipTypeCheckEnabled
                                    )
                                    .setSectionSizeCheckEnabled(
                                        SettingsHelper.getInstance()!!
                                            .isDfuImageSectionSizeCheckEnabled
                                    )
                                    .versionCheckEnabled(
                                        SettingsHelper
                                            .getInstance()!!.isDfuVersionCheckEnabled,
                                        SettingsHelper
                                            .getInstance()!!.dfuVersionCheckMode
                                    )
                                    .build()
                            )
                        }
                        // Status 4096 is accepted when the stream list is null or non-empty. For
                        // example, a null list or a list of 2 is accepted, while a list of 0
                        // clears mBinInfo and shows the red "no available upload file" text.
                        if (mBinInfo != null) {
                            if (mBinInfo!!.status == 4096) {
                                if (mBinInfo!!.supportBinInputStreams == null ||
                                    mBinInfo!!.supportBinInputStreams!!.size > 0
                                ) {
                                    // Only an accepted image writes its path into dfuConfig, so a
                                    // rejected file never replaces the configured path.
                                    dfuConfig.filePath = mFilePath
                                    findViewById<SettingsItem>(R.id.mFilePathView)
                                        .setSubTitle(mBinInfo!!.fileName)
                                    findViewById<SettingsItem>(R.id.mFilePathView)
                                        .setSubTextColor(
                                            ContextCompat.getColor(
                                                applicationContext,
                                                R.color.material_green_500
                                            )
                                        )
                                } else {
                                    mBinInfo = null
                                    findViewById<SettingsItem>(R.id.mFilePathView)
                                        .setSubTitle(R.string.rtk_dfu_no_available_upload_file)
                                    findViewById<SettingsItem>(R.id.mFilePathView)
                                        .setSubTextColor(
                                            ContextCompat.getColor(
                                                applicationContext,
                                                R.color.material_red_500
                                            )
                                        )
                                }
                            } else {
                                // The error text is built from mBinInfo!!.status before mBinInfo
                                // is cleared at the end. Clearing it first would make the `!!`
                                // throw, which the outer catch would only log.
                                findViewById<SettingsItem>(R.id.mFilePathView)
                                    .setSubTitle(
                                        DfuHelperImpl.parseBinInfoError(
                                            applicationContext, mBinInfo!!.status
                                        )
                                    )
                                findViewById<SettingsItem>(R.id.mFilePathView)
                                    .setSubTextColor(
                                        ContextCompat.getColor(
                                            applicationContext,
                                            R.color.material_red_500
                                        )
                                    )
                                mBinInfo = null
                            }
                        } else {
                            // When the loader returns null, the raw path is shown in grey and
                            // mBinInfo stays null, so the next refresh tries to load again.
                            findViewById<SettingsItem>(R.id.mFilePathView)
                                .setSubTitle(mFilePath)
                            findViewById<SettingsItem>(R.id.mFilePathView)
                                .setSubTextColor(
                                    ContextCompat.getColor(
                                        applicationContext,
                                        R.color.material_grey_500
                                    )
                                )
                        }
                    } catch (e: DfuException) {
                        // The exception is thrown inside the load call, before anything is
                        // assigned, so mBinInfo stays null here and the next refresh retries.
                        // Meanwhile the error number is shown in red.
                        e.printStackTrace()
                        findViewById<SettingsItem>(R.id.mFilePathView)
                            .setSubTitle(
                                DfuHelperImpl
                                    .parseErrorCode(this, e.errorNumber)
                            )
                        findViewById<SettingsItem>(R.id.mFilePathView)
                            .setSubTextColor(
                                ContextCompat.getColor(
                                    applicationContext,
                                    R.color.material_red_500
                                )
                            )
                    }
                } else {
                    // A cached image is shown in green without reading the file again.
                    findViewById<SettingsItem>(R.id.mFilePathView)
                        .setSubTitle(mBinInfo!!.fileName)
                    findViewById<SettingsItem>(R.id.mFilePathView)
                        .setSubTextColor(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.material_green_500
                            )
                        )
                }
            }
            // During an upgrade, Stop replaces Upload and stays enabled except in state 524. When
            // idle, Upload needs both device info and image info; for example, a loaded file with
            // no device still leaves it disabled.
            if (isOtaProcessing) {
                findViewById<Button>(R.id.btnStop)
                    .isEnabled = mProcessState != 524
                findViewById<Button>(R.id.btnStop)
                    .visibility = View.VISIBLE
                findViewById<Button>(R.id.btnUpload)
                    .visibility = View.GONE
            } else {
                findViewById<Button>(R.id.btnStop).visibility = View.GONE
                findViewById<Button>(R.id.btnUpload)
                    .visibility = View.VISIBLE
                findViewById<Button>(R.id.btnUpload).isEnabled =
                    (mOtaDeviceInfo != null && mBinInfo != null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ZLogger.e(e.toString())
        }

    }

    /**
     * The layout must be set before setGUI looks up its views. The callback is registered last,
     * after the views and base state are ready for the events it delivers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ZLogger.v(D,"onCreate")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dfu_function)
        setGUI()
        initialize()
        dfuHelper.initialize(mDfuHelperCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mDfuHelper != null) {
            // Calls abort before close so that a running transfer is stopped before the adapter is
            // released.
            mDfuHelper.abort()
            mDfuHelper.close()
        }
    }

    /**
     * GUI
     */
    private fun setGUI() {
        // The cast fails if toolbar_actionbar in the layout is not a Toolbar.
        mToolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        mToolbar.title = mTitle
        mToolbar.subtitle = mSubTitle
        setSupportActionBar(mToolbar)
        if (supportActionBar != null) {
            supportActionBar!!
                .setDisplayHomeAsUpEnabled(true)
        }
        mToolbar.setNavigationOnClickListener { onBackPressed() }
        findViewById<Button>(R.id.btnUpload)
            .setOnClickListener { checkFileContent() }
        findViewById<Button>(R.id.btnStop)
            .setOnClickListener {
                // Stop hides itself immediately so it cannot be pressed twice; later refresh calls
                // decide its visibility again from isOtaProcessing.
                findViewById<Button>(R.id.btnStop).visibility = View.GONE
                dfuHelper.abort()
            }
        findViewById<SettingsItem>(R.id.mWorkModeView)
            .setOnClickListener {
                // The work mode can be changed only when idle and only after device info is known;
                // otherwise the tap does nothing.
                if (!isOtaProcessing) {
                    if (mOtaDeviceInfo != null) {
                        selectWorkMode(true)
                    }
                }
            }
        findViewById<SettingsItem>(R.id.mFilePathView)
            .setOnClickListener {
                // During an upgrade, or once an image is loaded, tapping the file line shows its
                // info; only when idle with no image does it open the file chooser.
                if (isOtaProcessing) {
                    showFileInfoDialogFragment()
                } else {
                    if (mBinInfo == null) {
                        openFileChooser()
                    } else {
                        showFileInfoDialogFragment()
                    }
                }
            }
        findViewById<SettingsItem>(R.id.mDeviceView)
            .setOnClickListener {
                // The device line follows the same rule: while idle with no device info, a tap
                // starts device selection; in every other case it shows the current device's info.
                if (isOtaProcessing) {
                    showDeviceInfoDialogFragment()
                } else {
                    if (mOtaDeviceInfo == null) {
                        selectTargetDevice()
                    } else {
                        showDeviceInfoDialogFragment()
                    }
                }
            }
        findViewById<FloatingActionButton>(R.id.fabSettings)
            .setOnClickListener {
                // The settings pane is opened only if it is closed, so a tap on an open pane does
                // nothing.
                if (!findViewById<SlidingPaneLayout>(R.id.slidePanelLayout).isOpen) {
                    findViewById<SlidingPaneLayout>(R.id.slidePanelLayout).openPane()
                }
            }
        // Starts with an empty message view until the first adapter event arrives.
        findViewById<ProgressView>(R.id.mMessageView).setMessage(null)
    }

    /**
     * here, please select one device
     */
    private fun selectTargetDevice() {
        findViewById<ProgressView>(R.id.mMessageView)
            .setMessage(null)
        // Before the picker opens, the current connection is dropped and the bank link is
        // disabled, so a new device always starts from a disconnected state.
        dfuHelper.disconnect()
        setBankLinkEnbled(false)
        val dialogFragment = UsbDevicesDialogFragment
            .getInstance(Bundle()) { usbDevice: UsbDevice ->
                dfuConfig.localName = usbDevice.deviceName
                if (!mUsbManager.hasPermission(usbDevice)) {
                    ZLogger.w("no permission, start to request permission")
                    // Without USB permission, the selection is cleared and a permission request is
                    // started instead of connecting right away.
                    mSelectedDevice = null
                    requestPermission(usbDevice)
                } else {
                    connectRemoteDevice(usbDevice)
                }
            }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        // The dialog is shown through a transaction with a fade transition, tagged
        // "UsbDevicesDialogFragment".
        dialogFragment.show(transaction, "UsbDevicesDialogFragment")
    }

    companion object {
        private val TAG = "UsbGattDfuActivity"
        /**
         * D is passed as the first argument to the ZLogger.v call in onCreate.
         */
        private val D = true
    }
}
