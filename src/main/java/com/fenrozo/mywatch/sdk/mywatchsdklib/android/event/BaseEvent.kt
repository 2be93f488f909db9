/*
 * Base type for SDK events, holding a reassignable MAC address that starts empty.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

open class BaseEvent {
    var macAddress: String = ""
}
