/*
 * Converts locally stored health records (blood pressure, heart rate, blood oxygen, sleep, weight
 * and activity) into the reading types that the Health Connect view models accept, and hands them
 * over. Most data kinds have two overloads. One launches in viewModelScope, returns early unless
 * isAppReadyForHealthConnect and isEnabled both pass, checks the view model's permission set
 * through HealthConnectManager, and only then converts. The other converts at once with none of
 * those checks. Activity records are sorted, grouped into sessions by minute gaps, and each
 * group's start and end totals are diffed into one exercise session. Sleep records are cut into
 * START..END segments, analysed with BleSleep.analyseSleep, and turned into consecutive stage
 * intervals.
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
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.BloodOxygenReading
import com.android.mltcode.paycertificationapi.BloodPressureReading
import com.android.mltcode.paycertificationapi.HeartRateReading
import com.android.mltcode.paycertificationapi.SleepStage
import com.android.mltcode.paycertificationapi.isAppReadyForHealthConnect
import com.android.mltcode.paycertificationapi.isEnabled
import com.blankj.utilcode.util.LogUtils
import com.example.health.data.HealthConnectManager
import com.example.health.presentation.screen.exercisesession.ExerciseSessionViewModel
import com.example.health.presentation.screen.inputreadings.InputReadingsViewModel
import com.example.health.presentation.screen.sleepsession.SleepSessionViewModel
import com.example.health.presentation.screen.vitalsigns.VitalSignsViewModel
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Activity
import com.telnevio.smartv3.db.entity.BloodOxygen
import com.telnevio.smartv3.db.entity.BloodPressure
import com.telnevio.smartv3.db.entity.HeartRate
import com.telnevio.smartv3.db.entity.Sleep
import com.telnevio.smartv3.db.entity.Weight
import com.valrevia.smable3.entity.BleSleep
import java.time.Instant
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch

/**
 * mContext is nullable, but every launch-based upload dereferences it with !!, so it must be set
 * before those are called. The plain overloads never read it.
 */
class SmaHealthConnectModel(@SuppressLint("StaticFieldLeak") var mContext: Context?) : ViewModel() {

    /**
     * Becomes true once onCleared runs and never goes back to false, so callers can poll it to
     * learn that the model has been cleared.
     */
    var isCleared = false

    val healthConnectLiveData = MutableLiveData<Int>()


    /**
     * Turns epoch milliseconds into a whole-minute index by integer division by 60000. For
     * example, 125000 ms becomes 2. Only differences between these indexes are used.
     */
    private fun truncateToMinute(timeMillis: Long): Long {
        return timeMillis / TIME_MIN_SIXTY
    }

    /**
     * Compares calendar dates in the device's default zone. Two instants an hour apart that
     * straddle local midnight count as different days, and the result changes if the zone changes.
     */
    private fun isSameDay(timeMillis1: Long, timeMillis2: Long): Boolean {
        val zoneId = ZoneId.systemDefault()
        val date1 = Instant.ofEpochMilli(timeMillis1).atZone(zoneId).toLocalDate()
        val date2 = Instant.ofEpochMilli(timeMillis2).atZone(zoneId).toLocalDate()
        return date1 == date2
    }

    /**
     * Reads the hour and minute of startTime in the default Calendar time zone. The pair is
     * ordered (minute, hour), so 09:45 comes back as Pair(45, 9).
     */
    fun getCalendar(startTime: Long): Pair<Int, Int> {
        val date = Date(startTime)
        val calendar = Calendar.getInstance()
        calendar.time = date
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        return Pair(minute, hour)
    }

    /**
     * Collects the mBpm of each HeartRate record that the DAO returns for the startTime..endTime
     * range, in the DAO's order. The workout uploads send this list with the session. A range with
     * no records yields an empty list.
     */
    fun getHrvListTime(startTime: Long, endTime: Long): ArrayList<Int> {
        val list = arrayListOf<Int>()
        val heartRates = MyDb.mDatabase.heartRateDao().getHeartRates(startTime, endTime)
        LogUtils.i("getHrvListTime list${heartRates}")
        heartRates.forEach {
            list.add(it.mBpm)
        }

        return list
    }

    /**
     * 取分组的首尾记录；若前一条记录步数不同且在同一天，则以前一条记录作为起点
     */

