/*
 * Fields of a watch's advertising record, as BluetoothHelper unpacks them.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.model

data class RecordInfoModel(
    val version: Int,
    val battery: Int,
    val needBind: Boolean,
    val isSmallBatchUpgrade: Boolean,
    val deviceType: Int
)
