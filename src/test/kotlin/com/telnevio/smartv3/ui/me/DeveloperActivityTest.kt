/*
 * Covers the developer hub and several of the screens it opens, using a WatchRig for the Bluetooth
 * side. setUp grants fine location, enables location, stores the OTA device address and registers
 * a bound SiFli DFU service, so scanning and upgrade screens can start in Robolectric. Tests open
 * screens from the hub's intents or directly, advance the rig's clock with idleFor so scans,
 * timeouts and downloads progress, and read results from the rig's watch, the screen's fields or
 * its views. The upgrade test also uses a LocalCloudServer and a silent socket to hold one
 * download open.
 */
package com.telnevio.smartv3.ui.me

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.ListView
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.sifli.siflidfu.SifliDFUService
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ExtraPackVersions
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.server.LocalCloudServer
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.WatchRig
import com.valrevia.smable3.entity.BleTestInfoSet
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.ServerSocket
import java.time.Duration

/** The developer hub: each row starts its screen, and the screen comes up; a factory tool of it writes to an unbound watch; JSma's repair waits for its firmware. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeveloperActivityTest {

    /**
     * Created per test and, unlike the coachings tests, not bound in setUp; the factory tools work
     * on an unbound watch.
     */
    private lateinit var rig: WatchRig

    @Before
    fun setUp() {
        rig = WatchRig()
        // Scanning on Android needs the fine-location permission, and location services are
        // switched on as well.
        shadowOf(rig.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(rig.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        // the watch the update tools work on
        SpStore.developerSp.put("TEST_MODE_OTA_DEVICE_ADDRESS", "C0:FF:EE:00:00:02")
        // the SiFli DFU service the SiFli upgrade binds
        shadowOf(rig.app).setComponentNameAndServiceForBindService(ComponentName(rig.app, SifliDFUService::class.java),
            Robolectric.setupService(SifliDFUService::class.java).onBind(null))
    }

    @After
    fun tearDown() = rig.close()

    @Test
    fun eachRowOpensItsScreen() {
        val hub = Robolectric.buildActivity(DeveloperActivity::class.java).setup().get()
        val list = hub.findViewById<ListView>(R.id.list_view)
        // Walks every row of the hub's adapter, so a newly added row is covered without changing
        // the test.
        for (position in 0 until list.adapter.count) {
            list.performItemClick(null, position, 0)
            // nextStartedActivity consumes the intent, so each turn reads the one its own click
            // started.
            val intent = shadowOf(hub).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val screen = Robolectric.buildActivity(type, intent).setup()
            rig.idle()
            // A screen that finishes itself during setup fails here, named by its class.
            assertFalse(type.simpleName, screen.get().isFinishing)
            // The row label must be the class's simple name without Developer and Activity, e.g.
            // TestInfoSet for DeveloperTestInfoSetActivity.
            assertEquals(list.adapter.getItem(position), type.simpleName.removePrefix("Developer").removeSuffix("Activity"))
            // Each screen is torn down before the next row is clicked.
            screen.pause().stop().destroy()
        }
    }

    @Test
    fun aFactoryToolWritesToAnUnboundWatch() {
        // Advertised before the hub opens, so the tool's scan can find the watch.
        rig.advertise()
        val hub = Robolectric.buildActivity(DeveloperActivity::class.java).setup().get()
        val list = hub.findViewById<ListView>(R.id.list_view)
        // Picks the row by its label rather than by a fixed position.
        list.performItemClick(null, (0 until list.adapter.count).first { list.adapter.getItem(it) == "TestInfoSet" }, 0)
        val screen = Robolectric.buildActivity(DeveloperTestInfoSetActivity::class.java, shadowOf(hub).nextStartedActivity).setup()
        // Five seconds of rig time for the scan to find the advertising watch.
        rig.idleFor(Duration.ofSeconds(5))

        // the scan found the watch: start connects to it with binding off and writes the test settings
        screen.get().findViewById<View>(R.id.bt_start_set).performClick()
        // Polls for up to 10 s of real time, advancing rig time by 500 ms each turn, until the
        // watch has stored a TEST_INFO_SET setting.
        val end = System.currentTimeMillis() + 10_000
        while (rig.watch.mSettings[BleKey.TEST_INFO_SET] == null && System.currentTimeMillis() < end) {
            rig.idleFor(Duration.ofMillis(500))
            Thread.sleep(10)
        }
        screen.pause().stop().destroy()

        // The payload must equal a default-constructed BleTestInfoSet's bytes.
        assertArrayEquals(BleTestInfoSet().toByteArray(), rig.watch.mSettings[BleKey.TEST_INFO_SET])
        // A bound id of 0 shows the write happened without the watch being bound.
        assertEquals(0, rig.watch.mBoundId)
    }

    @Test
    fun theBtNameRunPassesByAWatchThatNeverConnects() {
        // the watch takes the connection and never answers it
        shadowOf(rig.adapter.getRemoteDevice(rig.address)).setGattConnectionInterceptor { }
        rig.advertise()
        val screen = Robolectric.buildActivity(DeveloperBtNameStartActivity::class.java).setup()
        // Eleven seconds of rig time let the scan end before start is pressed.
        rig.idleFor(Duration.ofSeconds(11))
        screen.get().findViewById<EditText>(R.id.et_bt_name).setText("SW-B2")
        screen.get().findViewById<View>(R.id.bt_start_bt_name).performClick()
        // The popup shown once start is pressed; it must be showing before the timeout runs.
        val popup = shadowOf(rig.app).latestPopupWindow
        assertTrue(popup.isShowing)
        // Forty-one seconds of rig time let the connection attempt time out.
        rig.idleFor(Duration.ofSeconds(41))
        screen.pause().stop().destroy()

        // the popup goes; the watch is passed by, and with no other watch the run ends
        assertFalse(popup.isShowing)
        // isAutoBtName false means the automatic run has stopped.
        assertFalse(screen.get().isAutoBtName)
    }

    @Test
    fun jSmaRepairWaitsForTheFirmwareDownload() {
        SdkBootstrap.initialize(rig.app)
        val server = LocalCloudServer(0).apply { start() }
        // the firmware's host takes the request and never answers; the UI pack downloads at once
        val silent = ServerSocket(0)
        try {
            // Both versions are stored before the screen is built, as the screen reads them when
            // it opens.
            SpStore.developerSp.put(FirmwareVersion::class.java.name,
                Gson().toJson(FirmwareVersion("fw.bin", 4, "http://127.0.0.1:${silent.localPort}/fw.bin", "2.0.0")))
            SpStore.developerSp.put(ExtraPackVersions::class.java.name, Gson().toJson(ExtraPackVersions(
                uiPackVersion = FirmwareVersion("ui.bin", 4, server.publishFile("/ui.bin", ByteArray(4)), "2.0"))))
            // the screen starts its downloads as it opens
            val screen = Robolectric.buildActivity(DeveloperUpgradeJSmaActivity::class.java,
                Intent(rig.app, DeveloperUpgradeJSmaActivity::class.java).putExtra("mArg1", 1)).setup().get()
            // The downloads run off the main thread, so the test waits in real time, up to 10 s,
            // for ui.bin to appear in the SDK's file directory.
            val end = System.currentTimeMillis() + 10_000
            while (!File(DialFileHelper.getFilePath(SdkBootstrap.FILE_DIR), "ui.bin").exists() && System.currentTimeMillis() < end) Thread.sleep(10)
            // A short pause and an idle let the download's completion callbacks post and run
            // before the label is read.
            Thread.sleep(100)
            // The step label formatted with 1 and 1 is what a flash of the firmware alone would
            // show; it must not appear while fw.bin is still missing.
            rig.idle()

            // repair mode queues the firmware alone: it is not flashed while its file is still missing
            assertNotEquals(screen.getString(R.string.upgrade_steps_d_d, 1, 1), screen.tvStep.text.toString())
        } finally {
            // SpStore keeps values across tests, so both versions are removed even when an
            // assertion fails.
            silent.close()
            server.stop()
            listOf(FirmwareVersion::class.java, ExtraPackVersions::class.java).forEach { SpStore.developerSp.remove(it.name) }
        }
    }
}
