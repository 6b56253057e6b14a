/*
 * Lets the user pick a time of day on an hour wheel, a minute wheel and, in 12-hour mode, an AM/PM
 * wheel, and reports picks as a 24-hour hour and a minute through mListener. The hour, minute and
 * period fields mirror the wheel positions. setTime seeds them together with the wheels, and each
 * wheel's listener overwrites one field before the shared base listener reports 12 * period +
 * hour. Every format change rebuilds the items and listeners through setupWheels. Construction
 * also stores the view's edit-mode state in ColorResolver.isEditMode.
 */
package com.telnevio.smartv3.view.picker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import com.android.mltcode.paycertificationapi.ColorResolver
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.ItemSelectionListener
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.WheelView.WheelView

class TimePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    var mListener: ((Int, Int) -> Unit)? = null
    private var use24HourFormat: Boolean = DateFormats.is24HourFormat()
    private var hour: Int = 0
    private var minute: Int = 0
    private var period: Int = 0

    private val hourWheel: WheelView
    private val minuteWheel: WheelView
    private val periodWheel: WheelView
    private val colonView: TextView

    init {
        ColorResolver.isEditMode = isInEditMode
        LayoutInflater.from(context).inflate(R.layout.view_three_pickers, this, true)
        hourWheel = findViewById(R.id.wv1)
        minuteWheel = findViewById(R.id.wv2)
        periodWheel = findViewById(R.id.wv3)
        colonView = findViewById(R.id.tvColon)

        // readAttributes calls set24Hourly, which already runs setupWheels once, so the next line
        // runs it a second time with the same format.
        readAttributes(context, attrs)
        setupWheels()
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WheelView)
        // Attributes are read by index from the WheelView styleable. Text size defaults to 24,
        // horizontal scale to 1.3, the colon to hidden, and the 24-hour flag to the system
        // setting.
        val textSize = typedArray.getFloat(3, 24f)
        val scaleX = typedArray.getFloat(2, 1.3f)
        val showColon = typedArray.getBoolean(1, false)
        set24Hourly(typedArray.getBoolean(0, DateFormats.is24HourFormat()))
        // Recycled before the wheels are styled, because only the copied values are used
        // afterwards.
        typedArray.recycle()
        hourWheel.setTextSize(textSize)
        hourWheel.setScaleX(scaleX)
        minuteWheel.setTextSize(textSize)
        minuteWheel.setScaleX(scaleX)
        periodWheel.setTextSize(textSize)
        periodWheel.disableLoop()
        colonView.textSize = textSize
        // The colon is made visible only when the attribute is true; otherwise it keeps the
        // visibility the layout gives it.
        if (showColon) colonView.visibility = VISIBLE
     }

    /**
     * Rebuilds the wheel items for the new format but leaves the wheel positions and the hour and
     * period fields unchanged. Calling setTime afterwards brings them in line with the new format.
     */
    fun set24Hourly(is24Hour: Boolean) {
         use24HourFormat = is24Hour
        setupWheels()
    }

    private fun setupWheels() {
        if (use24HourFormat) {
            periodWheel.visibility = GONE
            val hours = (0..23).map { "%02d".format(it) }
            hourWheel.setItems(hours)
        } else {
            periodWheel.visibility = VISIBLE
            periodWheel.disableLoop()
            periodWheel.setItems(listOf(context.getString(R.string.am), context.getString(R.string.pm)))
            periodWheel.setListener(PeriodWheelListener())
            // Position 0 of the 12-hour wheel shows "12"
            val hours = (0..11).map { if (it == 0) "12" else it.toString() }
            hourWheel.setItems(hours)
        }
        hourWheel.setListener(HourWheelListener())
        val minutes = (0..59).map { "%02d".format(it) }
        minuteWheel.setItems(minutes)
        minuteWheel.setListener(MinuteWheelListener())
    }

    fun is24Hour(): Boolean = use24HourFormat

    fun setVisibleCount(count: Int) {
        hourWheel.setVisibleCount(count)
        minuteWheel.setVisibleCount(count)
        periodWheel.setVisibleCount(count)
    }

    fun setTime(hour: Int, min: Int) {
        if (use24HourFormat) {
            hourWheel.setInitPosition(hour)
            this.hour = hour
        } else {
            // For hour 15, amPm is 1 and the 12-hour position is 3, so the wheels show 3 and the
            // second period entry. The listener then reports 12 * 1 + 3 = 15. Hour 0 gives
            // position 0, shown as 12, with period 0.
            val amPm = hour / 12
            periodWheel.setInitPosition(amPm)

            val hourIn12Format = hour % 12
            hourWheel.setInitPosition(hourIn12Format)

            period = amPm
            this.hour = hourIn12Format
        }
        minuteWheel.setInitPosition(min)
        minute = min
    }

    open inner class TimeChangeListener : ItemSelectionListener {
        @CallSuper
        override fun onItemSelected(position: Int) {
            // Converts back to 24-hour time. 12 AM is position 0 with period 0 and reports 0,
            // while 12 PM is position 0 with period 1 and reports 12.
            mListener?.invoke(12 * period + hour, minute)
        }
    }

    private inner class HourWheelListener : TimeChangeListener() {
        override fun onItemSelected(position: Int) {
            hour = position
            super.onItemSelected(position)
        }
    }

    private inner class PeriodWheelListener : TimeChangeListener() {
        override fun onItemSelected(position: Int) {
            period = position
            super.onItemSelected(position)
        }
    }

    private inner class MinuteWheelListener : TimeChangeListener() {
        override fun onItemSelected(position: Int) {
            minute = position
            super.onItemSelected(position)
        }
    }
}
