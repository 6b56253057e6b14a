/*
 * Shows a month calendar in a popup and tracks one chosen date until the user confirms or cancels.
 * The calendar view reports day taps and month paging back through the IDateSelected callbacks,
 * and both replace selectedDate. The previous and next buttons only page the calendar view. On
 * confirm, dateFilter is checked against selectedDate, and the popup is dismissed unless the
 * filter returns false.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.CalendarView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CalendarPopup(activity: Activity) : BasePopup(activity),
    CalendarView.IDateSelected {
    private val titleView: TextView

    private val prevMonthButton: ImageView

    private val nextMonthButton: ImageView

    private val calendarView: CalendarView

    private var selectedDate: Calendar = Calendar.getInstance()
    private var selectedDateText = formatDate(selectedDate, "yyyy-MM-dd")

    /**
     * Confirm-time check. Returning false keeps the popup open, and leaving it null lets every
     * confirm dismiss.
     */
    var dateFilter: ((Calendar) -> Boolean)? = null
    /**
     * The initializer assigns the backing field directly, so the setter (and setText with 0) runs
     * only on later assignments.
     */
    var titleRes = 0
        set(value) {
            field = value
            titleView.setText(value)
        }

    init {
        isCancelOnTouchOutside = false
        LayoutInflater.from(activity2).inflate(R.layout.pop_calendar_view, contentContainer)
        titleView = contentContainer.findViewById(R.id.tv_title_data)
        prevMonthButton = contentContainer.findViewById(R.id.tv_last_month)
        nextMonthButton = contentContainer.findViewById(R.id.tv_next_month)
        calendarView = contentContainer.findViewById(R.id.pop_calendar_view)
        // Registering here is what keeps selectedDate in step with taps and paging.
        calendarView.setOnDateSelectedListener(this)
        prevMonthButton.setOnClickListener(this::onPrevMonthClick)
        nextMonthButton.setOnClickListener(this::onNextMonthClick)

        contentContainer.findViewById<View>(R.id.action1).setOnClickListener(this::onCancelClick)
        contentContainer.findViewById<View>(R.id.action2).setOnClickListener(this::onConfirmClick)
    }

    fun setDate(calendar : Calendar){
        calendarView.setDate(calendar)
    }

    private fun onPrevMonthClick(v: View) {
        calendarView.previousMonth()
    }

    private fun onNextMonthClick(v: View) {
        calendarView.nextMonth()
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun onConfirmClick(v: View) {
        // The comparison is with false, so a null filter (the safe call yields null) and a true
        // result both dismiss. Only an explicit false blocks the dismiss.
        if (dateFilter?.invoke(selectedDate) != false) {
            dismiss()
        }
    }

    override fun onDateSelected(calendar: Calendar?, year: Int, month: Int, day: Int) {
        // The non-null assertion throws if the view ever reports a null calendar.
        selectedDate = calendar!!
        selectedDateText = formatDate(calendar, "yyyy-MM-dd")
    }

    override fun onInteractivePrompts(text: String?) {
        ToastUtils.showLong(text)
    }

    override fun onMonthChange(calendar: Calendar?, year: Int, month: Int, day: Int) {
        // Paging resets the chosen date to the calendar the view passes, so confirming right after
        // a month change checks that date rather than the earlier tap.
        titleView.text = formatDate(calendar!!, "yyyy-MM")
        selectedDate = calendar
        selectedDateText = formatDate(calendar, "yyyy-MM-dd")
    }

    private fun formatDate(calendar: Calendar, format: String): String {
        // Creates a new formatter on each call, using the device's default locale.
        val simpleDateFormat = SimpleDateFormat(format, Locale.getDefault())
        return simpleDateFormat.format(calendar.time)
    }
}
