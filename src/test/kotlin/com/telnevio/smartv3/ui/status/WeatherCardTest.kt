/*
 * Checks the weather card on the main screen's Status tab using only cached state, with no watch
 * connection. BleCache is filled with device info, a temperature unit and a realtime record.
 * MainActivity is then built, and the card is found among the adapter items and scrolled into
 * view. Its texts and its tap are checked. tearDown clears the same cache entries because BleCache
 * is static and would otherwise carry them into later tests.
 */
package com.telnevio.smartv3.ui.status

import android.app.Application
import android.os.Looper
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.ui.main.MainActivity
import com.telnevio.smartv3.ui.status.item.WeatherItem
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleDeviceInfo
import com.valrevia.smable3.entity.BleWeather2
import com.valrevia.smable3.entity.BleWeatherRealtime2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeatherCardTest {

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        MyDb.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        BleCache.mDeviceInfo = null
        BleCache.remove(BleKey.WEATHER_REALTIME2, null)
        BleCache.remove(BleKey.TEMPERATURE_UNIT, null)
    }

    /** A watch with realtime weather gets the weather card on the Status tab; its tap opens the weather screen. */
    @Test
    fun theWeatherCardShowsTheWatchsWeatherAndOpensTheWeatherScreen() {
        // mSupportWeather2 = 1 is the only device flag set; the test then takes the first
        // WeatherItem that is not hidden.
        BleCache.mDeviceInfo = BleDeviceInfo(mSupportWeather2 = 1)
        // Unit 0 is the setting under which the card shows 21 exactly as given in the record.
        BleCache.putInt(BleKey.TEMPERATURE_UNIT, 0)
        BleCache.putObject(BleKey.WEATHER_REALTIME2, BleWeatherRealtime2(0, "Lisbon", BleWeather2(mCurrentTemperature = 21)))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val tab = main.statusFragment as CofitStatusFragment
        val position = tab.dslAdapter.adapterItems.indexOfFirst { it is WeatherItem && !it.itemHidden }
        // The RecyclerView binds holders only near the visible range, so the card is scrolled to
        // and the looper drained before its holder is looked up; with no visible card the index is
        // -1 and the holder null.
        tab.recyclerView.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        val card = tab.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
        assertEquals("Lisbon", card.findViewById<TextView>(R.id.tempTitle).text.toString())
        assertEquals("21", card.findViewById<TextView>(R.id.tempLastValue).text.toString())

        card.performClick()
        // The tap only starts the activity; its class name is read from the intent Robolectric
        // recorded.
        assertEquals(Weather2NewActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
