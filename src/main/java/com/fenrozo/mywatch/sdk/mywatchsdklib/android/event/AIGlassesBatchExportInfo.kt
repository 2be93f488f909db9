/*
 * One file of a batch export: its type and id.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesBatchExportInfo(val type: Int, val id: Int)
