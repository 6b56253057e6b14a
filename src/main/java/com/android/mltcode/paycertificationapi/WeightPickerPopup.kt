/*
 * Bottom popup that shows a weight picker with a title and two buttons. The picker's listener
 * keeps selectedWeight current, and the second button passes that value to onConfirm, while the
 * first button just dismisses.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.picker.WeightPicker

class WeightPickerPopup(activity: Activity) : BottomPopupWindow(activity) {

    /**
     * Returning false keeps the popup open; a null callback or a true result closes it.
     */
    var onConfirm: ((Float) -> Boolean)? = null

    var titleRes: Int = 0
        set(value) {
            // The value goes to setText as a resource id, so only a valid string resource should
            // be assigned.
            field = value
            titleView.setText(value)
        }

    // Value last chosen on the picker; scrolling updates it without pushing it back to the picker
    private var selectedWeight: Float = 0f

    var weight: Float
        get() = selectedWeight
        set(value) {
            selectedWeight = value
            picker.setWeight(value)
        }

    private val titleView: TextView
    private val picker: WeightPicker

    init {
        LayoutInflater.from(mActivity).inflate(R.layout.pop_weight_picker, contentContainer)
        titleView = contentContainer.findViewById(R.id.tv_title)
        picker = contentContainer.findViewById(R.id.weight_picker)
        picker.setVisibleCount(3)
        picker.setMListener {
            selectedWeight = it
        }

        contentContainer.findViewById<View>(R.id.action1).setOnClickListener {
            dismiss()
        }
        contentContainer.findViewById<View>(R.id.action2).setOnClickListener {
            if (onConfirm?.invoke(selectedWeight) != false) {
                dismiss()
            }
        }
    }

    fun setUnit(unit: Int) {
        picker.setUnit(unit)
    }

}
