/*
 * Shows a bottom popup with a two-value picker and reports the chosen pair on confirm. The
 * picker's listener keeps two fields current, setValues seeds those fields and the picker
 * together, and the confirm handler hands the fields to selectionListener before closing.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.picker.CalibrationPicker

class DateCalibrationPopup(activity: Activity) : BottomPopupWindow(activity) {
    private val titleView: TextView
    private val picker: CalibrationPicker

    /**
     * Returning false keeps the popup open; when null, confirming just dismisses.
     */
    var selectionListener: ((first: Int, second: Int) -> Boolean)? = null
    private var firstValue: Int = 0
    private var secondValue: Int = 0

    init {
        LayoutInflater.from(hostActivity).inflate(R.layout.pop_date_calibration, contentContainer)
        titleView = contentContainer.findViewById(R.id.tv_title)
        picker = contentContainer.findViewById(R.id.date_picker)
        picker.setVisibleCount(3)
        picker.setMListener { value1, value2 ->
            firstValue = value1
            secondValue = value2
        }
        // This action closes without calling selectionListener.
        contentContainer.findViewById<View>(R.id.action1).setOnClickListener { dismiss() }
        contentContainer.findViewById<View>(R.id.action2).setOnClickListener {
            // The listener may veto closing the popup by returning false
            selectionListener?.let {
                if (!it(firstValue, secondValue)) {
                    return@setOnClickListener
                }
            }
            dismiss()
        }
    }

    var titleRes: Int = 0
        set(value) {
            field = value
            titleView.setText(value)
        }

    /**
     * Seeds the fields as well, so confirming before any scroll reports these values rather than 0
     * and 0.
     */
    fun setValues(value1: Int, value2: Int) {
        firstValue = value1
        secondValue = value2
        picker.setValues(value1, value2)
    }
}
