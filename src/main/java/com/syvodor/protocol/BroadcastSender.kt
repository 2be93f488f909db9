/*
 * One-method contract whose implementations broadcast each given BajiBaseEvent.
 */
package com.syvodor.protocol

import com.syvodor.protocol.event.BajiBaseEvent

interface BroadcastSender {
    fun sendBroadcast(event: BajiBaseEvent)
}
