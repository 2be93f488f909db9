/*
 * The badge protocol's debug screen: it lists every packet the protocol manager sends to the badge
 * and receives from it (type, time, module and command, bytes in hex), shows whether the link is
 * up (following its connect and disconnect), and its buttons raise the ProtocolDebugEvents handled
 * in handleEvent; connect and disconnect act on the bound badge's link.
 */
package xfkj.fitpro.ui.activities.debug

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.fenrozo.smartwatch.app.base.acitivity.BaseActivity
import com.syvodor.protocol.BajiProtocolManager
import xfkj.fitpro.R
import xfkj.fitpro.databinding.ActivityProtocolDebugBinding
import xfkj.fitpro.manager.BluetoothProtocolManager
import xfkj.fitpro.manager.SimultaneousTranslationDeviceLanguagePairSync
import xfkj.fitpro.receiver.LeReceiver
import xfkj.fitpro.ui.activities.debug.adapter.ProtocolLogAdapter
import xfkj.fitpro.ui.activities.debug.model.LogType
import xfkj.fitpro.ui.activities.debug.model.ProtocolDebugEvent
import xfkj.fitpro.ui.activities.debug.model.ProtocolLogItem
import xfkj.fitpro.utils.MySPUtils

class ProtocolDebugActivity :
    BaseActivity<ActivityProtocolDebugBinding>(R.layout.activity_protocol_debug) {

    private val adapter = ProtocolLogAdapter()
    /**
     * Read once when the screen object is built. If the manager does not exist yet, this stays
     * null for the screen's whole life, and every use below goes through ?. so nothing runs
     * against it.
     */
    private val protocol: BajiProtocolManager? = BluetoothProtocolManager.getProtocolManager()
    /**
     * Any LeReceiver broadcast, whatever its code, only re-reads the link state. The Handler runs
     * on the main looper, so showStatus touches the views on the UI thread, and returning true
     * marks the message as handled.
     */
    private val linkReceiver = LeReceiver(this, Handler(Looper.getMainLooper()) { showStatus(); true })

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.rvProtocolLogs.layoutManager = LinearLayoutManager(this)
        mBinding.rvProtocolLogs.adapter = adapter
        mBinding.progressBar.visibility = View.GONE
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        handleEvent(ProtocolDebugEvent.InitializeProtocol)
    }

    override fun initListener() {
        super.initListener()
        mBinding.ivProtocolDebugBack.setOnClickListener { finish() }
        mBinding.btnConnectDevice.setOnClickListener { handleEvent(ProtocolDebugEvent.ConnectDevice) }
        mBinding.btnDisconnectDevice.setOnClickListener { handleEvent(ProtocolDebugEvent.DisconnectDevice) }
        mBinding.btnSendTestData.setOnClickListener { handleEvent(ProtocolDebugEvent.SendTestData) }
        mBinding.btnRequestDeviceInfo.setOnClickListener { handleEvent(ProtocolDebugEvent.RequestDeviceInfo) }
        mBinding.btnRequestMediaList.setOnClickListener { handleEvent(ProtocolDebugEvent.RequestMediaList) }
        mBinding.btnClearLogs.setOnClickListener { handleEvent(ProtocolDebugEvent.ClearLogs) }
    }

    private fun handleEvent(event: ProtocolDebugEvent) {
        when (event) {
            ProtocolDebugEvent.InitializeProtocol -> {
                // Replaces any earlier packet listener on the manager. Each packet becomes one
                // row: sent picks SEND or RECEIVE, and the bytes print as two upper-case hex
                // digits joined by spaces, so 0xCD, 0x00, 0x04 shows as CD 00 04.
                protocol?.setPacketLogListener { sent, packet, description ->
                    val item = ProtocolLogItem(
                        if (sent) LogType.SEND else LogType.RECEIVE,
                        describe(packet),
                        description,
                        packet.joinToString(" ") { "%02X".format(it) }
                    )
                    // The row is passed to the UI thread because the adapter and the list must
                    // only be touched there.
                    runOnUiThread { handleEvent(ProtocolDebugEvent.AddLog(item)) }
                }
                // A flag inside LeReceiver guards this call, so a second InitializeProtocol does
                // not register the receiver twice.
                linkReceiver.registerLeReceiver()
                showStatus()
            }
            // Uses the address saved in MySPUtils. The status text changes only later, when a
            // LeReceiver message arrives.
            ProtocolDebugEvent.ConnectDevice -> BluetoothProtocolManager.connect(MySPUtils.getBluetoothAddress())
            ProtocolDebugEvent.RequestDeviceInfo -> {
                // Refreshed first because the log line below copies the status text as it stands.
                showStatus()
                handleEvent(ProtocolDebugEvent.AddLog(ProtocolLogItem(LogType.INFO, mBinding.tvConnectionStatus.text.toString(),
                    "translation supported: ${MySPUtils.isSimultaneousTranslationSupported()}")))
            }
            ProtocolDebugEvent.DisconnectDevice -> BluetoothProtocolManager.disconnect()
            // The test packet: the language pair the app keeps (TRANSLATION_LANGUAGE_SET).
            ProtocolDebugEvent.SendTestData -> {
                // != true covers both a missing manager and a link that is down; the stored
                // language pair is sent only when the link is connected.
                if (protocol?.isConnected != true) handleEvent(ProtocolDebugEvent.ShowError(getString(R.string.unconnected)))
                else SimultaneousTranslationDeviceLanguagePairSync.syncOnConnect("debug")
            }
            ProtocolDebugEvent.RequestMediaList -> handleEvent(ProtocolDebugEvent.ShowMessage(getString(R.string.badge_debug_no_media_list)))
            ProtocolDebugEvent.ClearLogs -> adapter.clearLogs()
            is ProtocolDebugEvent.AddLog -> {
                adapter.addLog(event.logItem)
                // Keeps the newest row in view.
                mBinding.rvProtocolLogs.scrollToPosition(adapter.itemCount - 1)
            }
            is ProtocolDebugEvent.ShowMessage -> ToastUtils.showShort(event.message)
            is ProtocolDebugEvent.ShowError -> {
                ToastUtils.showShort(event.message)
                // An error is shown as a toast and also stays in the log as an ERROR row.
                handleEvent(ProtocolDebugEvent.AddLog(ProtocolLogItem(LogType.ERROR, event.message)))
            }
            // Accepted and ignored.
            ProtocolDebugEvent.ClearError -> Unit
        }
    }

    private fun showStatus() {
        // A missing manager counts as unconnected.
        mBinding.tvConnectionStatus.setText(if (protocol?.isConnected == true) R.string.connected else R.string.unconnected)
    }

    /** "module 0x21 cmd 0x08, 4 bytes": the frame is 0xCD, length (2 bytes), module, command, body. */
    private fun describe(packet: ByteArray): String =
        if (packet.size < 5) "${packet.size} bytes"
        else "module 0x%02X cmd 0x%02X, %d bytes".format(packet[3], packet[4], packet.size - 5)

    override fun onDestroy() {
        super.onDestroy()
        // Clears this screen's packet listener so that packets are no longer turned into rows for
        // a destroyed screen. The receiver is then unregistered, which does nothing if it was
        // never registered.
        protocol?.setPacketLogListener(null)
        linkReceiver.unregisterLeReceiver()
    }
}
