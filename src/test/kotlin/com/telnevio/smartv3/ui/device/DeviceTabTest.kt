/*
 * Tests the Device tab inside MainActivity with the watch held by a WatchRig and a
 * LocalCloudServer: pairing by scan and by QR code, switching watches in My watches, model
 * configuration from the server, rows gated by features, unbinding, and AGPS file, firmware and
 * location syncs. setUp starts the server on a free port and points the network override at it;
 * tests that fetch from it also store its baseUrl as API_BASE_URL. deviceTab opens the tab, and
 * rows and row lay the list out again before every read. tearDown removes the stored
 * DeviceConfigInfo so a model configuration does not carry into the next test.
 */
package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.db.MyDb
import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.DialogFactory
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.QrcodeParser
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.android.mltcode.paycertificationapi.SpStore
import com.telnevio.androidnetworklib.BaseUrlOverride
import com.telnevio.smartv3.R
import com.telnevio.smartv3.initializer.AGPSInitializer
import com.telnevio.smartv3.initializer.LocationCallbackAdapter
import com.telnevio.smartv3.model.DeviceConfigInfo
import com.telnevio.smartv3.model.ExtraPackVersions
import com.telnevio.smartv3.model.DeviceLaseRecord
import com.telnevio.smartv3.server.LocalCloudServer
import com.telnevio.smartv3.ui.main.MainActivity
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.WatchRig
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import kotlin.random.Random

