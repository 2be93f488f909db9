/*
 * Holds a theme upgrade error code and an integer defaulting to -1.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.watchtheme

class WatchThemeUpgradeError(
    val errorCode: Int,
    val data: Int = -1,
)
