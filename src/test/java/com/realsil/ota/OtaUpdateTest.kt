/*
 * Robolectric tests that run each update screen from start to end. A device is picked from a
 * scanner screen, a USB list dialog or a checked list, a file is picked through the file chooser,
 * and upload is pressed. Success means the screen's message reads complete and OtaDevice.received
 * holds the whole image under the device's address. Bad input is tested per screen: empty, wrongly
 * typed or missing files keep upload disabled, stop ends in aborted, and a file deleted during the
 * update fails with file not found. Service and result-activity steps are driven by hand from the
 * intents Robolectric records.
 */
package com.realsil.ota

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.view.View
import android.widget.Button
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.realsil.ota.OtaTestSupport.app
import com.realsil.ota.OtaTestSupport.idle
import com.realsil.ota.OtaTestSupport.image
import com.realsil.ota.OtaTestSupport.pickFile
import com.realsil.ota.OtaTestSupport.pickScannedDevice
import com.realsil.ota.OtaTestSupport.text
import com.realsil.ota.function.BackgroundDfuActivity
import com.realsil.ota.function.BaseDfuActivity
import com.realsil.ota.function.GattDfuActivity
import com.realsil.ota.function.HeadsetOtaActivity
import com.realsil.ota.function.HidOtaActivity
import com.realsil.ota.function.RtkUpdateService
import com.realsil.ota.function.SppDfuActivity
import com.realsil.ota.function.UsbDfuActivity
import com.realsil.ota.function.UsbGattDfuActivity
import com.realsil.ota.function.mupdate.MuilGattDfuActivity
import com.realsil.ota.function.mupdate.MulpUpdateConfigActivity
import com.realsil.sdk.dfu.support.settings.SettingsHelper
import com.realsil.sdk.support.scanner.LegacyScannerActivity
import com.realsil.sdk.support.scanner.ScannerActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import standin.OtaDevice
import java.io.File

@RunWith(RobolectricTestRunner::class)
class OtaUpdateTest {
    @Before
    fun setUp() = OtaTestSupport.start()

    /**
     * Every screen is opened with a "title" extra of "T".
     */
    private fun <A : Activity> open(cls: Class<A>): A =
        Robolectric.buildActivity(cls, Intent().putExtra("title", "T")).setup().get()

    /**
     * Reads the first non-empty text of the message view.
     */
    private fun message(a: Activity) = text(a.findViewById(R.id.mMessageView))
    /**
     * Reads the file row's second non-empty text, which the tests compare with the file name or an
     * error string.
     */
    private fun fileRow(a: Activity) = text(a.findViewById(R.id.mFilePathView), 1)
    private fun upload(a: Activity) = a.findViewById<Button>(R.id.btnUpload)

    /** Uploads the chosen image and sees it complete with the image whole at the device's address. */
    private fun uploadAndFinish(a: Activity, image: File, address: String) {
        // Upload must already be enabled, and the default 2000 ms idle lets the update run to the
        // end.
        assertTrue(upload(a).isEnabled)
        upload(a).performClick()
        idle()
        assertEquals(app.getString(R.string.rtk_dfu_state_complete), message(a))
        // Checks the bytes the device got under this address against the whole image, byte for
        // byte.
        assertArrayEquals(image.readBytes(), OtaDevice.received(address))
    }

    /** The Bluetooth screens: device from the scanner, then the file, then the update to success. */
    private fun bluetoothUpdate(a: BaseDfuActivity, scanner: Class<out ScannerActivity>, file: String = "fw.bin") {
        // Clicking the device row starts the scanner for a result, which pickScannedDevice answers
        // with the first device in the list.
        a.findViewById<View>(R.id.mDeviceView).performClick()
        pickScannedDevice(a, scanner)
        // The device row's second text starts with OtaDevice.NAME, so the picked device is shown.
        assertTrue(text(a.findViewById(R.id.mDeviceView), 1).startsWith(OtaDevice.NAME))
        a.findViewById<View>(R.id.mFilePathView).performClick()
        // 4096 bytes holding the repeating pattern 0, 1, …, 255.
        val image = image(file, 4096)
        pickFile(a, image)
        assertEquals(file, fileRow(a))
        uploadAndFinish(a, image, OtaDevice.ADDRESS)
        // A dialog is still showing after success.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun gattUpdatesWithTheIntervalsInOrderAndRefusesAnEmptyImage() {
        val a = open(GattDfuActivity::class.java)
        // No toast appears when the screen opens; as noted, the host has Bluetooth LE.
        assertNull(ShadowToast.getLatestToast()) // the host has Bluetooth LE
        a.findViewById<View>(R.id.mFilePathView).performClick()
        pickFile(a, image("empty.bin", 0))
        // A zero-byte file puts the empty-image string in the file row and keeps upload disabled.
        assertEquals(app.getString(R.string.rtk_dfu_image_empty), fileRow(a))
        assertFalse(upload(a).isEnabled)

        bluetoothUpdate(a, ScannerActivity::class.java)
        // After the update, the config's connection parameters hold SettingsHelper's min and max
        // interval settings.
        val params = a.dfuConfig.connectionParameters
        assertEquals(SettingsHelper.getInstance().dfuConnectionParameterMinInterval, params.minInterval)
        assertEquals(SettingsHelper.getInstance().dfuConnectionParameterMaxInterval, params.maxInterval)
    }

