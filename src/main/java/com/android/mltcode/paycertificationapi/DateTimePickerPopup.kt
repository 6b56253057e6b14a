/*
 * Shows a date-time picker popup that keeps the picked year, month, day, hour and minute in public
 * fields and passes them to a callback on confirm. The layout follows the configured date format.
 * The picker's change listener updates the fields, and setDateTime sets both the fields and the
 * picker.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.DateTimeFormat
import com.telnevio.smartv3.view.picker.DateTimePicker

class DateTimePickerPopup constructor(activity: Activity, is24Hourly: Boolean = DateFormats.is24HourFormat()) : BasePopup(activity) {

    private val titleView: TextView
    private val picker: DateTimePicker

    var title: Int = 0
        set(value) {
            field = value
            titleView.setText(value)
        }

    /**
     * Returning false keeps the popup open; returning true, or having no callback, lets onConfirm
     * dismiss it.
     */
    var confirmCallback: ((Int, Int, Int, Int, Int) -> Boolean)? = null

    var year: Int = 0
    var month: Int = 0
    var day: Int = 0
    var hour: Int = 0
    var minute: Int = 0

    init {
        // The ddMMyyyy format gets its own layout. Both layouts must provide tv_title,
        // date_time_picker, action1 and action2, or the lookups below fail.
        if (AndroidVersionConfig.getDateTimeFormat() == DateTimeFormat.ddMMyyyy) {
            LayoutInflater.from(context).inflate(R.layout.pop_date_time_picker_1, contentContainer)
        } else {
            LayoutInflater.from(context).inflate(R.layout.pop_date_time_picker, contentContainer)
        }
        titleView = contentContainer.findViewById(R.id.tv_title)
        picker = contentContainer.findViewById(R.id.date_time_picker)
        picker.set24Hourly(is24Hourly)
        picker.setVisibleCount(3)
        picker.setMListener { year, month, day, hour, minute ->
            onDateTimeChanged(year, month, day, hour, minute)
        }
        contentContainer.findViewById<View>(R.id.action1).setOnClickListener { onCancel(it) }
        contentContainer.findViewById<View>(R.id.action2).setOnClickListener { onConfirm(it) }
    }

    fun onConfirm(view: View) {
        // A null callback yields null, which is not false, so the popup still closes.
        if (confirmCallback?.invoke(year, month, day, hour, minute) != false) {
            dismiss()
        }
    }

    fun onCancel(view: View) {
        dismiss()
    }

    private fun onDateTimeChanged(year: Int, month: Int, day: Int, hour: Int, minute: Int) {
        // A zero year, month or day keeps the earlier value. Hour and minute are always taken,
        // since zero is a valid hour or minute. For example, with day 12 stored, a report of (0,
        // 0, 0, 0, 30) leaves day 12 and sets the time to 00:30.
        this.year = if (year == 0) this.year else year
        this.month = if (month == 0) this.month else month
        this.day = if (day == 0) this.day else day
        this.hour = hour
        this.minute = minute
    }

    fun setDateTime(year: Int, month: Int, day: Int, hour: Int, minute: Int) {
        this.year = year
        this.month = month
        this.day = day
        this.hour = hour
        this.minute = minute
        picker.setDateTime(year, month, day, hour, minute)
    }
}
