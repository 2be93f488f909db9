/*
 * The watch SDK's Bluetooth link states, by the value the app keeps in Constant.BleState (1 = connected).
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.enm

enum class BluetoothStatusEnum(val value: Int) {
    CONNECTED(1)
}
