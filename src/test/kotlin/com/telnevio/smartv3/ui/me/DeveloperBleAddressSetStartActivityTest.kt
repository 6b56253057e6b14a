/*
 * Runs the Bluetooth-address factory tool against a LocalCloudServer and a WatchRig. The server's
 * factory store is given one address, and the watch is bound once and then disconnected so the
 * connector knows it but holds no link. The screen scans while rig time advances; pressing start
 * makes it ask the server with the watch's own address and write the answer to the watch. The test
 * reads the written setting back from the watch and the query from the server's factory log.
 */
package com.telnevio.smartv3.ui.me

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.view.View
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.telnevio.smartv3.R
import com.telnevio.smartv3.server.LocalCloudServer
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.WatchRig
import com.valrevia.smable3.component.BleConnector
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** A factory tool of the developer hub: the factory server's Bluetooth address is written to the watch the scan found. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeveloperBleAddressSetStartActivityTest {

    private lateinit var rig: WatchRig
    private lateinit var server: LocalCloudServer
    /**
     * Kept in a field so tearDown can destroy the screen even when an assertion fails first.
     */
    private var screen: org.robolectric.android.controller.ActivityController<DeveloperBleAddressSetStartActivity>? = null

    @Before
    fun setUp() {
        rig = WatchRig()
        server = LocalCloudServer(0).apply { start() }
        SdkBootstrap.initialize(rig.app)
        // The screen's query to the factory server goes to this baseUrl.
        SpStore.userSp.put("API_BASE_URL", server.baseUrl)
        shadowOf(rig.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(rig.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        rig.close()
        server.stop()
    }

    @Test
    fun theServersAddressIsWrittenToTheWatch() {
        // Given as twelve hex digits without separators.
        server.factory().addAddresses("C0FFEE0000A7")
        rig.bind()
        // Bound, then disconnected: the connector knows the watch but holds no link, so the screen
        // makes its own connection.
        BleConnector.closeConnection(true)
        rig.idle()
        rig.advertise()
        val screen = Robolectric.buildActivity(DeveloperBleAddressSetStartActivity::class.java).setup()
            .also { this.screen = it }.get()
        // Eleven seconds of rig time let the scan end before start is pressed.
        rig.idleFor(Duration.ofSeconds(11))

        screen.findViewById<View>(R.id.bt_start_set).performClick()
        rig.idleFor(Duration.ofSeconds(5))
        // Polls for up to 10 s of real time, advancing rig time by 100 ms each turn, until the
        // watch holds a BLE_ADDRESS_SET setting.
        val end = System.currentTimeMillis() + 10_000
        while (rig.watch.mSettings[BleKey.BLE_ADDRESS_SET] == null && System.currentTimeMillis() < end) {
            rig.idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        // asked with the watch's own address, written as the six bytes of the new one
        assertEquals("C0FFEE0000A7", server.factory().given("/mac_ota_tools/find", "C0FFEE000001").get("macAddress").asString)
        // Each pair of hex digits becomes one byte, C0 FF EE 00 00 A7; only the first six bytes of
        // the setting are compared.
        assertArrayEquals(byteArrayOf(0xC0.toByte(), 0xFF.toByte(), 0xEE.toByte(), 0, 0, 0xA7.toByte()),
            rig.watch.mSettings[BleKey.BLE_ADDRESS_SET]?.copyOfRange(0, 6))
    }
}
