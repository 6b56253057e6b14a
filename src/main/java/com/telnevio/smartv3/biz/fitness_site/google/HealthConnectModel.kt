/*
 * Turns locally stored sleep, weight and activity rows into Health Connect writes by passing them
 * to separate sleep, readings and exercise view models. Each kind has two entry points. One
 * launches a viewModelScope coroutine and first checks that the Health Connect app is installed,
 * supported and fully permitted. The other runs at once on the caller's thread with no checks.
 * Sleep points are analysed into stage changes and turned into timed segments, while activity rows
 * are split into runs of records at most one clock minute apart on the same day. Each run becomes
 * one session, built from differences of its running totals plus heart rates read from the
 * database.
 */
package com.telnevio.smartv3.biz.fitness_site.google

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.android.mltcode.paycertificationapi.HealthConnectUtils
import com.android.mltcode.paycertificationapi.Logger
import com.android.mltcode.paycertificationapi.SleepStages
import com.blankj.utilcode.util.LogUtils
import com.example.health.data.HealthConnectManager
import com.example.health.presentation.screen.exercisesession.ExerciseSessionViewModel
import com.example.health.presentation.screen.inputreadings.InputReadingsViewModel
import com.example.health.presentation.screen.sleepsession.SleepSessionViewModel
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Activity
import com.telnevio.smartv3.db.entity.Sleep
import com.telnevio.smartv3.db.entity.Weight
import com.valrevia.smable3.entity.BleSleep
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date

class HealthConnectModel(mContext: Context?) : ViewModel() {
    /**
     * Set to true once onCleared runs and false for the whole active life of the model.
     */
    var isCleared = false

    /**
     * Needed by the Health Connect availability check; a null value makes the checking overloads
     * throw inside their coroutine.
     */
    @SuppressLint("StaticFieldLeak")
    var mContext= mContext
    companion object {
        /**
         * Milliseconds in one minute; dividing epoch millis by it gives the minute bucket used for
         * grouping.
         */
        const val TIME_MIN_SIXTY: Int = 60 * 1000 // 60 second
    }
    val healthConnectLiveData: MutableLiveData<Int> = MutableLiveData()

