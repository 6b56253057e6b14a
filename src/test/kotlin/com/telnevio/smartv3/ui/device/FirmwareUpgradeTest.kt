/*
 * Drives the firmware and extra-pack upgrade screens under Robolectric against a local cloud
 * server and a rig whose watch records what it receives. Each test first puts an offer in place.
 * It either stores a FirmwareVersion in developerSp through offer() or publishes to the server and
 * lets the Device tab's check find it. It then binds the rig, opens the upgrade screen and starts
 * it. The helpers chain: tapTheDeviceTabsFirmwareRow opens the row, and
 * upgradeFromTheDeviceTabsFirmwareRow confirms the prompt and runs the screen to its end. Callers
 * may then destroy the screen and idle the rig before checking the watch's files and the counts
 * from sends().
 */
package com.telnevio.smartv3.ui.device

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.brinomex.baseble.data.BleReadable
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.DeviceInfoChecker
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.model.ExtraPackVersions
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.server.LocalCloudServer
import com.telnevio.smartv3.standin.DfuBootloader
import com.telnevio.smartv3.ui.main.MainActivity
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.WatchRig
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleStreamPacket
import org.junit.After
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration
import kotlin.random.Random

/** The firmware upgrade over the watch's own link: the offered file is downloaded and sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirmwareUpgradeTest {

    /**
     * A new server per test, started in setUp and stopped in tearDown; tests publish files,
     * firmware and extra packs on it and read its OTA records back.
     */
    private lateinit var server: LocalCloudServer
    /**
     * Created after the server and SDK are set up, and closed in tearDown before the server stops.
     */
    private lateinit var rig: WatchRig
    /**
     * 3000 bytes from a fixed seed, so every run sends the same firmware; its size is also the
     * expected total in the progress check.
     */
    private val firmware = Random(7).nextBytes(3000)

    @Before
    fun setUp() {
        server = LocalCloudServer(0).apply { start() }
        SdkBootstrap.initialize(RuntimeEnvironment.getApplication())
        // Points the app's API base at this test's server.
        SpStore.userSp.put("API_BASE_URL", server.baseUrl)
        // Both offers are removed, so a test sees an offer only if it stores one with offer() or a
        // server check writes one.
        SpStore.developerSp.remove(FirmwareVersion::class.java.name)
        SpStore.developerSp.remove(ExtraPackVersions::class.java.name)
        rig = WatchRig()
        // The default for these tests is a watch that takes OTA files, which leads the Device tab
        // to FirmwareUpgradeSmaActivity. Tests that set 0 expect FirmwareUpgradeNSmaActivity
        // instead.
        rig.watch.mDeviceInfo.mSupportOTAFile = 1
    }

    @After
    fun tearDown() {
        rig.close()
        server.stop()
    }

    /**
     * Polls condition for up to 10 s of wall time. Each round advances the paused main looper by
     * tick, running what is due, then sleeps 10 ms so work off the main thread can progress. It
     * does not assert, so callers check the condition again themselves. With a 200 ms tick at most
     * about 1000 rounds fit in 10 s, letting up to roughly 200 s of looper time pass.
     */
    private fun waitFor(tick: Duration = Duration.ZERO, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(tick)
            Thread.sleep(10)
        }
    }

    /**
     * Stores the offer as JSON under the class name in developerSp, the same key setUp clears.
     */
    private fun offer(version: FirmwareVersion) =
        SpStore.developerSp.put(FirmwareVersion::class.java.name, Gson().toJson(version))

    @Test
    fun theOfferedFirmwareIsSentToTheWatchWithProgress() {
        // The third field takes the URL that publishFile returns, and the size field is the 3000
        // bytes actually published.
        offer(FirmwareVersion("fw_1.0.4.bin", firmware.size.toLong(), server.publishFile("/fw/fw_1.0.4.bin", firmware), "1.0.4"))
        val progress = ArrayList<Pair<Int, Int>>()
        // Only successful progress of the OTA_FILE stream is recorded, as (completed, total)
        // pairs.
        rig.bind(object : BleHandleCallback {
            override fun onStreamProgress(status: Boolean, errorCode: Int, total: Int, completed: Int, bleKey: BleKey) {
                if (bleKey == BleKey.OTA_FILE && status) progress.add(completed to total)
            }
        })
        val controller = Robolectric.buildActivity(FirmwareUpgradeSmaActivity::class.java).setup()
        val activity = controller.get()
        // The progress button shows because an offer was stored;
        // withNothingOfferedTheScreenOnlyShowsTheVersion checks that it is gone without one.
        assertEquals(View.VISIBLE, activity.progressButton.visibility)

        // Starts the upgrade through the screen's bottom click handler; the screen finishes when
        // the transfer is done, which is what waitFor waits for.
        activity.onBottomClick(activity.tvTip)
        waitFor { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertArrayEquals(firmware, rig.watch.mFiles[BleKey.OTA_FILE])
        // More than one progress event means the 3000 bytes went out in several packets, and the
        // last event must read (3000, 3000).
        assertTrue(progress.size > 1)
        assertEquals(firmware.size to firmware.size, progress.last())
        // After success, the cached firmware version is the offered one.
        assertEquals("1.0.4", BleCache.getString(BleKey.FIRMWARE_VERSION))
        // The OTA record can reach the server after the screen finishes, so it is polled for
        // separately before its fields are read.
        waitFor { server.otaRecords().size() > 0 }
        val record = server.otaRecords()[0].asJsonObject
        assertEquals("0", record["code"].asString)
        assertEquals("1.0.4", record["targetVersion"].asString)
    }

    /** The watch in update mode answers at its DFU address. */
    private fun bootloaderAt(address: String) = DfuBootloader().also { bootloader ->
        shadowOf(rig.adapter.getRemoteDevice(address)).setGattConnectionInterceptor { gatt ->
            val shadowGatt = shadowOf(gatt)
            // Runs on each connection to address: the new GATT is given the bootloader's service
            // and may notify on its control characteristic.
            shadowGatt.addDiscoverableService(bootloader.mService)
            shadowGatt.allowCharacteristicNotification(bootloader.mControlCharacteristic)
            // The shadow's callback is replaced by the one attach returns for this gatt, built
            // around the callback the app registered.
            shadowGatt.setGattCallback(bootloader.attach(gatt, shadowGatt.gattCallback))
            // Posted rather than called directly, so the connection is reported only when the main
            // looper next runs, after the interceptor has returned.
            Handler(Looper.getMainLooper()).post { shadowGatt.notifyConnection(address) }
        }
    }

    /** The bound watch's Device tab: a tap on its firmware row. */
    private fun tapTheDeviceTabsFirmwareRow(): MainActivity {
        MyDb.init(RuntimeEnvironment.getApplication())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.bottomNav.selectedItemId = R.id.item_bottom_device
        // The rig is bound only once the Device tab is showing; the wait below lasts until the
        // watch's power level has been stored in config.
        rig.bind()
        waitFor { SpStore.config.getInt("DEVICE_POWER", 0) > 0 }
        val rows = main.supportFragmentManager.fragments.single { it is CofitDeviceFragment }.requireView().findViewById<RecyclerView>(R.id.rv)
        // The list is measured and laid out by hand, exactly 1080 wide and up to 20000 tall, so
        // its rows exist as children before they are searched.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, rows.measuredHeight)
        // The row is found by its left label's text; first() throws if no row carries it, which
        // fails the test.
        val label = main.getString(R.string.firmware_upgrade)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_left)?.text == label }.performClick()
        return main
    }

    /** The firmware row's prompt's "Confirm", and the upgrade screen run to its end. */
    private fun upgradeFromTheDeviceTabsFirmwareRow(screenClass: Class<out BaseFirmwareUpgradeActivity> = FirmwareUpgradeSmaActivity::class.java): ActivityController<out BaseFirmwareUpgradeActivity> {
        val main = tapTheDeviceTabsFirmwareRow()
        // Waits until the prompt's second action, its Confirm button, is on screen.
        waitFor { shadowOf(rig.app).latestPopupWindow?.contentView?.findViewById<View>(R.id.action2)?.isShown == true }
        shadowOf(rig.app).latestPopupWindow.contentView.findViewById<View>(R.id.action2).performClick()
        // The intent that the confirm click started is reused to build the screen, so the screen
        // gets the same extras.
        val screen = shadowOf(main).nextStartedActivity
        // Which screen is started depends on the watch's device info, as the tests that set
        // mSupportOTAFile or mPlatform show.
        assertEquals(screenClass.name, screen.component!!.className)
        val controller = Robolectric.buildActivity(screenClass, screen).setup()
        val activity = controller.get()
        // Starts the upgrade from the screen's progress button.
        activity.progressButton.performClick()
        // the screens wait seconds between packs (the watch restarts after one): the clock runs on
        waitFor(Duration.ofMillis(200)) { activity.isFinishing }
        // The controller is handed back so tests can pause, stop and destroy the screen as Android
        // would after finish.
        return controller
    }

    /** How often a stream of [bleKey] began at the watch (its first packet). */
    private fun sends(bleKey: BleKey) = rig.watch.mReceived.count {
        // Each packet's data is read as a BleStreamPacket, and a stream counts once, by its packet
        // of index 0. A packet that does not read as one gives null and is not counted.
        it.mBleKey == bleKey && BleReadable.ofObject(it.mData, BleStreamPacket::class.java)?.mIndex == 0
    }

    /**
     * A language pack and a UI pack through [screenClass]: counted 40 s after the screen ends (destroyed,
     * as Android does after finish), each went out once and arrived whole.
     */
    private fun languageAndUiPacksGoOnceThrough(screenClass: Class<out BaseFirmwareUpgradeActivity>) {
        // Seeds 9 and 10 give two different packs of 2000 and 1500 bytes, so a swapped or mixed-up
        // file fails the compares.
        val uiPack = Random(9).nextBytes(2000)
        val languagePack = Random(10).nextBytes(1500)
        server.publishExtraPack("SW01A", "uiPackVersion", "2.0.1", uiPack)
        server.publishExtraPack("SW01A", "languagePackVersion", "2.0.1", languagePack)
        // the language pack first; the UI pack once the watch is back from its restart, on the link that came back
        upgradeFromTheDeviceTabsFirmwareRow(screenClass).pause().stop().destroy()
        // 40 s on the rig's clock lets the steps that still run after the screen is destroyed
        // finish.
        rig.idleFor(Duration.ofSeconds(40))

        assertArrayEquals(languagePack, rig.watch.mFiles[BleKey.LANGUAGE_FILE])
        assertArrayEquals(uiPack, rig.watch.mFiles[BleKey.UI_FILE])
        // A count of 1 for each key means neither pack was started a second time, neither after
        // the restart nor after destroy.
        assertEquals(1, sends(BleKey.LANGUAGE_FILE))
        assertEquals(1, sends(BleKey.UI_FILE))
    }

    @Test
    fun aFirmwarePublishedToTheServerIsOfferedOnTheDeviceTabAndArrivesWhole() {
        // Published on the server instead of stored with offer(), so the Device tab's check has to
        // find it.
        server.publishFirmware("SW01A", "1.0.4", 0, firmware)
        // the offer's prompt: "Confirm" opens the upgrade screen of the watch's platform
        upgradeFromTheDeviceTabsFirmwareRow()

        assertArrayEquals(firmware, rig.watch.mFiles[BleKey.OTA_FILE])
    }

    @Test
    fun anExtraPackPublishedToTheServerIsOfferedByTheDeviceTabsCheckAndReachesTheWatch() {
        val uiPack = Random(8).nextBytes(2000)
        server.publishExtraPack("SW01A", "uiPackVersion", "2.0.1", uiPack)
        // no newer firmware: the extra packs are asked for, and their prompt's "Confirm" opens the upgrade screen
        upgradeFromTheDeviceTabsFirmwareRow()

        assertArrayEquals(uiPack, rig.watch.mFiles[BleKey.UI_FILE])
        // No firmware was published, so nothing may have gone out as OTA_FILE.
        assertNull(rig.watch.mFiles[BleKey.OTA_FILE])
    }

    @Test
    fun aNordicWatchWithoutOtaFilesGetsBothItsUiAndLanguagePacks() {
        // With OTA files off, the Device tab must open FirmwareUpgradeNSmaActivity, which the
        // helper asserts.
        rig.watch.mDeviceInfo.mSupportOTAFile = 0
        languageAndUiPacksGoOnceThrough(FirmwareUpgradeNSmaActivity::class.java)
    }

    @Test
    fun aWatchWithOtaFilesGetsItsLanguageAndUiPacksOnce() {
        languageAndUiPacksGoOnceThrough(FirmwareUpgradeSmaActivity::class.java)
    }

    @Test
    fun aRealtekWatchGetsItsLanguageAndUiPacksOnce() {
        // This platform value leads to FirmwareUpgradeRSmaActivity.
        rig.watch.mDeviceInfo.mPlatform = "Realtek"
        languageAndUiPacksGoOnceThrough(FirmwareUpgradeRSmaActivity::class.java)
    }

    @Test
    fun aFontAfterALanguagePackGoesOnceOnTheLinkThatCameBack() {
        val font = Random(12).nextBytes(1800)
        // The same 1500-byte language pack as seed 10 gives elsewhere; only the font is compared.
        server.publishExtraPack("SW01A", "languagePackVersion", "2.0.1", Random(10).nextBytes(1500))
        server.publishExtraPack("SW01A", "fontPackVersion", "2.0.1", font)
        // the font goes on the link that came back after the restart; the font step's launch(), 4 s in, leaves it
        upgradeFromTheDeviceTabsFirmwareRow().pause().stop().destroy()
        rig.idleFor(Duration.ofSeconds(40))

        assertArrayEquals(font, rig.watch.mFiles[BleKey.FONT_FILE])
        // One first packet means the font step started the font exactly once, even though the
        // screen closed during the run.
        assertEquals(1, sends(BleKey.FONT_FILE))
        // binding, the link back after the restart, the one the closed screen brings back: none dropped and made anew
        assertEquals(3, rig.watch.mReceived.count { it.mBleKey == BleKey.SESSION })
    }

    @Test
    fun aNordicWatchWithoutOtaFilesGetsALoneUiPack() {
        rig.watch.mDeviceInfo.mSupportOTAFile = 0
        val uiPack = Random(11).nextBytes(2000)
        server.publishExtraPack("SW01A", "uiPackVersion", "2.0.1", uiPack)
        // no restart before the UI step: it links the watch anew and sends the pack in the new session
        val screen = upgradeFromTheDeviceTabsFirmwareRow(FirmwareUpgradeNSmaActivity::class.java).get()

        // The screen finished by itself; this test does not destroy it.
        assertTrue(screen.isFinishing)
        assertArrayEquals(uiPack, rig.watch.mFiles[BleKey.UI_FILE])
    }

    @Test
    fun aNordicWatchWithoutOtaFilesGetsASecondLoneUiPackInTheSameRun() {
        rig.watch.mDeviceInfo.mSupportOTAFile = 0
        // the second screen's UI step links the watch anew: the link the first one brought back when it closed is not kept
        listOf(Random(11).nextBytes(2000), Random(13).nextBytes(2000)).forEachIndexed { i, uiPack ->
            server.publishExtraPack("SW01A", "uiPackVersion", "2.0.${i + 1}", uiPack)
            // Each round publishes a newer version, 2.0.1 then 2.0.2, runs a whole screen and
            // destroys it.
            val screen = upgradeFromTheDeviceTabsFirmwareRow(FirmwareUpgradeNSmaActivity::class.java).pause().stop().destroy().get()
            rig.idleFor(Duration.ofSeconds(40))

            assertTrue(screen.isFinishing)
            // Each round expects the pack it has just published.
            assertArrayEquals(uiPack, rig.watch.mFiles[BleKey.UI_FILE])
            // mReceived keeps growing across rounds, so the count is cumulative: 1 after the first
            // pack, 2 after the second.
            assertEquals(i + 1, sends(BleKey.UI_FILE))
        }
    }

    @Test
    fun anExtraPackTheWatchHoldsIsNotOffered() {
        // The watch already reports the published version 2.0.1.
        rig.watch.mUiPackVersion = "2.0.1"
        server.publishExtraPack("SW01A", "uiPackVersion", "2.0.1", Random(8).nextBytes(2000))
        tapTheDeviceTabsFirmwareRow()
        val offer = ExtraPackVersions::class.java.name
        // Waits until the check has stored its result under the ExtraPackVersions key, then lets
        // the rig settle before the checks.
        waitFor { SpStore.developerSp.getString(offer).isNotEmpty() }
        rig.idle()

        // The stored result leaves uiPackVersion null, and no prompt with a Confirm button is
        // showing.
        assertNull(Gson().fromJson(SpStore.developerSp.getString(offer), ExtraPackVersions::class.java).uiPackVersion)
        assertFalse(shadowOf(rig.app).latestPopupWindow?.contentView?.findViewById<View>(R.id.action2)?.isShown == true)
    }

    @Test
    fun aRealtekWatchGetsTheFirmwareInItsUpdateMode() {
        // Offered directly with version 2.0.0; this firmware is what the bootloader must receive.
        offer(FirmwareVersion("fw_r.bin", firmware.size.toLong(), server.publishFile("/fw/fw_r.bin", firmware), "2.0.0"))
        rig.watch.mDeviceInfo.mPlatform = "Realtek"
        rig.bind()
        // The bootloader answers at the DFU address held in the cache after binding, so it is set
        // up only after bind().
        val bootloader = bootloaderAt(BleCache.mDfuAddress)
        // the upgrade prompt opens the screen of the watch's platform
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The host is a bare Activity, so the intent that openUpgrade starts can be read back from
        // it.
        DeviceInfoChecker.openUpgrade(host, null)
        val screen = shadowOf(host).nextStartedActivity
        assertEquals(FirmwareUpgradeRSmaActivity::class.java.name, screen.component!!.className)
        val activity = Robolectric.buildActivity(FirmwareUpgradeRSmaActivity::class.java, screen).setup().get()

        activity.onBottomClick(activity.tvTip)
        waitFor { activity.isFinishing }

        assertTrue(activity.isFinishing)
        // The firmware arrived at the bootloader as one image, byte for byte.
        assertEquals(1, bootloader.mImages.size)
        assertArrayEquals(firmware, bootloader.mImages[0])
        waitFor { server.otaRecords().size() > 0 }
        assertEquals("0", server.otaRecords()[0].asJsonObject["code"].asString)
    }

    @Test
    fun aFailedDownloadSendsNothingAndTheScreenStays() {
        // Size 10 and a path that was never published, so the download cannot succeed.
        offer(FirmwareVersion("fw_1.0.4.bin", 10, server.baseUrl.replace("/kotlinweb", "") + "/fw/missing.bin", "1.0.4"))
        rig.bind()
        val activity = Robolectric.buildActivity(FirmwareUpgradeSmaActivity::class.java).setup().get()

        activity.onBottomClick(activity.tvTip)
        // Waits until the screen has dropped its started flag after the failed download.
        waitFor { !activity.mStarted }

        assertFalse(activity.mStarted)
        assertFalse(activity.isFinishing)
        // Nothing reached the watch as OTA_FILE, and the screen is still open.
        assertNull(rig.watch.mFiles[BleKey.OTA_FILE])
    }

    @Test
    fun withNothingOfferedTheScreenOnlyShowsTheVersion() {
        // Bound, but nothing is offered, since setUp cleared the stored offers.
        rig.bind()
        val activity = Robolectric.buildActivity(FirmwareUpgradeSmaActivity::class.java).setup().get()

        // Only the version is shown: the progress button is gone and the link stays usable.
        assertEquals(View.GONE, activity.progressButton.visibility)
        assertTrue(activity.tvLatest.text.contains("1.0.3"))
        assertTrue(BleConnector.isAvailable())
    }

    @Test
    fun withNothingOfferedTheScreenStaysWhenTheWatchLinksUp() {
        // The screen is built before the watch binds, so the link comes up while it is open, and
        // it must not close itself then.
        val activity = Robolectric.buildActivity(FirmwareUpgradeSmaActivity::class.java).setup().get()
        rig.bind()

        assertTrue(rig.watch.isSessionOpen)
        assertFalse(activity.isFinishing)
    }
}
