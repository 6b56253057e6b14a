/*
 * Builds upload payloads for the HYKY fitness site from workouts stored in the local database:
 * heart-rate, track, pace and step-frequency series, plus the sport type and overview fields. It
 * also derives device identifiers from the cached BLE address and turns sleep records into
 * per-minute status codes. Each series builder lays out one minute-aligned bucket per minute, from
 * the workout's start minute to one minute past its end minute, and fills those buckets with rows
 * read through lazily created DAOs. Values are clamped to the workout's own bounds by getAvg, and
 * pace and step-frequency points that repeat or sit on a bound are replaced with getRandom values.
 * Every builder clears sportOverView on the object it is given, so an overview filled by
 * getSportOverView on that same object is lost if a builder runs afterwards.
 */
package com.telnevio.smartv3.biz.fitness_site.hyky

import android.content.Context
import com.android.mltcode.paycertificationapi.MinuteData
import com.android.mltcode.paycertificationapi.WorkoutMetrics
import com.android.mltcode.paycertificationapi.genDateLocation
import com.android.mltcode.paycertificationapi.DateFormats
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.github.mikephil.charting.data.Entry
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.ActivityDao
import com.telnevio.smartv3.db.dao.HeartRateDao
import com.telnevio.smartv3.db.dao.LocationDao
import com.telnevio.smartv3.db.dao.SportDataDao
import com.telnevio.smartv3.db.entity.Activity
import com.telnevio.smartv3.db.entity.Location
import com.telnevio.smartv3.db.entity.SportData
import com.telnevio.smartv3.db.entity.Workout
import com.telnevio.smartv3.model.SportRecordData
import com.telnevio.smartv3.model.getWorkoutName
import com.telnevio.smartv3.network.GetSNCodeHYKY
import com.telnevio.smartv3.util.formatText
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleSleep
import kotlin.random.Random

object HykyUtils {

    /**
     * Each DAO is fetched from MyDb.mDatabase on first use, so the database must be initialised
     * before any builder runs.
     */
    private val mLocationDao: LocationDao by lazy { MyDb.mDatabase.locationDao() }
    private val mHeartRateDao: HeartRateDao by lazy { MyDb.mDatabase.heartRateDao() }
    private val mSportDataDao: SportDataDao by lazy { MyDb.mDatabase.sportDataDao() }
    private val mActivityDao: ActivityDao by lazy { MyDb.mDatabase.activityDao() }

    /**
     * 获取设备ID
     */
    fun getDeviceID(deviceMac: String = getDeviceMac(false)): String? {
        // An empty cached address yields null rather than an ID with an empty suffix.
        if (deviceMac.isEmpty()) return null
        // By default the MAC has no colons, so an address like 01:23:45:67:89:AB gives the suffix
        // 0123456789AB.
        return "HEALTH-592044-$deviceMac"
    }

    /**
     * Read from the HykyManager singleton on every access and may be null.
     */
    val deviceCode: GetSNCodeHYKY.Response?
        get() = HykyManager.instance.mDeviceCode

    /**
     * 获取设备MAC
     */
    fun getDeviceMac(includeColon: Boolean = true): String {
        return if (includeColon) BleCache.mBleAddress else BleCache.mBleAddress.replace(":", "")
    }

    /**
     * Clamps a mean to the workout bounds, where a bound of 0 means no bound. With min 60 and max
     * 140, 150 gives 140, 50 gives 60 and 90 stays 90. A negative mean becomes 0 unless a positive
     * baseMin raises it.
     */
    private fun getAvg(avg: Float, baseMin: Float, baseMax: Float): Float {
        val v = if (avg > 0) avg else 0f
        // 平均值不小于上限时取上限
        if ((1f..avg).contains(baseMax)) return baseMax
        if (baseMin > 0 && avg < baseMin) return baseMin
        return v
    }

    /**
     * Returns an integer from midpoint − third − 1 up to, but not including, midpoint + third + 1.
     * For 300..600 that is 349..550. It returns 0 when either bound is 0, when baseMax is at least
     * 10000, or when nextInt rejects the range because until ≤ from, as happens when baseMin
     * exceeds baseMax.
     */
    private fun getRandom(baseMin: Float, baseMax: Float): Float {
        if (baseMax == 0f || baseMin == 0f || baseMax >= 10000) return 0f
        val midpoint = (baseMax + baseMin) / 2
        val third = (baseMax - baseMin) / 3
        return try {
            Random.nextInt((midpoint - third - 1).toInt(), (midpoint + third + 1).toInt()).toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
            0f
        }
    }

