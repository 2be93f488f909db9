/*
 * Extends the SDK BaseEvent with a type key and readable description that every subclass supplies.
 */
package com.syvodor.protocol.event

import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.BaseEvent

/** Baji事件基类。 */
abstract class BajiBaseEvent : BaseEvent() {
    /**
     * Epoch milliseconds at construction, but mutable afterwards.
     */
    var eventTimestamp: Long = System.currentTimeMillis()

    abstract val eventType: String
    abstract val eventDescription: String
}