    fun  <T>uploadHealthConnectSleep(dataList: List<T>, viewModel: SleepSessionViewModel, healthConnectManager: HealthConnectManager){
        try {
            // Exceptions thrown in the coroutine body go to this handler, which prints them, not
            // to the surrounding catch.
            viewModelScope.launch(CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
                // Stops quietly unless the Health Connect package is usable, the platform supports
                // it and every permission the sleep view model asks for is granted.
                if (!HealthConnectUtils.isAvailable(mContext!!, "com.google.android.apps.healthdata")) return@launch
                if (!HealthConnectUtils.isSupported()) return@launch
                if (healthConnectManager.hasAllPermissions(viewModel.permissions)) {
                        // Only the first element's type is checked; the unchecked cast then trusts
                        // the rest of the list.
                        if(dataList.isNotEmpty() && dataList.first() is Sleep) {
                            // 处理 Sleep 数据
                            val sleep = dataList as List<Sleep>
                            // Millisecond times become whole seconds so they fit the Int time
                            // field of BleSleep.
                            val bleSleep =
                                sleep.map { BleSleep((it.mTime / 1000).toInt(), it.mMode, it.mSoft, it.mStrong) }
                            // The algorithm type of the first record is used for the whole list.
                            val analyseSleep: List<BleSleep> =
                                BleSleep.analyseSleep(bleSleep, dataList[0].mAlgorithmType)
                            // A segment needs a start point and a following point, so fewer than
                            // two analysed points yields nothing.
                            if (analyseSleep.isEmpty() || analyseSleep.size < 2) return@launch
                            val sleep22 = ArrayList<SleepStages.Segment>()
                            val analyseSleepLoop = analyseSleep.size -2
                            var i = 0
                            // Pairs each point i with point i+1: with 4 analysed points the loop
                            // runs for i = 0, 1 and 2 and builds three segments.
                            while (i <= analyseSleepLoop) {

                                val startTime = analyseSleep.get(i).mTime
                                val endTime = analyseSleep.get(i+1).mTime
                                // Seconds are multiplied back to millis. getCalendar returns
                                // (minute, hour), so .second is used as the hour and .first as the
                                // minute below. Seconds are dropped, so 23:45:30 becomes 23:45.
                                val startCalender = getCalendar(startTime.toLong() * 1000)
                                val endCalender = getCalendar(endTime.toLong() * 1000)
                                // Only the clock time of each point is kept, placed on the date
                                // of that point's own record.
                                val day = Instant.ofEpochSecond(startTime.toLong()).atZone(ZoneId.systemDefault()).truncatedTo(ChronoUnit.DAYS)
                                val sleepEpochStart = day.withHour(startCalender.second).withMinute(startCalender.first)
                                val sleepEpochEnd = Instant.ofEpochSecond(endTime.toLong()).atZone(ZoneId.systemDefault()).truncatedTo(ChronoUnit.DAYS).withHour(endCalender.second).withMinute(endCalender.first)
                                // The stage comes from the mode of the later point, i+1, not the
                                // starting one.
                                val stageList = getStageList(analyseSleep, i)
                                sleep22.add(SleepStages.Segment(sleepEpochStart.toInstant(), sleepEpochEnd.toInstant(), stageList))

                                LogUtils.i("uploadHealthConnectSleep", "sleep$sleep22}")
                                // Called once per segment with that segment's bounds and the whole
                                // list built so far, so the third call receives three segments.
                                viewModel.generateSleepData(sleepEpochStart,sleepEpochEnd,sleep22)
                                i++
                            }
                        }
                }
            }
        } catch (e: Exception) {
            // Run error handling here.
            e.printStackTrace()
        }
    }

    fun  <T>uploadHealthConnectWeight(dataList: List<T>,viewModel:InputReadingsViewModel, healthConnectManager: HealthConnectManager){
        try {
            // This coroutine has no exception handler, so a failure inside it, such as mContext!!
            // on a null context, is not seen by the catch below.
            viewModelScope.launch {
                if (!HealthConnectUtils.isAvailable(mContext!!, "com.google.android.apps.healthdata")) return@launch
                if (!HealthConnectUtils.isSupported()) return@launch
                if (healthConnectManager.hasAllPermissions(viewModel.permissions)) {
                        if (dataList.isNotEmpty() && dataList.first() is Weight) {
                            // 处理 Weight 数据
                            val weightList = dataList as List<Weight>
                            weightList.forEach {
                                LogUtils.i("postHealthConnectData", "weight" + it.mWeight.toDouble() + "}")
                                // Each weight is sent separately, in list order.
                                viewModel.inputReadings(it.mWeight)
                            }
                        }
                }
            }
        } catch (e: Exception) {
            // Run error handling here.
            e.printStackTrace()
        }
    }

