/*
 * Checks that a record made by BluetoothHelper.encode parses back through parseRecordInfo, with
 * the trailing bytes of the advertisement deciding the device type.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.bluetooth

import com.fenrozo.mywatch.sdk.mywatchsdklib.android.model.RecordInfoModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BluetoothHelperTest {

    /**
     * Builds an advertisement: six zero bytes, then the encoded record, then the given tail bytes.
     */
    private fun advertising(record: ByteArray, vararg tail: Int) =
        ByteArray(6) + record + tail.map { it.toByte() }.toByteArray()

    @Test
    fun encodedRecordParsesBack() {
        val record = BluetoothHelper.encode(70000, 85, true)!!
        // With tail 0x03, 0xDD the parse reports deviceType 3; with 0x03, 0x00 it reports 0.
        assertEquals(
            RecordInfoModel(70000, 85, needBind = false, isSmallBatchUpgrade = true, deviceType = 3),
            BluetoothHelper.parseRecordInfo(advertising(record, 0x03, 0xDD))
        )
        assertEquals(
            RecordInfoModel(12, 40, needBind = false, isSmallBatchUpgrade = false, deviceType = 0),
            BluetoothHelper.parseRecordInfo(advertising(BluetoothHelper.encode(12, 40, false)!!, 0x03, 0x00))
        )
        // With only one tail byte the parse gives null.
        assertNull(BluetoothHelper.parseRecordInfo(advertising(record, 0x03)))
    }
}
