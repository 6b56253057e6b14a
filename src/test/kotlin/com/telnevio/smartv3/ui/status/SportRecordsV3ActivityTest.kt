/*
 * Checks the sport record screen against three stored workouts: one 40 days old, one a minute old,
 * and one 100 days old with mode 116 and source 1. rows binds every adapter item into a fresh
 * holder by hand, so the check does not depend on which rows the RecyclerView laid out. The
 * default screen lists all three, and its week page lists only the recent one. With mArg1 set to 1
 * the title becomes the game record and one row remains.
 */
package com.telnevio.smartv3.ui.status

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.dsladapter.DslAdapter
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Workout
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

/** The sport record list: the stored workouts of a period, newest first, each with its mode, distance and time. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SportRecordsV3ActivityTest {

    /**
     * Read once per test instance, so every start time below is fixed against the same moment; day
     * is 86,400,000 ms.
     */
    private val now = System.currentTimeMillis()
    private val day = 24 * 3600 * 1000L

    @Before
    fun setUp() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication())
        RuntimeEnvironment.getApplication().deleteDatabase(MyDb.DB_NAME)
        MyDb.init(RuntimeEnvironment.getApplication())
        // The newest workout should render as "5.0km" from a distance of 5000, "300kcal" from a
        // calorie value of 300_000, and "00:30:00" from a duration of 1800.
        MyDb.mDatabase.workoutDao().insert(listOf(
            Workout(mStart = now - 40 * day, mMode = 13, mDuration = 600, mDistance = 1200, mCalorie = 90_000),
            Workout(mStart = now - 60_000, mMode = 9, mDuration = 1800, mDistance = 5000, mCalorie = 300_000),
            Workout(mStart = now - 100 * day, mMode = 116, mDuration = 300, mCalorie = 20_000, mSource = 1),
        ))
    }

    @After
    fun tearDown() {
        MyDb.mDatabase.close()
    }

    private fun rows(fragment: SportRecordsV3Fragment): List<String> {
        // The cast fails the test if the list holds a different adapter type.
        val adapter = fragment.mView.findViewById<RecyclerView>(R.id.rv).adapter as DslAdapter
        return (0 until adapter.itemCount).map { i ->
            val holder = adapter.createViewHolder(FrameLayout(fragment.requireContext()), adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            // The value text itself holds distance and calories split by " | ", so a joined row
            // reads as four parts.
            listOf(R.id.record_sports_title, R.id.record_sports_value, R.id.record_sports_duration)
                .joinToString(" | ") { holder.itemView.findViewById<TextView>(it).text }
        }
    }

    @Test
    fun listsTheStoredWorkoutsOfEachPeriod() {
        val screen = Robolectric.buildActivity(SportRecordsV3Activity::class.java).setup().get()
        // Lets the fragments' posted loading finish before their lists are read.
        shadowOf(Looper.getMainLooper()).idle()

        val all = rows(screen.mRecordsAllV3Fragment)
        assertEquals(3, all.size)
        assertEquals("Running | 5.0km | 300kcal | 00:30:00", all[0])
        // Only the workout from a minute ago falls in the current week.
        assertEquals(listOf("Running"), rows(screen.mRecordsWeekV3Fragment).map { it.substringBefore(" |") })

        // the game records: only the workouts of mode 116
        val intent = Intent(RuntimeEnvironment.getApplication(), SportRecordsV3Activity::class.java).putExtra("mArg1", 1)
        val games = Robolectric.buildActivity(SportRecordsV3Activity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Game record", games.abhTitleCenter.text.toString())
        assertEquals(1, rows(games.mRecordsAllV3Fragment).size)
    }
}
