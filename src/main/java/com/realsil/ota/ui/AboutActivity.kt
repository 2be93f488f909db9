/*
 * Shows the about screen. Its toolbar has an up arrow that acts like back, a version item gets a
 * fixed subtitle, and tapping the app-info item hands off to an inherited redirect helper.
 */
package com.realsil.ota.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.realsil.ota.R
import com.realsil.sdk.support.base.BaseActivity
import com.realsil.sdk.support.view.SettingsItem

class AboutActivity : BaseActivity() {
    lateinit var mToolbar: Toolbar
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        mToolbar = findViewById(R.id.toolbar_actionbar)
        mToolbar.setTitle(R.string.rtk_title_about)
        // The toolbar must become the support action bar before supportActionBar is read below, or
        // that stays null and the up arrow is never enabled.
        setSupportActionBar(mToolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        // Up goes through onBackPressed, so it pops this screen instead of starting a new parent.
        mToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        val itemVersion = findViewById<SettingsItem>(R.id.itemVersion)
        itemVersion.setSubTitle("com.realsil.ota-com.realsil.ota")
        findViewById<SettingsItem>(R.id.itemAppInfo).setOnClickListener { view: View? -> redirect2AndroidDetailsSettings() }
    }

    companion object {
        private const val TAG = "AboutActivity"
        private const val D = true
        fun newInstance(context: Context, extras: Bundle) {
            context.startActivity(Intent(context, AboutActivity::class.java))
        }
    }
}
