/*
 * Holds the badge's protocol manager for the Bluetooth link and carries what happens on the link to
 * the AI dialogue and translation parts. The link reports a connect (with its packet writer), each
 * packet received, the device's simultaneous translation capability and a disconnect; the Baji
 * events the protocol manager broadcasts reach the session managers and the language syncs here.
 * The pair sync hears a language notify before the translation session, so the session reads the
 * pair the device just chose.
 */
package xfkj.fitpro.manager

import com.syvodor.protocol.BajiProtocolManager
import com.syvodor.protocol.event.BajiBaseEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import xfkj.fitpro.utils.MySPUtils

object BluetoothProtocolManager {

    private val manager = BajiProtocolManager()

    fun getProtocolManager(): BajiProtocolManager? = manager

    @JvmStatic
    fun init() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    @JvmStatic
    fun onDeviceConnected(writer: BajiProtocolManager.DeviceWriter) {
        manager.setDeviceWriter(writer)
        SimultaneousTranslationDeviceLanguageSync.onDeviceConnected()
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
    }

    @Subscribe
    fun onBajiEvent(event: BajiBaseEvent) {
        SimultaneousTranslationDeviceLanguageSync.onProtocolEvent(event)
        SimultaneousTranslationDeviceLanguagePairSync.onProtocolEvent(event)
        SimultaneousTranslationDeviceSessionManager.onProtocolEvent(event)
        AiDialogueDeviceSessionManager.onProtocolEvent(event)
    }
}