    /**
     * Rebuilds per-minute rows from cumulative Activity records. Example: activities at start+30 s
     * with 100 steps and at start+90 s with 160 steps give one row of 60 steps over 60 s, timed at
     * start+60 s. The first activity only serves as the baseline.
     */
    private fun getSportDataList(
        workout: Workout,
        mLocations: List<Location>,
        activityList: List<Activity>
    ): List<SportData> {
        var lastActivity: Activity? = null
        if (activityList.isNotEmpty()) lastActivity = activityList.first()
        var stepDetailIndex = 0
        val sportDataList = mutableListOf<SportData>()
        var timeIndex0 = workout.mStart
        var windowMs = 60 * 1000
        // Windows are (t, t+60 s] and run one window past the end. An activity exactly on a
        // boundary belongs to the earlier window, so no activity is matched twice. The whole
        // activity list is rescanned for each window.
        for (timeIndex in timeIndex0..workout.mEnd + windowMs step windowMs.toLong()) {
            activityList.forEach {
                var inWindow = false
                if (timeIndex + 1 <= it.mTime && it.mTime <= timeIndex + windowMs) inWindow = true
                if (inWindow) {
                    // Skipped for the first matched activity, so lastActivity always holds an
                    // earlier matched row when it is dereferenced.
                    if (stepDetailIndex != 0) {
                        val stepDetail = SportData()
                        stepDetail.mStep = it.mStep - lastActivity!!.mStep
                        stepDetail.mTime = timeIndex
                        // Counters are cumulative, so steps and distance are differences. Distance
                        // is divided by 10000 and truncated, and the millisecond gap becomes whole
                        // seconds.
                        stepDetail.mDistance =
                            ((it.mDistance - lastActivity.mDistance) / 10000).toInt()
                        stepDetail.mLocalTime = TimeUtils.millis2String(it.mTime, DateFormats.dateTimeFormat())
                        stepDetail.mDuration = ((it.mTime - lastActivity.mTime).toInt()) / 1000
                        // Cadence, pace and speed are computed from the step, duration and
                        // distance just assigned, so those must be set first.
                        stepDetail.mSpm = WorkoutMetrics.calculateSpeedPerMinute(
                            stepDetail.mStep,
                            stepDetail.mDuration
                        )
                        stepDetail.mPace =
                            WorkoutMetrics.calculatePace(stepDetail.mDuration, stepDetail.mDistance)
                        stepDetail.mSpeed =
                            WorkoutMetrics.getAverageSpeed(
                                stepDetail.mDistance,
                                stepDetail.mDuration
                            )
                        sportDataList.add(stepDetail)
                        // Altitude is set after the row is added and comes from the last location
                        // inside the same window. It keeps its default when no location falls
                        // there.
                        mLocations.forEach { location ->
                            if (timeIndex + 1 <= location.mTime && location.mTime <= timeIndex + windowMs) stepDetail.mAltitude =
                                location.mAltitude
                        }
                    }
                    // Counts every matched activity, the baseline one included, and makes it the
                    // baseline for the next.
                    stepDetailIndex++
                    lastActivity = it
                }
            }
        }
        return sportDataList
    }

    /**
     * 解析睡眠
     */
    fun analyseSleepToStatus(analyseSleep: List<BleSleep>): List<Int> {
        // Emits one code per minute between consecutive records, each minute taking the mode of
        // the record that began it. The last record only closes the previous span, and fewer than
        // two records give an empty list.
        val data = mutableListOf<Int>()
        for (i in 0..analyseSleep.size - 2) {
            val sleep = analyseSleep[i]
            // Minutes are mTime divided by 60. Spans after the first start one minute later
            // because the previous span already emitted its end minute. Example: records at 0, 180
            // and 300 with modes 2, 1 and 0x09 give minutes 0..3 as 2 and minutes 4..5 as 4, six
            // codes in all.
            var start = if (i == 0) sleep.mTime / 60 else sleep.mTime / 60 + 1
            val end = analyseSleep[i + 1].mTime / 60
            // A record in the same minute as the previous boundary has start greater than end and
            // adds nothing.
            if (start <= end) {
                var type = 0
                while (true) {
                    type = when (sleep.mMode) {
                        2 -> 2
                        1 -> 4
                        0x09 -> 1
                        else -> 0
                    }
                    data.add(type)
                    if (start == end) break
                    start++
                }
            }
        }
        return data
    }

    /**
     * 日期格式转换
     */
    fun dateFormatToHyky(date: String): String {
        // Only slashes change, so a value shaped like yyyy/MM/dd becomes yyyy-MM-dd and the field
        // order stays the same.
        return date.replace("/", "-")
    }

