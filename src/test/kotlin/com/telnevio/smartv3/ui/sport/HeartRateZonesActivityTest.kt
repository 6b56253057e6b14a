/*
 * Robolectric test for the heart-rate zones screen. It builds the activity once on an empty
 * database, checks the empty state, then inserts workouts and builds a second activity. A new
 * activity is needed because each one reads the database during setup.
 */
package com.telnevio.smartv3.ui.sport

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HeartRateZonesActivityTest {

    @Before
    fun setUp() {
        // Deleting before init gives every test an empty database.
        RuntimeEnvironment.getApplication().deleteDatabase(MyDb.DB_NAME)
        MyDb.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        // Closed so the next setUp can delete and reopen the file.
        MyDb.mDatabase.close()
    }

    /** The zones come from the first stored workout that carries them; without one the empty state shows. */
    @Test
    fun showsTheZonesOfTheWatchsWorkouts() {
        val empty = Robolectric.buildActivity(HeartRateZonesActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.show_heart_rate_null_ll).visibility)

        // The first workout's zones are all zero. The shown values come from the second workout's
        // zones, so a zero zone counts as carrying none.
        MyDb.mDatabase.workoutDao().insert(listOf(
            Workout(mStart = 1000, mPersonalZone = intArrayOf(0, 0, 0, 0, 0, 0, 0)),
            Workout(mStart = 2000, mPersonalZone = intArrayOf(90, 100, 120, 140, 160, 180, 200)),
        ))
        val screen = Robolectric.buildActivity(HeartRateZonesActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.show_heart_rate_ll).visibility)
        // The top zone uses the last two bounds, 180 and 200, with the lower bound raised by one
        // to give 181~200. hr_value_5 shows 100 and 120 as they are.
        assertEquals("181~200", screen.findViewById<TextView>(R.id.hr_value_1).text.toString())
        assertEquals("100~120", screen.findViewById<TextView>(R.id.hr_value_5).text.toString())
    }
}
