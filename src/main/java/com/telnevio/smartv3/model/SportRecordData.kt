package com.telnevio.smartv3.model

import android.content.Context
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Workout

/**
 * One workout as the sport record lists show it (a stored Workout: mStartTime/mEndTime epoch millis,
 * mDuration seconds, mDistance metres, mCalorie 1/1000 kcal). A Workout's mSource is 0 watch / 1 app; a record's
 * mSource is 1 watch / 0 app, as the Workout records list reads it.
 */
data class SportRecordData(
    var mId: Int = 0,
    var mMode: Int = 0,
    var mStartTime: Long = 0,
    var mEndTime: Long = 0,
    var mDuration: Int = 0,
    var mDistance: Int = 0,
    var mCalorie: Int = 0,
    var mStep: Int = 0,
    var mAvgBpm: Int = 0,
    var mSource: Int = 0,
) {
    constructor(workout: Workout) : this(
        workout.mId, workout.mMode, workout.mStart, workout.mEnd, workout.mDuration, workout.mDistance,
        workout.mCalorie, workout.mStep, workout.mAvgBpm, if (workout.mSource == 0) 1 else 0,
    )
}

/** The records of a month in a sport record list: how many, and their summed duration, distance and calories. */
data class SportRecordItemCommonData(
    var mMonth: Long = 0,
    var mCount: Int = 0,
    var mDuration: Int = 0,
    var mDistance: Int = 0,
    var mCalorie: Int = 0,
)

/** The workouts that started in [start, end), newest first; of one mode when [mode] >= 0. */
fun getSportRecordList(start: Long, end: Long, mode: Int = -1): MutableList<SportRecordData> =
    MyDb.mDatabase.workoutDao().getListDESC(start, end)
        .filter { mode < 0 || it.mMode == mode }
        .mapTo(ArrayList()) { SportRecordData(it) }

/** The name of the record's workout mode: the string "workout<mode>" (as DeviceStatus.getWorkoutName). */
fun getWorkoutName(context: Context, data: SportRecordData): Int {
    val id = context.resources.getIdentifier("workout${data.mMode}", "string", context.packageName)
    if (id == 0) return R.string.workout9
    if (DeviceStatus.isSpecialPlatform2()) {
        val id2 = context.resources.getIdentifier("workout${data.mMode}_2", "string", context.packageName)
        if (id2 != 0) return id2
    }
    return id
}

@JvmName("getWorkoutNameOf")
fun Context.getWorkoutName(data: SportRecordData): Int = getWorkoutName(this, data)

/** The icon of the record's workout mode: the drawable "icon_workout_<mode>", else the sport tab's icon. */
fun getWorkoutImage(context: Context, data: SportRecordData): Int {
    val id = context.resources.getIdentifier("icon_workout_${data.mMode}", "drawable", context.packageName)
    return if (id == 0) R.drawable.tab_sport else id
}

@JvmName("getWorkoutImageOf")
fun Context.getWorkoutImage(data: SportRecordData): Int = getWorkoutImage(this, data)
