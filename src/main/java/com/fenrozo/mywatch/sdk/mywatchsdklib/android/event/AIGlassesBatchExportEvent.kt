/*
 * Files the glasses offer for batch export (sub-type 0x0B).
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesBatchExportEvent(val files: List<AIGlassesBatchExportInfo>) : BaseEvent()
