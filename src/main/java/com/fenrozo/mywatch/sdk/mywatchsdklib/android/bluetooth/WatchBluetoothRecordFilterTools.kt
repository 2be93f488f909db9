/*
 * Tests whether the first key of a scan record's manufacturer data matches a given feature value.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.bluetooth

import android.util.SparseArray

object WatchBluetoothRecordFilterTools {

    /**
     * 广播包中的制造商数据是否匹配指定特征；
     * 公开版本时检查首个 key 的高字节是否为 0xAA
     *
     * @param manFacture 广播包中的制造商数据
     * @return 是否匹配
     */
    fun isFindFeature(manFacture: SparseArray<ByteArray>?, feature: Int, isPublicVersion: Boolean = false): Boolean {
        if (!isPublicVersion) {
            // Only the first key is compared; null or empty data never matches.
            return !(manFacture == null || manFacture.size() == 0 || manFacture.keyAt(0) != feature)
        } else {
            if (manFacture == null || manFacture.size() == 0) return false
            // Public mode takes bits 8-15 of the first key, e.g. key 0xAA01 gives 0xAA and
            // matches.
            val key: Byte = (manFacture.keyAt(0) shr 8 and 0xFF).toByte()
            return !(key != 0xAA.toByte())
        }
    }
}
