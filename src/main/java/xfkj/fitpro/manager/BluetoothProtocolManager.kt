/*
 * Holds the badge's protocol manager for the Bluetooth link and carries what happens on the link to
 * the AI dialogue and translation parts. connect asks the Bluetooth layer (Link) for the link to a
 * badge's address and disconnect closes it. The link reports a connect (with its packet writer), each
 * packet received, the device's simultaneous translation capability and a disconnect; connect and
 * disconnect are told to the screens (LeReceiver message 2). The Baji events the protocol manager
 * broadcasts reach the session managers and the language syncs here.
 * The pair sync hears a language notify before the translation session, so the session reads the
 * pair the device just chose.
 */
package xfkj.fitpro.manager

import com.syvodor.protocol.BajiProtocolManager
import com.syvodor.protocol.event.BajiBaseEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import xfkj.fitpro.receiver.LeReceiver
import xfkj.fitpro.utils.MySPUtils

object BluetoothProtocolManager {

    /** The Bluetooth layer that opens the link to a badge; a link it opens reports through onDeviceConnected. */
    interface Link {
        fun connect(address: String)

        fun close()
    }

    private val manager = BajiProtocolManager()

    @JvmStatic
    var link: Link? = null

    fun getProtocolManager(): BajiProtocolManager? = manager

    @JvmStatic
    fun init() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    /** Asks the Bluetooth layer for the link to the badge at this address. */
    @JvmStatic
    fun connect(address: String) {
        link?.connect(address)
    }

    /** Closes the badge link and takes the disconnect path. */
    @JvmStatic
    fun disconnect() {
        link?.close()
        onDeviceDisconnected()
    }

    @JvmStatic
    fun onDeviceConnected(writer: BajiProtocolManager.DeviceWriter) {
        manager.setDeviceWriter(writer)
        SimultaneousTranslationDeviceLanguageSync.onDeviceConnected()
        LeReceiver.send(2)
    }

    @JvmStatic
    fun onDevicePacket(packet: ByteArray) = manager.handleDevicePacket(packet)

    @JvmStatic
    fun onSimultaneousTranslationCapability(supported: Boolean) {
        MySPUtils.setSimultaneousTranslationSupported(supported)
        SimultaneousTranslationDeviceLanguageSync.onSimultaneousTranslationCapabilityReady(supported)
    }

    @JvmStatic
    fun onDeviceDisconnected() {
        manager.setDeviceWriter(null)
        manager.cancelTranslationLanguageListSync("deviceDisconnected")
        SimultaneousTranslationDeviceLanguageSync.onDeviceDisconnected()
        AiDialogueDeviceSessionManager.onDeviceDisconnected()
        SimultaneousTranslationDeviceSessionManager.onDeviceDisconnected()
        LeReceiver.send(2)
    }

    @Subscribe
    fun onBajiEvent(event: BajiBaseEvent) {
        SimultaneousTranslationDeviceLanguageSync.onProtocolEvent(event)
        SimultaneousTranslationDeviceLanguagePairSync.onProtocolEvent(event)
        SimultaneousTranslationDeviceSessionManager.onProtocolEvent(event)
        AiDialogueDeviceSessionManager.onProtocolEvent(event)
    }
}
