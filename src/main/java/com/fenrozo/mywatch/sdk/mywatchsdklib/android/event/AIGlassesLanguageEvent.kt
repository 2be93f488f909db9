/*
 * Language of the glasses and its source flag, 0 or 1 (sub-type 0x1C).
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesLanguageEvent(val language: String, val sourceFlag: Int) : BaseEvent()
