/*
 * Runs a phone-side workout as a single shared object with the states 1 started, 2 resumed, 3
 * paused and 4 ended. When the bound watch does not report its own sport data, start() begins a
 * one-second tick loop and step counting, and GPS fixes feed addLocation to build the distance;
 * otherwise the watch's updates arrive through BleSportCallback and overwrite the live values.
 * Every change reaches SportListener instances on the main thread. initialize() must run before
 * start, pause, resume, end or destroy, because they use the lateinit step manager; save() then
 * writes the locations, per-minute snapshots, the workout row and its index.
 */
package com.telnevio.smartv3.ui.sport

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.android.mltcode.paycertificationapi.AltitudeRounder
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.EventBusProvider
import com.android.mltcode.paycertificationapi.EventTag
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.FileSizeUtils
import com.android.mltcode.paycertificationapi.LocationRequest
import com.android.mltcode.paycertificationapi.LocationRequester
import com.android.mltcode.paycertificationapi.WorkoutIndexHelper
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.SpeedSmoother
import com.android.mltcode.paycertificationapi.WorkoutMetrics
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.LocationDao
import com.telnevio.smartv3.db.dao.SportDataDao
import com.telnevio.smartv3.db.dao.WorkoutDao
import com.telnevio.smartv3.db.dao.WorkoutIndexDao
import com.telnevio.smartv3.db.entity.Location
import com.telnevio.smartv3.db.entity.SportData
import com.telnevio.smartv3.db.entity.Workout
import com.telnevio.smartv3.db.entity.WorkoutIndex
import com.telnevio.smartv3.location.CustomLocation
import com.telnevio.smartv3.model.AppUser
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleAppSportData
import com.valrevia.smable3.entity.BleAppSportState
import com.valrevia.smable3.entity.BleDeviceSportData
import com.valrevia.smable3.entity.BleHeartRate
import com.valrevia.smable3.entity.BleLocationReply
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.LocationCallback
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.valrevia.smable3.entity.BleCyWeeAlgorithmGpsData
import java.util.Date

object SportManager {

    private const val TAG = "SportManager"

