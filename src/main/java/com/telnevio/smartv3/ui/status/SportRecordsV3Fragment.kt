/*
 * Shows one period's sport records, building on SportRecordsV2Fragment with its own row layout.
 * For ALL it loads through the parent and hides the previous/next buttons. Other periods get a
 * date range from DateFormats.getPeriodRange and a query for it, with 116 added as an extra
 * argument when mArg1 is above -1. setItemView fills each row with the icon, name, start time, a
 * distance or calorie value, and the source icon. The fragment stays on the event bus from init
 * until onDestroy.
 */
package com.telnevio.smartv3.ui.status

import android.os.Bundle
import android.view.View
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.EventBusProvider
import com.android.mltcode.paycertificationapi.FileSizeUtils
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.SportTopListUtils
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.angcyo.dsladapter.DslViewHolder
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.model.SportRecordData
import com.telnevio.smartv3.model.SportRecordItemCommonData
import com.telnevio.smartv3.model.getSportRecordList
import com.telnevio.smartv3.model.getWorkoutImage
import com.telnevio.smartv3.ui.status.fragment.SportRecordsV2Fragment
import com.telnevio.smartv3.util.TimePeriod
import java.util.Calendar

class SportRecordsV3Fragment : SportRecordsV2Fragment() {
    companion object {
        private const val TAG = "SportRecordsV3Fragment"
    }

    override fun layoutId(): Int {
        return R.layout.fragment_rv_records_v3
    }

    override fun initView() {
        super.initView()
    }

    override fun init(bundle: Bundle?) {
        super.init(bundle)
        // This is paired with the unregister in onDestroy, so the fragment does not stay
        // registered after it is destroyed.
        EventBusProvider.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusProvider.getInstance().unregister(this)
    }

    override fun getItemLayout(): Int {
        return R.layout.status_item_sport_record_detail_v3
    }

    override fun setItemView(
        itemHolder: DslViewHolder,
        itemData: SportRecordItemCommonData,
        sportRecordData: SportRecordData
    ) {
        val sportIcon = itemHolder.img(R.id.record_sports_icon)
        sportIcon?.apply {
            Glide.with(context)
                .load(getWorkoutImage(context, sportRecordData))
                .into(this)
        }
        // Top-list modes get an orange circle behind the icon; all other modes get a green one.
        if (SportTopListUtils.isTopListType(sportRecordData.mMode)) {
            sportIcon?.setBackgroundResource(R.drawable.shape_sport_oval_orange_bg)
        } else {
            sportIcon?.setBackgroundResource(R.drawable.shape_sport_oval_green_bg)
        }
        itemHolder.tv(R.id.record_sports_title)?.text =
            DeviceCapabilities.getWorkoutName(sportRecordData.mMode)
        itemHolder.tv(R.id.record_sports_time)?.text =
            DateFormats.getDateTimeFormat().format(sportRecordData.mStartTime)
        // 距离 = 时间 + 距离， 卡路里 = 时间 + 卡路里
        if (DeviceStatus.isDistanceMode(sportRecordData.mMode)) {
            val spUtils = SpStore.getUserSp()
            val defaultUser = AppUser()
            // Gson returns null for a missing or empty stored string, and then the default AppUser
            // supplies the unit.
            val appUser = Gson().fromJson(spUtils.getString(AppUser::class.java.name), AppUser::class.java)
                ?: defaultUser
            // The distance is converted with the user's unit setting and followed by the string
            // resource for that same unit.
            val distance = FileSizeUtils.convertDistance(
                sportRecordData.mDistance, appUser.unit
            ).toString()
            itemHolder.tv(R.id.record_sports_value)?.text =
                distance + getString(FileSizeUtils.getDistanceUnitRes(appUser.unit))
            // In distance mode the calories move to the second line, joined to the duration by " |
            // ". In both branches mCalorie is divided by 1000 and mDuration is multiplied by 1000
            // before display.
            itemHolder.tv(R.id.record_sports_duration)?.text =
                (sportRecordData.mCalorie / 1000).toString() + getString(R.string.kcal) + " | " +
                        DateFormats.formatDuration(sportRecordData.mDuration * 1000).toString()
        } else {
            itemHolder.tv(R.id.record_sports_value)?.text =
                (sportRecordData.mCalorie / 1000).toString() + getString(R.string.kcal)
            itemHolder.tv(R.id.record_sports_duration)?.text =
                DateFormats.formatDuration(sportRecordData.mDuration * 1000).toString()
        }
        // A source of 1 shows the watch icon; every other value, including 0, shows the phone
        // icon.
        itemHolder.img(R.id.abh_sport_source_icon)?.apply {
            Glide.with(context)
                .load(if (sportRecordData.mSource == 1) R.drawable.sport_watch_icon else R.drawable.sport_phone_icon)
                .into(this)
        }
    }

    override fun loadSportRecords() {
        // For ALL the arrows become INVISIBLE, which keeps their layout space. The parent loads
        // the records, and the label shows the All text with its compound drawables removed.
        if (mTimePeriod == TimePeriod.ALL) {
            btnPre.visibility = View.INVISIBLE
            btnNext.visibility = View.INVISIBLE
            super.loadSportRecords()
            tvCurrent.text = getString(R.string.all)
            tvCurrent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            // Other periods go through update with the current calendar and offset. The label then
            // shows the formatted period, and tapping it opens the calendar popup.
            update(mCalendar, mOffset, mTimePeriod)
            tvCurrent.text = DateFormats.formatPeriod(mCalendar, mOffset, mTimePeriod)
            tvCurrent.setOnClickListener {
                showCalendarPopup()
            }
        }
    }

    override fun onTimePeriodChange(
        calendar: Calendar,
        offset: Int,
        timePeriod: TimePeriod
    ): MutableList<SportRecordData> {
        // The previous list is emptied before it is replaced; the returned list is also kept in
        // sportRecordList.
        sportRecordList.clear()
        setCompetitionSelectionTime(true)
        // times[0] and times[1] are the two bounds of the range for this calendar, period and
        // offset.
        val times = DateFormats.getPeriodRange(calendar, timePeriod, offset)
        sportRecordList = if (mArg1 > -1) {
            getSportRecordList(
                times[0],
                times[1], 116)
        } else {
            getSportRecordList(times[0], times[1])
        }
        return sportRecordList
    }

}