    fun  <T>uploadHealthConnectWorkout(dataList: List<T>,viewModel:ExerciseSessionViewModel, healthConnectManager: HealthConnectManager){
        try {
            //使用 viewModelScope 启动协程，当 ViewModel 清除后协程也会被取消
            viewModelScope.launch {
                if (!HealthConnectUtils.isAvailable(mContext!!, "com.google.android.apps.healthdata")) return@launch
                if (!HealthConnectUtils.isSupported()) return@launch
                if (healthConnectManager.hasAllPermissions(viewModel.permissions)) {
                        if (dataList.isNotEmpty() && dataList.first() is Activity) {
                            // 处理 Activity 数据
                            val activityList = dataList.map { it as Activity }

                            // Each group of close records becomes at most one session.
                            groupByTimeIntervalLoop(activityList).forEach { group ->
                                if (group.isEmpty()) return@forEach

                                // The start may be the database row just before the group, so the
                                // increment up to the group's first record is also counted.
                                val (startActivity, endActivity) = getTimePeriod(group)

                                // Whole minutes, rounded down and never below 1. A span of 150,000
                                // ms gives 2.5, floored to 2. A span of 30,000 ms gives 0, raised
                                // to 1.
                                val actualMinutes =
                                    Math.floor(((endActivity.mTime - startActivity.mTime) / 60000f).toDouble())
                                        .toFloat().toLong().coerceAtLeast(1L) // 时间是分钟精度
                                // Step, calorie and distance fields are treated as running totals,
                                // so each amount is end minus start. For example, mDistance going
                                // from 120000 to 145000 gives 2.5, and mCalorie going from 400 to
                                // 523 gives 12.3.
                                val distance = endActivity.mStep - startActivity.mStep // 计步
                                val calories = endActivity.mCalorie - startActivity.mCalorie  // 卡路里
                                val distanceMeters = (endActivity.mDistance - startActivity.mDistance).toDouble() / 10000 // 距离
                                val calorieKcal = calories / 10.0

                                // Heart rates recorded between the two times, read synchronously
                                // from the local database.
                                val list = getHrvListTime(startActivity.mTime, endActivity.mTime)
                                Logger
                                    .log("HealthConnectModel : Activity__ValueID = ${startActivity.mId}-${endActivity.mId} , time=$actualMinutes step=$distance distance=$distanceMeters  calories=$calorieKcal size=${group.size}}")
                                // A session is written only when steps, distance and calories all
                                // grew. A group of one record with no usable previous row has all
                                // three at 0 and is skipped.
                                if (distance <= 0 || distanceMeters <= 0 || calorieKcal <= 0) return@forEach
                                viewModel.insertExerciseSession(
                                    actualMinutes,
                                    12,
                                    distance,
                                    distanceMeters,
                                    calorieKcal,
                                    list,
                                    startActivity.mTime,
                                    endActivity.mTime,
                                )
                            }
                        }
                }
            }
        } catch (e: Exception) {
            // Run error handling here.
            e.printStackTrace()
        }
    }

