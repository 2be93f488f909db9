/*
 * Runs a screen that updates a device's firmware over USB: it shows the selected device and image
 * file, loads and checks the image, and starts or stops the update. Clicks call inherited actions
 * such as startOtaProcess, selectTargetDevice and openFileChooser. The UsbDfuAdapter reports back
 * through mDfuHelperCallback, and each callback switches to the UI thread with runOnUiThread
 * before it touches views or fields. The fields mSelectedDevice, mOtaDeviceInfo, mBinInfo,
 * mFilePath and mProcessState are shared state that refresh() turns into row text, colours and
 * button states. getDfuHelper creates the adapter lazily and attaches the callback; onCreate calls
 * it at startup, and onDestroy aborts and closes it.
 */
package com.realsil.ota.function

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.Button

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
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
import com.realsil.sdk.dfu.usb.UsbDfuAdapter
import com.realsil.sdk.dfu.usb.UsbDfuAdapterCallback
import com.realsil.sdk.support.view.NoDoubleClickListener
import com.realsil.sdk.support.view.SettingsItem

import kotlin.math.min

/**
 * USB variant of BaseUsbDfuActivity: supplies the handler, the adapter, the view refresh and the
 * work-mode label, while connectRemoteDevice and onPendingActiveImage do nothing here.
 */
class UsbDfuActivity : BaseUsbDfuActivity() {
    /**
     * Assigned in setGUI, so it must not be read before onCreate has run setGUI.
     */
    lateinit var mToolbar: Toolbar
    /**
     * A Handler built without a Looper binds to the thread that constructs the activity, so
     * handleMessage runs there and may touch views.
     */
    private val mHandle: Handler = object : Handler() {
        @SuppressLint("SwitchIntDef")
        override fun handleMessage(msg: Message) {
            // 1: show connecting progress, 2: refresh, 3: drop loaded file info and refresh
            when (msg.what) {
                2 -> refresh()
                // Shows the connect progress with a 120000 ms (two minute) timeout only when a
                // device is selected, but refreshes either way.
                1 -> {
                    mSelectedDevice?.let {
                        showProgressBar(
                            this@UsbDfuActivity.getString(
                                R.string.rtkbt_ota_connect_device,
                                it.deviceName
                            ), 120000L
                        )
                    }
                    refresh()
                }
                // Clearing mBinInfo makes the next refresh parse the image at mFilePath again with
                // the current settings, instead of reusing the cached result.
                3 -> {
                    mBinInfo = null
                    refresh()
                }
            }
            super.handleMessage(msg)
        }
    }

    /**
     * Gives the base activity this screen's handler, which acts on messages 1, 2 and 3 as listed
     * above.
     */
    override fun getHandle(): Handler {
        return mHandle
    }

