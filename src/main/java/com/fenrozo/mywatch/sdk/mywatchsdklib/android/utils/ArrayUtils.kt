/*
 * Byte array helpers.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.utils

object ArrayUtils {

    /** Copy of the bytes from [from] (inclusive) to [to] (exclusive). */
    @JvmStatic
    fun subArray(data: ByteArray, from: Int, to: Int): ByteArray = data.copyOfRange(from, to)
}
