/*
 * Address of the glasses' FTP transfer (sub-type 0x15).
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesFtpEnableEvent(val address: String) : BaseEvent()
