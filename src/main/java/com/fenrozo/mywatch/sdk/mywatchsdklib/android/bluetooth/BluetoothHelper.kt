/*
 * Packs and unpacks a 4-byte little-endian record holding version, battery and flag bits, and
 * increments the last octet of a MAC string. parseRecordInfo checks the advertising data length,
 * takes the four bytes starting at index 6 and hands them to unpackRecordInfo, which splits the
 * bits into a RecordInfoModel. encode packs version, battery and one flag the other way, into a
 * fresh 4-byte array.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.bluetooth

import com.fenrozo.mywatch.sdk.mywatchsdklib.android.model.RecordInfoModel
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.utils.ArrayUtils

class BluetoothHelper {
    companion object {

        private fun unpackRecordInfo(bytes: ByteArray, deviceType: Int): RecordInfoModel {
            var result = 0

            for (i in 0..3) {
                // Byte i lands at bits 8*i, so bytes 0x01,0x00,0x00,0x00 give 1; masking with 0xFF
                // stops negative bytes from sign-extending over the higher bits.
                result = result or (bytes[i].toInt() and 0xFF shl (i * 8))
            }

            val version = result and 0x1FFFF
            // Takes bits 17-23, e.g. result 0x00C80000 gives battery 100 and version 0.
            val battery = result shr 17 and 0x7F
            val needBind = (result shr 24 and 1) == 1
            val isSmallBatchUpgrade = (result shr 25 and 1) == 1

            return RecordInfoModel(version, battery, needBind, isSmallBatchUpgrade,deviceType)
        }


        /*
         * 解析广播数据中提取的各类信息（第 7-10 字节，小端序）
         *
         * b0-b16 version
         * b17-b23 battery
         * b24 needBind
         * b25 isSmallBatchUpgrade
         */
        fun parseRecordInfo(advertiseData: ByteArray?): RecordInfoModel? {
            var needExtract: ByteArray? = null
            var deviceType: Int = 0
            if (advertiseData != null && advertiseData.isNotEmpty()) {
                // With 12 or more bytes the device type can also be read; exactly 10 bytes gives
                // the record with type 0, and any other length returns null.
                if (advertiseData.size >= 12) {
                    needExtract = ArrayUtils.subArray(advertiseData, 6, 6 + 4)

                    // 第 12 字节为 0xDD 时，第 11 字节为设备类型
                    val typeByte = (advertiseData[10].toInt() and 0xFF)
                    val markerByte = (advertiseData[11].toInt() and 0xFF)
                    if (markerByte == 0xDD) deviceType = typeByte
                } else if (advertiseData.size == 10) {
                    needExtract = ArrayUtils.subArray(advertiseData, 6, 6 + 4)
                }
            }
            return if (needExtract == null) null else this.unpackRecordInfo(needExtract, deviceType)
        }

        fun encode(version: Int, battery: Int, isSmallBatchUpgrade: Boolean): ByteArray? {
            var result = 0

            // 拼接 version（前17位）
            result = result or (version and 0x1FFFF)

            // 拼接 battery（第18-24位）
            result = result or ((battery and 0x7F) shl 17)

            // 拼接 smallBatchUpgrade（第26位，即 b25）
            result = result or ((if (isSmallBatchUpgrade) 1 else 0) shl 25)

            // 将结果拆分成四个字节
            val bytes = ByteArray(4)
            for (i in 0..3) {
                // Writes the lowest byte first, the same order unpackRecordInfo reads.
                bytes[i] = (result shr (i * 8) and 0xFF).toByte()
            }
            return bytes
        }


        fun incrementMacAddress(mac: String): String {
            val parts = mac.split(":").toMutableList()
            if (parts.size != 6) {
                throw IllegalArgumentException("Invalid MAC address format")
            }

            val lastPart = parts.last()
            // Integer.parseInt throws NumberFormatException when the last part is not hex.
            var lastValue = Integer.parseInt(lastPart, 16)

            // 尾部地址数字+1
            lastValue = (lastValue + 1) and 0xFF
            parts[parts.size - 1] = String.format("%02X", lastValue)
            return parts.joinToString(":")
        }
    }
}
