/*
 * Takes batches of records from the local database and uploads them to the HYKY data-report
 * endpoints, one batch at a time. putData enqueues a batch and calls startUpload, which launches a
 * worker coroutine. The worker polls the queue, refreshes the token, passes each batch to
 * distribute and waits ten seconds before the next batch. distribute chooses a branch from the
 * type of the batch's first element, maps the records to HYKY request models and posts them 100 ms
 * apart. Workouts and sleep go through converters that turn one record or one night into several
 * payloads. The queue and uploadJob are shared by putData callers and the worker, and the instance
 * lock keeps them consistent.
 */
package com.telnevio.smartv3.biz.fitness_site.hyky

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.CoroutineDispatchers
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.android.mltcode.paycertificationapi.SpStore
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.biz.fitness_site.hyky.UploadSleepDataHYKY.SleepData
import com.telnevio.smartv3.biz.fitness_site.hyky.UploadSportDataHYKY.SportData
import com.telnevio.smartv3.biz.fitness_site.hyky.UploadSportDataHYKY.SportOverView
import com.telnevio.smartv3.biz.fitness_site.hyky.UploadSportDataHYKY.SportType
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Activity
import com.telnevio.smartv3.db.entity.BloodOxygen
import com.telnevio.smartv3.db.entity.BloodPressure
import com.telnevio.smartv3.db.entity.HeartRate
import com.telnevio.smartv3.db.entity.Hrv
import com.telnevio.smartv3.db.entity.Location
import com.telnevio.smartv3.db.entity.Sleep
import com.telnevio.smartv3.db.entity.Temperature
import com.telnevio.smartv3.db.entity.Weight
import com.telnevio.smartv3.db.entity.Workout
import com.telnevio.smartv3.network.GetSNCodeHYKY
import com.telnevio.smartv3.util.TimePeriod
import com.valrevia.smable3.entity.BleSleep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue

class HykyUpload {
    private val TAG: String = "HykyUpload"

    /**
     * The current worker. startUpload launches a new one only when this is null or no longer
     * active, and the worker sets it to null under the instance lock when it finds the queue
     * empty.
     */
    private var uploadJob: Job? = null
    /**
     * Each element is one batch. distribute casts every element to the type of the first one, so a
     * batch must hold a single record type. A mixed batch fails the cast, and the worker's catch
     * drops it.
     */
    private val mUploadData = LinkedBlockingQueue<List<Any>>()

    /**
     * Turns one day's stored sleep rows into HYKY sleep payloads. Times are converted to seconds
     * for BleSleep.analyseSleep. The result is a type-1 summary with start and end times, followed
     * by a type-2 copy with the status array when HykyUtils yields one. The list must be non-empty
     * because sleepData[0] is read; handleSleepUpload only calls this with a non-empty list.
     */
    private fun bleSleepToSleepData(sleepData: List<Sleep>): MutableList<SleepData> {
        val dataList = mutableListOf<SleepData>()
        // The first record's type is the default. Each START record (mode 0x11) overrides it, so
        // the last such record wins.
        var algorithmType: Int = sleepData[0].mAlgorithmType
        val bleSleepData = mutableListOf<BleSleep>()
        sleepData.forEach {
            if (it.mMode == BleSleep.START) algorithmType = it.mAlgorithmType
            // Stored times are milliseconds, while BleSleep takes whole seconds as an Int. For
            // example, 1700000000500 ms becomes 1700000000 s, and the sub-second part is dropped.
            bleSleepData.add(BleSleep((it.mTime / 1000).toInt(), it.mMode, it.mSoft, it.mStrong))
        }
        AppLogger.log("$TAG bleSleepToSleepData source $algorithmType $bleSleepData")
        // The analysed entries carry times in seconds, which is why every use below multiplies by
        // 1000L. The L keeps the product a Long, since seconds times 1000 would overflow an Int.
        val detail = BleSleep.analyseSleep(bleSleepData, algorithmType)
        if (detail.isNotEmpty()) {
            val sleepStartTime = TimeUtils.millis2String(
                detail.first().mTime * 1000L,
                DateFormats.dateTimeFormat()
            )
            val sleepEndTime = TimeUtils.millis2String(
                detail.last().mTime * 1000L,
                DateFormats.dateTimeFormat()
            )
            // These padded bounds widen the window by 300000 ms on each side. A first entry at
            // 23:10:00 gives 23:05:00 here, and a last entry at 07:00:00 gives 07:05:00 below.
            val sleepStaTime = TimeUtils.millis2String(
                detail.first().mTime * 1000L - 300000L, // 提前5分钟
                DateFormats.dateTimeFormat()
            )
            val sleepEnTime = TimeUtils.millis2String(
                detail.last().mTime * 1000L + 300000L, // 增加5分钟
                DateFormats.dateTimeFormat()
            )
            // The userId is random for every call, so each night is sent under a fresh id. The
            // type-2 copy below keeps that same id and all four times.
            val sport = SleepData(
                userId = "Dev_${UUID.randomUUID()}",
                sleepDataType = 1,
                sleepStaTime = sleepStaTime,
                sleepStartTime = sleepStartTime,
                sleepEndTime = sleepEndTime,
                sleepEnTime = sleepEnTime,
                createTime =  DateFormats.dateTimeFormat().format(System.currentTimeMillis())
            )


            dataList.add(sport)

            val statusList = HykyUtils.analyseSleepToStatus(detail)
            if (statusList.isNotEmpty()) {
                // copy() changes only the type and the status array, so both payloads describe the
                // same interval.
                val sportSub = sport.copy(
                    sleepDataType = 2, sleepStatusArr = statusList
                )
                dataList.add(sportSub)
            }
        }
        // Empty when the analysis finds nothing. In that case sleepDataUpload posts nothing and
        // stores no date key.
        return dataList
    }

