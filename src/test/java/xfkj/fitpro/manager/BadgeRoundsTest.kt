package xfkj.fitpro.manager

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.syvodor.protocol.event.AiDialogueEnterNotifyEvent
import com.syvodor.protocol.model.AudioPlayMode
import com.syvodor.protocol.model.TranslationOpusEncodingParams
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.AiRoutes
import standin.AppServer
import standin.BadgeDevice
import standin.BadgeDevice.AI
import standin.BadgeDevice.TRANSLATION
import standin.DashScopeServer
import xfkj.fitpro.ai.AiAccessCredentialStore
import xfkj.fitpro.api.Api
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.SimultaneousTranslationLangRegistry

/** Rounds of the badge stand-in through the app's managers, the app server and DashScope stand-ins. */
@RunWith(RobolectricTestRunner::class)
class BadgeRoundsTest {

    /**
     * A new badge with a fixed address for each test instance. Its received packets are read
     * through packets() and text().
     */
    private val badge = BadgeDevice("11:22:33:44:55:66")

    @Before
    fun setUp() {
        // When no URL property is set yet, a free local port is found by binding a ServerSocket to
        // port 0 and closing it. The property then holds a usable address before Api.BASE_URL is
        // read below.
        if (System.getProperty(AppServer.URL_PROPERTY) == null) {
            System.setProperty(AppServer.URL_PROPERTY, "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/")
        }
        // Api fixes its base URL once; the server stand-in listens there.
        System.setProperty(AppServer.URL_PROPERTY, Api.BASE_URL)
        // Started only after the property points at Api.BASE_URL, so the server listens where the
        // app sends its requests.
        AppServer.start()
        AiRoutes.install()
        // With tokens issued, the server hands out AI credentials. One test turns this off to see
        // the refusal.
        AiRoutes.issueTokens = true
        // Clears any cached credential so each test fetches one from the server anew.
        AiAccessCredentialStore.clear()
        BluetoothProtocolManager.connect(badge.address)
        // connect returns before the link is up, so this polls until the protocol manager reports
        // connected.
        await { BluetoothProtocolManager.getProtocolManager()!!.isConnected }
    }

    @After
    fun tearDown() {
        badge.disconnect()
        // Waits for the link to drop, so the next setUp's connect starts from a disconnected
        // manager.
        await { !BluetoothProtocolManager.getProtocolManager()!!.isConnected }
        AppServer.stop()
    }

    @Test
    fun aiDialogueRoundAnswersTheBadgeInTextAndOpus() {
        // DEVICE play mode sends the answer's audio to the badge. The test expects 0x0E frames and
        // a closing 0x0F packet.
        badge.enter(AI, AudioPlayMode.DEVICE.value.toInt())
        await { badge.packets(AI, 0x09).isNotEmpty() }
        // A 440 Hz tone for 1000 ms. The last argument comes back at offset 1 of the closing
        // packet, as the last assertion checks.
        badge.speak(AI, 440.0, 1000, 1)
        await(30_000) { badge.packets(AI, 0x0F).isNotEmpty() }

        val question = badge.text(AI, 0x03)
        // About a second of speech reached the recognizer (PCM of the decoded frames and the padding).
        assertTrue(question, Regex("heard 1\\.[0-2]\\d s of audio").matches(question))
        // The answer in 0x01 quotes the question from 0x03 and its length. For example, "heard
        // 1.04 s of audio" gives 21 characters.
        assertEquals("Turn 1: you said \"$question\" (${question.length} characters)", badge.text(AI, 0x01))
        // For each audio frame, the u16 at offset 0 must equal its index in arrival order,
        // counting 0, 1, 2 with no gap or repeat. The u16 at offset 2 must be 40.
        val frames = badge.packets(AI, 0x0E)
        assertTrue(frames.size > 20)
        frames.forEachIndexed { seq, p ->
            assertEquals(seq, p.u16(0))
            assertEquals(40, p.u16(2))
        }
        // Exactly one closing packet, with the 1 given to speak at offset 1.
        assertEquals(1, badge.packets(AI, 0x0F).single().u16(1))
    }

    @Test
    fun aiAnswerInPhoneModeIsSpokenOnThePhoneNotStreamedToTheBadge() {
        badge.enter(AI, AudioPlayMode.PHONE.value.toInt())
        await { badge.packets(AI, 0x09).isNotEmpty() }
        badge.speak(AI, 440.0, 400, 2)
        await(30_000) { badge.packets(AI, 0x01).isNotEmpty() }
        val answer = badge.text(AI, 0x01)
        await { DashScopeServer.LOG.contains("tts: $answer") }
        // Once the phone has spoken, the badge's stop request finds nothing playing.
        Thread.sleep(1000)
        // The badge sends command 0x0C with body 0, 2. The app must answer with exactly one 0x0D
        // packet whose body is 1, 0, 2.
        badge.send(AI, 0x0C, 0, 2)
        await { badge.packets(AI, 0x0D).isNotEmpty() }
        assertEquals(listOf(1, 0, 2), badge.packets(AI, 0x0D).single().body.map { it.toInt() })
        // No audio frame reached the badge in phone mode.
        assertTrue(badge.packets(AI, 0x0E).isEmpty())
    }

