/*
 * Tests the status chart pages: step day and week, calories month, and HRV week, plus the
 * temperature and ECG screens. Each test writes its rows directly into a freshly created database.
 * Fragments are added to a bare FragmentActivity, and the main looper is idled so their loading
 * runs before values and texts are read. Step and calorie rows hold the watch's running total, and
 * the pages add up the rises between consecutive rows. The expected numbers trace how a drop
 * starts a new baseline and how each day or hour starts from zero.
 */
package com.telnevio.smartv3.ui.status

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Activity
import com.telnevio.smartv3.db.entity.Hrv
import com.telnevio.smartv3.ui.status.fragment.CaloriesMonthFragment
import com.telnevio.smartv3.ui.status.fragment.HrvWeekFragment
import com.telnevio.smartv3.ui.status.fragment.StepWeekFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StatusPagesTest {

    @Before
    fun setUp() {
        RuntimeEnvironment.getApplication().deleteDatabase(MyDb.DB_NAME)
        MyDb.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        MyDb.mDatabase.close()
    }

    /**
     * month is 1-based here and shifted to Calendar's 0-based month; clear() zeroes the seconds
     * and milliseconds. So at(2024, 3, 13, 8) is exactly 08:00 on 13 March 2024, local time.
     */
    private fun at(year: Int, month: Int, day: Int, hour: Int): Long =
        Calendar.getInstance().apply { clear(); set(year, month - 1, day, hour, 0) }.timeInMillis

    /**
     * Sets only time, steps and calories; the step tests leave calories at 0.
     */
    private fun store(time: Long, steps: Int, calories: Int = 0) {
        MyDb.mDatabase.activityDao().insert(listOf(Activity(mTime = time, mStep = steps, mCalorie = calories)))
    }

    /**
     * commitNow attaches the fragment at once, and the idle runs its posted loading, so callers
     * can read its views directly.
     */
    private fun <F : androidx.fragment.app.Fragment> host(fragment: F): F {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    /** The day page (v2) shows the watch's records of the day hour by hour; a reset of the count starts a new baseline. */
    @Test
    fun dayPageShowsTheDaysRecordsHourByHour() {
        // Shadows the outer at: an hour and minute on 13 March 2024.
        fun at(hour: Int, minute: Int) = at(2024, 3, 13, hour) + minute * 60_000L
        MyDb.mDatabase.activityDao().insert(listOf(
            Activity(mTime = at(8, 10), mStep = 1000, mCalorie = 400_000, mDistance = 7_000_000),
            Activity(mTime = at(8, 50), mStep = 1500, mCalorie = 600_000, mDistance = 10_000_000),
            Activity(mTime = at(13, 20), mStep = 4000, mCalorie = 1_600_000, mDistance = 28_000_000),
            Activity(mTime = at(15, 0), mStep = 200),
            Activity(mTime = at(15, 30), mStep = 500, mCalorie = 100_000, mDistance = 2_000_000),
            Activity(mTime = at(2024, 3, 12, 20), mStep = 9000), // the day before
        ))

        // A time of noon decides which day the page loads; the 12 March row lies outside it.
        val page = com.telnevio.smartv3.ui.status.fragment.v2.StepDayV2Fragment().apply { mCalendar.timeInMillis = at(12, 0) }
        host(page)

        // 4300 is the sum of 1500 (0 to 1500 in hour 8), 2500 (1500 to 4000 in hour 13) and 300
        // (the drop to 200 taken as a new baseline, then 200 to 500). 500 is the latest count.
        assertEquals("4300", page.oneValue.text.toString())
        assertEquals("500", page.twoValue.text.toString())
        // One bar per hour, indexed by hour of day.
        assertEquals(24, page.values.size)
        assertEquals(1500f, page.values[8].y)
        assertEquals(2500f, page.values[13].y)
        assertEquals(300f, page.values[15].y)
        // The calorie rises total 1,700,000 and show as 170; the distance rises total 30,000,000
        // and show as 3.0.
        assertEquals("170", page.mView.findViewById<TextView>(R.id.step_v2_calories_value).text.toString())
        assertEquals("3.0", page.mView.findViewById<TextView>(R.id.step_v2_distance_value).text.toString())
    }

    /** The week page sums the day-by-day rises of the watch's running step count. */
    @Test
    fun weekPageShowsTheStepsStoredForItsWeek() {
        store(at(2024, 3, 12, 8), 1000)
        store(at(2024, 3, 12, 20), 2500)
        store(at(2024, 3, 13, 9), 400)
        store(at(2024, 3, 13, 18), 4000)
        store(at(2024, 3, 5, 12), 9000) // the week before

        val page = StepWeekFragment().apply { mCalendar.timeInMillis = at(2024, 3, 13, 12) }
        host(page)

        // Each day counts from zero: 12 March gives 1000 + 1500 = 2500, 13 March gives 400 + 3600
        // = 4000, for 6500 in all. The average 928 is 6500 / 7 with the fraction dropped.
        assertEquals("6500", page.oneValue.text.toString())
        assertEquals("928", page.twoValue.text.toString())
        assertEquals(7, page.values.size)
        // Index 2 is Wednesday 13 March, so the week runs from Monday 11 March.
        assertEquals(4000f, page.values[2].y)

        page.btnPre.performClick()
        // The week before holds only the 9000 row of 5 March.
        assertEquals("9000", page.oneValue.text.toString())
        page.btnNext.performClick()
        assertEquals("6500", page.oneValue.text.toString())
        // no period after today's
        page.update(Calendar.getInstance(), 0)
        val shown = page.tvCurrent.text.toString()
        page.btnNext.performClick()
        assertEquals(shown, page.tvCurrent.text.toString())
    }

    /** Picking a bar shows its value; a drop in the running total starts a new baseline. */
    @Test
    fun monthPageBucketsRisesPerDayAndShowsThePickedBar() {
        store(at(2024, 2, 1, 8), 50000, calories = 50000)
        store(at(2024, 2, 1, 9), 80000, calories = 80000)
        store(at(2024, 2, 1, 10), 30000, calories = 30000)
        store(at(2024, 2, 1, 11), 60000, calories = 60000)
        // The 29 February row has 0 steps but 20000 calories, so the last bar shows 2.
        store(at(2024, 2, 29, 23), 0, calories = 20000)

        val page = CaloriesMonthFragment().apply { mCalendar.timeInMillis = at(2024, 2, 10, 12) }
        host(page)

        // February 2024 has 29 days, giving one bar per day.
        assertEquals(29, page.values.size)
        // 1 February gives 50000, plus 30000, then a drop to a new baseline at 30000, then 30000
        // more: 110000, shown as 11. The month's total of 130000 shows as 13.
        assertEquals(11f, page.values[0].y)
        assertEquals("13", page.oneValue.text.toString())
        // the last day is picked after loading
        assertEquals("2", page.nowValue.text.toString())
        // Picking day 1's bar replaces the last day's value with 11 and fills in its time text.
        page.barChart.highlightValue(0f, 0)
        assertEquals("11", page.nowValue.text.toString())
        assertNotEquals("", page.nowTimeDetails.text.toString())
    }

    /** A day picked on the calendar opens its period; a day after today is refused. */
    @Test
    fun calendarPickOpensThePickedPeriodAndRefusesTheFuture() {
        store(at(2024, 3, 5, 12), 9000)
        val page = StepWeekFragment().apply { mCalendar.timeInMillis = at(2024, 3, 13, 12) }
        host(page)
        page.tvCurrent.performClick()
        // Clicking the period text opens a CalendarPopup; the cast fails if the latest popup is of
        // another type.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
            as com.android.mltcode.paycertificationapi.CalendarPopup
        assertEquals(true, popup.isShowing)

        val future = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 3) }
        popup.onDateSelected(future, 0, 0, 0)
        popup.contentContainer.findViewById<View>(R.id.action2).performClick()
        // A date three days ahead is refused: the popup stays open and the empty week of 13 March
        // still shows "--".
        assertEquals(true, popup.isShowing)
        assertEquals("--", page.oneValue.text.toString())

        // 6 March lies in the week of 4 to 10 March, which holds the 9000 row stored above.
        popup.onDateSelected(Calendar.getInstance().apply { timeInMillis = at(2024, 3, 6, 9) }, 0, 0, 0)
        popup.contentContainer.findViewById<View>(R.id.action2).performClick()
        assertEquals(false, popup.isShowing)
        assertEquals("9000", page.oneValue.text.toString())
        // After the pick, the offset reads 0 rather than counting weeks back from today.
        assertEquals(0, page.mOffset)
    }

    /** The HRV week shows each day's average; the newest day's range is picked after loading. */
    @Test
    fun hrvWeekShowsDailyAveragesAndThePickedDaysRange() {
        MyDb.mDatabase.hrvDao().insert(listOf(
            Hrv(mTime = at(2024, 3, 12, 8), mValue = 40),
            Hrv(mTime = at(2024, 3, 12, 9), mValue = 60),
            Hrv(mTime = at(2024, 3, 13, 9), mValue = 55),
            Hrv(mTime = at(2024, 3, 13, 10), mValue = 75),
        ))
        val page = HrvWeekFragment().apply { mCalendar.timeInMillis = at(2024, 3, 13, 12) }
        host(page)

        val set = page.dataSet
        // X is the weekday from Monday as 0: 12 March averages (40 + 60) / 2 = 50, and 13 March
        // averages (55 + 75) / 2 = 65.
        assertEquals(listOf(1f to 50f, 2f to 65f), set.values.map { it.x to it.y })
        assertEquals("65", page.nowValue.text.toString())
        // Minimum and maximum come from the picked day, 13 March, not from the whole week.
        assertEquals("55", page.mView.findViewById<android.widget.TextView>(R.id.minValue).text.toString())
        assertEquals("75", page.mView.findViewById<android.widget.TextView>(R.id.maxValue).text.toString())
        assertEquals(true, page.nowTimeDetails.text.startsWith("03/13"))
    }

    /** The temperature screen's pages show the stored readings: hourly and daily averages and the highest. */
    @Test
    fun temperatureScreenShowsTheStoredReadings() {
        // Index 0 of today's range is used as the start of today for the readings below.
        val today = com.android.mltcode.paycertificationapi.DateFormats.getTimeRange(timePeriod = com.telnevio.smartv3.util.TimePeriod.DAY)[0]
        MyDb.mDatabase.temperatureDao().insert(listOf(
            com.telnevio.smartv3.db.entity.Temperature(mTime = today + 9 * 3600_000L, mTemperature = 362),
            com.telnevio.smartv3.db.entity.Temperature(mTime = today + 9 * 3600_000L + 60_000L, mTemperature = 368),
            com.telnevio.smartv3.db.entity.Temperature(mTime = today + 15 * 3600_000L, mTemperature = 371),
        ))
        val screen = Robolectric.buildActivity(TemperatureActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(screen.getString(R.string.temperature), screen.findViewById<android.widget.TextView>(R.id.abh_title_center).text.toString())
        assertEquals(3, screen.table.tabCount)

        val day = screen.dayFragment as com.telnevio.smartv3.ui.status.fragment.TemperatureDayFragment
        // Readings in hour 9 of 362 and 368 average 365, shown as 36.5; hour 10 has none and gives
        // 0.
        assertEquals(36.5f, day.values[9].y)
        assertEquals(0f, day.values[10].y)
        // The day's average (362 + 368 + 371) / 3 = 367 shows as 36.7; the highest reading, 371,
        // shows as 37.1.
        assertEquals("36.7", day.oneValue.text.toString())
        assertEquals("37.1", day.twoValue.text.toString())
        val week = screen.weekFragment as com.telnevio.smartv3.ui.status.fragment.TemperatureWeekFragment
        assertEquals("36.7", week.oneValue.text.toString())
        // Only today has readings this week, so one daily bar is above zero.
        assertEquals(listOf(36.7f), week.values.filter { it.y > 0 }.map { it.y })
    }

    /** The ECG screen opens on its day page, which leads to a measurement. */
    @Test
    fun ecgScreenLeadsToMeasurement() {
        val screen = Robolectric.buildActivity(ElectrocardiogramV2Activity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(screen.getString(R.string.electrocardiogram), screen.findViewById<android.widget.TextView>(R.id.abh_title_center).text.toString())
        // The measure button on the day page should start EleMeasurementActivity.
        screen.mEcgV2DayFragment.mView.findViewById<View>(R.id.btn_measure).performClick()
        val next: Intent = shadowOf(screen).nextStartedActivity
        assertEquals(EleMeasurementActivity::class.java.name, next.component?.className)
    }
}
