/*
 * Sets up app-wide SDK state from an Application: it loads persisted settings, installs file
 * logging, builds the core configuration from those settings, then starts DFU, both settings
 * helpers and the utility library.
 */
package com.realsil.ota

import android.app.Application

import com.blankj.utilcode.util.Utils
import com.realsil.ota.settings.AppSettingsHelper
import com.realsil.sdk.core.RtkConfigure
import com.realsil.sdk.core.RtkCore
import com.realsil.sdk.core.logger.WriteLog
import com.realsil.sdk.dfu.RtkDfu
import com.realsil.sdk.dfu.support.settings.SettingsHelper
import com.realsil.sdk.support.settings.RtkSettings

class OtaApplication {
    companion object {
        private const val TAG = "OtaApplication"
        const val UPDATE_SUCCESS: Int = 0x11
        const val UPDATE_FAILED: Int = 0x12
        fun initialize(context: Application) {
            RtkSettings.initialize(context, false)
            WriteLog.install(context, "OTA", 7)

            // Must follow RtkSettings.initialize above; the !! throws if getInstance() still
            // returns null.
            val debugEnabled = RtkSettings.getInstance()!!.isDebugEnabled
            val configBuilder = RtkConfigure.Builder()
                .debugEnabled(debugEnabled)
                .printLog(true)
                .logTag("OTA")
                .globalLogLevel(RtkSettings.getInstance()!!.debugLevel)
                .build()
            RtkCore.initialize(context, configBuilder)

            // Passes the same debugEnabled value given to the core configuration, so both get one
            // setting.
            RtkDfu.initialize(context, debugEnabled)

            AppSettingsHelper.initialize(context)
            SettingsHelper.initialize(context)

            Utils.init(context)
        }
    }
}
