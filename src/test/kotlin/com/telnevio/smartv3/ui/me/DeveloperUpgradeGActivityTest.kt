/*
 * Drives the developer upgrade screen end to end against a LocalCloudServer, a WatchRig and a
 * DfuBootloader. Firmware metadata in SpStore points at a zip the server publishes, and a GATT
 * interceptor makes the bootloader answer at the OTA device address. The screen downloads the
 * package as it opens and switches the bound watch to update mode; it then connects to the update
 * address and flashes, and the bootloader keeps each image it receives. The second test drops
 * every update link at once and compares the lifecycle's observer count before and after, so
 * observers of dropped links must be removed.
 */
package com.telnevio.smartv3.ui.me

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleRegistry
import com.android.mltcode.paycertificationapi.AlreadyUpdateDeviceList
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.server.LocalCloudServer
import com.telnevio.smartv3.standin.DfuBootloader
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.WatchRig
import com.valrevia.smable3.component.BleConnector
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.random.Random

/** The developer's Goodix upgrade: the offered package's A/B firmware goes through Goodix's DFU to the watch in update mode. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeveloperUpgradeGActivityTest {

    private lateinit var server: LocalCloudServer
    private lateinit var rig: WatchRig

    @Before
    fun setUp() {
        server = LocalCloudServer(0).apply { start() }
        rig = WatchRig()
        SdkBootstrap.initialize(rig.app)
        SpStore.userSp.put("API_BASE_URL", server.baseUrl)
        // Cleared so an address left from an earlier run does not count as already updated.
        SpStore.developerSp.remove(AlreadyUpdateDeviceList::class.java.name)
    }

    @After
    fun tearDown() {
        rig.close()
        server.stop()
    }

    @Test
    fun thePackagesFirmwareReachesTheBootloader() {
        // Seeded, so the images are the same every run; image A is kept to compare with what the
        // bootloader receives.
        val imageA = Random(3).nextBytes(2000)
        // The package holds fw_a.bin and fw_b.bin; the assertions below expect only the A image at
        // the bootloader.
        val zip = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { z ->
                listOf("fw_a.bin" to imageA, "fw_b.bin" to Random(4).nextBytes(2000)).forEach { (name, bytes) ->
                    z.putNextEntry(ZipEntry(name))
                    z.write(bytes)
                    z.closeEntry()
                }
            }
        }.toByteArray()
        SpStore.developerSp.put(FirmwareVersion::class.java.name,
            Gson().toJson(FirmwareVersion("fw_g.zip", zip.size.toLong(), server.publishFile("/fw/fw_g.zip", zip), "3.0.0")))
        val dfuAddress = "C0:FF:EE:00:00:02"
        // The same address the interceptor below is set on, so the screen's update connection
        // reaches the bootloader.
        SpStore.developerSp.put("TEST_MODE_OTA_DEVICE_ADDRESS", dfuAddress)
        val bootloader = DfuBootloader()
        shadowOf(rig.adapter.getRemoteDevice(dfuAddress)).setGattConnectionInterceptor { gatt ->
            val shadowGatt = shadowOf(gatt)
            // The service is discoverable and notifications are allowed on the control
            // characteristic before the bootloader wraps the GATT callback.
            shadowGatt.addDiscoverableService(bootloader.mService)
            shadowGatt.allowCharacteristicNotification(bootloader.mControlCharacteristic)
            shadowGatt.setGattCallback(bootloader.attach(gatt, shadowGatt.gattCallback))
            // The connection is posted to the main looper, so it is reported after connectGatt has
            // returned.
            Handler(Looper.getMainLooper()).post { shadowGatt.notifyConnection(dfuAddress) }
        }
        // Bound so the screen can tell the watch to enter update mode.
        rig.bind()

        // the download starts as the screen opens; the watch is told to go to its update mode
        val activity = Robolectric.buildActivity(DeveloperUpgradeGActivity::class.java).setup().get()
        // Polls for up to 15 s of real time, advancing rig time by 500 ms each turn, until the
        // screen finishes.
        val end = System.currentTimeMillis() + 15_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            rig.idleFor(Duration.ofMillis(500))
            Thread.sleep(10)
        }

        assertTrue(activity.isFinishing)
        // the link that flashed it is the only one: no retry stays pending
        rig.idleFor(Duration.ofSeconds(30))
        // A second flash over a retried link would add a second image here.
        assertEquals(1, bootloader.mImages.size)
        assertArrayEquals(imageA, bootloader.mImages[0])
        val done = Gson().fromJson(SpStore.developerSp.getString(AlreadyUpdateDeviceList::class.java.name), AlreadyUpdateDeviceList::class.java)
        // The flashed address is recorded once in the already-updated list.
        assertEquals(listOf(dfuAddress), done.list)
    }

    @Test
    fun aDroppedUpdateLinkIsLetGo() {
        // With no firmware stored, no package is downloaded and only the link handling is
        // exercised.
        SpStore.developerSp.remove(FirmwareVersion::class.java.name)
        val dfuAddress = "C0:FF:EE:00:00:02"
        SpStore.developerSp.put("TEST_MODE_OTA_DEVICE_ADDRESS", dfuAddress)
        // the watch in update mode drops each update link at once
        shadowOf(rig.adapter.getRemoteDevice(dfuAddress)).setGattConnectionInterceptor { gatt ->
            Handler(Looper.getMainLooper()).post { shadowOf(gatt).run { notifyConnection(dfuAddress); notifyDisconnection(dfuAddress) } }
        }
        rig.bind()
        val activity = Robolectric.buildActivity(DeveloperUpgradeGActivity::class.java).setup().get()
        // Baseline taken before any update link exists.
        val observers = (activity.lifecycle as LifecycleRegistry).observerCount

        // the watch goes to its update mode; the screen links to it, and again after each drop
        BleConnector.sendData(BleKey.OTA, BleKeyFlag.UPDATE)
        // Thirty-five seconds of rig time allow several connect-and-drop rounds.
        rig.idleFor(Duration.ofSeconds(35))

        // no dropped link is still observed
        assertEquals(observers, (activity.lifecycle as LifecycleRegistry).observerCount)
    }
}