    /**
     * Builds segments the same way as the checking overload, but runs at once on the caller's
     * thread and skips the availability and permission checks. With a null model the analysis
     * still runs, but no writes are made.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun  <T>uploadHealthConnectSleep(dataListAsc: List<T>, model: SleepSessionViewModel?) {
        if (dataListAsc.isNotEmpty() && dataListAsc.first() is Sleep) {
            val sleep = dataListAsc as List<Sleep>
            val bleSleep =
                sleep.map { BleSleep((it.mTime / 1000).toInt(), it.mMode, it.mSoft, it.mStrong) }
            val analyseSleep: List<BleSleep> =
                BleSleep.analyseSleep(bleSleep, dataListAsc[0].mAlgorithmType)
            if (analyseSleep.isEmpty() || analyseSleep.size < 2) return
            val sleep22 = ArrayList<SleepStages.Segment>()
            val analyseSleepLoop = analyseSleep.size -2
            var i = 0
            while (i <= analyseSleepLoop) {

                val startTime = analyseSleep.get(i).mTime
                val endTime = analyseSleep.get(i+1).mTime
                val startCalender = getCalendar(startTime.toLong() * 1000)
                val endCalender = getCalendar(endTime.toLong() * 1000)
                val day = Instant.ofEpochSecond(startTime.toLong()).atZone(ZoneId.systemDefault()).truncatedTo(ChronoUnit.DAYS)
                val sleepEpochStart = day.withHour(startCalender.second).withMinute(startCalender.first)
                val sleepEpochEnd = Instant.ofEpochSecond(endTime.toLong()).atZone(ZoneId.systemDefault()).truncatedTo(ChronoUnit.DAYS).withHour(endCalender.second).withMinute(endCalender.first)
                val stageList = getStageList(analyseSleep, i)
                sleep22.add(SleepStages.Segment(sleepEpochStart.toInstant(), sleepEpochEnd.toInstant(), stageList))

                LogUtils.i("uploadHealthConnectSleep", "sleep$sleep22}")
                    model?.generateSleepData(sleepEpochStart,sleepEpochEnd,sleep22)
                i++

            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun  <T>uploadHealthConnectWeight(dataList: List<T>,viewModel:InputReadingsViewModel){
        if (dataList.isNotEmpty() && dataList.first() is Weight) {
            // 处理 Weight 数据
            val weightList = dataList as List<Weight>
            weightList.forEach {
                LogUtils.i("postHealthConnectData", "weight" + it.mWeight.toDouble() + "}")
                viewModel.inputReadings(it.mWeight)
            }
        }
    }

    /**
     * Uses the same grouping and session rules as the checking overload. A null model means groups
     * are computed and logged but nothing is inserted, and the database queries run on the
     * caller's thread.
     */
    fun  <T>uploadHealthConnectWorkout(dataListAsc: List<T>,model: ExerciseSessionViewModel?){
        if (dataListAsc.isNotEmpty() && dataListAsc.first() is Activity) {
            // 处理 Activity 数据
            val activityList = dataListAsc.map { it as Activity }

            groupByTimeIntervalLoop(activityList).forEach { group ->
                if (group.isEmpty()) return@forEach

                val (startActivity, endActivity) = getTimePeriod(group)

                val actualMinutes =
                    Math.floor(((endActivity.mTime - startActivity.mTime) / 60000f).toDouble())
                        .toFloat().toLong().coerceAtLeast(1L) // 时间是分钟精度
                val distance = endActivity.mStep - startActivity.mStep // 计步
                val calories = endActivity.mCalorie - startActivity.mCalorie  // 卡路里
                val distanceMeters = (endActivity.mDistance - startActivity.mDistance).toDouble() / 10000 // 距离
                val calorieKcal = calories / 10.0

                val list = getHrvListTime(startActivity.mTime, endActivity.mTime)
                Logger
                    .log("HealthConnectModel : Activity__ValueID = ${startActivity.mId}-${endActivity.mId} , time=$actualMinutes step=$distance distance=$distanceMeters  calories=$calorieKcal size=${group.size}}")
                if (distance <= 0 || distanceMeters <= 0 || calorieKcal <= 0) return@forEach
                model?.insertExerciseSession(
                    actualMinutes,
                    12,
                    distance,
                    distanceMeters,
                    calorieKcal,
                    list,
                    startActivity.mTime,
                    endActivity.mTime,
                )
            }
        }
    }



    /**
     * Compares calendar dates in the device's default zone, so two times on either side of local
     * midnight count as different days even if a minute apart.
     */
    private fun isSameDay(millis1: Long, millis2: Long): Boolean {
        val zone = ZoneId.systemDefault()
        return Instant.ofEpochMilli(millis1).atZone(zone).toLocalDate() ==
                Instant.ofEpochMilli(millis2).atZone(zone).toLocalDate()
    }

    // 将毫秒转为日历
    fun getCalendar(timeMillis: Long): Pair<Int, Int> {
        val date = Date(timeMillis)
        // Uses the default time zone, matching ZoneId.systemDefault() in the sleep code, so the
        // hour and minute agree with the date taken there.
        val calendar = Calendar.getInstance()
        calendar.time = date
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        // Note the order: minute first, hour second. A time of 23:45 local gives Pair(45, 23).
        return Pair(minute, hour)
    }

