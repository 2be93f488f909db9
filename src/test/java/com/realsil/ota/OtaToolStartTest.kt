/*
 * Robolectric tests of the tool's start screens. The launcher entry is SplashActivity, which,
 * after 1.1 s of idling, starts MainActivity and finishes. MainActivity lists rows for the channel
 * picked with its floating buttons, opens the matching update screen when a row is clicked, and
 * reopens on the channel used last. A second test checks that the FAQ and help menu items open an
 * HTML asset page for the current language, and that the page exists. OtaTestSupport.start runs
 * before each test.
 */
package com.realsil.ota

import android.Manifest
import android.content.Intent
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.github.clans.fab.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.realsil.ota.OtaTestSupport.app
import com.realsil.ota.OtaTestSupport.idle
import com.realsil.ota.function.GattDfuActivity
import com.realsil.ota.function.HidOtaActivity
import com.realsil.ota.function.UsbGattDfuActivity
import com.realsil.ota.function.mupdate.MulpUpdateConfigActivity
import com.realsil.ota.ui.MainActivity
import com.realsil.ota.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class OtaToolStartTest {
    @Before
    fun setUp() = OtaTestSupport.start()

    /**
     * A RecyclerView creates no children until it is measured and laid out; the 1000×3000 bounds
     * are tall enough for every row. Returns each row's second non-empty text.
     */
    private fun rows(main: MainActivity): List<String> {
        val list = main.findViewById<RecyclerView>(R.id.mRecyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 3000)
        return (0 until list.childCount).map { OtaTestSupport.text(list.getChildAt(it), 1) }
    }

    @Test
    fun launcherOpensTheMenuAndEachChannelShowsItsRows() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // Asks the package manager which activities the manifest exposes to the launcher.
        val entries = app.packageManager.queryIntentActivities(launcher, 0).map { it.activityInfo.name }
        assertTrue(entries.contains(SplashActivity::class.java.name))

        // Every permission here is granted before the splash is built, which is the state in which
        // the splash is expected to go on to MainActivity.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // 1100 ms of main-looper time lets the splash's delayed step run.
        idle(1100)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        // Built from the intent the splash started, as the system would build it.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val gatt = listOf(HidOtaActivity::class.java, GattDfuActivity::class.java, MulpUpdateConfigActivity::class.java)
        // The channel shown at first has three rows, one for each GATT screen listed above.
        assertEquals(3, rows(main).size)
        main.findViewById<FloatingActionButton>(R.id.fabSpp).performClick()
        assertEquals(listOf(app.getString(R.string.text_function_test_spp), "8763B"), rows(main))
        main.findViewById<FloatingActionButton>(R.id.fabGatt).performClick()
        val list = main.findViewById<RecyclerView>(R.id.mRecyclerView)
        // rows(main) lays the list out again on each pass before row i is clicked; row i must open
        // the screen at index i.
        for ((i, screen) in gatt.withIndex()) {
            rows(main)
            list.getChildAt(i).performClick()
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
        main.findViewById<FloatingActionButton>(R.id.fabUsb).performClick()
        // The USB channel shows two rows.
        assertEquals(listOf("RTL8763BO", "RTL8761BRU"), rows(main))

        // the tool reopens on the channel used last
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A newly built MainActivity shows the USB channel's title, since USB was the last channel
        // chosen.
        assertEquals(app.getString(R.string.text_function_test_usb), again.findViewById<Toolbar>(R.id.toolbar_actionbar).title)
        // Clicks the second USB row in the first activity's list; it opens UsbGattDfuActivity with
        // the row's text as the subTitle extra.
        list.getChildAt(1).performClick()
        val usbGatt = shadowOf(main).nextStartedActivity
        assertEquals(UsbGattDfuActivity::class.java.name, usbGatt.component!!.className)
        assertEquals("RTL8761BRU", usbGatt.getStringExtra("subTitle"))
    }

    @Test
    fun faqAndHelpOpenTheirPagesInEachLanguage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = main.findViewById<NavigationView>(R.id.nav_view).menu
        // Locale.setDefault changes the locale for the whole JVM, so the old default is saved here
        // and restored in finally.
        val before = Locale.getDefault()
        try {
            for (language in listOf(Locale.ENGLISH, Locale.CHINESE)) {
                Locale.setDefault(language)
                // The page URL is built from the language code, for example html-en/faq.html for
                // English.
                for ((item, page) in listOf(R.id.nav_faq to "faq.html", R.id.nav_help to "user_guide.html")) {
                    menu.performIdentifierAction(item, 0)
                    val url = shadowOf(main).nextStartedActivity.getStringExtra("url")!!
                    assertEquals("file:///android_asset/html-${language.language}/$page", url)
                    val html = app.assets.open(url.removePrefix("file:///android_asset/")).reader().readText()
                    assertTrue(html.contains("<h1>"))
                }
            }
        } finally {
            Locale.setDefault(before)
        }
    }
}