    /**
     * 获取心率数据
     */
    fun getHrData(workout: Workout, sportData: UploadSportDataHYKY.SportData): UploadSportDataHYKY.SportData? {
        // Readings are averaged per minute with integer division and clamped to mMinBpm/mMaxBpm.
        // Only minutes that have readings are emitted. Any exception leaves the list empty, so the
        // function returns null.
        val hrList = mutableListOf<UploadSportDataHYKY.Hr>()
        try {
            val mHeartRates =
                mHeartRateDao.getHeartRates(workout.mStart, workout.mEnd)
            var start = WorkoutMetrics.truncateToMinute(workout.mStart)
            // Example: a workout from 10:00:20 to 10:02:40 gets the keys 10:00, 10:01, 10:02 and
            // 10:03.
            val end = WorkoutMetrics.truncateToMinute(workout.mEnd) + 1 * 60 * 1000
            // mutableMapOf keeps insertion order, so iteration visits keys in ascending time. The
            // bucket search and the positional indexes below rely on this.
            val times = mutableMapOf<Long, MinuteData>()
            // last is the final key the step reaches without passing end.
            val xEnd = (start..end step 1 * 60 * 1000).last
            for (i in start..xEnd step 1 * 60 * 1000) times[i] = MinuteData(0, 0)
            // 每条心率只计入第一个不早于其所在分钟的时间段
            mHeartRates.forEachIndexed { _, heartRate ->
                for ((key, value) in times) {
                    // Every minute of the range has a key, so a reading lands in its own minute.
                    // Only a reading whose minute is later than every key is dropped.
                    if (WorkoutMetrics.truncateToMinute(heartRate.mTime) <= key) {
                        value.total += heartRate.mBpm
                        value.num++
                        break
                    }
                }
            }
            var maxHr = 0
            var minHr = 100
            val list = ArrayList<Entry>()
            // index counts every bucket, empty ones included, and becomes the Entry x.
            times.values.forEachIndexed { index, minuteData ->
                if (minuteData.total != 0 && minuteData.num != 0) {
                    getAvg(
                        (minuteData.total / minuteData.num).toFloat(),
                        workout.mMinBpm.toFloat(),
                        workout.mMaxBpm.toFloat()
                    ).toInt().apply {
                        list.add(Entry(index.toFloat(), this.toFloat()))
                        if (maxHr < this) maxHr = this
                        if (this in 1..<minHr) minHr = this
                    }
                }
            }
            // Offsets are 60 × the minute's position in the full range, so minutes without
            // readings keep later offsets at their real time.
            hrList.addAll(list.mapIndexed { index, pair -> UploadSportDataHYKY.Hr(60 * pair.x.toInt(), pair.y.toInt()) })
        } catch (e: Exception) {
        }
        // These fields are written even when null is returned, so the caller's object changes
        // either way.
        sportData.sportDataType = 2
        sportData.sportOverView = null
        sportData.hrList = hrList
        return if (hrList.isEmpty()) null else sportData
    }

    /**
     * 获取位置信息
     */
    fun getLocationData(workout: Workout, sportData: UploadSportDataHYKY.SportData): UploadSportDataHYKY.SportData? {
        // For each minute it keeps the integer mean altitude and one coordinate pair, emitted as
        // "lon,lat,alt" strings.
        val posList = mutableListOf<UploadSportDataHYKY.Pos>()
        try {
            val mLocations = mLocationDao.getLocation(workout.mStart, workout.mEnd)
            var start = WorkoutMetrics.truncateToMinute(workout.mStart)
            val end = WorkoutMetrics.truncateToMinute(workout.mEnd) + 1 * 60 * 1000

            val times = mutableMapOf<Long, MinuteData>()
            val xEnd = (start..end step 1 * 60 * 1000).last
            for (i in start..xEnd step 1 * 60 * 1000) times[i] = MinuteData(0, 0)
            // 每个位置点只计入第一个不早于其所在分钟的时间段
            mLocations.forEach { location ->
                for ((key, value) in times) {
                    if (WorkoutMetrics.truncateToMinute(location.mTime) <= key) {
                        // other is overwritten for each point, so the coordinates written belong
                        // to the minute's last point while the altitude is the mean of all points.
                        value.total += location.mAltitude
                        value.num++
                        value.other = "${location.mLongitude},${location.mLatitude},"
                        break
                    }
                }
            }

            var maxAltitude = 0
            var minAltitude = 0
            times.values.forEachIndexed { index, minuteData ->
                if (minuteData.num != 0) {
                    val altitude =
                        minuteData.total / minuteData.num
                    // Offset is 60 × the minute's position in the full range, so gaps keep their
                    // real time, as in the heart-rate list.
                    posList.add(
                        UploadSportDataHYKY.Pos(
                            60 * index.toFloat()
                                .toInt(), "${minuteData.other}$altitude"
                        )
                    )
                    if (maxAltitude < altitude) maxAltitude = altitude
                    if (minAltitude == 0 || minAltitude > altitude) minAltitude = altitude
                }
            }
        } catch (e: Exception) {
        }
        sportData.sportDataType = 3
        sportData.sportOverView = null
        // Coordinates are labelled BD09 and passed through as stored.
        sportData.posType = "BD09"
        sportData.posList = posList
        return if (posList.isEmpty()) null else sportData
    }

