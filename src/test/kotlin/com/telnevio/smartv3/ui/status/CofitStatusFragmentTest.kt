/*
 * Robolectric tests for the status tab of MainActivity. Each test sets the watch described by
 * BleCache.mDeviceInfo, stores readings in an empty database and builds MainActivity. It then
 * finds a card by the type of its item in the tab's dslAdapter, scrolls that card into view and
 * checks the views bound on it. BleCache.mDeviceInfo is shared static state, so tearDown sets it
 * back to null.
 */
package com.telnevio.smartv3.ui.status

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.LiveEventKeys
import com.blankj.utilcode.util.Utils
import com.github.mikephil.charting.charts.BarChart
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.BloodPressure
import com.telnevio.smartv3.db.entity.EnergyRating
import com.telnevio.smartv3.db.entity.Hrv
import com.telnevio.smartv3.db.entity.Temperature
import com.telnevio.smartv3.ui.main.MainActivity
import com.telnevio.smartv3.ui.status.item.BloodPressureItem
import com.telnevio.smartv3.ui.status.item.EnergyRatingItem
import com.telnevio.smartv3.ui.status.item.HrvLineChartItem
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
import java.util.Date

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
        // Clearing the watch stops one test's data keys from reaching the next test.
        BleCache.mDeviceInfo = null
        MyDb.mDatabase.close()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Temperatures are stored in tenths of a degree: 365 shows as 36.5.
     */
    private fun storeTemperature(time: Long, tenths: Int) =
        MyDb.mDatabase.temperatureDao().insert(listOf(Temperature(mTime = time, mTemperature = tenths)))

    private fun statusTab(main: MainActivity) = main.statusFragment as CofitStatusFragment

    /** The card of the first item that [isCard] picks, scrolled into view. */
    private fun card(tab: CofitStatusFragment, isCard: (Any) -> Boolean): View {
        // The item must be present. The scroll and idle make sure the holder is laid out before
        // the lookup.
        val position = tab.dslAdapter.adapterItems.indexOfFirst(isCard)
        tab.recyclerView.scrollToPosition(position)
        idle()
        return tab.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * True only for a view that is visible up its whole hierarchy and laid out with a nonzero
     * height, so hidden or collapsed parts fail the check.
     */
    private fun View.shows(id: Int) = findViewById<View>(id).let { it.isShown && it.height > 0 }

    /** The watch's last temperature shows on its card (and follows temperature_change); a tap opens the temperature screen. */
    @Test
    fun storedTemperatureShowsOnItsCardAndTheTapOpensTheTemperatureScreen() {
        // The watch lists the temperature key, so the tab includes a temperature card.
        BleCache.mDeviceInfo = BleDeviceInfo(mDataKeys = listOf(BleKey.TEMPERATURE.mKey))
        storeTemperature(System.currentTimeMillis() - 3600_000L, 365)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()

        val card = card(statusTab(main)) { it is TemperatureItem }
        val value = card.findViewById<TextView>(R.id.tempLastValue)
        assertEquals("36.5", value.text.toString())

        // The newer reading only shows after the event is posted and the looper runs the card's
        // refresh.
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
        // The controller is kept so the same activity can be paused and resumed later.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val tab = statusTab(controller.get())
        // With no watch info, no temperature card exists.
        assertFalse(tab.dslAdapter.adapterItems.any { it is TemperatureItem })

        BleCache.mDeviceInfo = BleDeviceInfo(mDataKeys = listOf(BleKey.TEMPERATURE.mKey))
        // The cards are rebuilt when the activity resumes, now against the watch set just above.
        controller.pause().resume()
        idle()
        assertTrue(tab.dslAdapter.adapterItems.any { it is TemperatureItem })
    }

    /** The blood-pressure card follows the app configuration (on in this build), not the watch's data keys. */
    @Test
    fun bloodPressureCardFollowsTheAppConfigurationNotTheWatchsKeys() {
        // This watch lists only temperature, and the blood-pressure card still appears.
        BleCache.mDeviceInfo = BleDeviceInfo(mDataKeys = listOf(BleKey.TEMPERATURE.mKey))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertTrue(statusTab(main).dslAdapter.adapterItems.any { it is BloodPressureItem })
    }

    /** The blood-pressure card reads title, "131/85 mmHg", the reading's time, top down; its bars are labelled by time. */
    @Test
    fun bloodPressureCardShowsSystolicOverDiastolicInMmHgAndBarsByTime() {
        BleCache.mDeviceInfo = BleDeviceInfo(mDataKeys = listOf(BleKey.TEMPERATURE.mKey))
        val now = System.currentTimeMillis()
        MyDb.mDatabase.bloodPressureDao().insert(listOf(BloodPressure(mTime = now, mSystolic = 131, mDiastolic = 85)))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val card = card(statusTab(main)) { it is BloodPressureItem }
        // The panel's texts are joined with single spaces.
        val value = card.findViewById<ViewGroup>(R.id.value_panel).children.joinToString(" ") { (it as TextView).text }
        assertEquals("131 /85 mmHg", value)
        // The top of each view in window coordinates, used to check the order from top to bottom.
        fun y(id: Int) = IntArray(2).also { card.findViewById<View>(id).getLocationInWindow(it) }[1]
        assertTrue(y(R.id.tv_blood_pressure) < y(R.id.sbp) && y(R.id.sbp) < y(R.id.bpLastTime))
        val bar = card.findViewById<BarChart>(R.id.bpChart)
        // The label at the smallest x value is the reading's clock time, so the bars' x values
        // follow the reading times.
        assertEquals(DateFormats.getTimeFormat().format(Date(now)), bar.xAxis.getFormattedLabel(bar.data.getXMin()))
    }

    /** A watch that lists HRV and energy rating: both cards draw their readings, and the energy card opens its screen. */
    @Test
    fun hrvAndEnergyCardsDrawAndTheEnergyCardOpensItsScreen() {
        // The HRV card depends on the data key, and the energy card on mSupportEnergyRating.
        BleCache.mDeviceInfo = BleDeviceInfo(mDataKeys = listOf(BleKey.HRV.mKey), mSupportEnergyRating = 1)
        val now = System.currentTimeMillis()
        MyDb.mDatabase.hrvDao().insert(listOf(Hrv(mTime = now, mValue = 48)))
        MyDb.mDatabase.energyRatingDao().insert(listOf(EnergyRating(mTime = now, mScore = 82)))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val tab = statusTab(main)

        val hrv = card(tab) { it is HrvLineChartItem }
        assertEquals("48", hrv.findViewById<TextView>(R.id.hrLastValue).text.toString())
        assertTrue(hrv.shows(R.id.hrLastValue) && hrv.shows(R.id.hrLineChart))

        val energy = card(tab) { it is EnergyRatingItem }
        // The energy card shows its score in a view that reuses the tempLastValue id.
        assertEquals("82", energy.findViewById<TextView>(R.id.tempLastValue).text.toString())
        assertTrue(energy.shows(R.id.tempLastValue) && energy.shows(R.id.sw_segmentProgress))
        energy.performClick()
        assertEquals(EnergyRatingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
