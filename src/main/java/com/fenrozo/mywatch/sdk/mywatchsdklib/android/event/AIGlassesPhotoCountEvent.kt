/*
 * Number of photos on the glasses (sub-type 0x08).
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesPhotoCountEvent(val count: Int) : BaseEvent()
