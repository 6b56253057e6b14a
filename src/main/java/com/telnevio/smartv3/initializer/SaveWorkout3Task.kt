/*
 * Saves a batch of BleWorkout3 records as Workout rows on a background task. Each row takes local
 * time formatted from its start and, when BleCache holds a device name, that device's details. A
 * WorkoutIndex entry for each row is checked through WorkoutIndexHelper. After the list is
 * inserted, a sticky change event is posted.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.WorkoutIndexHelper
import com.android.mltcode.paycertificationapi.postStickyEvent
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.db.entity.Workout
import com.telnevio.smartv3.db.entity.WorkoutIndex
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleWorkout3
import java.text.SimpleDateFormat
import java.util.Date
import com.telnevio.smartv3.db.MyDb

class SaveWorkout3Task(
    private val list: List<BleWorkout3>,
    private val time: Long,
    private val date: Date,
    private val format: SimpleDateFormat,
) : ThreadUtils.SimpleTask<Void>() {

    override fun onSuccess(result: Void?) {

    }

    override fun doInBackground(): Void? {
        MyDb.mDatabase.workoutDao().insert(list.map {
            val workout = Workout(it, time)
            date.time = workout.mStart
            workout.mLocalTime = format.format(date)
            // When the cached name is empty, the device fields keep whatever the Workout
            // constructor set.
            if (BleCache.mBleName.isNotEmpty()) {
                workout.mFirmwareFlag = BleCache.mFirmwareFlag
                workout.mPrototype = BleCache.mPrototype
                workout.mBleName = BleCache.mBleName
                workout.mPlatform = BleCache.mPlatform
                workout.mAGpsType = BleCache.mAGpsType
            }
            // The index uses type 2, the workout mode and the end time rather than the start.
            val workoutIndex = WorkoutIndex(mType = 2, mMode = workout.mMode, mTime = workout.mEnd)
            // Store the index only when it is not there yet
            WorkoutIndexHelper.checkWorkoutIndex(Utils.getApp(), workoutIndex) { exists ->
                if (!exists) MyDb.mDatabase.workoutIndexDao().insert(workoutIndex)
            }
            workout
        })
        postStickyEvent("workout_change")
        return null
    }
}
