/*
 * Loads one workout row by the id in mArg1 and fills the detail views once in initView. Distance
 * is formatted in the unit of the AppUser stored in the user preferences, or of a default AppUser
 * when none is read. The other values are shown as stored, with only fixed scaling and unit labels
 * added.
 */
package com.telnevio.smartv3.ui.sport

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.FileSizeUtils
import com.android.mltcode.paycertificationapi.SpStore
import com.brinomex.androidbase.base.BaseActivity
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.model.SportRecordData
import com.telnevio.smartv3.model.getWorkoutImage
import com.telnevio.smartv3.util.getStringRes

/** One stored workout (its id in mArg1): mode, start, distance, duration, calories, steps and heart rate. */
class SportDetailV2Activity : BaseActivity() {

    override fun layoutId(): Int = R.layout.activity_sport_detail_v2

    override fun init(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        // With no row for this id the screen closes at once, and the return keeps every later line
        // from reading a missing workout.
        val workout = MyDb.mDatabase.workoutDao().getById(mArg1) ?: run { finish(); return }
        findViewById<TextView>(R.id.abh_title_center).text = DeviceStatus.getWorkoutName(workout.mMode)
        // The icon is chosen from a SportRecordData wrapped around the same workout row.
        findViewById<ImageView>(R.id.record_sports_icon)
            .setImageResource(getWorkoutImage(this, SportRecordData(workout)))
        findViewById<TextView>(R.id.record_sports_time).text = DateFormats.getDateTimeFormat().format(workout.mStart)
        // Read again on each open, so a change of unit in the stored user shows the next time the
        // screen is opened.
        val user = Gson().fromJson(SpStore.getUserSp().getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()
        // The number and its label both come from the same unit, so they always agree.
        findViewById<TextView>(R.id.record_sports_value).text =
            FileSizeUtils.formatDistance(workout.mDistance, user.unit).toString() + getStringRes(FileSizeUtils.distanceUnitRes(user.unit))
        // The stored duration is scaled by 1000 before formatting, so a stored 90 is passed on as
        // 90000.
        findViewById<TextView>(R.id.record_sports_duration).text = DateFormats.formatDuration(workout.mDuration * 1000)
        // The stored calorie value is divided by 1000 before the kcal label is appended.
        findViewById<TextView>(R.id.sport_detail_calorie).text = (workout.mCalorie / 1000).toString() + getStringRes(R.string.kcal)
        findViewById<TextView>(R.id.sport_detail_step).text = "${workout.mStep} " + getStringRes(R.string.steps)
        findViewById<TextView>(R.id.sport_detail_bpm).text = "${workout.mAvgBpm} bpm"
    }
}