    /**
     * Routes a batch by the runtime type of its first element. An empty list returns at once
     * through the elvis return. Each record becomes its own POST, with a 100 ms delay before each
     * submission. The requests run asynchronously, so the delay spaces out submissions, not
     * responses.
     */
    private suspend fun distribute(healthData: List<Any>) {
        when (healthData.firstOrNull() ?: return) {
            is Workout -> {
                // Each workout can produce several POSTs in sportDataUpload, and only the first is
                // preceded by the 100 ms delay.
                val workoutList: List<Workout> = healthData.map { it as Workout }
                workoutList.forEach {
                    delay(100)
                    sportDataUpload(
                        it
                    )
                }
            }

            is HeartRate -> {
                (healthData.map { it as HeartRate }
                    .groupBy { it.mTime / 60000 }.values // 按分钟分组
                    .mapNotNull { it.maxByOrNull { it.mTime } })  // 取当前分组中最新的数据
                    .map {
                        // Only the newest reading of each minute reaches this point. Readings are
                        // bucketed by mTime / 60000, so mTime 120500 and 179900 share bucket 2 and
                        // only 179900 is kept.
                        UploadHealthDataHYKY.HeartRate().also { hr ->
                            hr.heartRate = it.mBpm
                            // The record time comes from the local-time field, formatted by
                            // HykyUtils, and not from mTime.
                            hr.recordTime = HykyUtils.dateFormatToHyky(it.mLocalTime)
                        }
                    }.forEach {
                        delay(100)
                        healthDataUpload(it)
                    }
            }

            is Sleep -> {
                // The records in the batch are not used. handleSleepUpload reloads sleep rows from
                // the database day by day, starting from the last stored upload date.
                handleSleepUpload()
            }

            is Activity -> {
                // Unlike heart rate, every step record is posted, with no per-minute reduction.
                healthData.map { it as Activity }
                    .map {
                        UploadHealthDataHYKY.StepCount().also { sc ->
                            sc.step = it.mStep
                            sc.recordTime = HykyUtils.dateFormatToHyky(it.mLocalTime)
                        }
                    }.forEach {
                        delay(100)
                        healthDataUpload(it)
                    }
            }

            is Hrv -> {
                // HRV data is not uploaded
            }

            is BloodOxygen -> {
                healthData.map { it as BloodOxygen }
                    .map {
                        UploadHealthDataHYKY.BloodOxygen().also { bo ->
                            bo.bloodOxygen = it.mValue
                            bo.recordTime = HykyUtils.dateFormatToHyky(it.mLocalTime)
                        }
                    }.forEach {
                        delay(100)
                        healthDataUpload(it)
                    }
            }

            is BloodPressure -> {
                healthData.map { it as BloodPressure }
                    .map {
                        UploadHealthDataHYKY.BloodPressure().also { bp ->
                            bp.bloodPressureLow = it.mDiastolic
                            bp.bloodPressureHigh = it.mSystolic
                            bp.recordTime = HykyUtils.dateFormatToHyky(it.mLocalTime)
                        }
                    }.forEach {
                        delay(100)
                        healthDataUpload(it)
                    }
            }

            is Location -> {
                healthData.map { it as Location }
                    .map {
                        // The location string puts longitude first, so longitude 10.5 and latitude
                        // 20.25 give "(10.5,20.25)".
                        UploadHealthDataHYKY.Location().also { loc ->
                            loc.location = "(${it.mLongitude},${it.mLatitude})"
                            loc.recordTime = HykyUtils.dateFormatToHyky(it.mLocalTime)
                        }
                    }.forEach {
                        delay(100)
                        healthDataUpload(it)
                    }
            }

            is Weight -> {
                healthData.map { it as Weight }
                    .map {
                        UploadHealthDataHYKY.Weight().also { wei ->
                            wei.weight = it.mWeight.toDouble()
                            wei.recordTime = HykyUtils.dateFormatToHyky(it.mLocalTime)
                        }
                    }.forEach {
                        delay(100)
                        healthDataUpload(it)
                    }
            }

            is Temperature -> {
                healthData.map { it as Temperature }
                    .map {
                        // The stored temperature is in tenths of a degree, and dividing by 10.0
                        // gives a Double. A stored value of 365 is sent as 36.5.
                        UploadHealthDataHYKY.Temperature().also { temp ->
                            temp.temperature = it.mTemperature / 10.0
                            temp.recordTime = HykyUtils.dateFormatToHyky(it.mLocalTime)
                        }
                    }.forEach {
                        delay(100)
                        healthDataUpload(it)
                    }
            }

            else -> return
        }
    }

