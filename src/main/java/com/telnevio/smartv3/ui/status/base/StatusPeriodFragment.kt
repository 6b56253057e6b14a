package com.telnevio.smartv3.ui.status.base

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.CalendarPopup
import com.android.mltcode.paycertificationapi.DateFormats
import com.brinomex.androidbase.base.BaseFragment
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.TimePeriod
import java.util.Calendar

/**
 * A status page shows one period (a day, a week, a month) of one kind of record. The period is
 * mCalendar moved by mOffset periods; btnPre/btnNext move it, tvCurrent names it and a tap on it
 * picks a date. Each move loads the period (onTimePeriodChange) and shows it (onDataChange).
 */
abstract class StatusPeriodFragment<T>(var mTimePeriod: TimePeriod) : BaseFragment() {

    var mCalendar: Calendar = Calendar.getInstance()
    var mOffset = 0

    val tvCurrent: TextView by lazy { mView.findViewById(R.id.status_tv_current) }
    val btnPre: View by lazy { mView.findViewById(R.id.status_btn_pre) }
    val btnNext: View by lazy { mView.findViewById(R.id.status_btn_next) }
    val nowValue: TextView by lazy { mView.findViewById(R.id.status_now_value) }
    val nowTimeDetails: TextView by lazy { mView.findViewById(R.id.status_now_time) }

    /** The records of the period [offset] periods from [calendar]. */
    abstract fun onTimePeriodChange(calendar: Calendar, offset: Int, timePeriod: TimePeriod): List<T>

    abstract fun onDataChange(data: List<T>)

    override fun init(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        btnPre.setOnClickListener {
            mOffset--
            update()
        }
        btnNext.setOnClickListener {
            // the period of today is the last one with records
            if (DateFormats.getTimeRange(mCalendar, mTimePeriod, mOffset + 1)[0] <= System.currentTimeMillis()) {
                mOffset++
                update()
            }
        }
        tvCurrent.setOnClickListener { showCalendarPopup() }
        firstLoad()
    }

    /** The page's first load, once its views are set up. */
    open fun firstLoad() = update()

    /** Loads and shows the period [offset] periods from [calendar]. */
    fun update(calendar: Calendar = mCalendar, offset: Int = mOffset, timePeriod: TimePeriod = mTimePeriod) {
        mCalendar = calendar
        mOffset = offset
        mTimePeriod = timePeriod
        tvCurrent.text = DateFormats.formatPeriod(calendar, offset, timePeriod)
        onDataChange(onTimePeriodChange(calendar, offset, timePeriod))
    }

    /** Picks the day whose period is shown; days after today are refused. */
    fun showCalendarPopup() {
        CalendarPopup(mActivity).apply {
            setDate(DateFormats.getTimeRange(mCalendar, mTimePeriod, mOffset)[0].let { start ->
                Calendar.getInstance().apply { timeInMillis = start }
            })
            dateFilter = { picked ->
                val accepted = !picked.after(Calendar.getInstance())
                if (accepted) update(picked.clone() as Calendar, 0, mTimePeriod)
                accepted
            }
        }.show()
    }
}
