/*
 * Robolectric tests for the Sport tab and the workouts the phone records. Each test gets an empty
 * database, a new WatchRig and a stored profile of 175 cm and 70 kg. The recording tests go from
 * the start page through the countdown to an on-going screen and end the workout, then check the
 * stored Workout, its location track and how the list and NavigatorActivity show it. Time passes
 * only through idleFor on the main looper. SportManager is shared between tests, so tearDown
 * destroys it unless its state already reads 4.
 */
package com.telnevio.smartv3.ui.sport

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Workout
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.ui.main.MainActivity
import com.telnevio.smartv3.ui.sport.v2fragment.AppGpsStartSportFragment
import com.telnevio.smartv3.ui.sport.v2fragment.AppNoGpsStartSportFragment
import com.telnevio.smartv3.ui.sport.v2fragment.SportListFragment
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.WatchRig
import com.valrevia.smable3.entity.BleHeartRate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.time.Duration

/** The Sport tab and the workout the phone records: start, run, pause, end, stored and shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SportTabTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A new rig per test, closed in tearDown. Only the tests that need a watch call bind.
     */
    private lateinit var rig: WatchRig

    @Before
    fun setUp() {
        rig = WatchRig()
        app.deleteDatabase(MyDb.DB_NAME)
        MyDb.init(app)
        // The profile every test starts with. The visitor test removes it.
        SpStore.userSp.put(AppUser::class.java.name, Gson().toJson(AppUser(weight = 70f, height = 175f)))
    }

    @After
    fun tearDown() {
        // SportManager's workout would otherwise carry into the next test.
        if (SportManager.state != 4) SportManager.destroy()
        SpStore.userSp.remove(AppUser::class.java.name)
        MyDb.mDatabase.close()
        rig.close()
    }

    /**
     * Moves the main looper's clock forward and runs the tasks that fall due. pauseStopsTheTime
     * shows the workout timer counts by this clock: idling 10 s gives a duration of 10.
     */
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** The Sport tab of the main screen, shown; its list's rows after the list is built. */
    private fun sportList(): RecyclerView {
        // After the bottom-nav selection, idle runs the fragment transactions. single() fails if
        // there is no matching fragment or more than one.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.bottomNav.selectedItemId = R.id.item_bottom_sport
        shadowOf(Looper.getMainLooper()).idle()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<CofitSportFragment>().single()
        val list = tab.childFragmentManager.fragments.filterIsInstance<SportListFragment>().single()
        return list.recyclerView
    }

    /**
     * The !! throws if the position has no laid-out holder, which is why some callers scroll and
     * idle first.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun theSportGridOpensTheSportStart() {
        // List row 0 holds the sport grid. Its first cell is sport 7, as the extra asserted below
        // shows.
        val grid = sportList().row(0).findViewById<RecyclerView>(R.id.start_recyclerview)
        grid.row(0).performClick()

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(AppStartSportActivity::class.java.name, intent.component!!.className)
        assertEquals(7, intent.getIntExtra("mArg1", -1))
        val start = Robolectric.buildActivity(AppStartSportActivity::class.java, intent).setup().get()
        // The page at the pager's current item. Sport 7 gets the GPS start page.
        val page = start.mFragmentPagerAdapter.getItem(start.mViewPager.currentItem)
        assertTrue(page is AppGpsStartSportFragment)
        assertEquals(7, (page as AppGpsStartSportFragment).mSportMode)
    }

    @Test
    fun aRecordedWorkoutIsStoredWithItsTrackAndShownAsTheLatest() {
        // The watch supplies the heart rate. The location permission and the enabled GPS provider
        // let the GPS flow run.
        rig.bind()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        // the user starts a GPS sport (10) on its start page: after the countdown it runs
        val start = Robolectric.buildActivity(AppStartSportActivity::class.java,
            Intent(app, AppStartSportActivity::class.java).putExtra("mArg1", 10)).setup().get()
        val page = start.mFragmentPagerAdapter.getItem(start.mViewPager.currentItem) as AppGpsStartSportFragment
        page.requireView().findViewById<View>(R.id.btn_start_sport).performClick()
        // Four seconds covers the countdown, after which the on-going screen is started.
        idleFor(4)
        val intent = shadowOf(start).nextStartedActivity
        assertEquals(SportOnGoingGpsActivity::class.java.name, intent.component!!.className)
        val onGoing = Robolectric.buildActivity(SportOnGoingGpsActivity::class.java, intent).setup().get()

        // four fixes 100 m apart northwards, 40 s apart; the watch measures the heart rate
        for (i in 0 until 4) {
            // The heart rates are 120, 130, 140 and 150, which gives the average of 135 and the
            // maximum of 150 asserted below.
            rig.watch.push(BleKey.REAL_TIME_HEART_RATE, BleKeyFlag.UPDATE, BleHeartRate(0, 120 + 10 * i).toByteArray())
            shadowOf(locationManager).simulateLocation(android.location.Location(LocationManager.GPS_PROVIDER).apply {
                // 0.000899322 degrees of latitude is about 100 m, so the four fixes span three
                // gaps of about 300 m.
                latitude = 22.5 + i * 0.000899322
                longitude = 114.0
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            // Delivers the heart-rate push and the fix before the clock moves 40 s. Four rounds
            // give the 160 s duration.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(2)
            idleFor(40)
        }
        assertEquals(160, SportManager.sportData.mDuration)
        onGoing.findViewById<View>(R.id.sport_stop).performLongClick()
        assertTrue(onGoing.isFinishing)

        val workout = MyDb.mDatabase.workoutDao().list.first()
        assertEquals(10, workout.mMode)
        assertEquals(1, workout.mSource)
        assertEquals(160, workout.mDuration)
        // The tolerance of one metre either side allows for rounding of the roughly 300 m path.
        assertTrue("distance ${workout.mDistance}", workout.mDistance in 299..301)
        assertEquals(135, workout.mAvgBpm)
        assertEquals(150, workout.mMaxBpm)
        // The range runs from mStart to one millisecond past mEnd.
        val track = MyDb.mDatabase.locationDao().getLocation(workout.mStart, workout.mEnd + 1)
        assertEquals(4, track.size)
        // The last fix is three latitude steps north of 22.5.
        assertEquals(22.5f + 3 * 0.000899322f, track.last().mLatitude, 1e-5f)

        // the Sport tab's latest workout is this one
        val card = sportList().row(1)
        assertEquals(DeviceStatus.getWorkoutName(10), card.findViewById<TextView>(R.id.record_sports_title).text.toString())
    }

    @Test
    fun aVisitorsIndoorWorkoutStoresItsCalories() {
        // a visitor: no profile stored
        SpStore.userSp.remove(AppUser::class.java.name)
        rig.bind()
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // A shadow step counter gives the indoor walk a sensor to read.
        val counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        shadowOf(sensors).addSensor(counter)

        // the user starts an indoor walk (8) on its start page: after the countdown it runs
        val start = Robolectric.buildActivity(AppStartSportActivity::class.java,
            Intent(app, AppStartSportActivity::class.java).putExtra("mArg1", 8)).setup().get()
        val page = start.mFragmentPagerAdapter.getItem(start.mViewPager.currentItem) as AppNoGpsStartSportFragment
        page.requireView().findViewById<View>(R.id.btn_start_sport).performClick()
        idleFor(4)
        val onGoing = Robolectric.buildActivity(ShowProgressSportActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()

        // the phone's step counter counts 1200 steps in three minutes
        for (i in 0..3) {
            // The counter reports running totals of 5000, 5400, 5800 and 6200, so the workout
            // counts 6200 - 5000 = 1200 steps.
            shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(counter).setValues(floatArrayOf(5000f + 400 * i)).build())
            idleFor(60)
        }
        // held down, the end button ends the workout
        onGoing.mSportButtonProgress.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        idleFor(2)
        assertTrue(onGoing.isFinishing)

        // the default body (170 cm, 60 kg): 46 * 60 * 1200 / 100000 kcal, 48 * 170 * 1200 / 10000 m
        val workout = MyDb.mDatabase.workoutDao().list.first()
        assertEquals(8, workout.mMode)
        assertEquals(1200, workout.mStep)
        // 46 * 60 * 1200 / 100000 = 33.12, stored as 33_000. The distance is 48 * 170 * 1200 /
        // 10000 = 979.2, stored as 979.
        assertEquals(33_000, workout.mCalorie)
        assertEquals(979, workout.mDistance)
    }

    @Test
    fun theNavigatorSetsEachWorkoutAgainstTheOneBefore() {
        val now = System.currentTimeMillis()
        // Three mode 9 workouts, one, two and three minutes old: 1800 s over 5 km, 2400 s over 6
        // km, and 2400 s over 7 km.
        MyDb.mDatabase.workoutDao().insert(listOf(
            Workout(mStart = now - 180_000, mMode = 9, mDuration = 1800, mDistance = 5000),
            Workout(mStart = now - 120_000, mMode = 9, mDuration = 2400, mDistance = 6000),
            Workout(mStart = now - 60_000, mMode = 9, mDuration = 2400, mDistance = 7000),
        ))
        val list = sportList()
        // row(3) needs a laid-out holder, so the list scrolls and idles first.
        list.scrollToPosition(3)
        shadowOf(Looper.getMainLooper()).idle()
        list.row(3).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(NavigatorActivity::class.java.name, intent.component!!.className)
        val navigator = Robolectric.buildActivity(NavigatorActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val card = navigator.recyclerView.row(0)
        val text = { id: Int -> card.findViewById<TextView>(id).text.toString() }
        assertEquals(DeviceStatus.getWorkoutName(9), text(R.id.item_mode_name))
        // time: one longer than the one before, one as long; pace (360, 400, 343 s/km): one slower, one faster
        assertEquals(listOf("1", "1", "0"), listOf(text(R.id.item_leading_mon), text(R.id.item_flat_mon), text(R.id.item_backward_mon)))
        // The speed tab switches the comparison from time to pace. From 360 to 400 s/km is slower,
        // and from 400 to 343 is faster.
        card.findViewById<View>(R.id.item_speed_tv).performClick()
        assertEquals(listOf("1", "0", "1"), listOf(text(R.id.item_leading_mon), text(R.id.item_flat_mon), text(R.id.item_backward_mon)))
        assertEquals(listOf("2", "1", "1"), listOf(text(R.id.item_leading_num), text(R.id.item_flat_num), text(R.id.item_backward_num)))
    }

    @Test
    fun pauseStopsTheTime() {
        // Starts the on-going screen directly with sport 8, with no start page and no countdown.
        // Timing begins at setup.
        val screen = Robolectric.buildActivity(ShowProgressSportActivity::class.java,
            Intent(app, ShowProgressSportActivity::class.java).putExtra("mArg1", 8)).setup().get()
        val button = screen.findViewById<View>(R.id.sportEndProgressV2)
        // DOWN and UP with no time between them make a short tap, which toggles pause.
        val tap = {
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        }
        idleFor(10)
        assertEquals(10, SportManager.sportData.mDuration)

        tap()
        // While the state reads 3, the 20 s idle adds nothing and the time text stays at 00:00:10.
        // After the state returns to 2, 5 more seconds bring the duration to 15.
        assertEquals(3, SportManager.getSportState())
        idleFor(20)
        assertEquals(10, SportManager.sportData.mDuration)
        assertEquals("00:00:10", screen.findViewById<TextView>(R.id.sport_time).text.toString())

        tap()
        assertEquals(2, SportManager.getSportState())
        idleFor(5)
        assertEquals(15, SportManager.sportData.mDuration)
    }

    @Test
    fun aCancelledPressDoesNotPause() {
        val screen = Robolectric.buildActivity(ShowProgressSportActivity::class.java,
            Intent(app, ShowProgressSportActivity::class.java).putExtra("mArg1", 8)).setup().get()
        val button = screen.findViewById<View>(R.id.sportEndProgressV2)
        val state = SportManager.getSportState()
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // CANCEL replaces UP, so the press neither pauses nor ends the workout. The state stays
        // the same and 5 s of idle give a duration of 5.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0f, 0f, 0))
        assertEquals(state, SportManager.getSportState())
        idleFor(5)
        assertEquals(5, SportManager.sportData.mDuration)
    }
}
