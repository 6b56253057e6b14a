/*
 * Converts BleWorkout3 records into Workout rows in the background, stamps each with a local time
 * string from its start time, and inserts them in one batch. It then fires a "workout_change"
 * event. For every workout, a type-2 workout index keyed by its end time and mode is checked, and
 * the companion helper stores that index only when the check reports it absent.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.WorkoutIndexHelper
import com.android.mltcode.paycertificationapi.eventTrack
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.db.entity.Workout
import com.telnevio.smartv3.db.entity.WorkoutIndex
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleWorkout3
import java.text.SimpleDateFormat
import java.util.Date
import com.telnevio.smartv3.db.MyDb

class Workout3InsertTask(private val workouts: List<BleWorkout3>, private val time: Long, private val date: Date, private val format: SimpleDateFormat) : ThreadUtils.SimpleTask<Void>() {

    override fun doInBackground(): Void? {
        val dao = MyDb.mDatabase.workoutDao()
        val workoutList = ArrayList<Workout>(workouts.size)
        for (e in workouts) {
            // 解析到数据库
            val workout = Workout(e, time)
            date.time = workout.mStart
            workout.mLocalTime = format.format(date)
            // Device details are copied only when a device name is cached. With an empty name, the
            // row keeps whatever values the Workout constructor set.
            if (BleCache.mBleName.isNotEmpty()) {
                workout.mFirmwareFlag = BleCache.mFirmwareFlag
                workout.mPrototype = BleCache.mPrototype
                workout.mBleName = BleCache.mBleName
                workout.mPlatform = BleCache.mPlatform
                workout.mAGpsType = BleCache.mAGpsType
            }
            val index = WorkoutIndex(mType = 2,
                mTime = workout.mEnd,
                mMode = workout.mMode)
            WorkoutIndexHelper.checkWorkoutIndex(Utils.getApp(), index) { exist ->
                insertWorkoutIndex(index, exist)
            }
            workoutList.add(workout)
        }
        dao.insert(workoutList)
        eventTrack("workout_change")
        return null
    }

    override fun onSuccess(result: Void?) {}

    companion object {
        /**
         * Receives the result of checkWorkoutIndex and inserts the index only when exists is
         * false, so an index already present is not added again.
         */
        private fun insertWorkoutIndex(index: WorkoutIndex, exists: Boolean) {
            if (!exists) MyDb.mDatabase.workoutIndexDao().insert(index)
        }
    }
}
