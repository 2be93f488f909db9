package com.realsil.ota

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.realsil.sdk.support.scanner.ScannerActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Setup and steps the OTA tests share: the app's start-up call, a chosen device and a chosen file. */
object OtaTestSupport {
    val app: Application get() = RuntimeEnvironment.getApplication()

    fun start() {
        OtaApplication.initialize(app)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    }

    fun idle(millis: Long = 2000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    fun image(name: String, size: Int): File =
        File(app.cacheDir, name).apply { writeBytes(ByteArray(size) { it.toByte() }) }

    /** Answers the scanner request the screen made with the device the scanner screen finds. */
    fun pickScannedDevice(screen: Activity, scannerClass: Class<out ScannerActivity>) {
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(scannerClass.name, request.intent.component!!.className)
        val scanner = Robolectric.buildActivity(scannerClass, request.intent).setup().get()
        idle(500)
        val list = (scanner.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as ListView
        list.performItemClick(null, 0, 0)
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(scanner).resultIntent)
        idle()
    }

    /** Answers the file chooser the screen opened with this file. */
    fun pickFile(screen: Activity, file: File) {
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
    }

    /** The first text of a view's subtree that is not empty, after skipping `skip` of them. */
    fun text(view: View, skip: Int = 0): String = texts(view).filter { it.isNotEmpty() }[skip]

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
