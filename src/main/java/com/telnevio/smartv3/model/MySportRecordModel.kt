package com.telnevio.smartv3.model

import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.FileSizeUtils
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.entity.Workout
import com.telnevio.smartv3.util.getStringRes

/** A user's best workouts of one sport mode: farthest (distance modes), longest and most calories. */
object MySportRecordModel {

    fun getMySportRecordList(mode: Int, workouts: List<Workout>): List<MySportRecordList> {
        val list = mutableListOf<MySportRecordList>()
        if (DeviceStatus.isDistanceMode(mode)) {
            workouts.filter { it.mDistance > 0 }.maxByOrNull { it.mDistance }?.let {
                val unit = (Gson().fromJson(SpStore.getUserSp().getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()).unit
                list.add(record(it, R.string.sport_record_farthest, it.mDistance,
                    FileSizeUtils.formatDistance(it.mDistance, unit).toString() + getStringRes(FileSizeUtils.distanceUnitRes(unit))))
            }
        }
        workouts.filter { it.mDuration > 0 }.maxByOrNull { it.mDuration }?.let {
            list.add(record(it, R.string.sport_record_longest, it.mDuration, DateFormats.formatDuration(it.mDuration * 1000)))
        }
        workouts.filter { it.mCalorie > 0 }.maxByOrNull { it.mCalorie }?.let {
            list.add(record(it, R.string.sport_record_most_calories, it.mCalorie,
                (it.mCalorie / 1000).toString() + getStringRes(R.string.kcal)))
        }
        return list
    }

    private fun record(workout: Workout, title: Int, value: Int, valueStr: String) = MySportRecordList(
        icon = R.drawable.icon_my_records,
        title = getStringRes(title),
        workoutId = workout.mId,
        value = value,
        valueStr = valueStr,
        time = workout.mStart,
    )
}
