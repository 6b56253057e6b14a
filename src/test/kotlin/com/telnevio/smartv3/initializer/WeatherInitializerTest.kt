package com.telnevio.smartv3.initializer

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.WatchRig
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleWeatherRealtime2
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The watch's weather: a watch that connects again gets the last weather the app sent it. */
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
        BleConnector.sendObject(BleKey.WEATHER_REALTIME2, BleKeyFlag.UPDATE, weather)
        rig.idle()

        BleConnector.closeConnection(false)
        rig.idle()
        BleConnector.connect(true)
        rig.idle()

        val sent = rig.watch.mReceived.filter { it.mBleKey == BleKey.WEATHER_REALTIME2 }
        assertEquals(2, sent.size)
        assertArrayEquals(weather.toByteArray(), sent[1].mData)
    }
}
