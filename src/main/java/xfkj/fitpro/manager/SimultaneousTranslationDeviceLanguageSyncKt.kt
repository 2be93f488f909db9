/*
 * Reports connected when the flag is true or the status matches the SDK's CONNECTED value.
 */
@file:JvmName("SimultaneousTranslationDeviceLanguageSyncKt")

package xfkj.fitpro.manager

import com.fenrozo.mywatch.sdk.mywatchsdklib.android.enm.BluetoothStatusEnum

fun isBluetoothConnectedStatus(status: Int, isConnected: Boolean): Boolean {
    return isConnected || status == BluetoothStatusEnum.CONNECTED.value
}
