/*
 * Drives the weather screen against a bound watch rig. Realtime and forecast weather are first
 * sent through BleConnector. The screen is then built and its text views are checked. A click on
 * the title's right view must both send a TEMPERATURE_UNIT value to the watch and redraw the
 * temperatures in Fahrenheit. The rig is bound before each test and closed after it, so every send
 * goes over an open session.
 */
package com.telnevio.smartv3.ui.status

import android.app.Application
import android.widget.TextView
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.WatchRig
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleWeather2
import com.valrevia.smable3.entity.BleWeatherForecast2
import com.valrevia.smable3.entity.BleWeatherRealtime2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Weather2NewActivityTest {

    /**
     * Created fresh for each test; setUp binds it before any send and tearDown closes it.
     */
    private lateinit var rig: WatchRig

    @Before
    fun setUp() {
        rig = WatchRig()
        rig.bind()
    }

    @After
    fun tearDown() = rig.close()

    /** The weather last sent to the watch is shown; the title's unit switch tells the watch and redraws in °F. */
    @Test
    fun showsTheWatchsWeatherAndSwitchesTheUnit() {
        // Seconds since the epoch as an Int, the form both weather entities take; Calendar counts
        // months from zero, so the second forecast slot shows the following day in MM-dd form.
        val time = (Calendar.getInstance().apply { set(2024, 2, 30, 9, 0) }.timeInMillis / 1000).toInt()
        val today = BleWeather2(mCurrentTemperature = 21, mMaxTemperature = 20, mMinTemperature = 12, mWindSpeed = 15,
            mHumidity = 60, mVisibility = 10, mUltraVioletIntensity = 6, mPrecipitation = 3)
        // Forecast day n has max 20+n and min 10+n, so the last of the six, n=6, gives the 26° and
        // 16° checked for the seventh slot.
        val days = (1..6).map { BleWeather2(mMaxTemperature = 20 + it, mMinTemperature = 10 + it) }
        BleConnector.sendObject(BleKey.WEATHER_REALTIME2, BleKeyFlag.UPDATE, BleWeatherRealtime2(time, "Lisbon", today))
        BleConnector.sendObject(BleKey.WEATHER_FORECAST2, BleKeyFlag.UPDATE, BleWeatherForecast2(time, "Lisbon",
            today, days[0], days[1], days[2], days[3], days[4], days[5]))
        // Lets the queued sends reach the watch before the screen reads the weather.
        rig.idle()

        val screen = Robolectric.buildActivity(Weather2NewActivity::class.java).setup().get()
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        assertEquals("21°", text(R.id.nowWeather_temp))
        assertEquals("12°C/20°C", text(R.id.nowWeather_describe_temp))
        assertEquals("60", text(R.id.tv_humidity_value))
        assertEquals("10.0", text(R.id.tv_visibility_value))
        assertEquals("km", text(R.id.tv_visibility_unit))
        assertEquals("High", text(R.id.tv_uvi_value))
        assertEquals("3", text(R.id.tv_precipitation_value))
        assertEquals("Today", text(R.id.weather1_date))
        assertEquals("03-31", text(R.id.weather2_date))
        assertEquals("16°", text(R.id.weather7_min_temp))
        assertEquals("26°", text(R.id.weather7_max_temp))

        screen.findViewById<android.view.View>(R.id.abh_title_right).performClick()
        rig.idle()
        // Byte 1 is the unit value the watch must receive once the title switch has been clicked.
        assertEquals(listOf<Byte>(1), rig.watch.mReceived.last { it.mBleKey == BleKey.TEMPERATURE_UNIT }.mData.toList())
        // 21 °C is 69.8 °F, shown rounded as 70; likewise 12 gives 53.6 shown as 54, and 20 gives
        // exactly 68.
        assertEquals("70°", text(R.id.nowWeather_temp))
        assertEquals("54°F/68°F", text(R.id.nowWeather_describe_temp))
    }
}
