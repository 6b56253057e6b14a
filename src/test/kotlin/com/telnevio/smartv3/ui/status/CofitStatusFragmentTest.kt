package com.telnevio.smartv3.ui.status

import android.app.Application
import android.os.Looper
import android.widget.TextView
import com.android.mltcode.paycertificationapi.LiveEventKeys
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Temperature
import com.telnevio.smartv3.ui.main.MainActivity
import com.telnevio.smartv3.ui.status.item.TemperatureItem
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleDeviceInfo
import org.junit.After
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CofitStatusFragmentTest {

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        RuntimeEnvironment.getApplication().deleteDatabase(MyDb.DB_NAME)
        MyDb.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        BleCache.mDeviceInfo = null
        MyDb.mDatabase.close()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun storeTemperature(time: Long, tenths: Int) =
        MyDb.mDatabase.temperatureDao().insert(listOf(Temperature(mTime = time, mTemperature = tenths)))

    private fun statusTab(main: MainActivity) = main.statusFragment as CofitStatusFragment

    /** The watch's last temperature shows on its card (and follows temperature_change); a tap opens the temperature screen. */
    @Test
    fun storedTemperatureShowsOnItsCardAndTheTapOpensTheTemperatureScreen() {
        BleCache.mDeviceInfo = BleDeviceInfo(mDataKeys = listOf(BleKey.TEMPERATURE.mKey))
        storeTemperature(System.currentTimeMillis() - 3600_000L, 365)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()

        val tab = statusTab(main)
        val position = tab.dslAdapter.adapterItems.indexOfFirst { it is TemperatureItem }
        tab.recyclerView.scrollToPosition(position)
        idle()
        val card = tab.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
        val value = card.findViewById<TextView>(R.id.tempLastValue)
        assertEquals("36.5", value.text.toString())

        storeTemperature(System.currentTimeMillis(), 372)
        LiveEventKeys.postEvent("temperature_change")
        idle()
        assertEquals("37.2", value.text.toString())

        card.performClick()
        assertEquals(TemperatureActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** A card whose data type the watch does not list is hidden; once a watch that lists it is bound, the tab shows it when it comes back. */
    @Test
    fun aCardShowsOnlyWhileTheWatchListsItsDataType() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val tab = statusTab(controller.get())
        assertFalse(tab.dslAdapter.adapterItems.any { it is TemperatureItem })

        BleCache.mDeviceInfo = BleDeviceInfo(mDataKeys = listOf(BleKey.TEMPERATURE.mKey))
        controller.pause().resume()
        idle()
        assertTrue(tab.dslAdapter.adapterItems.any { it is TemperatureItem })
    }
}
