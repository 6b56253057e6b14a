/*
 * Walks the offline-map flow from the Device tab under Robolectric, with a local server as the map
 * service and a bound rig watch. The test opens the offline-maps row and signs in through the
 * list's add button. It then chooses a region around a simulated GPS fix on DownLoadMapsActivity
 * and names it. It checks the region the server received and the image and region.json written to
 * the map directory. Finally it checks the sync of region.json into the watch's file system and
 * the list's record of the watch's maps.
 */
package com.telnevio.smartv3.ui.device

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.telnevio.smartv3.ui.main.MainActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.JsonParser
import com.telnevio.androidnetworklib.BaseUrlOverride
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.model.OffLineUserSession
import com.telnevio.smartv3.server.LocalCloudServer
import com.valrevia.smable3.WatchRig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Offline maps: a region chosen on the map is made into a map by the map service and sent to the watch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflineMapsTest {

    private lateinit var server: LocalCloudServer
    private lateinit var rig: WatchRig
    /**
     * Read through the getter on each use, so it is always Robolectric's current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = LocalCloudServer(0).apply { start() }
        // A JVM system property points the network layer at the local server's port; tearDown
        // clears it so it does not outlive the test.
        System.setProperty(BaseUrlOverride.PROPERTY, "http://127.0.0.1:${server.port}")
        // Offline maps are switched on before bind(), so the bound watch reports that it takes
        // them and the Device tab shows their row.
        rig = WatchRig().apply { watch.mDeviceInfo.mSupportReadOffLineMap = 1 }
        SdkBootstrap.initialize(app)
        MyDb.init(app)
        // No stored map-service session, so the add button has to sign in.
        SpStore.getDefaultSp().remove(OffLineUserSession::class.java.name)
        rig.bind()
    }

    @After
    fun tearDown() {
        rig.close()
        System.clearProperty(BaseUrlOverride.PROPERTY)
        server.stop()
    }

    /**
     * Unlike a bare poll, this asserts at the end, so a wait that runs out fails right here.
     * idle() runs only the tasks that are due and does not move the clock.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    /**
     * measure(0, 0) passes unspecified specs, and the fixed layout creates the view holders. The
     * !! fails the test when the row at position was not laid out.
     */
    private fun RecyclerView.clickRow(position: Int) {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun aRegionChosenOnTheMapIsMadeIntoAMapAndSyncedToTheWatch() {
        val mapDir = DialFileHelper.getFileDir(SdkBootstrap.MAP_DIR)
        // Location permissions are granted and location is switched on, so the map screen can use
        // the simulated fix.
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        )
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setLocationEnabled(true)

        // the Device tab of a watch that takes offline maps has their row
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.bottomNav.selectedItemId = R.id.item_bottom_device
        val tab = main.supportFragmentManager.fragments.single { it is CofitDeviceFragment }.requireView().findViewById<RecyclerView>(R.id.rv)
        // Laid out by hand, 1080 wide and 20000 tall, so all its rows exist as children.
        tab.measure(0, 0)
        tab.layout(0, 0, 1080, 20000)
        val name = app.getString(R.string.offline_maps)
        (0 until tab.childCount).map { tab.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_left)?.text == name }.performClick()
        val list = Robolectric.buildActivity(OfflineMapsActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        // the add button signs in to the map service, then opens the map
        list.get().onTitleRightClick(list.get().findViewById(R.id.abh_title_right))
        // Sign-in goes through the server, so the map screen starts only later. Peeking leaves the
        // intent in place for nextStartedActivity below.
        waitFor { shadowOf(list.get()).peekNextStartedActivity() != null }
        val mapIntent = shadowOf(list.get()).nextStartedActivity
        assertEquals(DownLoadMapsActivity::class.java.name, mapIntent.component?.className)

        // use closes the map screen's controller when the block ends.
        Robolectric.buildActivity(DownLoadMapsActivity::class.java, mapIntent).setup().use { map ->
            shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 22.54; longitude = 114.06 })
            // Delivers the simulated fix to the screen before its bottom button is pressed.
            shadowOf(Looper.getMainLooper()).idle()
            map.get().findViewById<android.view.View>(R.id.btn_bottom).performClick()
            // The naming popup. The name Home becomes both the image's name and the folder name,
            // as the checks on Home.jpg and Home/region.json show.
            val naming = shadowOf(app).latestPopupWindow!!.contentView
            naming.findViewById<EditText>(R.id.edt).setText("Home")
            naming.findViewById<android.view.View>(R.id.action2).performClick()
            waitFor { map.get().isFinishing }
        }
        // the service made the map of the chosen region around the phone's position
        val region = server.maps().regions().values.single()
        val lat = region["locationLat"].asDouble
        val lon = region["locationLon"].asDouble
        // The region's bounds enclose its centre, and that centre lies within one degree of the
        // simulated 22.54, 114.06.
        assertTrue(region["minLatitude"].asDouble < lat && lat < region["maxLatitude"].asDouble)
        assertTrue(region["minLongitude"].asDouble < lon && lon < region["maxLongitude"].asDouble)
        assertTrue(Math.abs(lat - 22.54) < 1 && Math.abs(lon - 114.06) < 1)
        assertTrue(File(mapDir, "Home.jpg").isFile)
        val packaged = File(mapDir, "Home/region.json")
        // The region.json written under the map directory holds the same JSON the server received.
        assertEquals(region, JsonParser.parseString(packaged.readText()))

        // back on the list, the map is synced to the watch
        list.pause().resume()
        val rows = list.get().findViewById<RecyclerView>(R.id.rv)
        // One row, the map just made.
        assertEquals(1, rows.adapter!!.itemCount)
        rows.clickRow(0)
        val actions = shadowOf(app).latestPopupWindow!!.contentView.findViewById<RecyclerView>(R.id.list)
        actions.clickRow(0) // "sync to the watch", the first action of a map the watch lacks
        // The sync is done once the watch holds /map/Home/region.json, whose bytes must match the
        // local file.
        waitFor { rig.watch.mFileSystem.containsKey("/map/Home/region.json") }
        assertTrue(packaged.readBytes().contentEquals(rig.watch.mFileSystem["/map/Home/region.json"]))
        // the list reads the watch's maps again and marks this one as on the watch
        waitFor { list.get().mDeviceMapList == listOf("Home") }
        // Destroyed by hand, since this controller is not in a use block.
        list.destroy()
    }
}
