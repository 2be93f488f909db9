/*
 * One network the glasses failed to delete: its SSID length and error code.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesWanDeleteFailureInfo(val ssidLength: Int, val errorCode: Int)
