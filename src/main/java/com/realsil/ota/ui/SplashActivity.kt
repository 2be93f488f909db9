/*
 * Shows a splash layout and asks the base activity to request the permissions listed below. Once
 * they are granted, it waits one second, opens MainActivity and finishes itself. Back is disabled
 * while the request or the delay is pending.
 */
package com.realsil.ota.ui

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler

import com.realsil.ota.R
import com.realsil.sdk.support.base.BaseActivity

class SplashActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        requestPermissions()
    }

    /**
     * Read by the base activity's permission request. A new list is built on every read.
     */
    override val requestPermissions: ArrayList<String?>?
        get() {
            val perms: ArrayList<String?> = ArrayList<String?>()
            perms.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            perms.add(Manifest.permission.ACCESS_FINE_LOCATION)
            perms.add(Manifest.permission.READ_PHONE_STATE)
            perms.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            perms.add(Manifest.permission.ACCESS_WIFI_STATE)
            perms.add(Manifest.permission.CHANGE_WIFI_STATE)
            perms.add(Manifest.permission.INTERNET)
            perms.add(Manifest.permission.ACCESS_NETWORK_STATE)
            return perms
        }

    override fun onPermissionsGranted() {
        super.onPermissionsGranted()
        // Handler() binds to the current thread's looper, the main one here, so the start runs on
        // the UI thread after SPLASH_DELAY milliseconds. finish() keeps the splash out of the back
        // stack.
        Handler().postDelayed(Runnable {
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(intent)
            finish()
        }, SPLASH_DELAY.toLong())
    }

    override fun onBackPressed() {
        //prohibit the back press
    }

    companion object {
        /**
         * Delay in milliseconds, widened to Long for postDelayed.
         */
        private const val SPLASH_DELAY = 1000
    }
}