/** The Device tab as the main screen hosts it, with the stand-in watch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceTabTest {

    private lateinit var rig: WatchRig
    private lateinit var server: LocalCloudServer

    @Before
    fun setUp() {
        server = LocalCloudServer(0).apply { start() }
        System.setProperty(BaseUrlOverride.PROPERTY, "http://127.0.0.1:${server.port}")
        SdkBootstrap.initialize(RuntimeEnvironment.getApplication())
        rig = WatchRig()
        MyDb.init(RuntimeEnvironment.getApplication())  // the Status tab, MainActivity's first page, reads it
    }

    @After
    fun tearDown() {
        rig.close()
        System.clearProperty(BaseUrlOverride.PROPERTY)
        // The model configuration stays in developerSp after a test unless removed here.
        SpStore.developerSp.remove(DeviceConfigInfo::class.java.name)
        server.stop()
    }

    /**
     * Each round advances the main looper's clock by 10 ms, so posted delays and timeouts fire,
     * then sleeps 10 ms; after 10 seconds it just returns, so callers assert the condition again.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /** The main screen with the Device tab in front; its list. */
    private fun deviceTab(): RecyclerView {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.bottomNav.selectedItemId = R.id.item_bottom_device
        // Idling after the tab switch lets the Device fragment be created before it is looked up.
        rig.idle()
        val tab = main.supportFragmentManager.fragments.single { it is CofitDeviceFragment }
        return tab.requireView().findViewById<RecyclerView>(R.id.rv).also { layout(it) }
    }

    private fun layout(list: RecyclerView) {
        rig.idle()
        // An exact 1080 width and an at-most 20000 height lay out every row, so childCount counts
        // all rows and not only those on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
    }

    /** The texts of each row shown. */
    private fun rows(list: RecyclerView): List<String> {
        layout(list)
        // Each row becomes one string of its shown texts joined by spaces, so a check can look for
        // a name anywhere in the row.
        return (0 until list.childCount).map { i -> texts(list.getChildAt(i)).joinToString(" ") }
    }

    /**
     * Walks a view tree depth first, keeping non-blank texts of visible TextViews; a hidden group
     * is skipped with all its children.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first row showing exactly the string resource's text; first throws if no row
     * shows it.
     */
    private fun row(list: RecyclerView, name: Int): View {
        layout(list)
        val text = list.context.getString(name)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }
    }

    @Test
    fun pairingFromAddDeviceBindsTheWatchAndTheTabShowsIt() {
        val app = RuntimeEnvironment.getApplication()
        // The pairing screen asks this server for the watch models.
        SpStore.userSp.put("API_BASE_URL", server.baseUrl)
        // the permission checks go through utilcode's app (in a test run, the first test's) and this one
        for (it in setOf(app, Utils.getApp())) shadowOf(it).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
        )
        // Location services are switched on as well as permitted.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        val list = deviceTab()
        // With no watch bound the tab shows a single row, the add-device card.
        assertEquals(1, rows(list).size)

        // the user taps the card: the pairing screen scans and lists the watch
        rig.advertise()
        // advertise() comes before this click, so the watch is already advertising when the
        // pairing screen opens.
        row(list, R.string.add_device).performClick()
        val intent = shadowOf(list.context as MainActivity).nextStartedActivity
        val add = Robolectric.buildActivity(AddDeviceActivity::class.java, intent).setup().get()
        // it shows the app's watch models, which it asks the server for meanwhile; once the first
        // search has ended the user searches again
        waitFor { DeviceCapabilities.onlineDevices.isNotEmpty() }
        // Ten seconds of looper time let the first search end before the bottom-right button
        // starts a second one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        add.findViewById<View>(R.id.btn_on_bottom_right_click).performClick()
        waitFor { add.mList.isNotEmpty() }
        // Exactly one watch is found, the rig's, by name.
        assertEquals(listOf(rig.name), add.mList.map { it.mName })

        // the user picks it: the watch is bound through the app's connector
        add.mListView.performItemClick(add.mListView, 0, 0)
        waitFor { add.isFinishing }
        assertTrue(BleConnector.isBound())
        // Binding shows on both sides: the watch holds a non-zero bound id and an open session.
        assertTrue(rig.watch.mBoundId != 0 && rig.watch.isSessionOpen)
        waitFor { rows(list).first().contains(rig.name) }
        assertTrue(rows(list).first().contains(rig.name))
        // The first row is now the watch card with its name, and more rows follow it.
        assertTrue(rows(list).size > 1)
    }

    /** The watch card's My watches button, and [watch] picked there (both paired on this phone). */
    private fun pick(list: RecyclerView, watch: WatchRig) {
        val main = list.context as MainActivity
        layout(list)
        list.getChildAt(0).findViewById<View>(R.id.btn_multi_device).performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        val manager = Robolectric.buildActivity(MultiDeviceManagerActivity::class.java, request.intent).setup().get()
        val watches = manager.findViewById<RecyclerView>(R.id.rv)
        // Both watches in BIND_DEVICE_LIST appear as rows, no more.
        assertEquals(2, rows(watches).size)
        (0 until watches.childCount).map { watches.getChildAt(it) }.first { watch.name in texts(it) }.performClick()
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null)
    }

    @Test
    fun aWatchPickedInMyWatchesIsLinkedAndTheTabShowsIt() {
        // A second rig with its own address and name, which tearDown does not close.
        val other = WatchRig("C0:FF:EE:00:00:02", "SW-B2")
        rig.bind()
        // The bound id is kept to check that switching back reuses it.
        val id = rig.watch.mBoundId
        // both were paired on this phone (AddDeviceActivity lists each watch it binds)
        SpStore.defaultSp.put(MultiDeviceManagerActivity.BIND_DEVICE_LIST, Gson().toJson(listOf(
            DeviceLaseRecord(other.name, mac = other.address), DeviceLaseRecord(rig.name, mac = rig.address))), false)
        val list = deviceTab()

        pick(list, other)
        // Both the session on the other watch and its name on the card are awaited, as they arrive
        // separately.
        waitFor { other.watch.isSessionOpen && rows(list).first().contains(other.name) }
        assertTrue(rows(list).first().contains(other.name))
        assertEquals(other.address, BleCache.mBleAddress)
        // The cached address now names the picked watch, and the connector is available.
        assertTrue(BleConnector.isAvailable())

        pick(list, rig)
        waitFor { rig.watch.isSessionOpen && rows(list).first().contains(rig.name) }
        assertTrue(rows(list).first().contains(rig.name))
        assertEquals(rig.address, BleCache.mBleAddress)
        // Switching back closes the other watch's session, so one watch is linked at a time.
        assertFalse(other.watch.isSessionOpen)
        // the first watch is back under the id it was paired with, not paired again
        assertEquals(id, rig.watch.mBoundId)
        assertEquals(id, BleCache.mDeviceInfo?.mId)
        // Closed here, since the field rig is the only one tearDown closes.
        other.close()
    }

    @Test
    fun aWatchPickedInMyWatchesBringsItsModelsConfiguration() {
        // the first watch's model (SW01) has neither music nor schedules; the other's (SW02) has both and the Spark AI
        server.publishDeviceConfig("SW01", Gson().toJsonTree(DeviceConfigInfo(scheduleMax = 0)).asJsonObject)
        // Configurations are published per model; SW02's adds music, eight schedules and the
        // service that isSparkAIService checks.
        server.publishDeviceConfig("SW02", Gson().toJsonTree(DeviceConfigInfo(supportMusic = 1, scheduleMax = 8,
            macConfig = DeviceConfigInfo.MacConfig("sparkAIService"))).asJsonObject)
        SpStore.userSp.put("API_BASE_URL", server.baseUrl)
        // mPrototype = "SW02" ties this watch to the second published configuration.
        val other = WatchRig("C0:FF:EE:00:00:02", "SW-B2").apply { watch.mDeviceInfo.mPrototype = "SW02" }
        rig.bind()  // and its configuration stored, as its pairing stored it
        // The first watch's configuration is stored by hand, matching SW01's, with scheduleMax =
        // 0.
        SpStore.developerSp.put(DeviceConfigInfo::class.java.name, Gson().toJson(DeviceConfigInfo(scheduleMax = 0)))
        SpStore.defaultSp.put(MultiDeviceManagerActivity.BIND_DEVICE_LIST, Gson().toJson(listOf(
            DeviceLaseRecord(other.name, mac = other.address), DeviceLaseRecord(rig.name, mac = rig.address))), false)
        val list = deviceTab()
        val music = list.context.getString(R.string.music_manager)
        val schedule = list.context.getString(R.string.schedule)
        // With no music support and scheduleMax = 0, neither row is shown.
        assertFalse(rows(list).any { music in it || schedule in it })

        pick(list, other)
        // Waits until SW02's configuration is fetched and applied: the service flag is set and the
        // music row appears.
        waitFor { DeviceStatus.isSparkAIService() && rows(list).any { music in it } }
        assertTrue(DeviceStatus.isSparkAIService())
        assertTrue(rows(list).any { music in it } && rows(list).any { schedule in it })

        pick(list, rig)
        // Back on the first watch, the flag and both rows go away, so each switch replaces the
        // stored configuration.
        waitFor { !DeviceStatus.isSparkAIService() && rows(list).none { music in it } }
        assertFalse(DeviceStatus.isSparkAIService())
        assertFalse(rows(list).any { music in it || schedule in it })
        other.close()
    }

    @Test
    fun aQrCodePhotographedOnThePairingScreenPairsTheWatchItNames() {
        val app = RuntimeEnvironment.getApplication()
        for (it in setOf(app, Utils.getApp())) shadowOf(it).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
        )
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        val list = deviceTab()
        row(list, R.string.add_device).performClick()
        // The card starts the pairing screen for a result here, so its intent comes from
        // nextStartedActivityForResult.
        val add = Robolectric.buildActivity(AddDeviceActivity::class.java, shadowOf(list.context as MainActivity).nextStartedActivityForResult.intent).setup().get()

        // the scan button takes a photo; the code on it names the watch
        add.onTitleRightClick(add.findViewById(R.id.abh_title_right))
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.action1).performClick()  // camera access: Confirm
        // The camera request is answered with the QR bitmap in the "data" extra, holding the rig's
        // name and address as query parameters.
        val camera = shadowOf(add).nextStartedActivityForResult
        val code = QrcodeParser.toBitmap("https://pair.example/bind?name=${rig.name}&mac=${rig.address}", 300)
        shadowOf(add).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", code))

        // No list item is tapped; the code alone leads to the session and the binding.
        waitFor { rig.watch.isSessionOpen }
        assertTrue(BleConnector.isBound())
        assertEquals(rig.address, BleCache.mBleAddress)
        assertTrue(rig.watch.mBoundId != 0)
    }

    @Test
    fun theModelsPublishedConfigurationIsStoredWhenAWatchBinds() {
        // the server configures the watch's model (SW01) for the Spark AI service
        server.publishDeviceConfig("SW01", Gson().toJsonTree(DeviceConfigInfo(macConfig = DeviceConfigInfo.MacConfig("sparkAIService"))).asJsonObject)
        // Nothing stored before, so a configuration found later can only come from this binding.
        SpStore.developerSp.remove(DeviceConfigInfo::class.java.name)
        SpStore.userSp.put("API_BASE_URL", server.baseUrl)
        val app = RuntimeEnvironment.getApplication()
        for (it in setOf(app, Utils.getApp())) shadowOf(it).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
        )
        // The pairing screen is built directly, without the tab.
        val add = Robolectric.buildActivity(AddDeviceActivity::class.java).setup().get()
        assertFalse(DeviceStatus.isSparkAIService())

        // the watch is paired from its QR code
        add.onTitleRightClick(add.findViewById(R.id.abh_title_right))
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.action1).performClick()
        val camera = shadowOf(add).nextStartedActivityForResult
        val code = QrcodeParser.toBitmap("https://pair.example/bind?name=${rig.name}&mac=${rig.address}", 300)
        shadowOf(add).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", code))

        // Once a configuration is stored after binding, the flag must match the one published for
        // SW01.
        waitFor { DeviceStatus.getDeviceConfigInfo() != null }
        assertTrue(BleConnector.isBound())
        assertTrue(DeviceStatus.isSparkAIService())
    }

    @Test
    fun aGpsFirmwarePublishedToTheServerIsOfferedOnTheAgpsSyncAndSent() {
        // A seeded Random gives the same 3000 bytes each run; the watch must receive exactly
        // these.
        val gps = Random(5).nextBytes(3000)
        server.publishGpsPackage(7, "2.0.0", gps)
        server.publishFile("/a-gps/file_info_3335_epo.DAT", Random(6).nextBytes(2000))
        SpStore.userSp.put("API_BASE_URL", server.baseUrl)
        // No stored ExtraPackVersions is left from earlier tests when the popup's Confirm asks the
        // server.
        SpStore.developerSp.remove(ExtraPackVersions::class.java.name)
        // The AGPS type is set before bind(), so the bound watch reports type 7.
        rig.watch.mDeviceInfo.mAGpsType = 7
        rig.bind()
        val main = deviceTab().context as MainActivity

        // the large AGPS file's popup: "Confirm" asks the server for a GPS package, which opens the GPS upgrade
        EventTracker.post("show_sync_agps_popup")
        // Idling lets the posted event show the popup before its action2 is clicked.
        rig.idle()
        shadowOf(rig.app).latestPopupWindow.contentView.findViewById<View>(R.id.action2).performClick()
        // The server answer comes later than the click, so the started activity is awaited.
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val screen = shadowOf(main).nextStartedActivity
        assertEquals(FirmwareUpgradeGPSActivity::class.java.name, screen.component!!.className)
        val upgrade = Robolectric.buildActivity(FirmwareUpgradeGPSActivity::class.java, screen).setup().get()
        assertTrue(upgrade.progressButton.isShown)
        // The bottom click starts sending; the screen finishes once the firmware is sent.
        upgrade.onBottomClick(upgrade.tvTip)
        waitFor { upgrade.isFinishing }

        // The watch's GPS firmware file must equal the published bytes one for one.
        assertArrayEquals(gps, rig.watch.mFiles[BleKey.GPS_FIRMWARE_FILE])
    }

    @Test
    fun aRowsGateHidesItForAWatchWithoutTheFeature() {
        rig.bind()
        val drinkWater = RuntimeEnvironment.getApplication().getString(R.string.drink_water)
        val list = deviceTab()
        assertTrue(rows(list).first().contains(rig.name))
        assertFalse(rows(list).any { it.contains(drinkWater) })
        // The first rig is closed before a new one with the drink water feature is bound.
        rig.close()

        // a watch that reminds to drink water gets the row, and the row opens its screen
        rig = WatchRig().apply { watch.mDeviceInfo.mSupportDrinkWaterSet = 1 }
        // The new rig replaces the field, so tearDown closes it and not the one already closed.
        rig.bind()
        val withFeature = deviceTab()
        row(withFeature, R.string.drink_water).performClick()
        val next = shadowOf(withFeature.context as MainActivity).nextStartedActivity
        // The row starts the drink water screen; only the started intent is checked.
        assertEquals(DrinkWaterSettingsActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun unbindingClearsTheTab() {
        rig.bind()
        // Only this watch is recorded as paired, so unbinding should leave My watches empty.
        SpStore.defaultSp.put(MultiDeviceManagerActivity.BIND_DEVICE_LIST, Gson().toJson(listOf(DeviceLaseRecord(rig.name, mac = rig.address))), false)
        val list = deviceTab()
        // While bound, the tab shows the card and further rows.
        assertTrue(rows(list).size > 1)

        row(list, R.string.unbind_device).performClick()
        // Idling shows the confirm popup opened by the unbind row.
        rig.idle()
        // the confirm popup: "Confirm" unbinds
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!
            .contentView.findViewById<View>(R.id.action2).performClick()
        // Both the connector's state and the tab's rows are awaited, since they change separately.
        waitFor { !BleConnector.isBound() && rows(list).size == 1 }

        assertFalse(BleConnector.isBound())
        // The watch itself forgets the binding: its bound id goes back to 0.
        assertEquals(0, rig.watch.mBoundId)
        // it leaves My watches: picking it there would pair it again without the pairing screen
        assertTrue(MultiDeviceManagerActivity.pairedWatches().isEmpty())
        assertEquals(1, rows(list).size)
        // The one row left is the add-device card.
        assertTrue(rows(list).single().contains(list.context.getString(R.string.add_device)))
    }

    @Test
    fun theAgpsFileReachesTheWatch() {
        // the watch takes EPO files (type 1); the file comes from the server stand-in
        val epo = Random(3).nextBytes(4000)
        server.publishFile("/EPO_GR_3_1.DAT", epo)
        rig.watch.mDeviceInfo.mAGpsType = 1
        // No earlier sync time is stored when the tick arrives.
        SpStore.developerSp.remove("AGPS_SYNC_TIME")
        rig.bind()
        // initialize runs after bind(); the ACTION_TIME_TICK broadcast below is what starts the
        // sync.
        AGPSInitializer.initialize(RuntimeEnvironment.getApplication())

        // a minute passes
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        waitFor { rig.watch.mFiles[BleKey.AGPS_FILE] != null }

        // The watch's AGPS file equals the published EPO bytes.
        assertArrayEquals(epo, rig.watch.mFiles[BleKey.AGPS_FILE])
        waitFor { !AGPSInitializer.isSyncing() }
        assertFalse(AGPSInitializer.isSyncing())
        // When the sync ends, a positive sync time is stored.
        assertTrue(SpStore.developerSp.getLong("AGPS_SYNC_TIME") > 0)
    }

    /** A type 6 watch takes the phone's location, no file; the sync ends with that step. */
    @Test
    fun theAgpsLocationSyncEnds() {
        // Location permission is granted, as a type 6 watch takes the phone's location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        rig.watch.mDeviceInfo.mAGpsType = 6
        SpStore.developerSp.remove("AGPS_SYNC_TIME")
        rig.bind()
        AGPSInitializer.initialize(RuntimeEnvironment.getApplication())

        RuntimeEnvironment.getApplication().sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        // Thirty-one seconds of looper time run every delayed step posted in that span before
        // isSyncing is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertFalse(AGPSInitializer.isSyncing())
    }

    /** With location off, the AGPS location popup reports the error once; no timeout follows it. */
    @Test
    fun aLocationErrorIsNotFollowedByATimeout() {
        val location = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        location.setLocationEnabled(false)
        // Location and both providers are off, so no location can be had.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        Robolectric.buildActivity(Activity::class.java).setup()
        val steps = mutableListOf<String>()
        // Each callback appends its step, so the list records which callbacks ran and in what
        // order.
        DialogFactory.create(object : LocationCallbackAdapter() {
            override fun onRequestSent() { steps += "sent" }
            override fun onRequestError() { steps += "error" }
            override fun onTimeout() { steps += "timeout" }
            override fun onTrackerNotStarted() { steps += "no screen" }
        }).show(R.string.get_your_location, false)
        // After 31 seconds of looper time the list must hold exactly one "error": no "sent", no
        // "timeout", no "no screen".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertEquals(listOf("error"), steps)
    }
}
