/*
 * Robolectric tests of ProtocolParser.parse, checked through the EventBus events it posts. A
 * Receiver registered on the default bus collects every BaseEvent. parse(...) sends a payload
 * under keys 0x15 and 0x1A and returns the one event that was posted. The tests cover decoding of
 * storage space, config flags, general params, capture status and nested touch mappings. They also
 * check that payloads too short for their sub-type post nothing, and that other keys post nothing.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.protocol

import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesDeviceConfigEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesGeneralDeviceParamsEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesMediaCaptureStatusEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesStorageSpaceEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.AIGlassesTouchMappingEvent
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.BaseEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProtocolParserTest {

    /**
     * Subscribes to BaseEvent, so every event subtype posted on the bus lands in events.
     */
    class Receiver {
        val events = mutableListOf<BaseEvent>()

        @Subscribe
        fun onEvent(event: BaseEvent) {
            events += event
        }
    }

    private val receiver = Receiver()

    /**
     * Registering before each test and unregistering after keeps receivers from piling up on the
     * default bus, which all tests share.
     */
    @Before
    fun setUp() = EventBus.getDefault().register(receiver)

    @After
    fun tearDown() = EventBus.getDefault().unregister(receiver)

    private fun parse(vararg payload: Int): BaseEvent? {
        // Cleared first so that only this call's events count.
        receiver.events.clear()
        ProtocolParser.getInstance().parse(0x15, 0x1A, payload.map { it.toByte() }.toByteArray())
        // singleOrNull gives null when nothing was posted and also when more than one event was.
        return receiver.events.singleOrNull()
    }

    @Test
    fun payloadBecomesItsEvent() {
        // Sub-type 0x04 is followed by two four-byte values read big-endian: 0x00,0x00,0x10,0x00
        // is 4096 and 0x00,0x00,0x08,0x00 is 2048.
        val event = parse(0x04, 0x00, 0x00, 0x10, 0x00, 0x00, 0x00, 0x08, 0x00) as AIGlassesStorageSpaceEvent
        assertEquals(4096, event.totalSpace)
        assertEquals(2048, event.availableSpace)
    }

    @Test
    fun shorterPayloadsGiveNoEvent() {
        // Each row starts with its sub-type byte. The first is the storage payload above without
        // its last byte, and every row is expected to post no event.
        val short = listOf(
            intArrayOf(0x04, 0, 0, 0x10, 0, 0, 0, 0x08),
            intArrayOf(0x05),
            intArrayOf(0x08, 0x01),
            intArrayOf(0x0F, 0x05, 0x41),
            intArrayOf(0x19, 0x07, 0x80, 0x04),
            intArrayOf(0x1B, 0, 0, 0),
            intArrayOf(0x1C, 0x05, 0x65, 0x6E),
            intArrayOf(0x20, 0x01, 0x32),
            intArrayOf(0x21, 0x03, 0x02, 0x00),
            intArrayOf(0x22, 0x01, 0x01, 0x00)
        )
        // The assertion message names the failing sub-type in hex, so a failure points to its row.
        short.forEach { assertNull("sub-type 0x%02X".format(it[0]), parse(*it)) }
    }

    @Test
    fun eventsOnlyComeFromTheEventKeys() {
        // A payload that sub-key 0x1A would accept posts nothing under sub-key 0x1B or key 0x1C.
        ProtocolParser.getInstance().parse(0x15, 0x1B, byteArrayOf(0x08, 0x00, 0x05))
        ProtocolParser.getInstance().parse(0x1C, 0x1A, byteArrayOf(0x08, 0x00, 0x05))
        assertTrue(receiver.events.isEmpty())
    }

    @Test
    fun configMaskMapsToNamedFlags() {
        // The mask bytes 0x00, 0x00, 0x02, 0x12 decide each named flag; three come out true and
        // two false.
        val event = parse(0x1B, 0x00, 0x00, 0x02, 0x12) as AIGlassesDeviceConfigEvent
        assertTrue(event.longPress3SUIVisible)
        assertTrue(event.useBluetoothForTransfer)
        assertFalse(event.wearDetectionSupported)
        assertFalse(event.touchMappingSupported)
        assertTrue(event.homeFeaturesSupported)

        // Sub-type 0x20 reads 0x01, 0x32 and 0x78 as 1, 50 and 120, yet valid stays false for
        // these values.
        val params = parse(0x20, 0x01, 0x32, 0x78) as AIGlassesGeneralDeviceParamsEvent
        assertEquals(listOf(1, 50, 120), listOf(params.gpVer, params.brightnessPct, params.saturationPct))
        assertFalse(params.valid)
    }

    @Test
    fun failedCaptureCarriesItsError() {
        // captureId 258 comes from bytes 0x01, 0x02 read big-endian, errorCode is 7, and the final
        // two bytes are ASCII "no".
        val event = parse(0x21, 0x03, 0x02, 0x01, 0x02, 0x07, 0x02, 0x6E, 0x6F) as AIGlassesMediaCaptureStatusEvent
        assertTrue(event.isKnownState)
        assertEquals(258, event.captureId)
        assertEquals(7, event.errorCode)
        assertEquals("no", event.errorMessage)
    }

    @Test
    fun touchMappingDecodesNestedOptions() {
        // Options are length-prefixed: 0x01, 0x0A gives [10] and 0x02, 0x0B, 0x0C gives [11, 12].
        val event = parse(
            0x23, 0x01, 0x01,
            0x01, 0x02, 0x01, // module: finger count, gesture, one group
            0x05, 0x01, // group: shortcut 5, one mapping
            0x01, 0x02, 0x01, 0x01, 0x0A, 0x02, 0x0B, 0x0C // mapping of 2 options, current 1
        ) as AIGlassesTouchMappingEvent
        assertTrue(event.isValid)
        val mapping = event.modules.single().groups.single().mappings.single()
        assertEquals(1, mapping.currentIndex)
        assertEquals(listOf(listOf(10), listOf(11, 12)), mapping.options.map { it.data })

        // Unlike the short payloads above, a touch mapping cut off inside its options still posts
        // an event, but with isValid false.
        assertFalse((parse(0x23, 0x01, 0x01, 0x01, 0x02, 0x01, 0x05, 0x01, 0x01, 0x02, 0x02) as AIGlassesTouchMappingEvent).isValid)
    }
}
