/*
 * Robolectric test for the sport-records screen. It seeds three workouts, binds every row of the
 * first tab's DslAdapter by hand to read its title and value, clicks one record, and follows the
 * started intent into SportDetailV2Activity to check the detail it shows.
 */
package com.telnevio.smartv3.ui.sport

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.angcyo.dsladapter.DslAdapter
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Workout
import com.telnevio.smartv3.ui.sport.v2fragment.MySportRecordFragment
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

/** My sport records: per sport tab, the synced workouts that hold its records; a record opens its workout. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MySportRecordActivityTest {

    @Before
    fun setUp() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication())
        RuntimeEnvironment.getApplication().deleteDatabase(MyDb.DB_NAME)
        MyDb.init(RuntimeEnvironment.getApplication())
        // Mode 9 gets two workouts: the first has the longer distance (5000 m) and more calories
        // (300_000), the second the longer duration (3600 s). The mode 13 workout has larger
        // values everywhere, but it does not appear in the first tab's rows.
        MyDb.mDatabase.workoutDao().insert(listOf(
            Workout(mStart = 1_700_000_000_000, mMode = 9, mDuration = 1800, mDistance = 5000, mCalorie = 300_000),
            Workout(mStart = 1_700_100_000_000, mMode = 9, mDuration = 3600, mDistance = 4000, mCalorie = 250_000),
            Workout(mStart = 1_700_200_000_000, mMode = 13, mDuration = 7200, mDistance = 20000, mCalorie = 900_000),
        ))
    }

    @After
    fun tearDown() {
        MyDb.mDatabase.close()
    }

    @Test
    fun showsTheRecordsOfEachSportAndOpensTheWorkout() {
        val screen = Robolectric.buildActivity(MySportRecordActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Page 0 is the first tab. The expected rows below show it holds only the mode 9 workouts.
        val fragment = screen.mFragmentPagerAdapter.getItem(0) as MySportRecordFragment
        val adapter = fragment.recyclerView.adapter as DslAdapter
        // Each item gets a holder created and bound on a throwaway FrameLayout, so the rows can be
        // read without a RecyclerView laying them out.
        val holders = (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(FrameLayout(screen), adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }
        }
        val rows = holders.map { h ->
            listOf(R.id.sport_my_record_title, R.id.sport_my_record_value)
                .joinToString(" | ") { h.itemView.findViewById<TextView>(it).text }
        }
        // 5000 m shows as 5.0km, 3600 s as 01:00:00, and 300_000 as 300kcal.
        assertEquals(listOf("Farthest distance | 5.0km", "Longest duration | 01:00:00", "Most calories | 300kcal"), rows)

        // Row 1 is the longest-duration record, so it must open the 3600 s workout.
        holders[1].itemView.findViewById<android.view.View>(R.id.root).performClick()
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(SportDetailV2Activity::class.java.name, intent.component?.className)
        // The id is read back from the database because the insert assigns it.
        val longest = MyDb.mDatabase.workoutDao().getListByMode(9).first { it.mDuration == 3600 }
        assertEquals(longest.mId, intent.getIntExtra("mArg1", -1))

        val detail = Robolectric.buildActivity(SportDetailV2Activity::class.java, intent).setup().get()
        // The detail shows the clicked workout's own distance: 4000 m, shown as 4.0km.
        assertEquals("4.0km", detail.findViewById<TextView>(R.id.record_sports_value).text.toString())
    }
}
