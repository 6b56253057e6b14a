/*
 * Combines two time pickers into a start–end range and reports the whole range whenever either one
 * changes. Each picker's listener stores its own hour and minute in this view's cached fields,
 * then invokes mListener with all four cached values. setTime pushes values to both pickers and
 * refreshes the cache, and changing is24Hourly re-applies the format and re-attaches the
 * listeners.
 */
package com.telnevio.smartv3.view.picker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.CallSuper
import com.android.mltcode.paycertificationapi.DateFormats
import com.telnevio.smartv3.R

class TimeRangePicker @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {
    private val startPicker: TimePicker
    private val endPicker: TimePicker
    /**
     * Receives start hour, start minute, end hour and end minute, in that order.
     */
    var mListener: ((Int, Int, Int, Int) -> Unit)? = null
    private var startHour = 0

    private var startMinute = 0

    private var endHour = 0

    private var endMinute = 0

    // Changing the format re-applies it to both pickers
    var is24Hourly: Boolean = DateFormats.is24HourFormat()
        set(value) {
            field = value
            updatePickers()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_time_range_picker, this, true)
        startPicker = findViewById(R.id.picker_start)
        endPicker = findViewById(R.id.picker_end)
        // The property initializer for is24Hourly writes the backing field without running its
        // setter, so this is the first call to updatePickers, made only after both pickers have
        // been found.
        updatePickers()
    }

    fun setTime(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int) {
        startPicker.setTime(startHour, startMinute)
        endPicker.setTime(endHour, endMinute)
        // These cached fields are what mListener reports, so they must match the pickers, even
        // though setTime itself never calls mListener.
        this.startHour = startHour
        this.startMinute = startMinute
        this.endHour = endHour
        this.endMinute = endMinute
    }

    fun setVisibleCount(count: Int) {
        startPicker.setVisibleCount(count)
        endPicker.setVisibleCount(count)
    }

    private fun updatePickers() {
        startPicker.set24Hourly(is24Hourly)
        // Each call replaces the previous listener with a new object.
        startPicker.mListener = StartTimeListener()
        endPicker.set24Hourly(is24Hourly)
        endPicker.mListener = EndTimeListener()
    }

    /**
     * Implements Function2 so an instance can serve as a picker's (hour, minute) callback.
     * Subclasses record their half of the range before calling super.
     */
    open inner class TimeChangeListener : kotlin.Function2<Int, Int, Unit> {
        override fun invoke(hour: Int, min: Int) {
            onTimeChanged(hour, min)
        }

        @CallSuper
        open fun onTimeChanged(hour: Int, min: Int) {
            mListener?.invoke(this@TimeRangePicker.startHour, this@TimeRangePicker.startMinute, this@TimeRangePicker.endHour, this@TimeRangePicker.endMinute)
        }
    }

    private inner class StartTimeListener : TimeChangeListener() {
        override fun onTimeChanged(hour: Int, min: Int) {
            startHour = hour
            startMinute = min
            super.onTimeChanged(hour, min)
        }
    }

    private inner class EndTimeListener : TimeChangeListener() {
        override fun onTimeChanged(hour: Int, min: Int) {
            endHour = hour
            endMinute = min
            super.onTimeChanged(hour, min)
        }
    }
}