    fun getTimePeriod(list: List<Activity>): Pair<Activity, Activity> {

        // The list must be non-empty, because first() and last() throw otherwise. The workout
        // uploads only pass non-empty groups that are already in ascending mTime order.
        val firstItem = list.first() // 时间最早的一条记录
        val lastItem = list.last()  // 时间最晚的一条记录
        var nowItem = firstItem
        val activityDao = MyDb.mDatabase.activityDao()

        // The DAO lookup by the first record's id may return null. In that case the group's own
        // first record stays the start.
        val preItem = activityDao.getPreviousItemByID(firstItem.mId)

        if (preItem != null) {
            // The earlier record replaces the start only if its step count differs and it lies on
            // the same local day. The workout diff then counts from that prior reading. For
            // example, a previous step of 1000 with group first/last of 1040/1300 gives 300 steps
            // instead of 260.
            if (preItem.mStep != firstItem.mStep && isSameDay(preItem.mTime, firstItem.mTime)) {
                nowItem = preItem
            }
        }

        return Pair(nowItem, lastItem)
    }

    /**
     * Empty input returns an empty list before first() is reached in the log line. Items are
     * sorted by mTime. Each item then joins the latest group if its minute index is at most one
     * above that group's last item and falls on the same local day; otherwise it opens a new
     * group. Because the comparison is with the last item, a group can stretch over many minutes
     * as long as no single step exceeds one minute index.
     */
    fun groupByTimeIntervalLoop(list: List<Activity>): List<List<Activity>> {
        if (list.isEmpty()) return emptyList()
        AppLogger.log("HealthConnectModel : groupByTimeIntervalLoop__" + list.first().mId + " -> " + list.last().mId)
        // The grouping only compares neighbours, so it needs ascending mTime. sortedWith is
        // stable, so records with equal mTime keep their input order.
        val sortedList = list.sortedWith(ActivityTimeComparator())
        AppLogger.log("HealthConnectModel : groupByTimeIntervalLoop sorted__" + sortedList.first().mId + " -> " + sortedList.last().mId)
        val result = mutableListOf<MutableList<Activity>>()
        for (item in sortedList) {
            val lastGroup = result.lastOrNull()
            if (lastGroup == null) {
                // 第一个元素，新建组
                result.add(mutableListOf(item))
            } else {
                val lastItem = lastGroup.last()
                // Compares truncated minutes, not raw gaps. 10:00:00 and 10:01:59 give 1 and group
                // together, while 10:00:59 and 10:02:00 give 2 and split, even though the second
                // pair is closer. Sorted input keeps timeDiff from being negative.
                val timeDiff = truncateToMinute(item.mTime) - truncateToMinute(lastItem.mTime)
                if (timeDiff <= 1 && isSameDay(item.mTime, lastItem.mTime)) {
                    // 同一个时间窗口，加入当前组
                    lastGroup.add(item)
                } else {
                    // 超过1分钟或不在同一天，新建一个组
                    result.add(mutableListOf(item))
                }
            }
        }

        return result
    }

    companion object {

        /**
         * Milliseconds in one minute. Used as the divisor in truncateToMinute and in the session
         * length calculation.
         */
        const val TIME_MIN_SIXTY = 60 * 1000
    }

    /**
     * Orders activities by ascending mTime through compareValues. Equal times compare as 0.
     */
    class ActivityTimeComparator : Comparator<Activity> {
        override fun compare(
            first: Activity,
            second: Activity
        ): Int {
            return compareValues(first.mTime, second.mTime)
        }
    }

