/*
 * Robolectric tests for EnergyRatingActivity and its record calendar, each on an empty database.
 * Scores are stored at times offset from the starts that DateFormats.getTimeRange gives for the
 * day and the week. The tests check the shown best score and its level, the week chart's points
 * and labels, and a date picked in the calendar coming back as a result.
 */
package com.telnevio.smartv3.ui.status

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.EnergyRating
import com.telnevio.smartv3.util.TimePeriod
import com.android.mltcode.paycertificationapi.DateFormats
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class EnergyRatingScreensTest {

    @Before
    fun setUp() {
        RuntimeEnvironment.getApplication().deleteDatabase(MyDb.DB_NAME)
        MyDb.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        MyDb.mDatabase.close()
    }

    private fun store(time: Long, score: Int) {
        MyDb.mDatabase.energyRatingDao().insert(listOf(EnergyRating(mTime = time, mScore = score)))
    }

    /** The screen shows the day's best score with its level, and the week chart puts it on its day. */
    @Test
    fun showsTheBestScoreOfTheDayAndPlotsItOnItsDay() {
        // Element 0 of the range is the start of today.
        val today = DateFormats.getTimeRange(timePeriod = TimePeriod.DAY)[0]
        // Two scores today, one and two hours after its start. The best is 82, which gets
        // evaluation_4.
        store(today + 3600_000L, 45)
        store(today + 7200_000L, 82)
        val screen = Robolectric.buildActivity(EnergyRatingActivity::class.java).setup().get()

        assertEquals(screen.getString(R.string.energy_score_ll_value, 82), screen.mScoreValue.text.toString())
        assertEquals(screen.getString(R.string.energy_score_ll_evaluation_4), screen.mScoreEvaluation.text.toString())
        val week = DateFormats.getTimeRange(timePeriod = TimePeriod.WEEK)[0]
        // Whole days from the week's start to today. The extra hour keeps the floor on the right
        // day when a daylight-saving change makes a day an hour shorter or longer. For example, a
        // Wednesday gives x = 2.
        val dayIndex = ((today - week + 3600_000L) / 86400_000L).toFloat()
        val points = screen.findViewById<com.github.mikephil.charting.charts.LineChart>(R.id.lineChart)
            .data.getDataSetByIndex(0).values.map { it.x to it.y }
        // Only today has a score, so the chart has exactly one point.
        assertEquals(listOf(dayIndex to 82f), points)
    }

    /** The week chart's labels are the days of the week that holds today, from its Monday. */
    @Test
    fun theChartIsLabelledWithTheDaysOfThisWeek() {
        val screen = Robolectric.buildActivity(EnergyRatingActivity::class.java).setup().get()

        val axis = screen.findViewById<com.github.mikephil.charting.charts.LineChart>(R.id.lineChart).xAxis
        val monday = DateFormats.getTimeRange(timePeriod = TimePeriod.WEEK)[0]
        val names = java.text.SimpleDateFormat("EEE", java.util.Locale.getDefault())
        // Each day's name is taken one hour into that day, which avoids the same daylight-saving
        // edge.
        val week = (0 until 7).map { names.format(java.util.Date(monday + it * 86400_000L + 3600_000L)) }
        assertEquals(week, (0 until 7).map { axis.valueFormatter.getFormattedValue(it.toFloat()) })
    }

    /** A day picked in the record calendar comes back to the screen, which shows that day. */
    @Test
    fun aDayPickedInTheRecordsIsShown() {
        // Forty days back lies outside the current week, and today has no score.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -40) }
        val dayStart = DateFormats.getTimeRange(day, TimePeriod.DAY)[0]
        store(dayStart + 3600_000L, 15)
        val screen = Robolectric.buildActivity(EnergyRatingActivity::class.java).setup().get()
        // With no score today, the score view is hidden.
        assertFalse(screen.mScoreValue.isShown)

        // Opens the record calendar for a result.
        screen.onTitleRightOtherClick(screen.mScoreValue)
        val toRecords = shadowOf(screen).nextStartedActivityForResult
        assertEquals(EnergyRatingRecordActivity::class.java.name, toRecords.intent.component?.className)

        val records = Robolectric.buildActivity(EnergyRatingRecordActivity::class.java, toRecords.intent).setup().get()
        // Picking a day sets RESULT_OK on the records screen.
        records.onDateSelected(day, 0, 0, 0)
        val shadowRecords = shadowOf(records)
        assertEquals(Activity.RESULT_OK, shadowRecords.resultCode)
        // The two activities were built separately, so the result is handed back to the first
        // screen by hand.
        shadowOf(screen).receiveResult(toRecords.intent, shadowRecords.resultCode, shadowRecords.resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(screen.getString(R.string.energy_score_ll_value, 15), screen.mScoreValue.text.toString())
        // The day's only score is 15, which gets evaluation_0.
        assertEquals(screen.getString(R.string.energy_score_ll_evaluation_0), screen.mScoreEvaluation.text.toString())
    }
}