    /**
     * Rebuilds every row and both buttons from the current fields, and as a side effect parses the
     * image when a path is set but mBinInfo is null. The whole body is wrapped so that a failed
     * lookup or a null settings singleton behind a !! is logged instead of thrown.
     */
    override fun refresh() {
        try {
            findViewById<ProgressView>(R.id.mMessageView)
                .setThoughputEnabled(SettingsHelper.getInstance()!!.isDfuThroughputEnabled)
            findViewById<ProgressView>(R.id.mMessageView)
                .setProgressType(AppSettingsHelper.getInstance()!!.progressType)
            // Device row: grey with no device, grey again with a device but no mOtaDeviceInfo, and
            // green with a work mode only once device info has been read.
            if (mSelectedDevice == null) {
                findViewById<SettingsItem>(R.id.mDeviceView).setSubTitle(getString(R.string.rtk_toast_no_device))
                findViewById<SettingsItem>(R.id.mDeviceView).setSubTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.material_grey_500
                    )
                )
                findViewById<SettingsItem>(R.id.mWorkModeView).setSubTitle(null)
            } else {
                findViewById<SettingsItem>(R.id.mDeviceView).setSubTitle(mSelectedDevice!!.deviceName)
                if (mOtaDeviceInfo == null) {
                    findViewById<SettingsItem>(R.id.mDeviceView).setSubTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.material_grey_500
                        )
                    )
                    findViewById<SettingsItem>(R.id.mWorkModeView).setSubTitle(null)
                } else {
                    findViewById<SettingsItem>(R.id.mDeviceView).setSubTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.material_green_500
                        )
                    )
                    findViewById<SettingsItem>(R.id.mWorkModeView).setSubTitle(
                        getString(
                            DfuHelperImpl.getWorkModeNameResId(
                                dfuConfig.otaWorkMode
                            )
                        )
                    )
                }
            }
            // TextUtils.isEmpty is also true for null, so a missing path drops any parsed image,
            // which keeps the upload button disabled.
            if (TextUtils.isEmpty(mFilePath)) {
                mBinInfo = null
                findViewById<SettingsItem>(R.id.mFilePathView).setSubTitle(R.string.text_no_file)
                findViewById<SettingsItem>(R.id.mFilePathView).setSubTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.material_grey_500
                    )
                )
            } else {
                ZLogger.d(mFilePath)
                // Parses once per cached result: while mBinInfo is non-null the file is not read
                // or checked again, until message 3 or one of the error paths clears it.
                if (mBinInfo == null) {
                    try {
                        mBinInfo = BinFactory.loadImageBinInfo(
                            LoadParams.Builder()
                                .setPrimaryIcType(5)
                                .setFilePath(mFilePath)
                                .with(this)
                                .setFileSuffix(SettingsHelper.getInstance()!!.fileSuffix)
                                .setIcCheckEnabled(SettingsHelper.getInstance()!!.isDfuChipTypeCheckEnabled)
                                .setSectionSizeCheckEnabled(SettingsHelper.getInstance()!!.isDfuImageSectionSizeCheckEnabled)
                                .versionCheckEnabled(
                                    SettingsHelper.getInstance()!!.isDfuVersionCheckEnabled,
                                    SettingsHelper.getInstance()!!.dfuVersionCheckMode
                                )
                                .build()
                        )
                        if (mBinInfo != null) {
                            // 4096: image parsed successfully
                            if (mBinInfo!!.status == 4096) {
                                // A parsed image whose supportBinInputStreams list is present but
                                // empty has nothing to send, so it is discarded and shown in red;
                                // a null list falls through and is accepted.
                                if (mBinInfo!!.supportBinInputStreams != null && mBinInfo!!.supportBinInputStreams!!.size <= 0) {
                                    mBinInfo = null
                                    findViewById<SettingsItem>(R.id.mFilePathView).setSubTitle(R.string.rtk_dfu_no_available_upload_file)
                                    findViewById<SettingsItem>(R.id.mFilePathView).setSubTextColor(
                                        ContextCompat.getColor(applicationContext, R.color.material_red_500)
                                    )
                                } else {
                                    // Only an accepted image writes its path into dfuConfig;
                                    // rejected files leave the earlier dfuConfig.filePath as it
                                    // was.
                                    dfuConfig.filePath = mFilePath
                                    findViewById<SettingsItem>(R.id.mFilePathView).setSubTitle(mBinInfo!!.fileName)
                                    findViewById<SettingsItem>(R.id.mFilePathView).setSubTextColor(
                                        ContextCompat.getColor(applicationContext, R.color.material_green_500)
                                    )
                                }
                            } else {
                                // Any status other than 4096 is turned into readable error text.
                                // mBinInfo is then nulled, so the next refresh parses the file
                                // again.
                                findViewById<SettingsItem>(R.id.mFilePathView).setSubTitle(
                                    DfuHelperImpl.parseBinInfoError(
                                        applicationContext,
                                        mBinInfo!!.status
                                    )
                                )
                                findViewById<SettingsItem>(R.id.mFilePathView).setSubTextColor(
                                    ContextCompat.getColor(applicationContext, R.color.material_red_500)
                                )
                                mBinInfo = null
                            }
                        } else {
                            // A null result shows the raw path in grey and leaves mBinInfo null,
                            // so each refresh tries the load again.
                            findViewById<SettingsItem>(R.id.mFilePathView).setSubTitle(mFilePath)
                            findViewById<SettingsItem>(R.id.mFilePathView).setSubTextColor(
                                ContextCompat.getColor(applicationContext, R.color.material_grey_500)
                            )
                        }
                    } catch (e: DfuException) {
                        // On a DfuException the error number is shown in red and mBinInfo stays
                        // null.
                        e.printStackTrace()
                        findViewById<SettingsItem>(R.id.mFilePathView).setSubTitle(
                            DfuHelperImpl.parseErrorCode(this, e.errorNumber)
                        )
                        findViewById<SettingsItem>(R.id.mFilePathView).setSubTextColor(
                            ContextCompat.getColor(applicationContext, R.color.material_red_500)
                        )
                    }
                } else {
                    // Cached image: shows its file name in green without checking the file again.
                    findViewById<SettingsItem>(R.id.mFilePathView).setSubTitle(mBinInfo!!.fileName)
                    findViewById<SettingsItem>(R.id.mFilePathView).setSubTextColor(
                        ContextCompat.getColor(applicationContext, R.color.material_green_500)
                    )
                }
            }
            // While an update runs, Stop replaces Upload and is disabled only while mProcessState
            // is 524. When idle, Upload is enabled only if both device info and a parsed image
            // exist.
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
     * The workMode argument is not used; the label is read from dfuConfig.otaWorkMode, so it shows
     * whatever the config holds when this is called.
     */
    override fun changeWorkMode(workMode: Int) {
        findViewById<SettingsItem>(R.id.mWorkModeView).setSubTitle(
            getString(
                DfuHelperImpl.getWorkModeNameResId(
                    dfuConfig.otaWorkMode
                )
            )
        )
    }

    /**
     * Receives adapter events on the adapter's thread; every override below hands its UI work to
     * runOnUiThread.
     */
    @Suppress("PrivatePropertyName")
    private val mDfuHelperCallback: UsbDfuAdapterCallback = object : UsbDfuAdapterCallback() {
        override fun onStateChanged(state: Int) {
            super.onStateChanged(state)
            // Logs the state as four hex digits, e.g. 4097 becomes "state=0x1001".
            val message = String.format("state=0x%04X", state)
            ZLogger.v(message)
            runOnUiThread {
                when (state) {
                    258 -> {
                        cancelProgressBar()
                    }
                    // Outside an update, this state drops the device info and sends message 3,
                    // which also reloads the image; during an update the device info is kept.
                    4097 -> {
                        cancelProgressBar()
                        if (!isOtaProcessing) {
                            mOtaDeviceInfo = null
                            sendMessage(mHandle, 3)
                        }
                    }
                    // Copies the adapter's freshly read otaDeviceInfo, then sends message 3 so the
                    // image is parsed again and the buttons refresh.
                    527 -> {
                        cancelProgressBar()
                        mOtaDeviceInfo = dfuHelper.otaDeviceInfo
                        sendMessage(mHandle, 3)
                    }
                }
            }
        }

        // Type 0 errors appear as a toast, and all other types in the message view. Device info is
        // cleared only if an update was running, and notifyProcessStateChanged(2048) is sent in
        // every case, unless an earlier step throws.
        override fun onError(type: Int, code: Int) {
            runOnUiThread {
                try {
                    cancelProgressBar()
                    val message = DfuHelperImpl.parseError(applicationContext, type, code)
                    if (type == 0) {
                        showShortToast(message)
                    } else {
                        findViewById<ProgressView>(R.id.mMessageView).setMessage(message)
                    }
                    if (isOtaProcessing) {
                        mOtaDeviceInfo = null
                    }
                    notifyProcessStateChanged(2048)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ZLogger.e(e.toString())
                }
            }
        }

        // mProcessState is stored before anything else, because the progress callbacks and refresh
        // decide by its value.
        override fun onProcessStateChanged(state: Int, throughput: Throughput?) {
            super.onProcessStateChanged(state, throughput)
            runOnUiThread {
                cancelProgressBar()
                mProcessState = state
                val message = getString(DfuHelperImpl.getProgressStateResId(state))
                when (state) {
                    // Clears both device info and image, so a new device read and a new file parse
                    // are needed before Upload can be enabled again; then reports 2049.
                    258 -> {
                        findViewById<ProgressView>(R.id.mMessageView).setMessage(message)
                        mOtaDeviceInfo = null
                        mBinInfo = null
                        notifyProcessStateChanged(2049)
                    }
                    523 -> {
                        findViewById<ProgressView>(R.id.mMessageView).setMessage(message)
                        // This hook is empty in this class, so only the message is shown.
                        onPendingActiveImage()
                    }
                    521 -> {
                        findViewById<ProgressView>(R.id.mMessageView).setMessage(message)
                    }
                    else -> findViewById<ProgressView>(R.id.mMessageView).setMessage(message)
                }
            }
        }

        @SuppressLint("SetTextI18n")
        override fun onProgressChanged(dfuProgressInfo: DfuProgressInfo) {
            super.onProgressChanged(dfuProgressInfo)
            runOnUiThread {
                if (mProcessState == 526) {
                    findViewById<ProgressView>(R.id.mMessageView).setProgress(dfuProgressInfo)
                    findViewById<ProgressView>(R.id.mMessageView).setMessage(
                        getString(
                            R.string.rtk_dfu_state_ota_send_file,
                            min(
                                dfuProgressInfo.currentFileIndex + 1,
                                dfuProgressInfo.maxFileCount
                            ),
                            dfuProgressInfo.maxFileCount
                        )
                    )
                } else {
                    findViewById<ProgressView>(R.id.mMessageView).setProgress(null)
                }
            }
        }

        @SuppressLint("SetTextI18n")
        override fun onUsbProgressChanged(dfuProgressInfo: DfuProgressInfo?) {
            super.onUsbProgressChanged(dfuProgressInfo)
            runOnUiThread {
                if (mProcessState == 521 && dfuProgressInfo != null) {
                    findViewById<ProgressView>(R.id.mMessageView).setProgress(dfuProgressInfo)
                } else {
                    findViewById<ProgressView>(R.id.mMessageView).setProgress(null)
                }
            }
        }
    }

    /**
     * The layout must be set before setGUI looks up views. Reading dfuHelper at the end creates
     * the adapter and registers the callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dfu_function)
        setGUI()
        initialize()
        dfuHelper
    }

    /**
     * The callback is added only when the adapter is first created here, so repeated calls do not
     * register it twice.
     */
    override fun getDfuHelper(): UsbDfuAdapter {
        if (mDfuHelper == null) {
            mDfuHelper = UsbDfuAdapter.getInstance(this)
            mDfuHelper!!.addDfuHelperCallback(mDfuHelperCallback)
        }
        return mDfuHelper!!
    }

    override fun connectRemoteDevice(bluetoothDevice: BluetoothDevice, autoConnect: Boolean) {}

    override fun onPendingActiveImage() {}

    /**
     * The adapter is aborted before it is closed, and only if this activity created it.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mDfuHelper != null) {
            mDfuHelper!!.abort()
            mDfuHelper!!.close()
        }
    }

    private fun setGUI() {
        mToolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        mToolbar.setTitle(R.string.text_function_test_usb)
        setSupportActionBar(mToolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        mToolbar.setNavigationOnClickListener { onBackPressed() }
        // Starts with an empty message area.
        findViewById<ProgressView>(R.id.mMessageView).setMessage(null)
        // NoDoubleClickListener guards against repeated taps. fileIndicator is reset to -1 right
        // before each start.
        findViewById<Button>(R.id.btnUpload)
            .setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    super.onNoDoubleClick(v)
                    dfuConfig.fileIndicator = -1
                    startOtaProcess()
                }
            })
        // Stop hides itself at once, before the adapter confirms the abort; the next refresh sets
        // its visibility again from isOtaProcessing.
        findViewById<Button>(R.id.btnStop).setOnClickListener {
            findViewById<Button>(R.id.btnStop).visibility = View.GONE
            dfuHelper.abort()
        }
        // The work mode can be changed only when idle and after device info has been read.
        findViewById<SettingsItem>(R.id.mWorkModeView)
            .setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    super.onNoDoubleClick(v)
                    if (!isOtaProcessing && mOtaDeviceInfo != null) {
                        selectWorkMode(true)
                    }
                }
            })
        // When idle with no parsed image, a tap opens the file chooser. Otherwise, including
        // during an update, it shows the file's info.
        findViewById<SettingsItem>(R.id.mFilePathView)
            .setOnClickListener(object : NoDoubleClickListener() {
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
        // Same pattern for the device: when idle with no device info, a tap picks a target;
        // otherwise it shows device info.
        findViewById<SettingsItem>(R.id.mDeviceView).setOnClickListener {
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
        // Opens the settings pane only if it is not already open.
        findViewById<FloatingActionButton>(R.id.fabSettings).setOnClickListener {
            if (!findViewById<SlidingPaneLayout>(R.id.slidePanelLayout).isOpen) {
                findViewById<SlidingPaneLayout>(R.id.slidePanelLayout).openPane()
            }
        }
    }

    companion object {
        private const val TAG = "UsbDfuActivity"
        private const val D = true
    }
}
