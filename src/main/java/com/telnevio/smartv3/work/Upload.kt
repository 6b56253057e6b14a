/*
 * Reads the user saved in shared preferences and, if that user is signed in, runs one upload loop
 * per table for eleven tables in a fixed order. Each loop finishes before the next starts. Every
 * loop builds a JSON body from the user's identity and the current batch, posts it synchronously
 * and passes the outcome to ActivityUploadCallback. The callback's changes to the shared list
 * decide whether another batch follows. Workout and Alipay binding records are first converted to
 * upload models; other records are sent as read.
 */
package com.telnevio.smartv3.work

import android.content.Context
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.UploadDataSource
import com.androidnetworking.AndroidNetworking
import com.google.gson.Gson
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.AlipayBindInfo
import com.telnevio.smartv3.db.entity.Workout
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.model.UploadAlipayBindInfoData
import com.telnevio.smartv3.model.UploadData
import com.telnevio.smartv3.model.UploadWorkoutData
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils

/**
 * Sends what the watch recorded to the server, table by table, as the signed-in user. Each batch is
 * marked synced before it is sent and stored as synced only when the server took it; after an
 * error the table waits for the next run.
 */
object Upload {
    private const val TAG = "Upload"
    const val DATA_ALIPAY_BIND_INFO = "alipay_bind_info"

    /**
     * Runs on the worker's thread: the requests are synchronous.
     */
    fun uploadData(context: Context) {
        // Gson returns null for a missing or empty stored user, which falls back to a default
        // AppUser.
        val user = Gson().fromJson(SpStore.getUserSp().getString(AppUser::class.java.name), AppUser::class.java)
            ?: AppUser()
        // Without a signed-in user, nothing is read from the database.
        if (!user.isLogin()) {
            AppLogger.log("$TAG uploadData: no signed-in user")
            return
        }
        val db = MyDb.mDatabase
        upload(user.identity, Api.DATA_ACTIVITY, ActivityUploadSource(db.activityDao()), { it.mIsSync = 1 })
        upload(user.identity, Api.DATA_BLOOD_PRESSURE, BloodPressureUploadSource(db.bloodPressureDao()), { it.mIsSync = 1 })
        upload(user.identity, Api.DATA_HEART_RATE, HeartRateUploadSource(db.heartRateDao()), { it.mIsSync = 1 })
        upload(user.identity, Api.DATA_LOCATION, LocationUploadSource(db.locationDao()), { it.mIsSync = 1 })
        upload(user.identity, Api.DATA_SLEEP, SleepUploadSource(db.sleepDao()), { it.mIsSync = 1 })
        upload(user.identity, Api.DATA_WEIGHT, WeightUploadSource(db.weightDao()), { it.mIsSync = 1 })
        upload(user.identity, Api.DATA_WORKOUT, WorkoutUploadSource(db.workoutDao()), { it.mIsSync = 1 }, ::toUploadWorkoutData)
        upload(user.identity, Api.DATA_TEMPERATURE, TemperatureUploadSource(db.temperatureDao()), { it.mIsSync = 1 })
        upload(user.identity, Api.DATA_BLOOD_OXYGEN, BloodOxygenUploadSource(db.bloodOxygenDao()), { it.mIsSync = 1 })
        upload(user.identity, Api.DATA_HRV, HrvUploadSource(db.hrvDao()), { it.mIsSync = 1 })
        upload(user.identity, DATA_ALIPAY_BIND_INFO, AlipayBindInfoUploadSource(db.alipayBindInfoDao()), { it.mIsSync = 1 },
            ::toUploadAlipayBindInfoData)
    }

    /**
     * Posts the source's batches to /data/upload/<type> until none is left or one fails.
     */
    private fun <T> upload(
        identity: String,
        type: String,
        source: UploadDataSource<T>,
        markSynced: (T) -> Unit,
        convert: (T) -> Any = { it as Any },
    ) {
        // The loop ends only when this list is empty, so the callback must empty or refill it
        // after every response.
        val list = ArrayList(source.getList())
        // stores a sent batch and refills the list with the next one, or empties it on an error
        val callback = ActivityUploadCallback(source, list)
        while (list.isNotEmpty()) {
            // The flags are set on the same objects the callback holds, before they are converted
            // and sent.
            list.forEach(markSynced)
            val body = UploadData<Any>().apply {
                this.identity = identity
                data = list.map(convert)
            }
            // For the last table this posts to BASE_URL/data/upload/alipay_bind_info.
            val url = "${Api.BASE_URL}/data/upload/$type"
            val response = AndroidNetworking.post(url)
                .addApplicationJsonBody(body)
                .setTag(url)
                .build()
                .executeForJSONObject()
            // A body gives its code field, or -1 if it has none. With no body, the network error
            // code is used, else -1.
            val code = response.result?.optInt("code", -1) ?: response.error?.errorCode ?: -1
            // Transport success alone is not enough: an HTTP success with any other code goes to
            // handleError.
            if (response.isSuccess && code == NetWorkUtils.SUCCESS) {
                callback.handleResponse(response.result)
            } else {
                AppLogger.log("$TAG upload $type failed: $code")
                callback.handleError(code.toString())
            }
        }
    }

    /**
     * mIsSync is not copied, so the upload model does not carry the sync flag.
     */
    private fun toUploadWorkoutData(workout: Workout) = UploadWorkoutData().apply {
        mode = workout.mMode
        start = workout.mStart
        end = workout.mEnd
        step = workout.mStep
        calorie = workout.mCalorie
        distance = workout.mDistance
        duration = workout.mDuration
        pace = workout.mPace
        spm = workout.mSpm
        speed = workout.mSpeed
        altitude = workout.mAltitude
        airPressure = workout.mAirPressure
        mMaxPace = workout.mMaxPace
        mMinPace = workout.mMinPace
        mMaxBpm = workout.mMaxBpm
        mMinBpm = workout.mMinBpm
        mAvgBpm = workout.mAvgBpm
        mMaxSpm = workout.mMaxSpm
        mMinSpm = workout.mMinSpm
        mPrototype = workout.mPrototype
        mFirmwareFlag = workout.mFirmwareFlag
        mBleName = workout.mBleName
        mSource = workout.mSource
    }

    private fun toUploadAlipayBindInfoData(info: AlipayBindInfo) = UploadAlipayBindInfoData().apply {
        // The stored status is sent under the name result.
        result = info.mStatus
        time = info.mTime
        bleName = info.mBleName
        firmwareFlag = info.mFirmwareFlag
        macAddress = info.mMacAddress
        firmwareVersion = info.mFirmwareVersion
        appVersion = info.mAppVersion
    }
}
