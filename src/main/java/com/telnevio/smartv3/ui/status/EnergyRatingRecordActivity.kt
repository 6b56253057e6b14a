/*
 * Shows a month calendar in which each day is colored by the best energy rating score saved that
 * day, and returns the chosen day's time range to the caller. init must create mCalendar before
 * initView reads it. initView seeds the view from the "curTime" extra. onMonthChange replaces
 * mCalendar and reloads that month's scores from the DAO into the view. Picking a day sets
 * RESULT_OK with "startTime" and "endTime" extras built by DateFormats.getPeriodRange, then
 * finishes.
 */
package com.telnevio.smartv3.ui.status

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.android.mltcode.paycertificationapi.DateFormats
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.EnergyRatingDao
import com.telnevio.smartv3.model.getEnergyRatingColorLevel
import com.telnevio.smartv3.model.getEnergyRatingLevel
import com.telnevio.smartv3.util.TimePeriod
import com.telnevio.smartv3.view.ProgressCalendarView
import com.telnevio.smartv3.view.text.PFMedium
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class EnergyRatingRecordActivity : BaseActivity(), ProgressCalendarView.CalendarListener {
    override fun layoutId() = R.layout.activity_energy_rating_record

    /**
     * Assigned in init and later replaced by the calendar that onMonthChange passes in, so it
     * tracks the month being shown.
     */
    lateinit var mCalendar: Calendar

    val abhTitleCenter by lazy { findViewById<PFMedium>(R.id.abh_title_center) }

    private val tvLast by lazy { findViewById<ImageButton>(R.id.beforeTime) }
    private val tvNext by lazy { findViewById<ImageButton>(R.id.nextTime) }
    private val tvTitle by lazy { findViewById<TextView>(R.id.nowTime) }
    private val mCalendarView by lazy { findViewById<ProgressCalendarView>(R.id.ac_calendar_view) }

    /**
     * Read when the activity object is built, so MyDb.mDatabase must already be set up by then.
     */
    private val mEnergyRatingDao: EnergyRatingDao = MyDb.mDatabase.energyRatingDao()

    override fun init(savedInstanceState: Bundle?) {
        mCalendar = Calendar.getInstance()

    }

    override fun initView() {
        // A missing extra gives 0, which skips the seeding below. The title still shows the
        // current month, but no scores load until the month changes.
        val curTime = intent.getLongExtra("curTime", 0)
        if (curTime != 0L) {
            mCalendar.setTimeInMillis(curTime)
            mCalendarView.setDate(mCalendar)
            addCurMonthHashMap(mCalendar)
        }

        abhTitleCenter.setText(getString(R.string.status_body_energy))
        mCalendarView.setOnDateSelectedListener(this)
        tvLast.setOnClickListener {
            mCalendarView.previousMonth()
        }
        tvNext.setOnClickListener {
            mCalendarView.nextMonth()
        }

        tvTitle.text = formatCalendar(mCalendar, "yyyy-MM")
    }

    /**
     * 获取某天的开始时间戳
     * @param timestamp 任意时间戳（毫秒）
     * @return 参数日子的-凌晨 00:00:00.000 的时间戳
     */
    private fun getDayStartTimestamp(timestamp: Long): Long {
        // Uses the default time zone, so records from the same local day map to the same midnight
        // key; for example, 08:00 and 14:30 on one day share one entry.
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timestamp)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.getTimeInMillis()
    }


    private fun addCurMonthHashMap(calendar: Calendar) {
        val ls = DateFormats.getPeriodRange(calendar, TimePeriod.MONTH)
        // The two period bounds from getPeriodRange limit the query to the calendar's month.
        val energyRatings = mEnergyRatingDao.getEnergyRating(ls[0], ls[1])

        val spData = HashMap<Long, ProgressCalendarView.ProgressEntry>()
        val levelColors = getEnergyRatingColorLevel(this)  //得到对应等级的颜色

        energyRatings.forEach {
            val timeDay = getDayStartTimestamp(it.mTime)
            if (spData[timeDay] == null) {
                val colorLevel = getEnergyRatingLevel(it.mScore)
                // A level past the end of the palette falls back to the last color; with three
                // colors, level 5 uses index 2.
                spData[timeDay] = ProgressCalendarView.ProgressEntry(it.mScore, if (colorLevel < levelColors.size) levelColors[colorLevel] else levelColors.last())
            } else {
                // Only a strictly higher score replaces the entry, so on a tie the first record
                // read stays.
                if (spData[timeDay]!!.progress < it.mScore) {  //显示这天最好的成绩
                    val colorLevel = getEnergyRatingLevel(it.mScore)
                    spData[timeDay] = ProgressCalendarView.ProgressEntry(it.mScore, if (colorLevel < levelColors.size) levelColors[colorLevel] else levelColors.last())
                }
            }
        }
        // Keys are day-start timestamps and values hold the day's best score and its color.
        mCalendarView.setProgressData(spData)
    }

    private fun formatCalendar(calendar: Calendar, formatStr: String?): String {
        // A new formatter is built on each call, with the pattern given by the caller, such as
        // "yyyy-MM".
        val sdf: SimpleDateFormat = SimpleDateFormat(formatStr, Locale.getDefault())
        return sdf.format(calendar.time)
    }


    override fun onDateSelected(
        calendar: Calendar,
        year: Int,
        month: Int,
        day: Int
    ) {
        val ls = DateFormats.getPeriodRange(calendar, TimePeriod.DAY)
        val intent = Intent()
        intent.putExtra("startTime", ls[0])
        intent.putExtra("endTime", ls[1])
        // The caller gets the bounds of the selected day, not of the month.
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onInteractivePrompts(msg: String) {
        ToastUtils.showLong(msg)
    }

    override fun onMonthChange(
        calendar: Calendar,
        year: Int,
        month: Int,
        day: Int
    ) {
        tvTitle.setText(formatCalendar(calendar, "yyyy-MM"))
        mCalendar = calendar  //记录日期
        addCurMonthHashMap(mCalendar)
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }
}
