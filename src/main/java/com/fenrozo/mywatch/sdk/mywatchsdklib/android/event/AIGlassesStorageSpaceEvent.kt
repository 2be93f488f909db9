/*
 * Total and available storage of the glasses (sub-type 0x04).
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesStorageSpaceEvent(val totalSpace: Int, val availableSpace: Int) : BaseEvent()
