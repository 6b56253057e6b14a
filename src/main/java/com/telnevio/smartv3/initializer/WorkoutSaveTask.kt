package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.WorkoutIndexHelper
import com.android.mltcode.paycertificationapi.EventTracker
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.db.entity.Workout
import com.telnevio.smartv3.db.entity.WorkoutIndex
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleWorkout
import java.text.SimpleDateFormat
import java.util.Date
import com.telnevio.smartv3.db.MyDb

class WorkoutSaveTask(
        private val list: List<BleWorkout>,
        private val startTime: Long,
        private val date: Date,
        private val format: SimpleDateFormat
) : ThreadUtils.SimpleTask<Void>() {

    override fun doInBackground(): Void? {
        val workoutDao = MyDb.mDatabase.workoutDao()
        val list = ArrayList<Workout>(this.list.size)
        this.list.forEach { record ->
            val r = Workout(record, startTime)
            date.time = r.mStart
            r.mLocalTime = format.format(date)
            // Device details are copied only when a device name is cached. Otherwise the fields
            // keep whatever the Workout constructor set.
            if (BleCache.mBleName.isNotEmpty()){
                r.mFirmwareFlag = BleCache.mFirmwareFlag
                r.mPrototype = BleCache.mPrototype
                r.mBleName = BleCache.mBleName
                r.mPlatform = BleCache.mPlatform
                r.mAGpsType = BleCache.mAGpsType
            }
            // One index check is made per workout, keyed by its end time and mode.
            val workoutIndex = WorkoutIndex(0,2,r.mEnd,r.mMode)
            WorkoutIndexHelper.checkWorkoutIndex(Utils.getApp(),workoutIndex){
                onWorkoutIndexResult(workoutIndex,it)
            }
            // The workout is added whether or not an index is already stored.
            list.add(r)
        }
        workoutDao.insert(list)
        EventTracker.post("workout_change")
        return null
    }

    override fun onSuccess(result: Void?) {}

    /**
     * Stores the index only when the check found no index of that end time and mode stored yet.
     */
    private fun onWorkoutIndexResult(index: WorkoutIndex, exists: Boolean) {
        if (!exists){
            MyDb.mDatabase.workoutIndexDao().insert(index)
        }
    }

}