    /**
     * 获取配速数据
     */
    fun getPaceData(workout: Workout, sportData: UploadSportDataHYKY.SportData): UploadSportDataHYKY.SportData? {
        // Rows are matched to buckets by position, not by time: row k goes to minute k, and
        // minutes beyond the last row get 0.
        val paceList = mutableListOf<UploadSportDataHYKY.Pace>()
        try {
            var mSportDatas = mSportDataDao.getSportDataASC(workout.mStart, workout.mEnd)
            val mLocations = mLocationDao.getLocation(workout.mStart, workout.mEnd)
            // For mode 0x0A with recorded locations, rows generated from the locations by
            // genDateLocation replace the stored sport data.
            if (mLocations.isNotEmpty() && workout.mMode == 0x0A) {
                mSportDatas = genDateLocation(mLocations)
            }
            val times = mutableMapOf<Long, MinuteData>()
            var start = WorkoutMetrics.truncateToMinute(workout.mStart)
            val end = WorkoutMetrics.truncateToMinute(workout.mEnd) + 1 * 60 * 1000
            val xEnd = (start..end step 1 * 60 * 1000).last
            for (i in start..xEnd step 1 * 60 * 1000) times[i] = MinuteData(0, 0)

            var index = 0
            var valueMax = workout.mMaxPace.toFloat()
            var valueMin = workout.mMinPace.toFloat()
            var lastPace = 0f
            var entryX = 0f
            val list: MutableList<Entry> = ArrayList()
            // A bound outside 1..3000 becomes 0. That turns off its side of the clamp in getAvg
            // and makes getRandom return 0.
            if ((1f..3000f).contains(valueMax)) {
            } else valueMax = 0f
            if ((1f..3000f).contains(valueMin)) {
            } else valueMin = 0f

            val xMax = valueMax == 0f
            val xMin = valueMin == 0f
            // Example with bounds 300 and 600: a pace of 700 is clamped to 600, matches valueMax
            // and is replaced by a value in 349..550. A minute with no row gives 0, is raised to
            // 300 and is replaced the same way.
            times.forEach {
                var pace = getAvg(
                    if (index < mSportDatas.size) mSportDatas[index].mPace.toFloat() else 0f,
                    valueMin,
                    valueMax
                )
                // 与上一个值或上下限相同时取区间内的随机值
                if (pace == lastPace || pace == valueMin || pace == valueMax) {
                    // When getRandom returns 0, the repeated or boundary value is kept.
                    val value = getRandom(valueMin, valueMax)
                    if (value != 0f) pace = value
                }
                list.add(Entry(entryX, pace))
                entryX += 1f
                index++
                lastPace = pace
            }
            var entryMin = if (xMin) 100f else valueMin
            list.forEach {
                if (xMax && it.y > valueMax) valueMax = it.y
                if (xMin && it.y < entryMin && it.y > 0) entryMin = it.y
            }
            // Unlike heart rate and step frequency, the first Pace field is the plain position,
            // not 60 × position.
            paceList.addAll(list.mapIndexed { index, pair -> UploadSportDataHYKY.Pace(index, pair.y.toInt()) })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        sportData.sportDataType = 5
        sportData.sportOverView = null
        sportData.paceList = paceList
        return if (paceList.isEmpty()) null else sportData
    }

    /**
     * 获取运动概览
     */
    fun getSportOverView(workout: Workout, sportData: UploadSportDataHYKY.SportData): UploadSportDataHYKY.SportData {
        // Sets sportType from the workout mode and fills fields only on an existing sportOverView;
        // it never creates one. Running (0x07) and walking (0x0C) copy steps and cadence. Unlisted
        // modes get OTHER and a display name. The other listed modes leave the overview unchanged.
        when (workout.mMode) {
            0x07 -> {
                sportData.sportType = UploadSportDataHYKY.SportType.RUNNING.value
                sportData.sportOverView?.apply {
                    stepCount = workout.mStep
                    stepFreq = workout.mSpm
                }
            }

            0x0A -> {
                sportData.sportType = UploadSportDataHYKY.SportType.CYCLING.value
                sportData.sportOverView
            }

            0x0B -> {
                sportData.sportType = UploadSportDataHYKY.SportType.SWIM.value
                sportData.sportOverView
            }

            0x0C -> {
                sportData.sportType = UploadSportDataHYKY.SportType.WALK.value
                sportData.sportOverView?.apply {
                    stepCount = workout.mStep
                    stepFreq = workout.mSpm
                }
            }

            0x0D -> {
                sportData.sportType = UploadSportDataHYKY.SportType.MOUNTAINEERING.value
                sportData.sportOverView
            }

            0x1A -> {
                sportData.sportType = UploadSportDataHYKY.SportType.SKIPPING_ROPE.value
                sportData.sportOverView
            }

            else -> {
                sportData.sportType = UploadSportDataHYKY.SportType.OTHER.value
                sportData.sportOverView?.apply {
                    // The name is looked up through the application context from a SportRecordData
                    // that carries only the mode, then passed through formatText.
                    val applicationContext: Context = Utils.getApp().applicationContext
                    val sportName = SportRecordData().apply { this.mMode = workout.mMode }
                    this.sportName = formatText(getWorkoutName(applicationContext, sportName))
                }
            }
        }
        // The same object is returned, never null.
        return sportData
    }

    /**
     * 获取步频
     */
    fun getStepFreqData(workout: Workout, sportData: UploadSportDataHYKY.SportData): UploadSportDataHYKY.SportData? {
        // Follows the same layout as getPaceData, but each minute's value is the row's mStep,
        // bounded by mMinSpm/mMaxSpm, which are kept only within 1..1000. Offsets are 60 ×
        // position.
        val stepFreqList = mutableListOf<UploadSportDataHYKY.StepFreq>()
        try {
            val times = mutableMapOf<Long, MinuteData>()
            var mSportDatas = mSportDataDao.getSportDataASC(workout.mStart, workout.mEnd)
            // With no stored rows, rows are rebuilt from activity and location records by
            // getSportDataList, giving one row per matched activity after the first.
            if (mSportDatas.isEmpty()) {
                mSportDatas = getSportDataList(
                    workout,
                    mLocationDao.getLocation(workout.mStart, workout.mEnd),
                    mActivityDao.getListASC(workout.mStart, workout.mEnd)
                )
            }
            var start = WorkoutMetrics.truncateToMinute(workout.mStart)
            val end = WorkoutMetrics.truncateToMinute(workout.mEnd) + 1 * 60 * 1000

            val xEnd = (start..end step 1 * 60 * 1000).last
            for (i in start..xEnd step 1 * 60 * 1000) times[i] = MinuteData(0, 0)

            var index = 0
            var valueMax = workout.mMaxSpm.toFloat()
            var valueMin = workout.mMinSpm.toFloat()
            var lastPace = 0f
            var entryX = 0f
            val list = ArrayList<Entry>()
            if ((1f..1000f).contains(valueMax)) {
            } else valueMax = 0f
            if ((1f..1000f).contains(valueMin)) {
            } else valueMin = 0f

            val xMax = valueMax == 0f
            val xMin = valueMin == 0f
            // Rows pair with buckets by position here too. With bounds 60 and 180, a missing row
            // gives 0, is raised to 60 and is replaced by a value in 79..160.
            times.forEach {
                var pace = getAvg(
                    if (index < mSportDatas.size) mSportDatas[index].mStep.toFloat() else 0f,
                    valueMin,
                    valueMax
                )
                // 与上一个值或上下限相同时取区间内的随机值
                if (pace == lastPace || pace == valueMin || pace == valueMax) {
                    val value = getRandom(valueMin, valueMax)
                    if (value != 0f) pace = value
                }
                list.add(Entry(entryX, pace))
                entryX += 1f
                index++
                lastPace = pace
            }
            var entryMin = if (xMin) 100f else valueMin
            list.forEach {
                var data = it.y
                if (xMax && data > valueMax) valueMax = data
                if (xMin && data < entryMin && data > 0) entryMin = data
            }
            stepFreqList.addAll(list.mapIndexed { index, pair ->
                UploadSportDataHYKY.StepFreq(
                    60 * index,
                    pair.y.toInt()
                )
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The caller's object is changed even when null is returned.
        sportData.sportDataType = 4
        sportData.sportOverView = null
        sportData.stepFreqList = stepFreqList
        return if (stepFreqList.isEmpty()) null else sportData
    }
}
