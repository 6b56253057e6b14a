/*
 * Shows a bottom popup with a start–end time picker and cancel and confirm buttons. Each picker
 * change is copied into four fields, and setTimeRange seeds both those fields and the picker.
 * Confirm passes the fields to the listener, whose result decides whether the popup closes.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.picker.TimeRangePicker

/**
 * The 24-hour mode is read from the system format unless the caller passes it in.
 */
class TimeRangePopup(
    activity: Activity,
    open24Hourly: Boolean = DateFormats.is24HourFormat()
) : BottomPopupWindow(activity) {

    /**
     * These stay at 0 until the picker reports a change or setTimeRange is called, so confirming
     * before either reports 0:00 to 0:00.
     */
    private var startHour = 0
    private var startMinute = 0

    private var endHour = 0
    private var endMinute = 0

    private val timePicker: TimeRangePicker

    /**
     * Returning false keeps the popup open, for example to reject a range the caller does not
     * accept.
     */
    private var onConfirmListener: ((startHour: Int, startMinute: Int, endHour: Int, endMinute: Int) -> Boolean)? =
        null

    fun setOnConfirmListener(listener: (startHour: Int, startMinute: Int, endHour: Int, endMinute: Int) -> Boolean) {
        onConfirmListener = listener
    }

    init {
        // The layout is inflated into the base popup's content container, and the pickers and
        // buttons are found inside it.
        val root = LayoutInflater.from(mActivity).inflate(R.layout.pop_time_range, contentContainer)
        timePicker = root.findViewById<TimeRangePicker>(R.id.time_range_picker).also {
            it.set24Hourly(open24Hourly)
            it.setVisibleCount(3)
            it.setMListener { startHour, startMinute, endHour, endMinute ->
                onTimeChanged(startHour, startMinute, endHour, endMinute)
            }
        }
        root.findViewById<View>(R.id.action1).setOnClickListener {
            this.onCancelClick(it)
        }

        root.findViewById<View>(R.id.action2).setOnClickListener {
            this.onConfirmClick(it)
        }
    }


    private fun onConfirmClick(view: View) {
        if (onConfirmListener != null) {
            // A false return leaves the popup shown. With no listener set, confirm simply closes
            // it.
            if (!onConfirmListener!!(startHour, startMinute, endHour, endMinute)) {
                return
            }
        }
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onTimeChanged(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int) {
        this.startHour = startHour
        this.startMinute = startMinute
        this.endHour = endHour
        this.endMinute = endMinute
    }


    fun setTimeRange(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int) {
        this.startHour = startHour
        this.startMinute = startMinute
        this.endHour = endHour
        this.endMinute = endMinute
        // The fields are assigned here as well, so confirming without further edits reports
        // exactly these values.
        timePicker.setTime(startHour, startMinute, endHour, endMinute)
    }
}
