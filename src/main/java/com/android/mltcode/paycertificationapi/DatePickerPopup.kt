package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.databinding.PopDatePickerBinding

/**
 * Popup for picking a date (pop_date_picker): year, month and day wheels, the years from the
 * DatePicker's start year to this one. Confirm hands the picked date to confirmCallback.
 */
class DatePickerPopup(activity: Activity) : BottomPopupWindow(activity) {
    private val binding = PopDatePickerBinding.inflate(LayoutInflater.from(activity), contentContainer, true)
    private val titleView: TextView = contentContainer.findViewById(R.id.tv_title)

    var titleRes: Int = 0
        set(value) {
            field = value
            titleView.setText(value)
        }

    /** Year, month (1 to 12) and day; false keeps the popup open. */
    var confirmCallback: ((Int, Int, Int) -> Boolean)? = null

    init {
        binding.datePicker.setVisibleCount(3)
        contentContainer.findViewById<View>(R.id.action1).setOnClickListener { dismiss() }
        contentContainer.findViewById<View>(R.id.action2).setOnClickListener {
            val picker = binding.datePicker
            if (confirmCallback?.invoke(picker.year, picker.month, picker.day) != false) dismiss()
        }
    }

    fun setDate(year: Int, month: Int, day: Int) = binding.datePicker.setDate(year, month, day)
}
