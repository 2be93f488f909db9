/*
 * Robolectric test of BluetoothFailureHandler's per-device failure count. Failures count only
 * while they are consecutive, and recordSuccess resets the count. The thirtieth failure in a row
 * returns true, calls the disconnect callback once with the id and the count 30, and marks only
 * that id for disconnect.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.bluetooth

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BluetoothFailureHandlerTest {

    private val handler = BluetoothFailureHandler.getInstance()
    private val asked = mutableListOf<Pair<String, Int>>()

    @Before
    fun setUp() {
        // The handler is a shared instance, so counts are cleared and the callback is reset before
        // each test.
        handler.resetAllFailureCounts()
        handler.setDisconnectCallback { id, count -> asked += id to count }
    }

    @Test
    fun asksToDisconnectAtThirtyFailuresInARow() {
        repeat(29) { assertFalse(handler.recordFailure("AA:BB", "cmd")) }
        handler.recordSuccess("AA:BB")
        // After the reset, 29 more failures still stay below the limit, and a failure on another
        // id does not add to this one.
        repeat(29) { assertFalse(handler.recordFailure("AA:BB", "cmd")) }
        assertFalse(handler.recordFailure("CC:DD", "cmd"))
        assertTrue(asked.isEmpty())

        assertTrue(handler.recordFailure("AA:BB", "cmd"))
        assertEquals(listOf("AA:BB" to 30), asked)
        assertTrue(handler.shouldDisconnect("AA:BB"))
        assertFalse(handler.shouldDisconnect("CC:DD"))
    }
}
