/*
 * An update runs from one start command. The adapter is obtained, given mCallback and asked to
 * connect, and when the connection is ready the callback starts the update with the stored config.
 * Each process state and progress report is forwarded as a broadcast limited to this app's
 * package. Errors from connecting, from starting or from the adapter go through fail, which
 * broadcasts them and stops the service. onDestroy then aborts and closes the adapter.
 */
package com.realsil.ota.function

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.realsil.sdk.dfu.DfuException
import com.realsil.sdk.dfu.model.DfuConfig
import com.realsil.sdk.dfu.model.DfuProgressInfo
import com.realsil.sdk.dfu.model.Throughput
import com.realsil.sdk.dfu.utils.ConnectParams
import com.realsil.sdk.dfu.utils.DfuAdapter
import com.realsil.sdk.dfu.utils.GattDfuAdapter

/**
 * The background update BackgroundDfuActivity asks for ("rtk_ACTION_START_OTA" with the
 * Parcelable "DFU_CONFIG"): connects the config's device, runs the update, and tells the screen
 * through the ACTION_BACKGROUND_OTA_* broadcasts; it stops itself when the update ends. Stopped
 * before that, it aborts the update.
 */
class RtkUpdateService : Service() {
    /**
     * Set once per run; while it is non-null, further start commands are ignored.
     */
    private var mDfuAdapter: GattDfuAdapter? = null
    private var mDfuConfig: DfuConfig? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val config = intent?.getParcelableExtra<DfuConfig>("DFU_CONFIG")
        // A wrong action, a missing config, or a run already in progress ends the command with
        // nothing done; START_NOT_STICKY keeps the system from restarting the service after it is
        // killed.
        if (intent?.action != ACTION_START_OTA || config == null || mDfuAdapter != null) {
            return START_NOT_STICKY
        }
        mDfuConfig = config
        val adapter = GattDfuAdapter.getInstance(this)
        // Stored before initialize and connectDevice, so mCallback can rely on it being set.
        mDfuAdapter = adapter
        adapter.initialize(mCallback)
        if (!adapter.connectDevice(ConnectParams.Builder().address(config.address).build())) {
            fail(DfuAdapter.ERROR_TYPE_CONNECTION, DfuException.ERROR_NOT_CONNECTED)
        }
        return START_NOT_STICKY
    }

    private fun send(intent: Intent) {
        // setPackage keeps the broadcast inside this app.
        sendBroadcast(intent.setPackage(packageName))
    }

    private fun fail(type: Int, code: Int) {
        send(Intent(BackgroundDfuActivity.ACTION_BACKGROUND_OTA_ERROR)
            .putExtra(BackgroundDfuActivity.EXTRA_ERROR_TYPE, type)
            .putExtra(BackgroundDfuActivity.EXTRA_ERROR_CODE, code))
        // Stopping leads to onDestroy, which aborts and closes the adapter.
        stopSelf()
    }

    private val mCallback = object : DfuAdapter.DfuHelperCallback() {
        override fun onStateChanged(state: Int) {
            // A refused start is reported to the screen with the OTA error type and the
            // file-not-found code, and the service stops.
            if (state == DfuAdapter.STATE_CONNECTION_READY && !mDfuAdapter!!.startOtaProcedure(mDfuConfig)) {
                fail(DfuAdapter.ERROR_TYPE_OTA, DfuException.ERROR_FILE_NOT_FOUND)
            }
        }

        override fun onProcessStateChanged(state: Int, throughput: Throughput?) {
            send(Intent(BackgroundDfuActivity.ACTION_BACKGROUND_OTA_PROGRESS_STATE_CHANGED)
                .putExtra(BackgroundDfuActivity.EXTRA_PROGRESS_STATE, state))
            // Completion stops the service after its state has been broadcast.
            if (state == DfuAdapter.PROCESS_STATE_COMPLETE) {
                stopSelf()
            }
        }

        override fun onProgressChanged(info: DfuProgressInfo?) {
            send(Intent(BackgroundDfuActivity.ACTION_BACKGROUND_OTA_PROGRESS_CHANGED)
                .putExtra(BackgroundDfuActivity.EXTRA_PROGRESS, info))
        }

        override fun onError(type: Int, code: Int) {
            fail(type, code)
        }
    }

    override fun onDestroy() {
        mDfuAdapter?.abort()
        mDfuAdapter?.close()
        super.onDestroy()
    }

    companion object {
        const val ACTION_START_OTA = "rtk_ACTION_START_OTA"
    }
}
