/*
 * Hosts the main screen: a drawer with about, FAQ, help and settings pages, and a list of test
 * entries grouped by transport channel. onCreate wires the toolbar and drawer, builds the list
 * adapter, fills three fixed entry lists, then shows the channel saved in app settings. A floating
 * action menu switches channels through refresh, which swaps the adapter's list, retitles the
 * toolbar and saves the choice so the next launch opens on it. Tapping an entry starts the
 * activity class it carries, with its titles and options as extras.
 */
package com.realsil.ota.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.google.android.material.navigation.NavigationView
import com.realsil.ota.R
import com.realsil.ota.function.GattDfuActivity
import com.realsil.ota.function.HeadsetOtaActivity
import com.realsil.ota.function.HidOtaActivity
import com.realsil.ota.function.SppDfuActivity
import com.realsil.ota.function.UsbDfuActivity
import com.realsil.ota.function.UsbGattDfuActivity
import com.realsil.ota.function.mupdate.MulpUpdateConfigActivity
import com.realsil.ota.settings.AppSettingsHelper
import com.realsil.sdk.dfu.support.settings.SettingsActivity
import com.realsil.sdk.support.base.BaseActivity
import com.realsil.sdk.support.menu.ComnMenu
import com.realsil.sdk.support.menu.ComnMenuAdapter
import com.realsil.sdk.support.ui.LocalAssetHtmlActivity
import com.realsil.sdk.support.utilities.LocaleManager
import com.realsil.sdk.support.view.LineItemDecoration

class MainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener {
    lateinit var mToolbar: Toolbar
    lateinit var mDrawerLayout: DrawerLayout
    /**
     * Created in initRecyclerView and dereferenced with !! in refresh, so it must exist before any
     * refresh call.
     */
    private var mAdapter: ComnMenuAdapter? = null
    /**
     * Channel on screen: 0 GATT, 1 SPP, 2 USB. Only refresh writes it.
     */
    var mChannel = 0
    /**
     * These lists are filled only by reload and handed whole to the adapter by refresh. They are
     * never cleared, so a second reload would show every entry twice.
     */
    var gattMenus =
        ArrayList<ComnMenu>()
    var sppMenus =
        ArrayList<ComnMenu>()
    var usbMenus =
        ArrayList<ComnMenu>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        mToolbar = findViewById(R.id.toolbar_actionbar)
        mToolbar.inflateMenu(R.menu.menu_main)
        // Returning false leaves toolbar menu clicks unconsumed.
        mToolbar.setOnMenuItemClickListener { item -> false }
        mToolbar.setTitle(R.string.text_function_test_gatt)
        mDrawerLayout = findViewById(R.id.drawer_layout)
        val toggle = ActionBarDrawerToggle(
            this, mDrawerLayout, mToolbar, R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        mDrawerLayout.addDrawerListener(toggle)
        // syncState after adding the listener makes the drawer indicator match the drawer's
        // current open or closed state.
        toggle.syncState()
        val navigationView = findViewById<View>(R.id.nav_view) as NavigationView
        navigationView.setNavigationItemSelectedListener(this)
        // Order matters: the adapter must exist and the lists must be filled before refresh.
        // Otherwise refresh throws on the null adapter or shows empty lists.
        initRecyclerView()
        reload()
        // Restores the last chosen channel. A stored value other than 0, 1 or 2 makes refresh do
        // nothing, which leaves the GATT title set above and an empty list.
        refresh(AppSettingsHelper.getInstance()!!.lastOtaChannel)
        // Tapping outside the expanded channel menu closes it.
        findViewById<FloatingActionMenu>(R.id.fabChannel).setClosedOnTouchOutside(true)
        // Each channel button collapses the menu if it is open, then switches: USB passes 2, GATT
        // 0 and SPP 1, matching the branches in refresh.
        findViewById<FloatingActionButton>(R.id.fabUsb).setOnClickListener {
            if (findViewById<FloatingActionMenu>(R.id.fabChannel).isOpened) {
                findViewById<FloatingActionMenu>(R.id.fabChannel).toggle(true)
            }
            refresh(
                2
            )
        }
        findViewById<FloatingActionButton>(R.id.fabGatt).setOnClickListener {
            if (findViewById<FloatingActionMenu>(R.id.fabChannel).isOpened) {
                findViewById<FloatingActionMenu>(R.id.fabChannel).toggle(true)
            }
            refresh(
                0
            )
        }
        findViewById<FloatingActionButton>(R.id.fabSpp).setOnClickListener {
            if (findViewById<FloatingActionMenu>(R.id.fabChannel).isOpened) {
                findViewById<FloatingActionMenu>(R.id.fabChannel).toggle(true)
            }
            refresh(
                1
            )
        }
    }

