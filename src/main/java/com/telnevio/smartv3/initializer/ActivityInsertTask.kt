/*
 * Converts BLE activity records into Activity rows on a background thread, stamps each with a
 * local time string, and inserts them in one batch before firing an "activity_change" event. The
 * caller's Date and SimpleDateFormat are reused for every record, so the Date ends up holding the
 * last record's time. A record with state 4 also gets a type-1 workout index, checked and stored
 * if missing, but only while the device status reports no workout data.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.WorkoutIndexHelper
import com.android.mltcode.paycertificationapi.eventTrack
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.db.entity.Activity
import com.telnevio.smartv3.db.entity.WorkoutIndex
import com.valrevia.smable3.entity.BleActivity
import java.text.SimpleDateFormat
import java.util.Date
import com.telnevio.smartv3.db.MyDb

class ActivityInsertTask(private val activities: List<BleActivity>, private val time: Long, private val date: Date, private val format: SimpleDateFormat) : ThreadUtils.SimpleTask<Void>() {

    override fun doInBackground(): Void? {
        val dao = MyDb.mDatabase.activityDao()
        val activityList = ArrayList<Activity>(activities.size)
        for (a in activities) {
            val activity = Activity(a, time)
            date.time = activity.mTime
            activity.mLocalTime = format.format(date)
            if (!DeviceStatus.hasWorkoutData && activity.mState == 4) {
                val index = WorkoutIndex(mType = 1,
                    mTime = activity.mTime,
                    mMode = activity.mMode)
                WorkoutIndexHelper.checkWorkoutIndex(Utils.getApp(), index) { exist ->
                    if (!exist) {
                        MyDb.mDatabase.workoutIndexDao().insert(index)
                    }
                }
            }
            activityList.add(activity)
        }
        // Rows are inserted together after the loop. An empty input list still reaches this call
        // and the event below.
        dao.insert(activityList)
        eventTrack("activity_change")
        return null
    }

    override fun onSuccess(result: Void?) {}

}
