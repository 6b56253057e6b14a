package com.telnevio.smartv3.ui.status

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.android.mltcode.paycertificationapi.DateFormats
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Activity
import com.telnevio.smartv3.ui.status.fragment.StepDayFragment
import com.telnevio.smartv3.ui.status.fragment.v2.StepDayV2Fragment
import com.telnevio.smartv3.util.TimePeriod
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
class StepActivityTest {

    private val today = DateFormats.getTimeRange(timePeriod = TimePeriod.DAY)[0]

    @Before
    fun setUp() {
        RuntimeEnvironment.getApplication().deleteDatabase(MyDb.DB_NAME)
        MyDb.init(RuntimeEnvironment.getApplication())
        // the watch's running step count of today, reset at 15:00
        MyDb.mDatabase.activityDao().insert(listOf(
            Activity(mTime = today + 8 * 3600_000L + 600_000L, mStep = 1000),
            Activity(mTime = today + 8 * 3600_000L + 3000_000L, mStep = 1500),
            Activity(mTime = today + 13 * 3600_000L + 1200_000L, mStep = 4000),
            Activity(mTime = today + 15 * 3600_000L, mStep = 200),
            Activity(mTime = today + 15 * 3600_000L + 1800_000L, mStep = 500),
            Activity(mTime = today - 3600_000L, mStep = 9000), // yesterday
        ))
    }

    @After
    fun tearDown() = MyDb.mDatabase.close()

    /** The step screen opens on its day, week and month pages; the day page sums today's rises. */
    @Test
    fun stepScreenOpensOnTodaysTotal() {
        val screen = Robolectric.buildActivity(StepActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, screen.table.tabCount)
        assertEquals("4300", (screen.dayFragment as StepDayV2Fragment).oneValue.text.toString())
    }

    /** The day page opens on the latest hour with steps, not on the empty 23:00-24:00. */
    @Test
    fun dayPageOpensOnTheLatestHourWithSteps() {
        val screen = Robolectric.buildActivity(StepActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val day = screen.dayFragment as StepDayV2Fragment
        assertEquals("15:00-16:00", day.nowTimeDetails.text.toString())
        assertEquals("300", day.nowValue.text.toString())
    }

    /** The day page: one bar per hour of rises (an hour goes on from the last count before it), the day's sum, the watch's count, the AI entry. */
    @Test
    fun dayPageSumsTheRisesHourByHour() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = StepDayFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(8 to 1500f, 13 to 2500f, 14 to 200f, 15 to 300f), page.values.filter { it.y > 0 }.map { it.x.toInt() to it.y })
        assertEquals("4300", page.oneValue.text.toString())
        assertEquals("500", page.twoValue.text.toString())
        assertEquals(View.VISIBLE, page.mView.findViewById<View>(R.id.item_health_btn_layout).visibility)
        assertEquals(true, page.mView.findViewById<Button>(R.id.btn_common_heathy).isEnabled)
    }

    /** A count that restarts from zero within an hour adds all it rises from zero. */
    @Test
    fun dayPageCountsAnHourThatRestartsFromZero() {
        MyDb.mDatabase.activityDao().insert(listOf(
            Activity(mTime = today + 16 * 3600_000L + 600_000L, mStep = 0),
            Activity(mTime = today + 16 * 3600_000L + 1800_000L, mStep = 600),
        ))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = StepDayFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(600f, page.values.single { it.x.toInt() == 16 }.y)
    }

    /** After a picked earlier day, next goes on towards today. */
    @Test
    fun nextGoesOnFromAPickedDay() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = StepDayFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val picked = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_MONTH, -3) }
        page.update(picked, 0)
        page.btnNext.performClick()
        assertEquals(DateFormats.formatPeriod(picked, 1, TimePeriod.DAY), page.tvCurrent.text.toString())
    }
}
