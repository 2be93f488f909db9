package xfkj.fitpro.ui.activities.device.electronicBadgeDevice

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanResult
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvodor.protocol.model.AudioPlayMode
import java.io.File
import java.nio.ByteBuffer
import kotlin.math.sin
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import standin.AiRoutes
import standin.AppServer
import standin.BadgeDevice
import standin.DashScopeServer
import xfkj.fitpro.R
import xfkj.fitpro.ai.AiAccessCredentialStore
import xfkj.fitpro.api.Api
import xfkj.fitpro.manager.BluetoothProtocolManager
import xfkj.fitpro.manager.SimultaneousTranslationLanguagePairStore
import xfkj.fitpro.ui.activities.debug.ProtocolDebugActivity
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.repository.AiConversationRepository
import xfkj.fitpro.utils.MySPUtils

/** The badge's phone screens doing their jobs against the badge, app server and DashScope stand-ins. */
@RunWith(RobolectricTestRunner::class)
class BadgeScreensTest {

    /**
     * The protocol manager is fetched once, when the test instance is made, and its link state is
     * checked in several tests.
     */
    private val badge = BadgeDevice("11:22:33:44:55:66")
    private val protocol = BluetoothProtocolManager.getProtocolManager()!!

    @Before
    fun setUp() {
        // Points the server at Api.BASE_URL, the address the app already uses.
        System.setProperty(AppServer.URL_PROPERTY, Api.BASE_URL)
        AppServer.start()
        AiRoutes.install()
        AiAccessCredentialStore.clear()
        // Nothing bound: the preferences' cache outlives a test.
        MySPUtils.setBluetoothAddress("")
        // Granted so the screens can open the microphone that the source below feeds.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The microphone: a 440 Hz tone, delivered in real time.
        var sample = 0L
        // Produces 16-bit little-endian mono samples at 16 kHz and amplitude 8000. The sample
        // counter runs across reads, so the tone stays continuous.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                // At 16 000 samples of 2 bytes each, 32 bytes are one millisecond. A 640-byte read
                // therefore sleeps 20 ms, keeping the tone in real time.
                Thread.sleep(sizeInBytes / 32L)
                for (i in 0 until sizeInBytes / 2) {
                    val v = (8000 * sin(2 * Math.PI * 440 * sample++ / 16000)).toInt()
                    audioData[offsetInBytes + 2 * i] = v.toByte()
                    audioData[offsetInBytes + 2 * i + 1] = (v shr 8).toByte()
                }
                // Only whole samples are reported. A 641-byte request fills and returns 640.
                return sizeInBytes - sizeInBytes % 2
            }
        })
    }

    @After
    fun tearDown() {
        // Removes the tone source so it cannot reach a later test.
        ShadowAudioRecord.clearSource()
        badge.disconnect()
        await { !BluetoothProtocolManager.getProtocolManager()!!.isConnected }
        AppServer.stop()
    }

    @Test
    fun deviceHomeLeadsToEachScreen() {
        // Each button must start its mapped screen. nextStartedActivity consumes the intent, so
        // each check sees only the intent of its own click.
        val home = Robolectric.buildActivity(DeviceHomeActivity::class.java).setup().get()
        mapOf(
            R.id.btn_simultaneous_translation to SimultaneousTranslationActivity::class.java,
            R.id.btn_ai_conversation to AiConversationActivity::class.java,
            R.id.btn_picture_push to PicturePushActivity::class.java,
            R.id.btn_video_push to VideoPushActivity::class.java,
            R.id.btn_protocol_debug to ProtocolDebugActivity::class.java,
        ).forEach { (id, screen) ->
            home.findViewById<View>(id).performClick()
            assertEquals(screen.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun bindingAScannedBadgeConnectsItAndTheStatusFollowsTheLink() {
        val home = home()
        val status = home.findViewById<TextView>(R.id.tv_device_connection_status)
        // An address that is not in reach is bound and stays unconnected.
        bindFromScan(home, "AA:BB:CC:DD:EE:FF")
        assertEquals("AA:BB:CC:DD:EE:FF", MySPUtils.getBluetoothAddress())
        hold(500)
        assertFalse(protocol.isConnected)
        assertEquals(home.getString(R.string.unconnected), status.text.toString())
        home.findViewById<View>(R.id.btn_unbind_device).performClick()

        bindFromScan(home, badge.address)
        // The name from the scan result is shown, and the status turns to connected once the link
        // is up.
        assertEquals("Badge 7", home.findViewById<TextView>(R.id.tv_device_name).text.toString())
        await { status.text.toString() == home.getString(R.string.connected) }
        assertTrue(badge.connected)
        badge.disconnect()
        // A drop on the badge's side turns the status back to unconnected.
        await { status.text.toString() == home.getString(R.string.unconnected) }
    }

    @Test
    fun unbindClosesTheLinkAndClearsTheLanguagePair() {
        // A badge bound before: the home's start connects it, and the pair is synced and kept.
        MySPUtils.setBluetoothAddress(badge.address)
        val home = home()
        // Waits until the badge has the pair and the store has saved it, so that unbind has
        // something to clear.
        await { badge.languagePair != null && SimultaneousTranslationLanguagePairStore.getSavedPair() != null }
        home.findViewById<View>(R.id.btn_unbind_device).performClick()
        // All the checks follow the click with no wait, so unbind closes the link and clears the
        // pair before it returns.
        assertFalse(badge.connected)
        assertFalse(protocol.isConnected)
        assertNull(SimultaneousTranslationLanguagePairStore.getSavedPair())
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.ll_unConnected_container).visibility)
    }

    private fun home(): DeviceHomeActivity {
        // The adapter is enabled and scan and connect are granted before the home is built, so its
        // add-device scan can start.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        return Robolectric.buildActivity(DeviceHomeActivity::class.java).setup().get()
    }

    /** Add device on the home: the scan finds "Badge 7" at this address, and its row is tapped. */
    private fun bindFromScan(home: DeviceHomeActivity, address: String) {
        // Starts the scan. The result is then fed through the scanner's callback, and single()
        // fails unless exactly one callback is registered.
        home.findViewById<View>(R.id.add_device).performClick()
        val bluetooth = BluetoothAdapter.getDefaultAdapter()
        val device = bluetooth.getRemoteDevice(address)
        shadowOf(device).setName("Badge 7")
        // Callback type 1 and a ScanResult with no scan record, RSSI -40 and timestamp 0.
        shadowOf(bluetooth.bluetoothLeScanner).scanCallbacks.single().onScanResult(1, ScanResult(device, null, -40, 0))
        idle()
        // The scan list sits in the latest dialog and is found by a depth-first search of its
        // content view. The first row is then tapped.
        val list = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).let { findList(it)!! }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
    }

    /** The badge bound from the home's scan, connected. */
    private fun bindBadge() {
        bindFromScan(home(), badge.address)
        await { protocol.isConnected }
    }

    /**
     * Depth-first search that returns the first RecyclerView found under the group, or null if
     * there is none.
     */
    private fun findList(group: ViewGroup): RecyclerView? {
        if (group is RecyclerView) return group
        for (i in 0 until group.childCount) (group.getChildAt(i) as? ViewGroup)?.let { g -> findList(g)?.let { return it } }
        return null
    }

    @Test
    fun pushToTalkFillsTheListWithSourceAndTranslation() {
        val controller = Robolectric.buildActivity(SimultaneousTranslationActivity::class.java).setup()
        val screen = controller.get()
        val button = screen.findViewById<View>(R.id.btnSimultaneousTranslationStart)
        // Pressing does nothing until the credential has come.
        await { touch(button, MotionEvent.ACTION_DOWN); screen.isPttActive }
        // About 1.2 s of the tone is recorded while the button is held.
        hold(1200)
        touch(button, MotionEvent.ACTION_UP)

        val list = screen.findViewById<RecyclerView>(R.id.rvSimultaneousTranslation)
        await(20_000) { list.adapter!!.itemCount > 0 && row(list, 0, R.id.tv_target_language).isNotEmpty() }
        val source = row(list, 0, R.id.tv_source_language)
        // The source row reads like "1.2 s of audio, peak 8000", and the target row adds
        // "[English] " in front of it.
        assertTrue(source, Regex("1\\.\\d s of audio, peak \\d+").matches(source))
        assertEquals("[English] $source", row(list, 0, R.id.tv_target_language))
        assertEquals(1, list.adapter!!.itemCount)

        // closing the screen releases the speech engine, which lets go of the translator
        val engine = ReflectionHelpers.getField<Any>(ReflectionHelpers.getField<Any>(screen, "translator"), "nativeNui")
        controller.pause().stop().destroy()
        // A null "callback" on the engine shows that destroying the screen released it.
        await { ReflectionHelpers.getField<Any?>(engine, "callback") == null }
    }

    @Test
    fun languageChosenComesBackAndReachesTheBadge() {
        bindBadge()
        await { badge.languagePair != null }
        val screen = Robolectric.buildActivity(SimultaneousTranslationActivity::class.java).setup().get()
        idle()
        val source = screen.findViewById<TextView>(R.id.ts_source_language)
        // The source text shown before any pick is kept, to compare after the cancelled round.
        val shown = source.text.toString()
        // Backing out of the target picker keeps the pair shown before.
        screen.findViewById<View>(R.id.ts_source_language).performClick()
        val firstPick = choose(shadowOf(screen).nextStartedActivityForResult.intent, "日本語")
        shadowOf(screen).receiveResult(firstPick.first, Activity.RESULT_OK, firstPick.second)
        // The target picker, opened after the source pick, is cancelled. The check below shows
        // that the source pick alone changed nothing on screen.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(shown, source.text.toString())

        screen.findViewById<View>(R.id.ts_source_language).performClick()
        val sourcePick = choose(shadowOf(screen).nextStartedActivityForResult.intent, "日本語")
        shadowOf(screen).receiveResult(sourcePick.first, Activity.RESULT_OK, sourcePick.second)
        // The targets of 日本語 follow (the registry allows 中文 and English for it).
        val targetIntent = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(SelectLanguageActivity.REQUEST_CODE_TARGET_LANGUAGE,
            targetIntent.getIntExtra(SelectLanguageActivity.EXTRA_REQUEST_CODE, 0))
        val targetPick = choose(targetIntent, "English")
        shadowOf(screen).receiveResult(targetPick.first, Activity.RESULT_OK, targetPick.second)

        assertEquals("日本語", source.text.toString())
        assertEquals("English", screen.findViewById<TextView>(R.id.ts_target_language).text.toString())
        // With the list 中文, English, 日本語, the pair 日本語 to English reaches the badge as the indices
        // (2, 1).
        await { badge.languagePair!!.toList() == listOf(2, 1) }
    }

    @Test
    fun languageListsFollowTheRegistry() {
        // The test waits until an API key is cached before it opens the pickers.
        AiAccessCredentialStore.ensureReady(false, {}, {})
        await { AiAccessCredentialStore.getCachedApiKey() != null }
        // The source list holds all three names. The target list for English leaves English out,
        // and an unknown source gives an empty list.
        assertEquals(listOf("中文", "English", "日本語"), names(pickerIntent(SelectLanguageActivity.REQUEST_CODE_SOURCE_LANGUAGE, null)))
        assertEquals(listOf("中文", "日本語"), names(pickerIntent(SelectLanguageActivity.REQUEST_CODE_TARGET_LANGUAGE, "English")))
        assertEquals(emptyList<String>(), names(pickerIntent(SelectLanguageActivity.REQUEST_CODE_TARGET_LANGUAGE, "Klingon")))
    }

    @Test
    fun aiQuestionGetsItsAnswerInTheListAndTheHistory() {
        val screen = Robolectric.buildActivity(AiConversationActivity::class.java).setup().get()
        val button = screen.findViewById<View>(R.id.ts_sound_reception)
        val recording = screen.findViewById<View>(R.id.ll_recording_dialog)
        // Pressing does nothing until the engine and its key have come.
        await { touch(button, MotionEvent.ACTION_DOWN); recording.visibility == View.VISIBLE }
        hold(1000)
        touch(button, MotionEvent.ACTION_UP)

        val list = screen.findViewById<RecyclerView>(R.id.ai_conversation_list)
        // Waits for both rows to exist and for the second to have a view holder before reading
        // them.
        await(20_000) { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        val question = row(list, 0, R.id.ai_conversation_message)
        assertTrue(question, Regex("heard \\d+\\.\\d+ s of audio").matches(question))
        val answer = row(list, 1, R.id.ai_conversation_message)
        // \Q and \E quote the question, so the characters in it match literally.
        assertTrue(answer, answer.matches(Regex("Turn \\d+: you said \"\\Q$question\\E\" \\(\\d+ characters\\)")))
        val history = runBlocking { AiConversationRepository.getInstance(screen).loadMessages() }
        // The repository stored the question as role 1 and the answer as role 2, in that order.
        assertEquals(listOf(1 to question, 2 to answer), history.map { it.role to it.content })
    }

    @Test
    fun protocolLogShowsTheSentPacketAndConnectsTheBoundBadge() {
        bindBadge()
        await { badge.languagePair != null }
        val screen = Robolectric.buildActivity(ProtocolDebugActivity::class.java).setup().get()
        // Counts the badge's 0x08 translation packets before the click. The test-data button must
        // add exactly one.
        val before = badge.packets(BadgeDevice.TRANSLATION, 0x08).size
        screen.findViewById<View>(R.id.btn_send_test_data).performClick()
        await { badge.packets(BadgeDevice.TRANSLATION, 0x08).size == before + 1 }
        val list = screen.findViewById<RecyclerView>(R.id.rv_protocol_logs)
        await { list.adapter!!.itemCount >= 1 }
        val body = badge.packets(BadgeDevice.TRANSLATION, 0x08).last().body
        // The first log row is the sent packet: type 发送, module 0x21 command 0x08 with 4 body
        // bytes. Its hex begins with the five bytes shown, followed by the body's bytes as
        // uppercase two-digit hex.
        assertEquals("发送", row(list, 0, R.id.tv_log_type))
        assertEquals("module 0x21 cmd 0x08, 4 bytes", row(list, 0, R.id.tv_log_content))
        assertEquals("CD 00 06 21 08 " + body.joinToString(" ") { "%02X".format(it) }, row(list, 0, R.id.tv_log_hex_data))

        val status = screen.findViewById<TextView>(R.id.tv_connection_status)
        screen.findViewById<View>(R.id.btn_disconnect_device).performClick()
        await { status.text.toString() == screen.getString(R.string.unconnected) }
        assertFalse(badge.connected)
        // Counts the language-list packets (command 0x00) before reconnecting.
        val lists = badge.packets(BadgeDevice.TRANSLATION, 0x00).size
        screen.findViewById<View>(R.id.btn_connect_device).performClick()
        await { status.text.toString() == screen.getString(R.string.connected) && badge.connected }
        // The connect resends the language list, which the service writes itself, then the pair.
        await { badge.packets(BadgeDevice.TRANSLATION, 0x08).size == before + 2 }
        idle()
        // Counts the log rows for sent module 0x21 command 0x00 packets. There must be at least
        // one new list packet, and exactly one row for each.
        val listRows = (0 until list.adapter!!.itemCount).count {
            row(list, it, R.id.tv_log_type) == "发送" && row(list, it, R.id.tv_log_content).startsWith("module 0x21 cmd 0x00")
        }
        assertTrue(badge.packets(BadgeDevice.TRANSLATION, 0x00).size > lists)
        assertEquals(badge.packets(BadgeDevice.TRANSLATION, 0x00).size - lists, listRows)
    }

    @Test
    fun aiRoundOfTheBadgeShowsOnTheAiScreen() {
        bindBadge()
        // Clears the stored conversation so the list holds only this round's two rows.
        runBlocking { AiConversationRepository.getInstance(RuntimeEnvironment.getApplication()).clearAll() }
        val screen = Robolectric.buildActivity(AiConversationActivity::class.java).setup().get()
        roundFromBadge(BadgeDevice.AI, 0x09, 0x01)
        val list = screen.findViewById<RecyclerView>(R.id.ai_conversation_list)
        await { list.adapter!!.itemCount == 2 }
        // The question and answer rows equal the texts the app sent the badge in 0x03 and 0x01.
        assertEquals(badge.text(BadgeDevice.AI, 0x03), row(list, 0, R.id.ai_conversation_message))
        assertEquals(badge.text(BadgeDevice.AI, 0x01), row(list, 1, R.id.ai_conversation_message))
    }

    @Test
    fun translationRoundOfTheBadgeShowsOnTheTranslationScreen() {
        bindBadge()
        await { badge.languagePair != null }
        val screen = Robolectric.buildActivity(SimultaneousTranslationActivity::class.java).setup().get()
        roundFromBadge(BadgeDevice.TRANSLATION, 0x0F, 0x05)
        val list = screen.findViewById<RecyclerView>(R.id.rvSimultaneousTranslation)
        await { list.adapter!!.itemCount == 1 && row(list, 0, R.id.tv_target_language).isNotEmpty() }
        // The source row comes from the text sent in 0x09, and the target row from 0x05.
        assertEquals(badge.text(BadgeDevice.TRANSLATION, 0x09), row(list, 0, R.id.tv_source_language))
        assertEquals(badge.text(BadgeDevice.TRANSLATION, 0x05), row(list, 0, R.id.tv_target_language))
    }

    /** The badge enters the module (the app acknowledges with enterAck) and speaks a round, until the app sends textCmd. */
    private fun roundFromBadge(module: Byte, enterAck: Int, textCmd: Int) {
        badge.enter(module, AudioPlayMode.DEVICE.value.toInt())
        await { badge.packets(module, enterAck).isNotEmpty() }
        badge.speak(module, 440.0, 1000, 1)
        await(30_000) { badge.packets(module, textCmd).isNotEmpty() }
    }

    @Test
    fun pictureReachesTheBadge() {
        bindBadge()
        val screen = Robolectric.buildActivity(PicturePushActivity::class.java).setup().get()
        val picture = File(screen.cacheDir, "pick.png")
        // A blank 64×64 PNG in the cache is returned to the screen as the picked image.
        picture.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        screen.findViewById<View>(R.id.iv_select_photos).performClick()
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The size label is filled once the screen has loaded the picture.
        await { screen.findViewById<TextView>(R.id.picture_size).text.isNotEmpty() }

        screen.findViewById<View>(R.id.btn_picture_push_upload).performClick()
        // Module 0x23 carries the transfer: a start packet (0x00), data packets (0x01) and an end
        // packet (0x02).
        val theme = 0x23.toByte()
        await { badge.packets(theme, 0x02).isNotEmpty() }
        // The file the app wrote for upload is what must arrive. It is not the PNG that was
        // picked.
        val sent = File(screen.cacheDir, "watch_theme_upload.jpg").readBytes()
        val start = badge.packets(theme, 0x00).single()
        // Body bytes 1 to 4 of the start packet hold the file size, read big-endian by ByteBuffer.
        assertEquals(sent.size, ByteBuffer.wrap(start.body, 1, 4).int)
        // Each data packet's first 4 body bytes are dropped and the rest joined in arrival order.
        // The result must equal the written file byte for byte.
        val received = badge.packets(theme, 0x01).flatMap { it.body.drop(4) }.toByteArray()
        assertTrue(sent.isNotEmpty() && sent.contentEquals(received))
        await {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() ==
                screen.getString(R.string.badge_upload_success)
        }
    }

    @Test
    fun videoIsCutAndReachesTheBadge() {
        bindBadge()
        val screen = Robolectric.buildActivity(VideoPushActivity::class.java).setup().get()
        // A 3000-byte file filled with i*7 bytes is picked as the video.
        val video = File(screen.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(3000) { (it * 7).toByte() }) }
        screen.findViewById<View>(R.id.iv_video).performClick()
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(video)))
        // Once the pick is delivered, the screen opens the cutter. The cutter is built with that
        // intent, cut, and its result passed back to the screen.
        await { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val cutIntent = shadowOf(screen).nextStartedActivityForResult.intent
        val cut = Robolectric.buildActivity(VideoCutActivity::class.java, cutIntent).setup().get()
        cut.findViewById<View>(R.id.btn_video_cut).performClick()
        await { cut.isFinishing }
        shadowOf(screen).receiveResult(cutIntent, Activity.RESULT_OK, shadowOf(cut).resultIntent)

        screen.findViewById<View>(R.id.btn_picture_video_upload).performClick()
        val theme = 0x23.toByte()
        await { badge.packets(theme, 0x02).isNotEmpty() }
        // The start packet's first body byte is 2 for this upload.
        assertEquals(2, badge.packets(theme, 0x00).single().body[0].toInt())
        // The data packets, joined as for the picture, carry the picked file's bytes unchanged.
        assertTrue(video.readBytes().contentEquals(badge.packets(theme, 0x01).flatMap { it.body.drop(4) }.toByteArray()))
    }

    private fun pickerIntent(code: Int, source: String?) =
        Intent(RuntimeEnvironment.getApplication(), SelectLanguageActivity::class.java)
            .putExtra(SelectLanguageActivity.EXTRA_REQUEST_CODE, code)
            .putExtra(SelectLanguageActivity.EXTRA_SOURCE_LANGUAGE, source)

    /**
     * Measures and lays out the list in a 1000×5000 area so every row has a view holder, then
     * reads each row's name.
     */
    private fun names(intent: Intent): List<String> {
        val picker = Robolectric.buildActivity(SelectLanguageActivity::class.java, intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.language_recycler)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        return (0 until list.adapter!!.itemCount).map { row(list, it, R.id.language_translation) }
    }

    /** Opens the language list of this intent, taps the language and returns the intent and the result it gave. */
    private fun choose(intent: Intent, language: String): Pair<Intent, Intent> {
        val picker = Robolectric.buildActivity(SelectLanguageActivity::class.java, intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.language_recycler)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        // The first row showing the language is tapped. first() throws when no row matches.
        val at = (0 until list.adapter!!.itemCount).first { row(list, it, R.id.language_translation) == language }
        list.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        // A pick finishes the picker, and its result intent is returned with the intent that
        // opened it.
        assertTrue(picker.isFinishing)
        return intent to shadowOf(picker).resultIntent
    }

    /**
     * The list is laid out again on every call, so rows added since the last call get view
     * holders. A position outside the 5000-pixel height has none, and the null check fails.
     */
    private fun row(list: RecyclerView, position: Int, id: Int): String {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    /**
     * Sends one touch of the given action at (0, 0) and idles, so the screen's touch handling runs
     * at once.
     */
    private fun touch(view: View, action: Int) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0f, 0f, 0))
        idle()
    }

    /**
     * Waits in real time while idling every 20 ms, so that recording and network threads keep
     * running and their posted work is applied.
     */
    private fun hold(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls the condition every 20 ms with the main looper idled between checks. It fails with
     * "timed out" after timeoutMs, 10 s by default.
     */
    private fun await(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            idle()
            Thread.sleep(20)
        }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startCloud() {
            // Started once for the class and left running, while the app server restarts with
            // every test.
            DashScopeServer.start()
        }
    }
}
