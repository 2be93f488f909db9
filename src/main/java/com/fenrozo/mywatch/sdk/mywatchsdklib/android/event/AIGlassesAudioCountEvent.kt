/*
 * Number of audio recordings on the glasses (sub-type 0x0A).
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesAudioCountEvent(val count: Int) : BaseEvent()
