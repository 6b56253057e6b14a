/*
 * Tests the country picker that chooses the app's server before login. Before each test, a local
 * cloud server is started, the network client is initialised, the base URL override property is
 * pointed at the server, and a list is published with one continent and two countries, JP and DE.
 * After each test, the property, three user preferences and the cached nation and continent lists
 * are cleared, so every test fetches afresh. The tests pick a country by tapping a row, from a
 * simulated location under a German locale, and through a search that hides the checked row, then
 * check the selection, the next-step button and the stored server.
 */
package com.telnevio.smartv3.ui.main

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.Continent
import com.android.mltcode.paycertificationapi.Nation
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.nationDisplayName
import com.blankj.utilcode.util.Utils
import com.telnevio.androidnetworklib.BaseUrlOverride
import com.telnevio.androidnetworklib.NetworkManager
import com.telnevio.smartv3.R
import com.telnevio.smartv3.server.LocalCloudServer
import com.telnevio.smartv3.ui.login.StartActivity
import java.time.Duration
import okhttp3.logging.HttpLoggingInterceptor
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

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NationServerSelectActivityTest {

    private val server = LocalCloudServer(0)

    @Before
    fun serveTheCountryList() {
        server.start()
        // as the app's initializers do: the requests go through the client with the server setting
        NetworkManager.initialize(RuntimeEnvironment.getApplication(), false, HttpLoggingInterceptor.Level.NONE)
        System.setProperty(BaseUrlOverride.PROPERTY, "http://127.0.0.1:${server.port}")
        // Only EU appears among the continents; DE belongs to it, while JP's region AP has no
        // continent entry.
        server.publishFile("/var-www/countrys/countries.min.json",
            """{"data":{"continents":[{"code":"EU","i18nKey":"europe"}],"countries":[{"code":"JP","ct":"AP"},{"code":"DE","ct":"EU"}]}}""".toByteArray())
    }

    @After
    fun forget() {
        System.clearProperty(BaseUrlOverride.PROPERTY)
        server.stop()
        listOf("API_BASE_URL", "SERVER_NAME", "IS_SELECT_LOGIN").forEach { SpStore.userSp.remove(it, true) }
        listOf(Nation::class.java.name + "_list", Continent::class.java.name + "_list").forEach { SpStore.developerSp.remove(it, true) }
    }

    @Test
    fun theServerListIsShownAndTheRegionOfThePickedCountryChoosesTheServerBeforeLogin() {
        val activity = Robolectric.buildActivity(NationServerSelectActivity::class.java).setup().get()
        val rows = activity.findViewById<RecyclerView>(R.id.rv)
        // until the server's list has come, the built-in one is shown
        waitUntil { rows.adapter!!.itemCount == 2 }
        assertEquals(2, rows.adapter!!.itemCount)
        // a frame passes: the rows are laid out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // The row at adapter position 1 must show DE's display name; the non-null assertion fails
        // if no holder was laid out there.
        val germany = rows.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(nationDisplayName("DE"), germany.findViewById<TextView>(R.id.item_content).text.toString())
        val next = activity.findViewById<View>(R.id.btn_nextStep)
        germany.performClick()
        // Tapping a row must enable the next-step button.
        assertTrue(next.isEnabled)
        next.performClick()

        // Europe's server, then the login chooser
        assertEquals("https://api-eg.backend-host.example/kotlinweb", SpStore.userSp.getString("API_BASE_URL"))
        // The stored flag and the StartActivity launch show the server choice finished and login
        // follows.
        assertTrue(SpStore.userSp.getBoolean("IS_SELECT_LOGIN"))
        assertEquals(StartActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    // the host's geocoder gives no answer (the screen waits for it up to 8 s): the country is then the phone's,
    // by its locale
    @Test
    @Config(qualifiers = "de-rDE")
    fun withLocationOnAndAllowedThePhonesPositionPicksItsCountry() {
        // the app utilcode holds (in a test run, the first test's): the screen's permission check and location
        // client go through it
        val app = Utils.getApp()
        // Background location is granted with the other two. The finally block denies all three,
        // because the permissions sit on the application that later tests in the run share.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        try {
            val activity = Robolectric.buildActivity(NationServerSelectActivity::class.java).setup().get()
            val rows = activity.findViewById<RecyclerView>(R.id.rv)
            waitUntil { rows.adapter!!.itemCount == 2 }

            val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // The simulated GPS fix goes to the LocationManager of the same application the screen
            // uses.
            shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.52; longitude = 13.40 })
            val chosen = activity.findViewById<TextView>(R.id.choose_nation_search_text)
            // The chosen country's text stays empty until the location path ends, including the
            // geocoder wait of up to 8 s. waitUntil allows 20 s.
            waitUntil { chosen.text.isNotEmpty() }

            // With no geocoder answer, the de-rDE qualifier on this test makes the country DE.
            assertEquals(nationDisplayName("DE"), chosen.text.toString())
            assertTrue(activity.findViewById<View>(R.id.btn_nextStep).isEnabled)
        } finally {
            shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
    }

    @Test
    fun aNationTappedWhileASearchHidesTheCheckedOneIsTheOnlyOneCheckedAfterTheSearch() {
        val activity = Robolectric.buildActivity(NationServerSelectActivity::class.java).setup().get()
        val rows = activity.findViewById<RecyclerView>(R.id.rv)
        waitUntil { rows.adapter!!.itemCount == 2 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Germany, then a search that shows Japan alone, and Japan
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val search = activity.findViewById<EditText>(R.id.nation_search_text)
        search.setText(nationDisplayName("JP"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // A single row shows that the filter matched only JP's name.
        assertEquals(1, rows.adapter!!.itemCount)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // Clearing the search brings both rows back. Only position 0, the row that is not DE, may
        // show the check icon, so DE's check must have been cleared even though its row was hidden
        // when JP was tapped.
        search.setText("")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(2, rows.adapter!!.itemCount)
        val checked = (0 until 2).filter {
            rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.check_selected_icon).visibility == View.VISIBLE
        }
        assertEquals(listOf(0), checked)
    }

    /**
     * Sleeps 20 ms, then runs queued main-looper work, until done or 20 s pass. It does not
     * assert.
     */
    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
