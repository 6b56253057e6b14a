/*
 * Combines a DatePicker and a TimePicker and reports the merged date and time through mListener.
 * It keeps its own copies of all five values. Each child's callback overwrites only its part and
 * then invokes mListener, taking the rest from the stored fields. bindListeners wires both
 * children and passes the 12/24-hour flag to the TimePicker.
 */
package com.telnevio.smartv3.view.picker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.year
import com.telnevio.smartv3.R
import java.util.Calendar

/**
 * 日期时间选择器，使用自定义 [TimePicker] 与 [DatePicker]。
 */
class DateTimePicker @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context!!, attrs, defStyleAttr) {

    var mListener: ((year: Int, month: Int, day: Int, hour: Int, minute: Int) -> Unit)? = null
    private val timePicker: TimePicker
    private val datePicker: DatePicker
    private var year: Int = 0
    private var day: Int = 0
    private var month: Int = 0
    private var hour: Int = 0
    private var minute: Int = 0
    /**
     * Starts from DateFormats.Is24Hourly(). set24Hourly changes the flag and rebinds, so the
     * TimePicker receives the new value.
     */
    private var is24Hourly: Boolean = DateFormats.Is24Hourly()

    fun is24Hourly(): Boolean = is24Hourly

    fun set24Hourly(is24Hourly: Boolean) {
        this.is24Hourly = is24Hourly
        bindListeners()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_date_time_picker, this, true)
        timePicker = findViewById(R.id.time_picker)
        datePicker = findViewById(R.id.date_picker)
        val max = Calendar.getInstance().year
        // setYearRange takes the maximum first, so the year wheel offers only the current year and
        // the next one.
        datePicker.setYearRange(max + 1, max)
        bindListeners()
    }

    /**
     * Stores the raw arguments. The DatePicker keeps its own Calendar-derived copy, and the next
     * date callback overwrites these fields with that copy.
     */
    fun setDateTime(year: Int, month: Int, day: Int, hour: Int, minute: Int) {
        this.year = year
        this.month = month
        this.day = day
        this.hour = hour
        this.minute = minute
        datePicker.setDate(year, month, day)
        timePicker.setTime(hour, minute)
    }

    private fun bindListeners() {
        datePicker.mListener = { y, m, d -> onDateChanged(y, m, d) }
        timePicker.set24Hourly(is24Hourly)
        timePicker.mListener = { h, mi -> onTimeChanged(h, mi) }
    }

    fun setVisibleCount(count: Int) {
        datePicker.setVisibleCount(count)
        timePicker.setVisibleCount(count)
    }

    /**
     * Reports the new date together with the last stored hour and minute.
     */
    private fun onDateChanged(year: Int, month: Int, day: Int) {
        this.year = year
        this.day = day
        this.month = month
        mListener?.invoke(year, this.month, this.day, hour, minute)
    }

    /**
     * All fields start at 0, so a time change before any date is set or changed reports year,
     * month and day as 0.
     */
    private fun onTimeChanged(hour: Int, minute: Int) {
        this.hour = hour
        this.minute = minute
        mListener?.invoke(year, month, day, this.hour, this.minute)
    }
}
