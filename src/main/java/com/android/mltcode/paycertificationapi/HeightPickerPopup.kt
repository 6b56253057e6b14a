/*
 * Bottom popup that shows a height picker with a title and cancel and confirm actions. Scrolling
 * the picker only records the value. Confirm hands that value to the confirm listener, which
 * decides whether the popup closes, and cancel simply dismisses. Setting height also moves the
 * picker, so set it after construction to preselect a value.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.picker.HeightPicker

class HeightPickerPopup(activity: Activity) : BottomPopupWindow(activity) {
    val titleView: TextView
    val heightPicker: HeightPicker

    // Height handed to the confirm listener; picker scrolls update only this value
    private var selectedHeight: Float = 0f
    var height: Float
        get() = selectedHeight
        set(value) {
            selectedHeight = value
            heightPicker.setHeight(value)
        }
    var confirmListener: ((Float) -> Boolean)? = null

    var titleValue: Int = 0
        set(value) {
            field = value
            titleView.setText(value)
        }

    init {
        // The layout must be inflated into the content container before the lookups below can find
        // its views.
        LayoutInflater.from(mActivity).inflate(
            R.layout.pop_height_picker,
            contentContainer
        )
        titleView = contentContainer.findViewById(R.id.tv_title)
        heightPicker = contentContainer.findViewById(R.id.height_picker)
        heightPicker.setVisibleCount(3)
        heightPicker.setMListener { onHeightChanged(it) }
        contentContainer.findViewById<View>(R.id.action1).setOnClickListener { onCancelClick(it) }
        contentContainer.findViewById<View>(R.id.action2).setOnClickListener { onConfirmClick(it) }
    }

    fun setUnit(unit: Int) {
        heightPicker.setUnit(unit)
    }

    private fun onHeightChanged(value: Float) {
        selectedHeight = value
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun onConfirmClick(v: View) {
        // With no listener, or a listener that returns true, the popup closes, and false keeps it
        // open.
        val result = confirmListener?.invoke(height) != false
        if (result) {
            dismiss()
        }
    }
}
