/*
 * Shows a bottom popup with a time picker and two actions: the first only dismisses, the second
 * hands the picked hour and minute to onConfirmListener. The picker's listener and setTime both
 * write the cached hour and minute that the confirm action reads.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.picker.TimePicker

class TimePickerPopup(activity: Activity, is24Hour: Boolean = DateFormats.is24HourFormat()) :
    BottomPopupWindow(activity) {

    private val timePicker: TimePicker
    private val titleView: TextView

    var titleResId: Int = 0
        private set

    private var hour: Int = 0
    private var minute: Int = 0

    var onConfirmListener: ((hour: Int, minute: Int) -> Boolean)? = null

    init {
        LayoutInflater.from(mActivity).inflate(R.layout.pop_time_picker, contentContainer)
        titleView = contentContainer.findViewById(R.id.tv_title)
        timePicker = contentContainer.findViewById<TimePicker>(R.id.time_picker).apply {
            set24Hourly(is24Hour)
            setVisibleCount(3)
            // Keeps the cached values in step with scrolling, so confirm reports what is on
            // screen.
            setMListener { h, m ->
                hour = h
                minute = m
            }
        }
        contentContainer.findViewById<View>(R.id.action1).setOnClickListener {
            dismiss()
        }
        contentContainer.findViewById<View>(R.id.action2).setOnClickListener {
            // 监听器返回 false 时保持弹窗
            if (onConfirmListener?.invoke(hour, minute) != false) {
                dismiss()
            }
        }
    }
    fun setTitle(title: Int) {
        titleView.setText(title.apply { titleResId = this })
    }

    fun setTime(hour: Int, minute: Int) {
        // Seeds the cache too, so confirming without scrolling returns exactly these values.
        timePicker.setTime(hour.apply { this@TimePickerPopup.hour = this }, minute.apply { this@TimePickerPopup.minute = this })
    }

}