    override fun onBackPressed() {
        // Back first closes an open drawer, and leaves the activity only when the drawer is
        // already shut.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        val id = item.itemId
        if (id == R.id.nav_about) {
            startActivity(Intent(this, AboutActivity::class.java))
        } else if (id == R.id.nav_faq) {
            val intent = Intent(this, LocalAssetHtmlActivity::class.java) //加载assets目录下面的的html文件
            intent.putExtra(
                "url",
                "file:///android_asset/html-" + LocaleManager.getTranslatedAssetLanguage() + "/faq.html"
            )
            startActivity(intent)
        } else if (id == R.id.nav_help) {
            val intent = Intent(this, LocalAssetHtmlActivity::class.java) //加载assets目录下面的的html文件
            intent.putExtra(
                "url",
                "file:///android_asset/html-" + LocaleManager.getTranslatedAssetLanguage() + "/user_guide.html"
            )
            startActivity(intent)
        } else if (id == R.id.nav_settings) {
            SettingsActivity.newInstance(this, 256)
        }
        // The drawer closes after any item, including ids not matched above, and returning true
        // marks the item as handled.
        mDrawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    fun initRecyclerView() {
        val mContext: Context = this
        val manager = LinearLayoutManager(mContext)
        //set the layout orientation,default is vertical
        manager.orientation = RecyclerView.VERTICAL
        //get the RecyclerView from the layout xml,then set its attribute
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = manager
        // setHasFixedSize tells the RecyclerView that content changes never alter its own size, so
        // it can skip relayouting itself.
        findViewById<RecyclerView>(R.id.mRecyclerView).setHasFixedSize(true)
        //Set line separators
        findViewById<RecyclerView>(R.id.mRecyclerView).addItemDecoration(
            LineItemDecoration(mContext, 1, 8, 0, R.drawable.divider_block))
        // The adapter starts with no data; refresh supplies the list later.
        mAdapter = ComnMenuAdapter(mContext, null)
        mAdapter!!.setOnAdapterListener(object : ComnMenuAdapter.OnAdapterListener {
            override fun onItemClick(menu: ComnMenu) {
                // Each entry opens its own target activity. title and subTitle are put first and
                // the entry's options bundle is merged after, so an options key named title or
                // subTitle would overwrite them.
                val intent = Intent(
                    this@MainActivity,
                    menu.targetCls
                )
                intent.putExtra("title", menu.title)
                intent.putExtra("subTitle", menu.subTitle)
                intent.putExtras(menu.options)
                this@MainActivity.startActivity(intent)
            }

            override fun onDataSetChanged() {}
        })

        //set the adapter
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
    }

    /**
     * Appends the fixed entries: three for GATT, one for SPP's headset plus one more, and two for
     * USB. It only adds, so it must run once per activity instance.
     */
    fun reload() {
        val args = Bundle()
        // The HID entry reuses the local args bundle, while every other entry gets a fresh Bundle.
        gattMenus.add(
            ComnMenu(
                "HID",
                getString(R.string.text_function_test_gatt),
                getString(R.string.text_applicable_chip_format, "RTK8762D"),
                HidOtaActivity::class.java,
                args,
                R.mipmap.device_type_remote_control
            )
        )
        gattMenus.add(
            ComnMenu(
                getString(R.string.text_function_test),
                "8762A/8762C/8762D/8762E/8752C/8763B",
                getString(R.string.text_applicable_chip_format, "8762A/8762C/8762D/8762E/8752C/8763B"),
                GattDfuActivity::class.java,
                Bundle(),
                -1
            )
        )
        gattMenus.add(
            ComnMenu(
                getString(R.string.text_mulp_upgrade),
                "8762A/8762C/8762D/8762E/8752C/8763B",
                getString(R.string.text_applicable_chip_format, "8762A/8762C/8762D/8762E/8752C/8763B"),
                MulpUpdateConfigActivity::class.java,
                Bundle(),
                -1
            )
        )

        sppMenus.add(
            ComnMenu(
                "Headset",
                getString(R.string.text_function_test_spp),
                getString(R.string.text_function_test_spp),
                HeadsetOtaActivity::class.java,
                Bundle(),
                R.mipmap.device_type_av
            )
        )
        sppMenus.add(
            ComnMenu(
                getString(R.string.text_function_test),
                "8763B",
                getString(R.string.text_applicable_chip_format, "8763B"),
                SppDfuActivity::class.java,
                Bundle(),
                -1
            )
        )

        usbMenus.add(
            ComnMenu(
                getString(R.string.text_function_test),
                "RTL8763BO",
                getString(R.string.text_applicable_chip_format, "RTL8763BO"),
                UsbDfuActivity::class.java,
                Bundle(),
                R.mipmap.device_type_usb
            )
        )
        usbMenus.add(
            ComnMenu(
                getString(R.string.text_function_test),
                "RTL8761BRU",
                getString(R.string.text_applicable_chip_format, "RTL8761BRU"),
                UsbGattDfuActivity::class.java,
                Bundle(),
                R.mipmap.device_type_usb
            )
        )
    }

    // 0: GATT, 1: SPP, 2: USB
    fun refresh(channel: Int) {
        // A channel outside 0 to 2 matches no branch, so nothing changes and nothing is saved.
        // Example: refresh(1) sets mChannel to 1, gives the toolbar the SPP title, saves 1 as
        // lastOtaChannel and shows the two SPP entries.
        when (channel) {
            0 -> {
                mChannel =
                    0
                mToolbar.setTitle(R.string.text_function_test_gatt)
                // Saving here is what makes the next launch reopen on this channel.
                AppSettingsHelper.getInstance()!!.lastOtaChannel =
                    0
                mAdapter!!.setEntityList(gattMenus)
            }

            2 -> {
                mChannel =
                    2
                mToolbar.setTitle(R.string.text_function_test_usb)
                AppSettingsHelper.getInstance()!!.lastOtaChannel =
                    2
                mAdapter!!.setEntityList(usbMenus)
            }
           1 -> {
                mChannel =
                    1
                mToolbar.setTitle(R.string.text_function_test_spp)
                AppSettingsHelper.getInstance()!!.lastOtaChannel =
                    1
                mAdapter!!.setEntityList(sppMenus)
            }
        }
    }
}
