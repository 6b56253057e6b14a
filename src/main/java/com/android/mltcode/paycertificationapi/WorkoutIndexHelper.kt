package com.android.mltcode.paycertificationapi

import android.content.Context
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.WorkoutIndex

/**
 * Tells whether a workout index with the same time and mode is already stored; the callers insert
 * the index only when it is not.
 */
object WorkoutIndexHelper {
    @JvmStatic
    fun checkWorkoutIndex(context: Context, index: WorkoutIndex, callback: (Boolean) -> Unit) {
        callback(MyDb.mDatabase.workoutIndexDao().getWorkoutIndex(index.mTime, index.mMode) != null)
    }
}