    /**
     * Builds the model with the given context only when the requested class is
     * SmaHealthConnectModel or a supertype of it. Any other class throws IllegalArgumentException.
     */
    class HealthConnectModelFactory(private val context: Context?) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SmaHealthConnectModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return SmaHealthConnectModel(context) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }


    /**
     * Plain overload with no readiness check, no permission check and no coroutine. Only the first
     * element's type is tested, so once it is a BloodPressure every element must be one, or the
     * cast throws ClassCastException. An empty list, or one with another first type, sends
     * nothing.
     */
    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    fun <T> uploadHealthConnectBloodPressure(dataList: List<T>, viewModel: VitalSignsViewModel) {
        if (dataList.isNotEmpty() && dataList.first() is BloodPressure) {

            val list = ArrayList<BloodPressureReading>()


            for (i in dataList.indices) {
                val dataBean = dataList[i] as BloodPressure
                list.add(BloodPressureReading(dataBean.mSystolic, dataBean.mDiastolic, dataBean.mTime))
            }



            // Each reading keeps mSystolic, mDiastolic and mTime unchanged, and the whole batch
            // goes to the view model in a single call.
            viewModel.inputBloodPressureReadings(list)

            AppLogger.log("DataWorker inputBloodPressureReadings  list.size=${list.size}")
        }
    }

    /**
     * Launches in viewModelScope, so the method returns at once and the work happens in the
     * coroutine, which stops along with the model. The readiness check runs first, then the
     * pressure permission check. Only when both pass is the list converted, exactly as in the
     * plain overload.
     */
    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    fun <T> uploadHealthConnectPressure(
        dataList: List<T>, viewModel: VitalSignsViewModel,
        healthConnectManager: HealthConnectManager
    ) {
        try {
            viewModelScope.launch {
                if (!isAppReadyForHealthConnect(mContext!!, "com.google.android.apps.healthdata")||!isEnabled()
                ) {
                    AppLogger.log("DataWorker uploadHealthConnectPressure  no install")
                    return@launch
                }
                val permissionsPressure = viewModel.permissionsPressure
                // Checked against the permissionsPressure set that the VitalSignsViewModel holds.
                // A false result only logs and skips the upload.
                val granted: Boolean = healthConnectManager.hasAllPermissions(permissionsPressure)
                if (granted) {
                    if (dataList.isNotEmpty() && dataList.first() is BloodPressure) {
                        val list = ArrayList<BloodPressureReading>()
                        for (i in dataList.indices) {
                            val dataBean = dataList[i] as BloodPressure
                            list.add(
                                BloodPressureReading(
                                    dataBean.mSystolic,
                                    dataBean.mDiastolic,
                                    dataBean.mTime,
                                )
                            )
                        }
                        viewModel.inputBloodPressureReadings(list)

                        AppLogger.log("DataWorker inputBloodPressureReadings  list.size=${list.size}")
                    }
                } else {
                    AppLogger.log("DataWorker uploadHealthConnectPressure  no permission")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.log("DataWorker uploadHealthConnectPressure e = $e")
        }
    }

    /**
     * Same flow as the pressure upload, but gated on permissionsHeartRate. Each HeartRate is
     * mapped to a reading built from mBpm and mTime.
     */
    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    fun <T> uploadHealthConnectHeartRate(
        dataList: List<T>, viewModel: VitalSignsViewModel,
        healthConnectManager: HealthConnectManager
    ) {
        try {
            viewModelScope.launch {
                if (!isAppReadyForHealthConnect(mContext!!, "com.google.android.apps.healthdata")||!isEnabled()
                ) {
                    AppLogger.log("DataWorker uploadHealthConnectHeartRate  no install")
                    return@launch
                }
                val permissionsHeartRate = viewModel.permissionsHeartRate
                val granted: Boolean = healthConnectManager.hasAllPermissions(permissionsHeartRate)
                if (granted) {
                    if (dataList.isNotEmpty() && dataList.first() is HeartRate) {
                        val list = ArrayList<HeartRateReading>()
                        for (i in dataList.indices) {
                            val dataBean = dataList[i] as HeartRate
                            list.add(
                                HeartRateReading(
                                    dataBean.mBpm,
                                    dataBean.mTime,
                                )
                            )
                        }
                        viewModel.inputHeartRateReadings(list)

                        AppLogger.log("DataWorker inputHeartRateReadings  list.size=${list.size}")
                    }
                } else {
                    AppLogger.log("DataWorker uploadHealthConnectHeartRate  no permission")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.log("DataWorker uploadHealthConnectHeartRate e = $e")
        }
    }

    /**
     * Plain heart-rate overload. Once the first element is a HeartRate, all elements must be, and
     * an empty list sends nothing.
     */
    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    fun <T> uploadHealthConnectHeartRate(dataList: List<T>, viewModel: VitalSignsViewModel) {
        if (dataList.isNotEmpty() && dataList.first() is HeartRate) {
            val list = ArrayList<HeartRateReading>()
            for (i in dataList.indices) {
                val dataBean = dataList[i] as HeartRate
                list.add(HeartRateReading(dataBean.mBpm, dataBean.mTime))
            }
            viewModel.inputHeartRateReadings(list)

            AppLogger.log("DataWorker inputHeartRateReadings  list.size=${list.size}")
        }
    }

    /**
     * Same gated flow, using permissionsOxygen. Each BloodOxygen's mValue and mTime go into a
     * BloodOxygenReading.
     */
    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    fun <T> uploadHealthConnectOxygen(
        dataList: List<T>, viewModel: VitalSignsViewModel,
        healthConnectManager: HealthConnectManager
    ) {
        try {
            viewModelScope.launch {
                if (!isAppReadyForHealthConnect(mContext!!, "com.google.android.apps.healthdata")||!isEnabled()
                ) {
                    AppLogger.log("DataWorker uploadHealthConnectOxygen  no install")
                    return@launch
                }
                val permissionsOxygen = viewModel.permissionsOxygen
                val granted: Boolean = healthConnectManager.hasAllPermissions(permissionsOxygen)
                if (granted) {
                    if (dataList.isNotEmpty() && dataList.first() is BloodOxygen) {
                        val list = ArrayList<BloodOxygenReading>()
                        for (i in dataList.indices) {
                            val dataBean = dataList[i] as BloodOxygen
                            list.add(
                                BloodOxygenReading(
                                    dataBean.mValue,
                                    dataBean.mTime,
                                )
                            )

                        }
                        viewModel.inputBloodOxyReadings(list)

                        AppLogger.log("DataWorker inputBloodOxyReadings  list.size=${list.size}")
                    }
                } else {
                    AppLogger.log("DataWorker uploadHealthConnectOxygen  no permission")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.log("DataWorker uploadHealthConnectHeartRate e = $e")
        }
    }

    /**
     * Plain oxygen overload with no coroutine, readiness step or permission step. The same
     * first-element type rule applies.
     */
    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    fun <T> uploadHealthConnectOxygen(dataList: List<T>, viewModel: VitalSignsViewModel) {
        if (dataList.isNotEmpty() && dataList.first() is BloodOxygen) {
            val list = ArrayList<BloodOxygenReading>()
            for (i in dataList.indices) {
                val dataBean = dataList[i] as BloodOxygen
                list.add(BloodOxygenReading(dataBean.mValue, dataBean.mTime))
            }
            viewModel.inputBloodOxyReadings(list)

            AppLogger.log("DataWorker inputBloodOxyReadings  list.size=${list.size}")
        }
    }


    /**
     * Gated like the vital-sign uploads. Each Sleep becomes a BleSleep with its time in whole
     * seconds. The list is then split into START..END segments and each segment is analysed
     * separately, with one generateSleepData call per segment that yields at least two analysed
     * entries.
     */
    fun <T> uploadHealthConnectSleep(
        dataList: List<T>, viewModel: SleepSessionViewModel,
        healthConnectManager: HealthConnectManager
    ) {
        try {
            viewModelScope.launch {
                if (!isAppReadyForHealthConnect(mContext!!, "com.google.android.apps.healthdata")||!isEnabled()
                ) {

                    AppLogger.log("DataWorker uploadHealthConnectSleep  no install")
                    return@launch
                }
                val permissions = viewModel.permissions
                val granted: Boolean = healthConnectManager.hasAllPermissions(permissions)
                if (granted) {

                    AppLogger.log("DataWorker uploadHealthConnectSleep  go upload")

                    if (dataList.isNotEmpty() && dataList.first() is Sleep) {
                        val list = ArrayList<BleSleep>()
                        // Ends up holding the mAlgorithmType of the last record, because every
                        // iteration overwrites it. That single value is used for every segment.
                        var algorithmType = 0
                        for (i in dataList.indices) {
                            val dataBean = dataList[i] as Sleep
                            algorithmType = dataBean.mAlgorithmType
                            // mTime / 1000 drops the sub-second milliseconds before the Int
                            // conversion. For example, 1700000000999 ms becomes 1700000000 s.
                            list.add(
                                BleSleep(
                                    (dataBean.mTime / 1000).toInt(),
                                    dataBean.mMode,
                                    dataBean.mSoft,
                                    dataBean.mStrong,
                                )
                            )
                        }

                        // Records that lie outside any START..END span are dropped here and never
                        // reach the analysis.
                        val result = list.splitByMode17()

                        for (index in result.indices) {
                            val list1 = result[index]

                            val analyseSleep = BleSleep.analyseSleep(list1, algorithmType)
                            if (analyseSleep.isNotEmpty() && analyseSleep.size >= 2) {
                                val sleepHealth = ArrayList<SleepStage.SleepSessionRecordData>()
                                // n analysed entries produce n-1 stage records. Record i runs from
                                // entry i to entry i+1 and takes the stage mapped from entry i's
                                // mode, so the last entry only supplies the final end time. For
                                // example, entries at seconds 100, 400 and 1000 give stages
                                // 100–400 and 400–1000.
                                for (i in 0..analyseSleep.size - 2) {
                                    val sleepSessionData = SleepStage.SleepSessionRecordData(
                                        Instant.ofEpochMilli(analyseSleep[i].mTime * 1000L),
                                        Instant.ofEpochMilli(analyseSleep[i + 1].mTime * 1000L),
                                        getStageList(analyseSleep, i)
                                    )
                                    sleepHealth.add(sleepSessionData)
                                }
                                AppLogger.log("DataWorker uploadHealthConnectSleep input sleepHealth.size=${sleepHealth.size}")
                                // The session spans the first to the last analysed entry. Times
                                // are converted from seconds back to milliseconds with 1000L, so
                                // the product is a Long and does not overflow Int.
                                viewModel.generateSleepData(
                                    analyseSleep.first().mTime * 1000L,
                                    analyseSleep.last().mTime * 1000L,
                                    sleepHealth
                                )

                            } else {
                                // When a segment analyses to fewer than 2 entries, only that
                                // segment is skipped and later segments are still processed.
                                continue
                            }

                        }
                    }
                } else {
                    AppLogger.log("DataWorker uploadHealthConnectSleep  no permission")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Plain overload with the same conversion, splitting and stage building as the gated version,
     * but it runs synchronously. A null model still runs the analysis and only skips the
     * generateSleepData call.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun <T> uploadHealthConnectSleep(dataListAsc: List<T>, model: SleepSessionViewModel?) {


        if (dataListAsc.isNotEmpty() && dataListAsc.first() is Sleep) {

            val dataList: ArrayList<BleSleep> = ArrayList()


            var algorithmType = 0
            for (i in dataListAsc.indices) {
                val dataBean = dataListAsc[i] as Sleep
                algorithmType = dataBean.mAlgorithmType

                dataList.add(
                    BleSleep(
                        (dataBean.mTime / 1000).toInt(),
                        dataBean.mMode,
                        dataBean.mSoft,
                        dataBean.mStrong,
                    )
                )

            }

            val result = dataList.splitByMode17()

            for (index in result.indices) {
                val list = result[index]

                val analyseSleep = BleSleep.analyseSleep(list, algorithmType)
                // A fresh list per segment keeps one segment's stage records from leaking into the
                // next segment's call.
                val sleepHealth = ArrayList<SleepStage.SleepSessionRecordData>()
                if (analyseSleep.isNotEmpty() && analyseSleep.size >= 2) {

                    for (i in 0..analyseSleep.size - 2) {

                        val sleepSessionData = SleepStage.SleepSessionRecordData(
                            Instant.ofEpochMilli(analyseSleep[i].mTime * 1000L),
                            Instant.ofEpochMilli(analyseSleep[i + 1].mTime * 1000L),
                            getStageList(analyseSleep, i)
                        )

                        sleepHealth.add(sleepSessionData)

                    }

                    AppLogger.log("DataWorker uploadHealthConnectSleep input sleepHealth.size=${sleepHealth.size}")
                    model?.generateSleepData(
                        analyseSleep.first().mTime * 1000L,
                        analyseSleep.last().mTime * 1000L,
                        sleepHealth
                    )


                } else {

                    // A segment with fewer than two analysed entries cannot form an interval. It
                    // is skipped, and later segments are still processed.
                    continue
                }
            }
        }


    }

    /**
     * Maps the mode of the entry at index to a Health Connect stage; index must lie within
     * analyseSleep. Any mode not listed maps to the unknown stage, the same as 0.
     */
    fun getStageList(
        analyseSleep: List<BleSleep>,
        index: Int
    ): Int {
        return when (analyseSleep[index].mMode) {
            0 -> {
                SleepStage.getUnknownStage()
            }

            1 -> {
                SleepStage.getDeepStage()
            } //深睡

            2 -> {
                SleepStage.getLightStage()
            } // 浅睡

            3 -> {
                SleepStage.getAwakeStage()
            } // 清醒

            9 -> {
                SleepStage.getRemStage() // REM可不能忘了是眼动
            }

            else -> {

                SleepStage.getUnknownStage()
            }
        }
    }

    /**
     * Walks the list once. A START record opens a new group and is included in it, records are
     * added while a group is open, and an END record is added before it closes the group. Records
     * before the first START, or between an END and the next START, are dropped, and a START with
     * no END keeps its group open to the end. For example, modes [x, START, a, END, y, START, b]
     * give [[START, a, END], [START, b]].
     */
    fun List<BleSleep>.splitByMode17(): List<List<BleSleep>> {
        if (isEmpty()) return emptyList()

        val groups = mutableListOf<MutableList<BleSleep>>()
        var inGroup = false

        for (sleep in this) {
            if (sleep.mMode == BleSleep.START) {
                inGroup = true
                groups.add(mutableListOf())
            }
            // When inGroup is true, groups is never empty, because inGroup is only set in the same
            // step that adds a group.
            if (inGroup && groups.isNotEmpty()) {
                groups.last().add(sleep)
            }
            // This check runs after the add, so the END record belongs to the group it closes.
            if (sleep.mMode == BleSleep.END) {
                inGroup = false
            }
        }

        return groups.filter { it.isNotEmpty() }
    }

    /**
     * Gated weight upload. A failed readiness or permission check returns silently, with no log.
     * Otherwise each Weight's mWeight is passed to inputReadings, one call per record in list
     * order.
     */
    fun <T> uploadHealthConnectWeight(
        dataList: List<T>, viewModel: InputReadingsViewModel,
        healthConnectManager: HealthConnectManager
    ) {
        try {
            viewModelScope.launch {
                if (!isAppReadyForHealthConnect(mContext!!, "com.google.android.apps.healthdata")||!isEnabled()
                ) {

                    return@launch
                }
                val permissions = viewModel.permissions
                val granted: Boolean = healthConnectManager.hasAllPermissions(permissions)
                if (granted) {
                    if (dataList.isNotEmpty() && dataList.first() is Weight) {
                        for (i in dataList.indices) {
                            val dataBean = dataList[i] as Weight
                            LogUtils.i("postHealthConnectData", "weight" + dataBean.mWeight + "}")
                        viewModel.inputReadings(dataBean.mWeight)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Gated workout upload. Records are cast to Activity and grouped into sessions, and each group
     * becomes at most one exercise session after its start and end totals are diffed.
     */
    fun <T> uploadHealthConnectWorkout(
        dataList: List<T>, viewModel: ExerciseSessionViewModel,
        healthConnectManager: HealthConnectManager
    ) {
        try {
            viewModelScope.launch {
                if (!isAppReadyForHealthConnect(mContext!!, "com.google.android.apps.healthdata")||!isEnabled()
                ) {

                    return@launch
                }
                val permissions = viewModel.permissions
                val granted: Boolean = healthConnectManager.hasAllPermissions(permissions)
                if (granted) {
                    if (dataList.isNotEmpty() && dataList.first() is Activity) {
                        val list = ArrayList<Activity>()
                        for (i in dataList.indices) {
                            list.add(dataList[i] as Activity)
                        }

                        val groupList = groupByTimeIntervalLoop(list)

                        for (group in groupList) {

                            if (group.isNotEmpty()) {
                                // getTimePeriod may move the start to the record just before the
                                // group, so the diffs below can count from that earlier reading.
                                val pair = getTimePeriod(group)
                                val startItem = pair.first
                                val endItem = pair.second

                                // Session length in whole minutes, rounded down and at least 1.
                                // For example, 150000 ms gives floor(2.5) = 2, and 30000 ms gives
                                // 0, which is raised to 1.
                                val minTime =
                                    kotlin.math.floor(((endItem.mTime - startItem.mTime) / TIME_MIN_SIXTY.toFloat()).toDouble())
                                        .toFloat()
                                        .toLong().coerceAtLeast(1L)
                                // Start and end values are diffed, so these fields are treated as
                                // running totals. Distance is divided by 10000.0 and calories by
                                // 10.0 before upload.
                                val step =
                                    (endItem.mStep - startItem.mStep).toLong()

                                val distance = (endItem.mDistance - startItem.mDistance) / 10000.0

                                val calories = (endItem.mCalorie - startItem.mCalorie) / 10.0

                                // The heart-rate values recorded between the session's start and
                                // end times are sent along with the session.
                                val list = getHrvListTime(startItem.mTime, endItem.mTime)

                            AppLogger.log("HealthConnectModel : Activity__ValueID = ${startItem.mId}-${endItem.mId} , time=$minTime step=$step distance=$distance  calories=$calories size=${group.size}}")
                                // A session is inserted only when all three diffs are positive.
                                // Groups with no step change, or with a counter that went down,
                                // are skipped.
                                if (step > 0 && distance > 0.0 && calories > 0.0) {
                                    if (viewModel != null) {
                                        viewModel.insertExerciseSession(
                                            minTime,
                                            12,
                                            step,
                                            distance,
                                            calories,
                                            list,
                                            startItem.mTime,
                                            endItem.mTime
                                        )
                                    }

                                }

                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Plain workout overload with the same grouping and diffing. It runs synchronously on the
     * calling thread, including its DAO queries, and a null model skips only the insert.
     */
    fun <T> uploadHealthConnectWorkout(dataListAsc: List<T>, model: ExerciseSessionViewModel?) {

        if (dataListAsc.isNotEmpty() && dataListAsc.first() is Activity) {
            val dataList = ArrayList<Activity>()
            for (i in dataListAsc.indices) {
                dataList.add(dataListAsc[i] as Activity)
            }


            val groupList = groupByTimeIntervalLoop(dataList)
            for (group in groupList) {

                if (group.isNotEmpty()) {

                    val pair = getTimePeriod(group)
                    val startItem = pair.first
                    val endItem = pair.second

                    // Same whole-minute rule as the gated version: floor of the gap in minutes,
                    // never below 1.
                    val minTime =
                        kotlin.math.floor(((endItem.mTime - startItem.mTime) / TIME_MIN_SIXTY.toFloat()).toDouble())
                            .toFloat()
                            .toLong().coerceAtLeast(1L)
                    val step =
                        (endItem.mStep - startItem.mStep).toLong()

                    val distance = (endItem.mDistance - startItem.mDistance) / 10000.0

                    val calories = (endItem.mCalorie - startItem.mCalorie) / 10.0

                    val list = getHrvListTime(startItem.mTime, endItem.mTime)

                    AppLogger.log("HealthConnectModel : Activity__ValueID = ${startItem.mId}-${endItem.mId} , time=$minTime step=$step distance=$distance  calories=$calories size=${group.size}}")
                    if (step > 0 && distance > 0.0 && calories > 0.0) {
                        if (model != null) {

                            model.insertExerciseSession(
                                minTime,
                                12,
                                step,
                                distance,
                                calories,
                                list,
                                startItem.mTime,
                                endItem.mTime
                            )
                        }

                    }

                }
            }

        }
    }

    /**
     * Plain weight overload. It makes one inputReadings call per Weight record and none for an
     * empty list.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun <T> uploadHealthConnectWeight(dataList: List<T>, viewModel: InputReadingsViewModel) {

        if (dataList.isNotEmpty() && dataList.first() is Weight) {
            for (i in dataList.indices) {
                val dataBean = dataList[i] as Weight
                LogUtils.i("postHealthConnectData", "weight" + dataBean.mWeight + "}")
                viewModel.inputReadings(dataBean.mWeight)
            }
        }
    }


    /**
     * Marks the model as cleared before the base class teardown. After clearing, viewModelScope is
     * cancelled, so any upload coroutine still running stops.
     */
    public override fun onCleared() {
        isCleared = true
        super.onCleared()
    }


}
