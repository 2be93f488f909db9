/*
 * Entry point of the watch SDK. doSendBroadcast hands an event decoded from the device to the app:
 * every subscriber of the default EventBus receives it.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.sdk

import com.fenrozo.mywatch.sdk.mywatchsdklib.android.event.BaseEvent
import org.greenrobot.eventbus.EventBus

object WatchSDK {

    @JvmStatic
    fun doSendBroadcast(event: BaseEvent) {
        EventBus.getDefault().post(event)
    }
}