    private fun enableLocation(it: SportData): Boolean {
        return (it.sportType == SportType.RUNNING.value || it.sportType == SportType.CYCLING.value ||
                it.sportType == SportType.MOUNTAINEERING.value || it.sportType == SportType.WALK.value)
    }

    /**
     * Accepts the same four sport types as enableLocation.
     */
    private fun enablePace(it: SportData): Boolean {
        return (it.sportType == SportType.RUNNING.value || it.sportType == SportType.CYCLING.value ||
                it.sportType == SportType.MOUNTAINEERING.value || it.sportType == SportType.WALK.value)
    }

    /**
     * Same as the other gates, except cycling is left out, so cycling workouts send no
     * step-frequency payload.
     */
    private fun enableStepFreq(it: SportData): Boolean {
        return (it.sportType == SportType.RUNNING.value ||
                it.sportType == SportType.MOUNTAINEERING.value || it.sportType == SportType.WALK.value)
    }

    /**
     * Uploads sleep for each whole day between the last stored date and now. With count = 3, the
     * offsets passed to getTimeRange are -3, -2 and -1, so offset 0 (today) is never requested. A
     * count of zero or less does nothing.
     */
    private fun handleSleepUpload() {
        val start = HykyManager.instance.uploadSleepLastDate
        val stop = DateFormats.dateTimeFormat().format(Date())
        val count = DateFormats.daysBetween(start, stop, "yyyy-MM-dd HH:mm:ss")
        AppLogger.log("$TAG handleSleepUpload -> lastDate=$start, curDate=$stop, days=$count")
        if (count > 0) {
            for (i in 0 until count) {
                val cal = Calendar.getInstance()
                val dayRange = DateFormats.getTimeRange(cal, TimePeriod.DAY, -count + i)
                // The start of each day's range is formatted the same way as the stored last date,
                // so the comparison below is a plain string match.
                val key = DateFormats.dateTimeFormat().format(Date(dayRange[0]));
                val date = DateFormats.dateFormat().format(Date(dayRange[0]));
                val endKey = DateFormats.dateTimeFormat().format(Date(dayRange[1]));
                AppLogger.log("$TAG handleSleepUpload $key timeRange -> $key - $endKey , date = $date")
                // A match means this day is already recorded as uploaded, so it is skipped and not
                // sent twice.
                if (start == key) {
                    AppLogger.warn("$TAG handleSleepUpload -> can not upload, $key is uploaded")
                    continue
                }
                try {
                    // The day string is parsed back to its start in milliseconds, and the query
                    // window runs 43200000 ms on each side of it. A day starting at 00:00
                    // therefore covers 12:00 of the previous day through 12:00 of this one, which
                    // catches a night that begins before midnight.
                    val ts = DateFormats.dateFormat().parse(date).time
                    val startTime = ts - 3600 * 1000 * 12
                    val endTime = ts + 3600 * 1000 * 12
                    AppLogger.log("$TAG handleSleepUpload $key sleeps -> ${DateFormats.dateTimeFormat().format(Date(startTime))} - ${DateFormats.dateTimeFormat().format(Date(endTime))}")
                    val sleeps = MyDb.mDatabase.sleepDao().getSleeps(startTime, endTime)
                    AppLogger.log("$TAG handleSleepUpload $key sleeps -> $sleeps")
                    if (sleeps.isNotEmpty()) {
                        sleepDataUpload(sleeps, key)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /** [key] is recorded as the last uploaded day once the server accepts the day's data. */
    private fun sleepDataUpload(sleeps: List<Sleep>, key: String) {
        // Without a device code or device ID nothing is sent, and the key is not written.
        val code: GetSNCodeHYKY.Response = HykyUtils.deviceCode ?: return
        val deviceId = HykyUtils.getDeviceID(code.mac) ?: return

        val datas: List<SleepData> = bleSleepToSleepData(sleeps)
        // Each SleepData, summary and status, is posted on its own. Any one that succeeds writes
        // the same key.
        datas.forEach {
            val data = UploadSleepDataHYKY.BodyData(
                thirdPersonPhone = HykyManager.instance.mAppUser.noAreaCodePhone, deviceId = deviceId,
                honorSn = code.cmei,
                sn = code.sn, mac = code.mac, data = it
            )
            val url = HykyAPI.BASE_URL_HYKY + "/ac-health-data/thirdPlatform/userDevice/general/dataReport/sleepData"
            // The Authorization header is read from HykyManager when each request is built, after
            // the worker refreshed the token for this batch. A TypeToken is built because the
            // generic response type is erased at runtime.
            AndroidNetworking.post(url)
                .addHeaders("Authorization", "${HykyManager.instance.token.tokenType} ${HykyManager.instance.token.accessToken}")
                .addApplicationJsonBody(data)
                .setTag(url)
                .setPriority(Priority.HIGH)
                .build()
                .getAsParsed(
                    TypeToken.getParameterized(
                        HykyResponse::class.java,
                        Any::class.java
                    ) as TypeToken<HykyResponse<Any>>,
                    object : ParsedRequestListener<HykyResponse<Any>> {
                        private val callback: ResponseHandler<Any?>? = null
                        override fun onResponse(response: HykyResponse<Any>) {
                            // Success is judged by the code in the response body. On success the
                            // day is stored under UPLOAD_SLEEP_HYKY_DATE.
                            if (response.code == 200) {
                                // 记录本次上传的日期
                                SpStore.getUserSp().put("UPLOAD_SLEEP_HYKY_DATE", key)
                                callback?.handleResponse(response.data)
                            } else {
                                callback?.handleError("${response.code} ${response.message}")
                            }
                        }

                        // Logs the network error and then tries to read the error body as Response
                        // to get its code. When the body does not parse, it falls back to the
                        // library's error code.
                        override fun onError(anError: ANError?) {
                            val errorCode: Int? = anError?.errorCode
                            val errorBody: String? = anError?.errorBody
                            val errorDetail: String? = anError?.errorDetail
                            LogUtils.d("errorCode:$errorCode, errorBody:$errorBody, $errorDetail")

                            val error: Response<*>? = anError?.getErrorAsObject(Response::class.java)
                            val ret = error?.code ?: anError?.errorCode
                            callback?.handleError(ret.toString())
                        }
                    }
                )

        }
    }

    /**
     * The lock is the instance, which is the same monitor the worker takes around its poll, so the
     * active check and the launch cannot interleave with the worker clearing uploadJob.
     */
    @Synchronized
    private fun startUpload() {
        if (uploadJob != null && uploadJob!!.isActive) return
        uploadJob = CoroutineScope(CoroutineDispatchers.getUnconfinedDispatcher())
            .launch {
                // The loop ends once the queue is empty, so the job finishes and a later putData
                // starts a new one. The empty check and clearing uploadJob share the lock that
                // startUpload holds.
                while (true) {
                    val upload: List<Any> = synchronized(this@HykyUpload) {
                        mUploadData.poll() ?: run { uploadJob = null; null }
                    } ?: break
                    // A failed refresh drops the whole batch, and continue skips the 10 s wait, so
                    // the next batch is polled at once.
                    if (!HykyManager.instance.refreshToken()) { // 刷新token失败则跳过该批数据
                        continue
                    }
                    // Any exception from distribute, such as a failed cast on a mixed batch, is
                    // swallowed, and that batch is lost.
                    try {
                        distribute(upload)
                    } catch (e: Exception) {
                        // ignore
                    }
                    // The ten-second pause starts once distribute has returned, and the requests
                    // it submitted may still be in flight.
                    delay(10000)
                }
            }
    }

    /**
     * Builds the payloads for one workout. The overview entry always comes first. Heart rate,
     * location, step frequency and pace entries follow only when HykyUtils returns one and, for
     * the last three, the sport type passes its gate.
     */
    private fun workoutToSportData(workout: Workout): MutableList<SportData> {
        val dataList = arrayListOf<SportData>()
        val overView = SportOverView()
        overView.avgHr = workout.mAvgBpm
        overView.minHr = workout.mMinBpm
        overView.maxHr = workout.mMaxBpm
        overView.calorie = workout.mCalorie
        overView.duration = workout.mDuration
        overView.distance = workout.mDistance

        // mStart and mEnd are sent as their toString() form, while createTime uses the HYKY date
        // format of the local time.
        val sport = SportData(
            startTime = workout.mStart.toString(),
            endTime = workout.mEnd.toString(),
            userId = "Dev_${UUID.randomUUID()}",
            createTime = HykyUtils.dateFormatToHyky(workout.mLocalTime),
            sportOverView = overView
        )

        // The gates below read sportType from this same sport object after getSportOverView has
        // received it. Each detail builder gets its own copy(), which is shallow, so all copies
        // share one SportOverView instance.
        dataList.add(HykyUtils.getSportOverView(workout, sport))
        // heart rate
        HykyUtils.getHrData(workout, sport.copy())?.let {
            dataList.add(it)
        }
        if (enableLocation(sport)) {
            HykyUtils.getLocationData(workout, sport.copy())?.let {
                dataList.add(it)
            }
        }
        // stepFreq(rate)
        if (enableStepFreq(sport)) {
            HykyUtils.getStepFreqData(workout, sport.copy())?.let {
                dataList.add(it)
            }
        }
        // pace
        if (enablePace(sport)) {
            HykyUtils.getPaceData(workout, sport.copy())?.let {
                dataList.add(it)
            }
        }
        return dataList
    }

    /**
     * Posts one health record with the user's phone and device identity. The body fields are named
     * phone and cmei here, while the sleep and sport bodies put the same cmei value under honorSn.
     * A missing device code or device ID skips the record silently.
     */
    fun healthDataUpload(healthData: Any) {
        val code: GetSNCodeHYKY.Response = HykyUtils.deviceCode ?: return
        val deviceId = HykyUtils.getDeviceID(code.mac) ?: return

        val data = UploadHealthDataHYKY.BodyData(
            phone = HykyManager.instance.mAppUser.noAreaCodePhone, deviceId = deviceId,
            cmei = code.cmei,
            sn = code.sn, mac = code.mac, healthData = healthData
        )
        val url = HykyAPI.BASE_URL_HYKY + "/ac-health-data/thirdPlatform/userDevice/general/dataReport/healthData"
        AndroidNetworking.post(url)
            .addHeaders("Authorization", "${HykyManager.instance.token.tokenType} ${HykyManager.instance.token.accessToken}")
            .addApplicationJsonBody(data)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(
                TypeToken.getParameterized(
                    HykyResponse::class.java,
                    Any::class.java
                ) as TypeToken<HykyResponse<Any>>,
                object : ParsedRequestListener<HykyResponse<Any>> {
                    private val callback: ResponseHandler<Any?>? = null
                    override fun onResponse(response: HykyResponse<Any>) {
                        // The response code in the body decides success, just as it does in the
                        // sleep upload.
                        if (response.code == 200) {
                            callback?.handleResponse(response.data)
                        } else {
                            callback?.handleError("${response.code} ${response.message}")
                        }
                    }

                    // Handles errors the same way as the sleep upload: the parsed error-body code
                    // is used if present, otherwise the library's error code.
                    override fun onError(anError: ANError?) {
                        val errorCode: Int? = anError?.errorCode

                        val errorBody: String? = anError?.errorBody
                        val errorDetail: String? = anError?.errorDetail
                        LogUtils.d("errorCode:$errorCode, errorBody:$errorBody, $errorDetail")

                        val error: Response<*>? = anError?.getErrorAsObject(Response::class.java)
                        val ret = error?.code ?: anError?.errorCode
                        callback?.handleError(ret.toString())
                    }
                }
            )
    }

    /**
     * Starts the worker at construction. With an empty queue it ends without sending anything, and
     * the next putData starts it again.
     */
    init {
        startUpload()
    }

    /**
     * The queue is created without a capacity, so put does not wait for space. startUpload runs
     * after the put, so a worker that has just stopped is relaunched for the new batch.
     */
    fun putData(dataList: List<Any>) {
        mUploadData.put(dataList)
        startUpload()
    }

    /**
     * Posts every SportData built from the workout to the sport endpoint, each as a separate
     * request with the same identity fields and headers as the sleep upload.
     */
    fun sportDataUpload(workout: Workout) {
        val code: GetSNCodeHYKY.Response = HykyUtils.deviceCode ?: return
        val deviceId = HykyUtils.getDeviceID(code.mac) ?: return

        val datas: List<SportData> = workoutToSportData(workout)
        datas.forEach {
            val data = UploadSportDataHYKY.BodyData(
                thirdPersonPhone = HykyManager.instance.mAppUser.noAreaCodePhone, deviceId = deviceId,
                honorSn = code.cmei,
                sn = code.sn, mac = code.mac, data = it
            )
            val url = HykyAPI.BASE_URL_HYKY + "/ac-health-data/thirdPlatform/userDevice/general/dataReport/sportData"
            AndroidNetworking.post(url)
                .addHeaders("Authorization", "${HykyManager.instance.token.tokenType} ${HykyManager.instance.token.accessToken}")
                .addApplicationJsonBody(data)
                .setTag(url)
                .setPriority(Priority.HIGH)
                .build()
                .getAsParsed(
                    TypeToken.getParameterized(
                        HykyResponse::class.java,
                        Any::class.java
                    ) as TypeToken<HykyResponse<Any>>,
                    object : ParsedRequestListener<HykyResponse<Any>> {
                        private val callback: ResponseHandler<Any?>? = null
                        override fun onResponse(response: HykyResponse<Any>) {
                            if (response.code == 200) {
                                callback?.handleResponse(response.data)
                            } else {
                                callback?.handleError("${response.code} ${response.message}")
                            }
                        }

                        override fun onError(anError: ANError?) {
                            val errorCode: Int? = anError?.errorCode
                            val errorBody: String? = anError?.errorBody
                            val errorDetail: String? = anError?.errorDetail
                            LogUtils.d("errorCode:$errorCode, errorBody:$errorBody, $errorDetail")

                            val error: Response<*>? = anError?.getErrorAsObject(Response::class.java)
                            val ret = error?.code ?: anError?.errorCode
                            callback?.handleError(ret.toString())
                        }
                    }
                )

        }
    }
}