    //获取心率
    fun getHrvListTime(mTimeStart: Long, mTimeEnd: Long): ArrayList<Int> {
        val dataList = ArrayList<Int>()
        val heartRateDao = MyDb.mDatabase.heartRateDao()
        // Rows come from the heart rate DAO for the given millisecond range; only each row's mBpm
        // is kept, in the order the DAO returns them.
        val heartRateAsc = heartRateDao.getHeartRates(mTimeStart, mTimeEnd)
        LogUtils.i( "getHrvListTime list$heartRateAsc")

        heartRateAsc.forEach {
            dataList.add(it.mBpm)
        }
        return dataList
    }
    //睡眠模式转换为睡眠阶段
    fun getStageList(analyseSleep: List<BleSleep>, i: Int): Int {

        // i must be at most size - 2 so that i + 1 is in range. Mode 1 maps to deep, 2 to light
        // and any other value to unknown.
        when (analyseSleep.get(i + 1).mMode) {
            1 -> return SleepStages.Segment.stageDeep()
            2 -> return SleepStages.Segment.stageLight()
            else -> return SleepStages.Segment.stageUnknown()
        }
    }
    /**
     * 取分组的起止活动
     */
    fun getTimePeriod(group: List<Activity>): Pair<Activity, Activity> {
        // group must be non-empty, since first() throws on an empty list.
        val startAct = group.first()
        val endActivity = group.last()
        //查找当前活动之前的活动
        val findId:Activity? =
            MyDb.mDatabase.activityDao().getPreviousItemByID(startAct.mId)

        // The previous row replaces the group's first record only if it exists, its step count
        // differs and it falls on the same local day. A previous row at 09:58 with 1000 steps and
        // a group start at 10:05 with 1040 steps makes the previous row the start, so those 40
        // steps count. If the previous row was on the day before, the group's own first record is
        // used.
        val findId1: Activity = if (! (findId != null && findId.mStep != startAct.mStep && isSameDay(
                findId.mTime, startAct.mTime
            ) )) {
            startAct
        } else {
            findId
        }
        return Pair (findId1, endActivity )
    }




    //Activity 按分钟间隔分组
    fun groupByTimeIntervalLoop(dataList: List<Activity>): List<List<Activity>> {
        // Integer division gives the epoch minute, so 10:00:50 and 10:01:10 fall in adjacent
        // minutes (gap 1), and so do 10:00:05 and 10:01:55.
        fun truncateToMinute(millis: Long): Long = millis / TIME_MIN_SIXTY

        if (dataList.isEmpty()) return emptyList()
        Logger
            .log( "HealthConnectModel : groupByTimeIntervalLoop__${dataList.first().mId} -> ${dataList.last().mId}" )
        // Sorting by time makes comparing each record with the last one of the current group
        // meaningful.
        val sorted = dataList.sortedBy { it.mTime }  // 也可以移除，如果你信任输入有序
        val groups = mutableListOf<MutableList<Activity>>()
        Logger
            .log( "HealthConnectModel : groupByTimeIntervalLoop sorted__${sorted.first().mId} -> ${sorted.last().mId}" )
        for (record in sorted) {
            val currentGroup = groups.lastOrNull()

            if (currentGroup == null) {
                groups.add(mutableListOf(record))
            } else {
                val previousRecord = currentGroup.last()
                // Each record is compared with the group's last record, so a chain of records each
                // one minute apart stays in one group however long it runs. Records with equal
                // times give 0 and join the same group.
                val interval = truncateToMinute(record.mTime) - truncateToMinute(previousRecord.mTime)
                val onSameDay = isSameDay(record.mTime, previousRecord.mTime)

                // A gap of two or more minute buckets, or a change of local day, starts a new
                // group. For example, 23:59:30 and 00:00:10 are one bucket apart but on different
                // days, so they split.
                if (interval <= 1 && onSameDay) {
                    currentGroup.add(record)
                } else {
                    groups.add(mutableListOf(record))
                }
            }
        }
        // Every group holds at least one record, and groups come out in time order.
        return groups

    }


    public override fun onCleared() {
        // Marks this instance as cleared before the base cleanup runs.
        isCleared = true

        super.onCleared()
    }
    class HealthConnectModelFactory(private val context: Context?) : ViewModelProvider.Factory {

        /**
         * Any requested class that HealthConnectModel can be assigned to gets a new instance with
         * the stored context; any other class throws.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // 检查类是否是正确的ViewModel
            if (modelClass.isAssignableFrom(HealthConnectModel::class.java)) {
                // 实例化并返回ViewModel
                @Suppress("UNCHECKED_CAST")
                return HealthConnectModel(context) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
