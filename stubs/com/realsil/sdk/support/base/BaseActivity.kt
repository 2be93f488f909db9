/*
 * Stand-in for Realtek's SDK (support) BaseActivity, not served: an AppCompatActivity that asks for
 * the permissions a screen lists and then calls onPermissionsGranted (a refusal is only shown), plus
 * a progress dialog, toasts and the app-details settings shortcut.
 */
package com.realsil.sdk.support.base

import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

open class BaseActivity : AppCompatActivity() {
    private var progressDialog: ProgressDialog? = null

    /** The permissions requestPermissions() asks for; none by default. */
    open val requestPermissions: ArrayList<String?>?
        get() = null

    fun requestPermissions() {
        val missing = requestPermissions.orEmpty().filterNotNull()
            .filter { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) {
            onPermissionsGranted()
        } else {
            ActivityCompat.requestPermissions(this, missing.toTypedArray(), REQUEST_PERMISSIONS)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_PERMISSIONS) return
        if (grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
            showShortToast("Some permissions were refused")
        }
        onPermissionsGranted()
    }

    open fun onPermissionsGranted() {}

    fun redirect2AndroidDetailsSettings() {
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
    }

    fun showProgressBar(message: String?) {
        cancelProgressBar()
        progressDialog = ProgressDialog(this).apply {
            setMessage(message)
            show()
        }
    }

    fun showProgressBar(message: String?, timeoutMillis: Long) {
        showProgressBar(message)
        val shown = progressDialog
        window.decorView.postDelayed({ if (shown === progressDialog) cancelProgressBar() }, timeoutMillis)
    }

    fun cancelProgressBar() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    fun showShortToast(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        cancelProgressBar()
        super.onDestroy()
    }

    companion object {
        private const val REQUEST_PERMISSIONS = 0x10
    }
}