    @Test
    fun hidUpdatesAndStopEndsAnUpdate() {
        val a = open(HidOtaActivity::class.java)
        bluetoothUpdate(a, ScannerActivity::class.java)
        // the device restarted: connect again, update, and stop half way
        ShadowDialog.getLatestDialog().dismiss()
        // Only the device is picked again, so the earlier image stays chosen for this second run.
        a.findViewById<View>(R.id.mDeviceView).performClick()
        pickScannedDevice(a, ScannerActivity::class.java)
        upload(a).performClick()
        // Only 100 ms of idling, so the update is still running when stop is clicked.
        idle(100)
        a.findViewById<Button>(R.id.btnStop).performClick()
        idle()
        assertEquals(app.getString(R.string.rtk_dfu_error_aborted), message(a))
        // After the abort, the upload button is visible again for a new try.
        assertEquals(View.VISIBLE, upload(a).visibility)
    }

    @Test
    fun headsetUpdatesAndRefusesAFileOfAnotherType() {
        val a = open(HeadsetOtaActivity::class.java)
        a.findViewById<View>(R.id.mFilePathView).performClick()
        // A file ending in .txt puts the suffix error in the file row before the normal .bin
        // update runs.
        pickFile(a, image("notes.txt", 10))
        assertEquals(app.getString(R.string.rtk_dfu_image_suffix), fileRow(a))
        // The headset screen uses the legacy scanner.
        bluetoothUpdate(a, LegacyScannerActivity::class.java)
    }

    @Test
    fun sppUpdatesAndRefusesAFileThatIsGone() {
        val a = open(SppDfuActivity::class.java)
        val gone = image("gone.bin", 10)
        a.findViewById<View>(R.id.mFilePathView).performClick()
        // The file is deleted after the chooser opens and before its result arrives, so the row
        // shows "file not found: " plus the path.
        gone.delete()
        pickFile(a, gone)
        assertFalse(upload(a).isEnabled)
        assertEquals("file not found: ${gone.path}", fileRow(a))
        bluetoothUpdate(a, LegacyScannerActivity::class.java)
    }

    @Test
    fun anImageRemovedDuringTheUpdateEndsInTheError() {
        val a = open(GattDfuActivity::class.java)
        a.findViewById<View>(R.id.mDeviceView).performClick()
        pickScannedDevice(a, ScannerActivity::class.java)
        val image = image("late.bin", 4096)
        a.findViewById<View>(R.id.mFilePathView).performClick()
        pickFile(a, image)
        upload(a).performClick()
        idle(100)
        // The image is deleted 100 ms into the update. The rest of the idling ends it with the
        // file-not-found error, and the device got fewer than all 4096 bytes.
        image.delete()
        idle()
        assertEquals(app.getString(R.string.rtk_dfu_error_file_not_found), message(a))
        assertTrue(OtaDevice.received(OtaDevice.ADDRESS).size < 4096)
    }

    private fun attachUsb(permitted: Boolean): UsbDevice {
        // UsbDevice has no public constructor, so Shadow creates one and mName is set by
        // reflection. That name is what the screens show and the address the image is received
        // under.
        val device = Shadow.newInstanceOf(UsbDevice::class.java)
        ReflectionHelpers.setField(device, "mName", "/dev/bus/usb/001/002")
        // permitted sets whether the app already holds USB permission for this device.
        shadowOf(app.getSystemService(Context.USB_SERVICE) as UsbManager).addOrUpdateUsbDevice(device, permitted)
        return device
    }

    private fun pickUsb(a: Activity) {
        // Clicking the device row opens a dialog listing USB devices, and its first item is then
        // chosen.
        a.findViewById<View>(R.id.mDeviceView).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        idle()
    }

    @Test
    fun usbUpdatesOnlyOnceADeviceIsChosen() {
        attachUsb(true)
        val a = open(UsbDfuActivity::class.java)
        a.findViewById<View>(R.id.mFilePathView).performClick()
        val image = image("usb.bin", 2048)
        pickFile(a, image)
        // With a file but no device, the device row shows the no-device text and upload stays
        // disabled.
        assertEquals(app.getString(R.string.rtk_toast_no_device), text(a.findViewById(R.id.mDeviceView), 1))
        assertFalse(upload(a).isEnabled)
        pickUsb(a)
        // Once chosen, the device row shows the device's bus path.
        assertEquals("/dev/bus/usb/001/002", text(a.findViewById(R.id.mDeviceView), 1))
        uploadAndFinish(a, image, "/dev/bus/usb/001/002")
    }

