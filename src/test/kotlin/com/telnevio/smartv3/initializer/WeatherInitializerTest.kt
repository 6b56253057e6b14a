/*
 * Checks the watch's weather by sending, reading and idling through the rig and BleConnector.
 * There are three cases: a weather packet is sent again after reconnecting; the place nearest the
 * phone's simulated position decides which published weather goes to the watch and the weather
 * screen; and a later minute tick with a new position sends the new place's forecast. The server
 * tests clear WEATHER_SYNC_TIME so the first bind fetches, and they stop the server in finally.
 * waitFor and putThePhoneAt are shared by the server tests.
 */
package com.telnevio.smartv3.initializer

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.widget.TextView
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.server.LocalCloudServer
import com.telnevio.smartv3.ui.status.Weather2NewActivity
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.WatchRig
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleWeather2
import com.valrevia.smable3.entity.BleWeatherForecast2
import com.valrevia.smable3.entity.BleWeatherRealtime2
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The watch's weather: the weather the server gives for the phone's place reaches the watch and the
 * weather screen; a watch that connects again gets the last weather the app sent it.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherInitializerTest {

    private lateinit var rig: WatchRig

    @Before
    fun setUp() {
        rig = WatchRig()
    }

    @After
    fun tearDown() = rig.close()

    @Test
    fun aReconnectedWatchGetsTheLastWeather() {
        WeatherInitializer.initialize(rig.app)
        rig.bind()
        val weather = BleWeatherRealtime2(mTime = 780_000_000, mCityName = "Lisbon")
        // Sent straight through BleConnector, so the first of the two packets below is this one.
        BleConnector.sendObject(BleKey.WEATHER_REALTIME2, BleKeyFlag.UPDATE, weather)
        rig.idle()

        // The connection is closed and opened again, with the rig idled after each step.
        BleConnector.closeConnection(false)
        rig.idle()
        BleConnector.connect(true)
        rig.idle()

        val sent = rig.watch.mReceived.filter { it.mBleKey == BleKey.WEATHER_REALTIME2 }
        // Two packets: the one sent above and the one sent again on reconnection.
        assertEquals(2, sent.size)
        // The second packet is byte for byte the weather sent before.
        assertArrayEquals(weather.toByteArray(), sent[1].mData)
    }

    @Test
    fun theWeatherOfThePhonesPlaceReachesTheWatchAndTheWeatherScreen() {
        val server = LocalCloudServer(0).apply { start() }
        try {
            SpStore.userSp.put("API_BASE_URL", server.baseUrl)
            // Without a stored sync time the first bind fetches weather at once.
            SpStore.defaultSp.remove(WeatherInitializer.WEATHER_SYNC_TIME)
            // Unix seconds, the unit BleWeatherRealtime2 and BleWeatherForecast2 take here.
            val now = (System.currentTimeMillis() / 1000).toInt()
            val today = BleWeather2(mCurrentTemperature = 19, mMaxTemperature = 22, mMinTemperature = 14, mHumidity = 70)
            val realtime = BleWeatherRealtime2(now, "Lisbon", today)
            val forecast = BleWeatherForecast2(now, "Lisbon", today, today, today, today, today, today, today)
            server.publishWeather("Lisbon", 38.72, -9.14, Gson().toJson(realtime), Gson().toJson(forecast))
            // A second, farther place with an empty forecast; if it were chosen, the byte
            // comparisons below would fail.
            server.publishWeather("Porto", 41.15, -8.61, Gson().toJson(BleWeatherRealtime2(now, "Porto", BleWeather2(12))), "")
            // the phone is in Lisbon
            putThePhoneAt(38.7, -9.1)

            WeatherInitializer.initialize(rig.app)
            // Weather support is set before bind.
            rig.watch.mDeviceInfo.mSupportWeather2 = 1
            rig.bind()
            // The test waits for the forecast, and then each assertion's single() requires exactly
            // one realtime and one forecast packet.
            waitFor { rig.watch.mReceived.any { it.mBleKey == BleKey.WEATHER_FORECAST2 } }
            assertArrayEquals(realtime.toByteArray(), rig.watch.mReceived.single { it.mBleKey == BleKey.WEATHER_REALTIME2 }.mData)
            assertArrayEquals(forecast.toByteArray(), rig.watch.mReceived.single { it.mBleKey == BleKey.WEATHER_FORECAST2 }.mData)

            val screen = Robolectric.buildActivity(Weather2NewActivity::class.java).setup().get()
            // The screen reads the same data: the current temperature as "19°" and the range as
            // minimum then maximum, "14°C/22°C".
            assertEquals("Lisbon", screen.findViewById<TextView>(R.id.nowWeather_city).text.toString())
            assertEquals("19°", screen.findViewById<TextView>(R.id.nowWeather_temp).text.toString())
            assertEquals("14°C/22°C", screen.findViewById<TextView>(R.id.nowWeather_describe_temp).text.toString())
        } finally {
            server.stop()
        }
    }

    @Test
    fun aNewPlacesForecastReachesTheWatch() {
        val server = LocalCloudServer(0).apply { start() }
        try {
            SpStore.userSp.put("API_BASE_URL", server.baseUrl)
            SpStore.defaultSp.remove(WeatherInitializer.WEATHER_SYNC_TIME)
            val now = (System.currentTimeMillis() / 1000).toInt()
            val mild = BleWeather2(mCurrentTemperature = 19, mMaxTemperature = 22, mMinTemperature = 15)
            val cold = BleWeather2(mCurrentTemperature = -4, mMaxTemperature = -1, mMinTemperature = -9)
            val oslo = BleWeatherForecast2(now, "Oslo", cold, cold, cold, cold, cold, cold, cold)
            server.publishWeather("Lisbon", 38.72, -9.14, Gson().toJson(BleWeatherRealtime2(now, "Lisbon", mild)),
                Gson().toJson(BleWeatherForecast2(now, "Lisbon", mild, mild, mild, mild, mild, mild, mild)))
            server.publishWeather("Oslo", 59.91, 10.75, Gson().toJson(BleWeatherRealtime2(now, "Oslo", cold)), Gson().toJson(oslo))
            putThePhoneAt(38.7, -9.1)
            WeatherInitializer.initialize(rig.app)
            rig.watch.mDeviceInfo.mSupportWeather2 = 1
            rig.bind()
            waitFor { rig.watch.mReceived.any { it.mBleKey == BleKey.WEATHER_FORECAST2 } }

            // an hour later the phone is in Oslo: the minute tick asks again, Lisbon's seven days are still fresh
            putThePhoneAt(59.9, 10.7)
            // Putting the last sync 61 minutes back makes it more than an hour old when the tick
            // arrives.
            SpStore.defaultSp.put(WeatherInitializer.WEATHER_SYNC_TIME, System.currentTimeMillis() - 61 * 60_000L)
            rig.app.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
            // Waits for a second forecast packet, the one sent after the tick.
            waitFor { rig.watch.mReceived.count { it.mBleKey == BleKey.WEATHER_FORECAST2 } > 1 }

            // The newest forecast must be the one published for the phone's new position.
            assertArrayEquals(oslo.toByteArray(), rig.watch.mReceived.last { it.mBleKey == BleKey.WEATHER_FORECAST2 }.mData)
        } finally {
            server.stop()
        }
    }

    /** Location on and allowed, the phone at [latitude], [longitude]. */
    private fun putThePhoneAt(latitude: Double, longitude: Double) {
        // Grants both location permissions, turns location on and feeds one GPS fix. A later call
        // replaces the position.
        shadowOf(rig.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = rig.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude })
    }

    /**
     * Idles the rig every 10 ms for up to 10 s. At the deadline it returns quietly, so the
     * assertion that follows reports the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            rig.idle()
            Thread.sleep(10)
        }
    }
}