    // 1 = started, 2 = resumed, 3 = paused, 4 = ended
    var state = 4
    /**
     * Live values of the current workout; start() replaces it with a new object, and listeners
     * receive this same mutable instance, which later ticks keep changing.
     */
    var sportData = SportData()
    /**
     * Parsed from the stored JSON at first use and again on every start; when nothing parses, a
     * default AppUser is used, whose weight drives the mode-10 calorie estimate.
     */
    private var appUser = Gson().fromJson(SpStore.userSp.getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()
    /**
     * Assigned only in initialize(); calling resume, pause, end, destroy or a start that counts
     * steps before that throws UninitializedPropertyAccessException.
     */
    private lateinit var stepsManager: StepsManager
    /**
     * Set by onLocationWhere; while it is null, the tip in start() and the cancel in end() do
     * nothing.
     */
    private var locationRequest: LocationRequest? = null

    // Timing
    var startTime = 0L
    /**
     * start() sets this to the start time, and end() sets it again; save() copies it into the
     * workout and uses it as the index time.
     */
    var endTime = 0L
    /**
     * Counts every tick since start, including paused ones; pauseTime counts only ticks in state
     * 3, so 300 ticks with 60 paused give a duration of 240 s.
     */
    private var totalTime = 0
    private var pauseTime = 0

    // Distance tracking
    private var distanceMeters = 0  // Total distance for GPS reporting
    /**
     * Kept as a Double so fractions of a metre add up before sportData.mDistance takes the
     * truncated value.
     */
    var accumulatedDistance = 0.0  // Accumulated distance between locations

    // Goal targets
    private var targetDistance = 0
    private var targetDuration = 0
    private var targetCalorie = 0
    /**
     * Reset by start(), so at most one alert fires per workout.
     */
    var alertTriggered = false

    var segmentCount = 0

    var autoPaused = false
    var isRecordingEnabled = true

    // Speed smoothing
    var speedSmoother = SpeedSmoother()

    /**
     * A copy-on-write list lets listeners be added or removed while a posted runnable iterates it,
     * without ConcurrentModificationException.
     */
    private val listeners by lazy { CopyOnWriteArrayList<SportListener>() }

    // Handler for posting sport data updates on main thread
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The listener list is read when the runnable runs, not when it is posted, and any sportData
     * passed in is read at that moment too.
     */
    private fun postToListeners(action: (SportListener) -> Unit) {
        mainHandler.post {
            for (listener in listeners) {
                action(listener)
            }
        }
    }

    fun addSportListener(onSportListener: SportListener) {
        listeners.add(onSportListener)
    }

    fun removeSportListener(onSportListener: SportListener) {
        listeners.remove(onSportListener)
    }

    /**
     * Callers pass false when the state came from the watch, so that state is not sent back to it.
     */
    private fun sendSportState(send: Boolean) {
        if (send) {
            if (BleConnector.isAvailable() && DeviceStatus.supportsAppSport()) {
                BleConnector.sendObject(BleKey.APP_SPORT_STATE, BleKeyFlag.UPDATE, BleAppSportState(sportData.mMode, state))
            }
        }
    }

    /**
     * No guard on the previous state: this sets state 2 from any state; the watch callback only
     * calls it from pause.
     */
    fun resume(send: Boolean = true) {
        AppLogger.log("${TAG} resume $send ")
        state = 2
        stepsManager.resume()
        sendSportState(send)
    }


    fun pause(send: Boolean = true) {
        AppLogger.log("${TAG} pause $send ")
        state = 3
        stepsManager.pause()
        sendSportState(send)
    }


    /**
     * Removing tickRunnable stops the timer, so duration and snapshots freeze here; with at least
     * two locations, the last one is marked mode 4 as the route's end.
     */
    fun end(send: Boolean = true) {
        AppLogger.log("${TAG} end $send ")
        state = 4
        stepsManager.stop()
        endTime = System.currentTimeMillis()
        mainHandler.removeCallbacks(tickRunnable)
        sendSportState(send)
        if (DeviceStatus.isFeatureSupportedForType(sportData.mMode)) {
            locationRequest?.cancel()
        }
        if (locations.isNotEmpty() && locations.size > 1) {
            locations.last().mActivityMode = 4
        }
    }

    /**
     * One lazy instance, so the remove in initialize() matches the callback added earlier and
     * repeated initialisation does not register it twice.
     */
    private val bleCallback by lazy { BleSportCallback() }

    /**
     * Release all resources held by the SportManager.
     */
    fun destroy() {
        AppLogger.log("${TAG} destroy")
        if (isRunning()) pause()
        if (state != 4) end()
        stepsManager.release()
        BleConnector.removeHandleCallback(bleCallback)
    }

    /**
     * Derived from the current distance and the active duration, not from GPS speed.
     */
    fun currentSpeedKmh(): Float = WorkoutMetrics.getSpeedKmh(sportData.mDistance, sportData.mDuration)

    /**
     * Later checks overwrite earlier ones: if distance and calorie goals are both met, the alert
     * is ALERT_CALORIE (2). Once alertTriggered is set, nothing more is posted.
     */
    private fun checkAlerts() {
        var alertType = -1
        if (targetDistance != 0 && sportData.mDistance >= targetDistance) {
            alertType = ALERT_DISTANCE
        }
        if (targetDuration != 0 && sportData.mDuration >= targetDuration) {
            alertType = ALERT_DURATION
        }
        if (targetCalorie != 0 && sportData.mCalorie >= targetCalorie) {
            alertType = ALERT_CALORIE
        }
        if (alertType != -1 && !alertTriggered) {
            alertTriggered = true
            postToListeners { it.onAlert(alertType) }
        }
    }

    /**
     * Values passed to SportListener.onAlert.
     */
    val ALERT_DISTANCE = 0
    val ALERT_DURATION = 1
    val ALERT_CALORIE = 2

    /**
     * Reposts itself before running onTick, so ticks keep coming every 1000 ms, paused or not,
     * until end() or the next start() removes them.
     */
    private val tickRunnable = object : Runnable {
        override fun run() {
            mainHandler.postDelayed(this, 1000)
            onTick()
        }
    }

    // read from the database MyDb holds at each use
    private val workoutDao: WorkoutDao get() = MyDb.mDatabase.workoutDao()
    private val locationDao: LocationDao get() = MyDb.mDatabase.locationDao()
    private val workoutIndexDao: WorkoutIndexDao get() = MyDb.mDatabase.workoutIndexDao()
    private val sportDataDao: SportDataDao get() = MyDb.mDatabase.sportDataDao()


    fun getSportState(): Int = state

    /**
     * Started (1) or resumed (2); paused (3) and ended (4) count as not running.
     */
    fun isRunning(): Boolean {
        return state == 1 || state == 2
    }

    val smoothedSpeed: Float get() = speedSmoother.currentSpeed

    /**
     * Filled only while running, from heart-rate and device-data callbacks; save() turns them into
     * the average, maximum and minimum.
     */
    var heartRates: MutableList<BleHeartRate> = ArrayList()
    /**
     * Every accepted fix in arrival order; the last entry is the reference point for the next
     * distance step.
     */
    var locations: MutableList<Location> = ArrayList()
    /**
     * Copies of sportData taken once per active minute, plus a final one added in save().
     */
    var sportDataList: MutableList<SportData> = ArrayList()

    /**
     * True when the AGPS type is 0 and the device supplies its own sport data.
     */
    private fun isPhoneGps(): Boolean {
        return BleCache.mAGpsType == 0 && DeviceStatus.supportsSportData()
    }

    /**
     * Runs only in the local tick loop; while paused it counts time without updating sportData or
     * notifying listeners.
     */
    private fun onTick() {
        totalTime++
        // Count paused seconds so the duration excludes them
        if (state == 3) {
            pauseTime++
        }

        if (isRunning()) {
            sportData.mTime = System.currentTimeMillis()
            sportData.mLocalTime = TimeUtils.millis2String(sportData.mTime, DateFormats.dateTimeFormat())
            // Active duration is the total time minus the paused time
            val activeDuration = totalTime - pauseTime
            sportData.mDuration = activeDuration
            sportData.mSpm = WorkoutMetrics.calculateSpeedPerMinute(sportData.mStep, activeDuration)
            sportData.mPace = WorkoutMetrics.calculatePace(sportData.mDuration, sportData.mDistance)
            // Either the current speed truncated to whole km/h, or the average from
            // WorkoutMetrics, depending on the interval setting.
            sportData.mSpeed = if (AndroidVersionConfig.shouldUseFastInterval()) {
                currentSpeedKmh().toInt()
            } else {
                WorkoutMetrics.getAverageSpeed(sportData.mDistance, sportData.mDuration)
            }
            // In mode 10, calories come from distance and weight; in other modes,
            // StepCountListener sets them from steps.
            if (sportData.mMode == 10) {
                sportData.mCalorie = WorkoutMetrics.estimateEnergyFromDistance(appUser.weight, sportData.mDistance)
            }
            postToListeners { it.onSportData(sportData) }

            // Snapshots at durations 60, 120 and so on; a 125 s workout keeps two here, and save()
            // adds the third at 125.
            if (sportData.mDuration % 60 == 0) {
                sportDataList.add(sportData.copy())
            }
            if (BleConnector.isAvailable() && DeviceStatus.supportsAppSport()) {
                // Mode 97 sends 0 as the calorie value to the watch, while the local value is
                // kept.
                BleConnector.sendObject(BleKey.APP_SPORT_DATA, BleKeyFlag.UPDATE, BleAppSportData(sportData.mStep, sportData.mDistance, if (sportData.mMode == 97) 0 else sportData.mCalorie, sportData.mDuration, sportData.mSpm, sportData.mAltitude, sportData.mAirPressure, sportData.mPace, sportData.mSpeed.toFloat(), sportData.mMode))
            }
            checkAlerts()
        }
        LogUtils.d("${TAG} sportData -> isSupportAppSport = ${DeviceStatus.supportsAppSport()}  BleConnector.isAvailable() = ${BleConnector.isAvailable()} state:${state}, t:${(System.currentTimeMillis() - startTime) / 1000}, mTotalTime:$totalTime, mPauseTime:$pauseTime, $sportData ")

    }

    /**
     * Event-bus handler, also called once by initialize(); each call starts a fresh request with a
     * new GpsLocationListener and keeps its handle for start() and end().
     */
    @EventTag(tag = "LOCATION_WHERE")
    fun onLocationWhere(data: Any) {
        AppLogger.log("onLocationWhere")
        locationRequest = LocationRequester.requestLocation(GpsLocationListener())
    }

    /**
     * Under 120 s nothing is saved. Mode 97 skips the other checks; other modes need 100 steps
     * when the feature is supported, else 4 calories. For example, 150 s with 80 steps in a
     * supported mode returns false.
     */
    fun canSave(isIndoorTreadmill: Boolean = sportData.mMode == 97): Boolean {
        AppLogger.log("canSave ${sportData.mDuration}  ${sportData.mStep}  ${sportData.mCalorie}")
        if (sportData.mDuration < 120) {
            return false
        }
        if (!isIndoorTreadmill) {
            if (DeviceStatus.isFeatureSupported(sportData.mMode)) {
                if (sportData.mStep < 100) {
                    return false
                }
            } else {
                if (sportData.mCalorie < 4) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Ignored while running; from paused or ended it resets everything, so calling it during a
     * pause discards the paused workout's data.
     */
    fun start(mode: Int, send: Boolean = true, targetDistanceVal: Int = 0, targetDurationVal: Int = 0, targetCalorieVal: Int = 0) {
        AppLogger.log("${TAG} start $mode $send $targetDistanceVal $targetDurationVal $targetCalorieVal ${isRecordingEnabled}")
        if (!isRunning()) {
            appUser = Gson().fromJson(SpStore.userSp.getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()
            locations.clear()
            heartRates.clear()
            sportDataList.clear()
            speedSmoother.reset(0f)

            // Reset all timing and distance counters
            accumulatedDistance = 0.0
            totalTime = 0
            pauseTime = 0

            // Goal targets
            targetDistance = targetDistanceVal
            targetDuration = targetDurationVal
            targetCalorie = targetCalorieVal

            // A new object, so the snapshots from the last workout are not changed by this one.
            sportData = SportData()
            sportData.mMode = mode
            state = 1
            startTime = System.currentTimeMillis()
            endTime = System.currentTimeMillis()
            alertTriggered = false
            distanceMeters = 0

            segmentCount = 0
            sendSportState(send)

            if (DeviceStatus.isFeatureSupportedForType(sportData.mMode)) {
                locationRequest?.showTip(R.string.get_your_location, false)
            }

            // When the watch supplies sport data, no local timer or step counting runs, and
            // onDeviceSportDataUpdate fills the values instead. Removing callbacks first keeps a
            // single tick loop.
            if (!DeviceStatus.supportsSportData()) {
                mainHandler.removeCallbacks(tickRunnable)
                mainHandler.postDelayed(tickRunnable, 1000)
                stepsManager.start()
            }
        }
    }

    /**
     * Distance is built here only when the watch does not supply it. A paused point (mode 2) adds
     * distance only if the previous point was not paused, so the first paused point counts and
     * later ones do not. The point is stored and posted in every case.
     */
    fun addLocation(location: Location) {
        if (!DeviceStatus.supportsSportData()) {
            if (locations.isNotEmpty()) {
                if (location.mActivityMode == 2) {
                    if (location.mActivityMode != locations.last().mActivityMode) {
                        accumulatedDistance += WorkoutMetrics.distanceBetween(locations.last(), location)
                        sportData.mDistance = accumulatedDistance.toInt()
                    }
                } else {
                    accumulatedDistance += WorkoutMetrics.distanceBetween(locations.last(), location)
                    sportData.mDistance = accumulatedDistance.toInt()
                }
            } else {
                sportData.mDistance = 0
            }
            sportData.mAltitude = location.mAltitude
        }
        AppLogger.log("${TAG} addLocation -> $location")
        locations.add(location)
        postToListeners { it.onLocation(location) }
    }

    /**
     * Sends the phone's location to the watch while the AGPS type is 0,
     * every 1 or 20 seconds of sport duration.
     */
    fun sendLocationToWatch(location: CustomLocation) {
        if (BleCache.mAGpsType == 0) {
            val intervalSamples = if (AndroidVersionConfig.shouldUseFastInterval()) {
                1
            } else {
                20
            }
            // The check uses duration in seconds: with an interval of 20, durations 40 and 60
            // send, and 41 does not. Fixes that arrive while the duration stays the same each send
            // again.
            if (sportData.mDuration % intervalSamples == 0) {
                val altitude = AltitudeRounder.roundAltitude(location.altitude)
                // distanceMeters goes as kilometres, so 1500 m is formatted from 1.5 and parsed
                // back to a Float.
                BleConnector.sendObject(
                    BleKey.REQUEST_LOCATION, BleKeyFlag.CREATE,
                    BleLocationReply(location.speed, FileSizeUtils.formatDistanceKm(distanceMeters / 1000f).toFloat(), altitude)
                )
                AppLogger.log("${TAG} sendLocation -> mSpeed=${location.speed}, mTotalDistance=$distanceMeters, altitude=$altitude")
            }
        }
    }

    /**
     * Must come before any workout call. The earlier callback is removed inside try/catch before
     * adding it, the event-bus registration enables onLocationWhere, and a location request starts
     * at once.
     */
    fun initialize(app: Application) {
        AppLogger.log("${TAG} init")
        stepsManager = StepsManager(app, StepCountListener())
        try {
            BleConnector.removeHandleCallback(bleCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        BleConnector.addHandleCallback(bleCallback)
        EventBusProvider.getDefault().register(this)
        onLocationWhere(Any())
    }

    /**
     * Writes only workouts the phone measured itself; with watch-supplied data nothing is stored
     * here.
     */
    fun save() {
        if (!DeviceStatus.supportsSportData()) {
            // A multiple of 60 was already captured by onTick, so this avoids a duplicate final
            // snapshot.
            if (sportData.mDuration % 60 != 0) {
                sportDataList.add(sportData.copy())
            }
            locationDao.insert(locations)
            sportDataDao.insert(sportDataList)
            if (!DeviceStatus.supportsNotSaveAppSport()) {
                val workout = Workout()
                workout.mSource = 1
                workout.mStart = startTime
                workout.mEnd = endTime
                workout.mLocalTime = TimeUtils.millis2String(workout.mStart, DateFormats.dateTimeFormat())
                workout.mDuration = sportData.mDuration
                workout.mAltitude = sportData.mAltitude
                workout.mAirPressure = sportData.mAirPressure
                workout.mSpm = sportData.mSpm
                workout.mMode = sportData.mMode
                workout.mStep = sportData.mStep
                workout.mDistance = sportData.mDistance
                // Calories and speed are stored multiplied by 1000, while the other values are
                // copied as they are.
                workout.mCalorie = sportData.mCalorie * 1000
                workout.mSpeed = sportData.mSpeed * 1000
                workout.mPace = sportData.mPace
                // Sums the beats per minute for the average, then divides with integer division:
                // 100, 110 and 121 give 331 / 3 = 110.
                heartRates.forEach { data ->
                    workout.mAvgBpm += data.mBpm
                    if (data.mBpm > workout.mMaxBpm) {
                        workout.mMaxBpm = data.mBpm
                    }
                    if (data.mBpm < workout.mMinBpm) {
                        workout.mMinBpm = data.mBpm
                    }
                }
                if (heartRates.isNotEmpty()) {
                    workout.mAvgBpm = workout.mAvgBpm / heartRates.size
                }
                // The highest and lowest cadence and pace come from the per-minute snapshots, not
                // from every tick.
                sportDataList.forEach { data ->
                    if (data.mSpm > workout.mMaxSpm) {
                        workout.mMaxSpm = data.mSpm
                    }
                    if (data.mSpm < workout.mMinSpm) {
                        workout.mMinSpm = data.mSpm
                    }
                    if (data.mPace > workout.mMaxPace) {
                        workout.mMaxPace = data.mPace
                    }
                    if (data.mPace < workout.mMinPace) {
                        workout.mMinPace = data.mPace
                    }
                }
                workout.mGoalDistance = targetDistance
                workout.mGoalTime = targetDuration
                workout.mGoalCalorie = targetCalorie
                // Type 2 with the end time and mode identifies this workout in the index.
                val index = WorkoutIndex(mType = 2, mTime = workout.mEnd, mMode = workout.mMode)
                // The index row is inserted only when no index of that time and mode is stored
                // yet. The workout row below is inserted regardless.
                WorkoutIndexHelper.checkWorkoutIndex(Utils.getApp(), index) { isNotSave ->
                    if (!isNotSave) {
                        workoutIndexDao.insert(index)
                    }
                }

                // The id returned for the single inserted row is sent with the detail event so
                // that workout can be shown.
                val id = workoutDao.insert(mutableListOf(workout))[0]
                EventTracker.sendEvent("workout_change")
                EventTracker.sendEventWithValue("show_sport_detail", id.toInt())
                AppLogger.log("${TAG} save $id")
            }
        }
    }

    /**
     * Default empty bodies let each listener override only what it needs; calls made through
     * postToListeners reach it on the main thread.
     */
    interface SportListener {
        fun onSportState(sportState: BleAppSportState) {}
        fun onSportData(sportData: SportData) {}
        fun onRunningChanged(running: Boolean) {}
        fun onAlert(alertType: Int) {}
        fun onLocation(location: Location) {}
    }


    private val mStepCountListener = StepCountListener()
    private val mGpsCallback = GpsLocationListener()

    /** The stored user profile, or DataSaver's default while none is stored (a visitor). */
    private val userProfile get() = DataSaver.getUserProfile()

    /**
     * Mode 10 keeps its distance-based calories. With two or more locations, GPS owns the
     * distance; otherwise it is set from height and step count.
     */
    private class StepCountListener : StepsManager.StepsCallback {
        override fun onStepChanged(step: Int) {
            sportData.mStep = step

            if (sportData.mMode != 10) {
                sportData.mCalorie = WorkoutMetrics.estimateCalories(userProfile.gender, userProfile.weight, sportData.mStep);
            }
            if (locations.isNotEmpty() && locations.size >= 2) {
                return // Has location, ignore steps-transfer distance
            }

            sportData.mDistance = WorkoutMetrics.estimateEnergyFromRate(userProfile.height, sportData.mStep)
        }
    }

    /**
     * What the bound watch says about the workout the phone runs: its state (paused, resumed or
     * ended on the watch), the heart rate it measures, and the live values when it counts them
     * itself (DeviceStatus.supportsSportData).
     */
    private class BleSportCallback : BleHandleCallback {
        /**
         * Watch state 2 resumes only from pause, 3 pauses only a running workout, and 4 ends one
         * not yet ended; passing false keeps these from being echoed back. Listeners get every
         * message, even ignored ones.
         */
        override fun onUpdateAppSportState(bleAppSportState: BleAppSportState) {
            when (bleAppSportState.mState) {
                2 -> if (state == 3) resume(false)
                3 -> if (isRunning()) pause(false)
                4 -> if (state != 4) end(false)
            }
            postToListeners { it.onSportState(bleAppSportState) }
        }

        override fun onUpdateHeartRate(bleHeartRate: BleHeartRate) {
            // Readings outside a running workout are dropped, so they do not enter save()'s
            // averages.
            if (!isRunning()) return
            heartRates.add(bleHeartRate)
            postToListeners { it.onSportData(sportData) }
        }

        override fun onDeviceSportDataUpdate(bleDeviceSportData: BleDeviceSportData) {
            // The watch's values overwrite the local ones as they are; a positive bpm is also
            // stored as a heart-rate sample stamped in epoch seconds.
            if (!isRunning() || !DeviceStatus.supportsSportData()) return
            sportData.mDuration = bleDeviceSportData.mDuration
            sportData.mStep = bleDeviceSportData.mStep
            sportData.mDistance = bleDeviceSportData.mDistance
            sportData.mCalorie = bleDeviceSportData.mCalorie
            if (bleDeviceSportData.mBpm > 0) {
                heartRates.add(BleHeartRate((System.currentTimeMillis() / 1000).toInt(), bleDeviceSportData.mBpm))
            }
            postToListeners { it.onSportData(sportData) }
        }
    }

    /**
     * GPS定位监听
     */
    private class GpsLocationListener : LocationCallback {
        /**
         * Each fix updates the speed smoother, even outside a workout, then may become a stored
         * point, and is finally forwarded to the watch or saved.
         */
        override fun onLocation(loc: CustomLocation) {
            val now = Date()
            val location = Location(0, now.time, DateFormats.dateFormat.format(now), sportData.mMode, AltitudeRounder.roundAltitude(loc.altitude), loc.longitude.toFloat(), loc.latitude.toFloat(), loc.satellites)
            speedSmoother.updateSpeed(loc)

            // No location at start
            if (locations.isEmpty()) {
                location.mActivityMode = 0
                addLocation(location)
            } else {
                // Calculate distance from last position
                val last = locations.last()
                val tmpLastLoc = LatLng(last.mLatitude.toDouble(), last.mLongitude.toDouble())
                val tmpDistance = DistanceUtil.getDistance(tmpLastLoc, LatLng(loc.latitude, loc.longitude))
                // Ignore short location move (<1M)
                if (tmpDistance < 1) {
                    AppLogger.log("SportManager onLocationChange -> too short tmpDistance=${tmpDistance}");
                    return
                }
                // Added in every state, paused and ended included, even when the point itself is
                // not stored.
                distanceMeters += tmpDistance.toInt()
                when (state) {
                    1 -> {
                        addLocation(location)
                    }

                    // A point is marked 3 only when the previous stored point is not, so
                    // consecutive fixes after a resume alternate between mode 3 and the unmarked
                    // default.
                    2 -> {
                        // Mark the point with mode 3 unless the last one already has it
                        if (locations.last().mActivityMode != 3) {
                            location.mActivityMode = 3
                        }
                        addLocation(location)
                    }

                    // Points during a pause are marked 2, so addLocation counts distance only for
                    // the first of them.
                    3 -> {
                        location.mActivityMode = 2
                        addLocation(location)
                    }
                }
            }

            // 赛为算法
            if (BleConnector.isAvailable() && DeviceCapabilities.isCyWeeGpsPushSupported()) {
                BleConnector.sendObject(
                    BleKey.SAI_WEI_SPORT_LOCATION,
                    BleKeyFlag.UPDATE,
                    BleCyWeeAlgorithmGpsData(
                        loc.longitude.toFloat(),
                        loc.latitude.toFloat(),
                        AltitudeRounder.roundAltitude(loc.altitude),
                        loc.direction,
                        loc.speed,
                        loc.radius,
                        loc.accuracy
                    )
                )
            } else {
                // Points before the workout passes canSave are not written here; they reach the
                // database only through save().
                if (canSave()) {
                    // 保存轨迹点 (a later save() replaces them by mTime, the table's unique index)
                    MyDb.mDatabase.locationDao().insert(arrayListOf(location))
                }
                sendLocationToWatch(loc)
            }
        }

        override fun onError(message: String) {
            AppLogger.log("SportManager gps error: $message")
        }
    }
}
