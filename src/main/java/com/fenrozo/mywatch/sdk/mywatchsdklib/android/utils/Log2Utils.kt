/*
 * Debug logging of the SDK, written to the Android log.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.utils

import android.util.Log

object Log2Utils {

    @JvmStatic
    fun logDebug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
