/*
 * Turns device workout records into Workout entities, tags them with the connected device's
 * details, and inserts the list in one call before sending workout_change. Each record's index is
 * passed to WorkoutIndexHelper, whose callback stores it through the companion helper.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.WorkoutIndexHelper
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.db.entity.Workout
import com.telnevio.smartv3.db.entity.WorkoutIndex
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleWorkout4

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import com.telnevio.smartv3.db.MyDb

class WorkoutInsertTask(
    private val workouts: List<BleWorkout4>,
    private val timestamp: Long,
    private val date: Date,
    private val localTimeFormat: SimpleDateFormat,
) : ThreadUtils.SimpleTask<Void>() {

    override fun doInBackground(): Void? {
        val workoutDao = MyDb.mDatabase.workoutDao()
        val list = ArrayList<Workout>(workouts.size)
        workouts.forEach { data ->
            val workout = Workout(data, timestamp)
            // The local time text is taken from the workout start, not its end.
            date.time = workout.mStart
            workout.mLocalTime = localTimeFormat.format(date)
            // Device fields are copied only when a device name is cached; otherwise the entity
            // keeps whatever Workout(data, timestamp) set.
            if (BleCache.mBleName.isNotEmpty()) {
                workout.mFirmwareFlag = BleCache.mFirmwareFlag
                workout.mPrototype = BleCache.mPrototype
                workout.mBleName = BleCache.mBleName
                workout.mPlatform = BleCache.mPlatform
                workout.mAGpsType = BleCache.mAGpsType
            }
            // The index is keyed on the workout end time and mode, with type 2.
            val workoutIndex = WorkoutIndex(mType = 2, mTime = workout.mEnd, mMode = workout.mMode)
            WorkoutIndexHelper.checkWorkoutIndex(Utils.getApp(), workoutIndex) { exists ->
                insertWorkoutIndex(workoutIndex, exists)
            }
            list.add(workout)
        }
        // Workouts are inserted as one batch after the loop, whatever the index checks reported.
        workoutDao.insert(list)
        EventTracker.notifyChange("workout_change")
        return null
    }

    override fun onSuccess(result: Void?) {}

    companion object {
        // The index is stored only when the check reports false
        private fun insertWorkoutIndex(workoutIndex: WorkoutIndex, exists: Boolean) {
            if (!exists) {
                val workoutIndexDao = MyDb.mDatabase.workoutIndexDao()
                workoutIndexDao.insert(workoutIndex)
            }
        }
    }
}