    @Test
    fun translationRoundAfterTheLanguageListAndPairAreSynced() {
        // On connect the badge gets the app's language list (here from the server's config, unless an
        // earlier test left one in memory) and then the pair, as indices into that list.
        await { badge.languagePair != null }
        // The list the badge received matches the registry's display names and has at least three
        // entries.
        assertEquals(SimultaneousTranslationLangRegistry.deviceDisplayNames(), badge.languages)
        assertTrue(badge.languages.size >= 3)
        val pair = SimultaneousTranslationLanguagePairStore.resolveDefaultPair()
        // The pair the badge received equals the indices the store resolves for the default pair.
        assertEquals(SimultaneousTranslationLanguagePairStore.resolveIndices()!!.toList(), badge.languagePair!!.toList())

        badge.enter(TRANSLATION, AudioPlayMode.DEVICE.value.toInt())
        await { badge.packets(TRANSLATION, 0x0F).isNotEmpty() }
        badge.speak(TRANSLATION, 330.0, 800, 7)
        // 0x0F acknowledges the enter, and 0x15 closes the round.
        await(30_000) { badge.packets(TRANSLATION, 0x15).isNotEmpty() }

        val source = badge.text(TRANSLATION, 0x09)
        // The 800 ms tone must be heard as between 0.90 and 1.09 s.
        assertTrue(source, Regex("heard (0\\.9|1\\.0)\\d s of audio").matches(source))
        // The translation in 0x05 is the source text from 0x09, prefixed by the default pair's
        // target language in brackets.
        assertEquals("[${pair.second}] $source", badge.text(TRANSLATION, 0x05))
        // Every translation audio frame holds 40 at offset 2.
        assertTrue(badge.packets(TRANSLATION, 0x14).all { it.u16(2) == 40 })
        assertEquals(7, badge.packets(TRANSLATION, 0x15).single().u16(1))
    }

    @Test
    fun enterIsRefusedWithoutNetworkOrCredentialAndIgnoredWhenNotConnected() {
        // Without a network the badge hears NETWORK_OR_SERVICE_UNAVAILABLE at once.
        val cm = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The current capabilities are saved so the network can be restored after the refusal.
        // Empty capabilities on the next line make the app see no network.
        val caps = cm.getNetworkCapabilities(cm.activeNetwork)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        badge.enter(AI, 0)
        await { badge.packets(AI, 0x0A).isNotEmpty() }
        // The enter is refused with one 0x0A packet whose first body byte is 3.
        assertEquals(3, badge.packets(AI, 0x0A).single().body[0].toInt())
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)

        // With the network back but no credential from the server, the refusal has the same reason.
        AiRoutes.issueTokens = false
        badge.enter(AI, 0)
        // The second enter adds a second refusal, and neither attempt drew an acknowledgement
        // (0x09).
        await { badge.packets(AI, 0x0A).size == 2 }
        assertEquals(3, badge.packets(AI, 0x0A)[1].body[0].toInt())
        assertTrue(badge.packets(AI, 0x09).isEmpty())

        // With the device gone the enter is refused before any credential is asked for.
        badge.disconnect()
        await { !BluetoothProtocolManager.getProtocolManager()!!.isConnected }
        AiRoutes.issueTokens = true
        // Counts the tokens issued so far, to show that the enter below asks for none.
        val tokens = AiRoutes.TOKENS.size
        // The enter event is handed to the session manager directly, since the link is down. The
        // fixed wait then gives it time to act, if it were going to.
        AiDialogueDeviceSessionManager.onProtocolEvent(
            AiDialogueEnterNotifyEvent(TranslationOpusEncodingParams(16000, 1, 20, 0, AudioPlayMode.DEVICE))
        )
        Thread.sleep(500)
        assertFalse(AiDialogueDeviceSessionManager.isDeviceSessionActive())
        assertEquals(tokens, AiRoutes.TOKENS.size)
        // The badge received only the two refusals in the AI module, so nothing reached it after
        // the disconnect.
        assertEquals(2, badge.received.count { it.module == AI })
    }

    /**
     * Polls the condition every 20 ms, idling the main looper between checks so posted work runs.
     * On timeout it lists the module and command of each packet the badge got, such as module 0x21
     * with command 0x08 as "21/08".
     */
    private fun await(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out; badge got ${badge.received.map { "%02x/%02x".format(it.module, it.cmd) }}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startCloud() {
            // Started once for the whole class and not stopped in this class, unlike the app
            // server, which restarts for each test.
            DashScopeServer.start()
        }
    }
}