    @Test
    fun usbGattAsksForPermissionThenUpdates() {
        // Attached without permission, so upload stays disabled after picking until the permission
        // broadcast below arrives.
        val device = attachUsb(false)
        val a = open(UsbGattDfuActivity::class.java)
        a.findViewById<View>(R.id.mFilePathView).performClick()
        val image = image("dongle.bin", 2048)
        pickFile(a, image)
        pickUsb(a)
        assertFalse(upload(a).isEnabled)
        // the system grants the permission
        app.sendBroadcast(Intent("com.realsil.ota.USB_PERMISSION").setPackage(app.packageName)
            .putExtra(UsbManager.EXTRA_DEVICE, device).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true))
        // The broadcast carries the device and a granted flag; after it is handled, the upload
        // runs to completion.
        idle()
        uploadAndFinish(a, image, "/dev/bus/usb/001/002")
    }

    @Test
    fun multiDeviceUpdatesEachCheckedDeviceAndNeedsAFile() {
        val config = open(MulpUpdateConfigActivity::class.java)
        // 500 ms lets the device list fill before its first row is checked.
        idle(500)
        val devices = config.findViewById<ListView>(R.id.ota_mulp_devices)
        devices.setItemChecked(0, true)
        config.findViewById<Button>(R.id.ota_mulp_start).performClick()
        // Start with a checked device but no file shows the no-file toast and starts nothing.
        assertEquals(app.getString(R.string.text_no_file), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(config).nextStartedActivityForResult)

        config.findViewById<View>(R.id.ota_mulp_file).performClick()
        pickFile(config, image("many.bin", 4096))
        config.findViewById<Button>(R.id.ota_mulp_start).performClick()
        // With a file, start launches MuilGattDfuActivity for a result; the test builds it from
        // that request.
        val request = shadowOf(config).nextStartedActivityForResult
        val worker = Robolectric.buildActivity(MuilGattDfuActivity::class.java, request.intent).setup().get()
        // 3000 ms is enough for the worker's update to finish.
        idle(3000)
        // the success hint stays until it is dismissed, then the next device goes
        assertFalse(worker.isFinishing)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Once the success dialog's positive button is dismissed, the worker finishes with
        // UPDATE_SUCCESS.
        idle(100)
        assertTrue(worker.isFinishing)
        assertEquals(OtaApplication.UPDATE_SUCCESS, shadowOf(worker).resultCode)
        // The result is delivered back by hand; the checked device's row text then ends with the
        // success string.
        shadowOf(config).receiveResult(request.intent, shadowOf(worker).resultCode, null)
        assertTrue((devices.adapter.getItem(0) as String).endsWith(app.getString(R.string.ota_mulp_result_success)))

        // an image that does not load fails the device
        val bad = Robolectric.buildActivity(MuilGattDfuActivity::class.java,
            Intent(request.intent).putExtra("path", image("bad.bin", 0).path)).setup().get()
        // The same request with its path replaced by a zero-byte image ends with UPDATE_FAILED.
        idle(3000)
        assertEquals(OtaApplication.UPDATE_FAILED, shadowOf(bad).resultCode)
    }

    @Test
    fun backgroundUpdateRunsInTheServiceAndNeedsADevice() {
        val a = open(BackgroundDfuActivity::class.java)
        // Upload with no device chosen starts no service.
        upload(a).performClick()
        assertNull(shadowOf(app).nextStartedService)

        a.findViewById<View>(R.id.mDeviceView).performClick()
        pickScannedDevice(a, ScannerActivity::class.java)
        // Here the device row's second text equals OtaDevice.NAME exactly.
        assertEquals(OtaDevice.NAME, text(a.findViewById(R.id.mDeviceView), 1))
        // An empty image is no image: the SDK ends it in its error.
        a.findViewById<View>(R.id.mFilePathView).performClick()
        pickFile(a, image("empty.bin", 0))
        upload(a).performClick()
        // The service is built by hand from the recorded start intent, and startCommand runs it.
        val empty = Robolectric.buildService(RtkUpdateService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        idle()
        assertEquals(app.getString(R.string.rtk_dfu_error_file_not_found), text(a.findViewById(R.id.mMessageView)))
        // Destroyed so that the next run starts a fresh service.
        empty.destroy()

        // Stop stops the service, and the update it runs ends as aborted
        a.findViewById<View>(R.id.mFilePathView).performClick()
        pickFile(a, image("bg.bin", 4096))
        upload(a).performClick()
        // The service for the 4096-byte image gets 100 ms, so it is still updating when stop is
        // clicked.
        val stopped = Robolectric.buildService(RtkUpdateService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        idle(100)
        a.findViewById<Button>(R.id.btnStop).performClick()
        // Stop must have asked the system to stop RtkUpdateService; the test then destroys it and
        // idles, and the message reads aborted.
        assertEquals(RtkUpdateService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        stopped.destroy()
        idle()
        assertEquals(app.getString(R.string.rtk_dfu_error_aborted), text(a.findViewById(R.id.mMessageView)))

        // Upload again with the same device and bg.bin still chosen; this time the service runs to
        // complete.
        upload(a).performClick()
        val start = shadowOf(app).nextStartedService
        assertEquals(RtkUpdateService::class.java.name, start.component!!.className)
        Robolectric.buildService(RtkUpdateService::class.java, start).create().startCommand(0, 1)
        idle()
        assertEquals(app.getString(R.string.rtk_dfu_state_complete), text(a.findViewById(R.id.mMessageView)))
    }
}
