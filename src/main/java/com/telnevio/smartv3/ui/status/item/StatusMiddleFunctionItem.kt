/*
 * Adds up today's calories and distance from the watch's cumulative Activity rows, taken in
 * ascending order. It counts only the rises between one row and the next. The distance is
 * converted with the unit from the saved user profile, which also sets the unit label. initView
 * runs again on every activity_change event.
 */
package com.telnevio.smartv3.ui.status.item

import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.EventTag
import com.android.mltcode.paycertificationapi.FileSizeUtils
import com.android.mltcode.paycertificationapi.SpStore
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.databinding.StatusMiddleFunctionBinding
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Activity
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.util.TimePeriod

/** Today's calories and distance, from the watch's running totals of the day (the Activity rows). */
class StatusMiddleFunctionItem : BaseDslItem() {

    private val mActivityDao = MyDb.mDatabase.activityDao()
    private lateinit var binding: StatusMiddleFunctionBinding

    override val initEvent = true

    override fun layoutId() = R.layout.status_middle_function

    override fun bindView(itemHolder: DslViewHolder) {
        binding = StatusMiddleFunctionBinding.bind(itemHolder.itemView)
    }

    override fun initView() {
        val range = DateFormats.getTimeRange(period = TimePeriod.DAY)
        // Both totals restart from zero on each call, so repeated refreshes never add to a
        // previous sum.
        var calories = 0
        var distance = 0
        // the rises of the running totals, as the day page of the steps screen sums them
        var prev = Activity()
        mActivityDao.getListASC(range[0], range[1]).forEach {
            // Both values are integer-divided by 10000 before the comparison. A fall, such as a
            // reset of the totals, adds nothing, and counting resumes from the lower value. For
            // example, scaled totals of 3, 5, 2, 4 add 2, then nothing, then 2.
            if (prev.mCalorie / 10000 <= it.mCalorie / 10000) calories += it.mCalorie / 10000 - prev.mCalorie / 10000
            if (prev.mDistance / 10000 <= it.mDistance / 10000) distance += it.mDistance / 10000 - prev.mDistance / 10000
            prev = it
        }
        // When there is no saved user JSON, or it parses to null, a default AppUser is used.
        val user = Gson().fromJson(SpStore.userSp.getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()
        binding.tvCalorie.text = calories.toString()
        // String.format uses the default locale, so the decimal separator follows the phone's
        // settings.
        binding.tvDistance.text = String.format("%.2f", FileSizeUtils.convertDistance(distance, user.unit))
        binding.distanceUnit.setText(FileSizeUtils.distanceUnitRes(user.unit))
    }

    @EventTag(tag = "activity_change")
    fun onActivityChanged(data: Any) {
        initView()
    }
}
