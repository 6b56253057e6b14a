/*
 * Calls the save tasks' doInBackground directly on the test thread and reads back what they wrote.
 * setUp deletes the database file and re-inits MyDb so each test starts empty, and tearDown closes
 * the database. The shared format prints in UTC, so mLocalTime shows the stored instant as a UTC
 * wall time.
 */
package com.telnevio.smartv3.initializer

import com.telnevio.smartv3.db.MyDb
import com.valrevia.smable3.entity.BleHeartRate
import com.valrevia.smable3.entity.BleWorkout2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** What the watch sends reaches the database through its save task. */
@RunWith(RobolectricTestRunner::class)
class SaveTasksTest {
    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    @Before
    fun setUp() {
        RuntimeEnvironment.getApplication().deleteDatabase(MyDb.DB_NAME)
        MyDb.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = MyDb.mDatabase.close()

    @Test
    fun heartRateFromTheWatchIsStoredWithItsTime() {
        // 789,091,200 s after 2000-01-01 is 2025-01-02 00:00 on the watch's clock, one hour ahead of UTC
        HeartRateSaveTask(BleHeartRate(789091200, 72, 1), 3600000L, Date(), format).doInBackground()
        val stored = MyDb.mDatabase.heartRateDao().getListASC()
        assertEquals(1, stored.size)
        // 789,091,200 + 946,684,800 = 1,735,776,000 s, which is 1,735,776,000,000 ms. Taking away
        // the 3,600,000 ms offset passed to the task gives 1,735,772,400,000.
        assertEquals(1735772400000L, stored[0].mTime)
        assertEquals("2025-01-01 23:00:00", stored[0].mLocalTime)
        assertEquals(72, stored[0].mBpm)
        // A newly stored row has mIsSync 0.
        assertEquals(0, stored[0].mIsSync)
    }

    /** A workout read again is kept once, and its index is written only the first time. */
    @Test
    fun workoutReadTwiceKeepsOneRowAndOneIndex() {
        val workout = BleWorkout2(mStart = 789091200, mEnd = 789093000, mDuration = 1800, mMode = 7, mStep = 3000,
            mDistance = 2500, mCalorie = 150000, mAvgBpm = 120, mMaxBpm = 150)
        // The same workout is saved twice with a zero offset, so both runs compute the same times.
        repeat(2) { SaveWorkout2Task(listOf(workout), 0L, Date(), format).doInBackground() }
        val stored = MyDb.mDatabase.workoutDao().getList()
        assertEquals(1, stored.size)
        // With offset 0, mStart is 1,735,776,000,000 and mEnd is 1800 s later, at
        // 1,735,777,800,000.
        assertEquals(1735776000000L, stored[0].mStart)
        assertEquals(1735777800000L, stored[0].mEnd)
        assertEquals(3000, stored[0].mStep)
        assertEquals("2025-01-02 00:00:00", stored[0].mLocalTime)
        // The index is looked up by the workout's end time and its mode, 7.
        val index = MyDb.mDatabase.workoutIndexDao().getWorkoutIndex(1735777800000L, 7)
        assertEquals(2, index!!.mType)
        // mId 1 is the first index row, as the second run must not add another.
        assertEquals(1, index.mId)
    }
}
