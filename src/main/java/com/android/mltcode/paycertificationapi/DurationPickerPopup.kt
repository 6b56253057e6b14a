/*
 * Shows a popup with a title, a duration picker and two actions. One action closes the popup; the
 * other passes the current duration to onConfirm and closes unless the callback returns false.
 * Setting selectedValue or duration pushes the number into the picker, while picker changes only
 * update the stored field, so no write-back loop occurs.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.picker.DurationPicker

class DurationPickerPopup(activity: Activity) : BasePopup(activity) {

    var title: String = ""
        set(value) {
            field = value
            titleView.text = value
        }
    var selectedValue: Int = 0
        set(value) {
            field = value
            duration = value
        }

    // 选择器回调只更新此值, 不再回写到选择器
    private var _duration: Int = 0
    var duration: Int
        get() = _duration
        set(value) {
            _duration = value
            picker.setDuration(value)
        }

    var onConfirm: ((Int) -> Boolean)? = null

    /**
     * The layout must be inflated before the view fields below are initialized, because Kotlin
     * runs initializers and init blocks in declaration order.
     */
    init {
        LayoutInflater.from(mContext).inflate(R.layout.pop_duration_picker, mContentView)
    }

    val titleView: TextView =
        mContentView.findViewById(R.id.tv_title)


    val picker: DurationPicker =
        mContentView.findViewById(R.id.duration_picker)

    init {
        picker.apply {
            setVisibleCount(3)
            setMListener { duration ->
                this@DurationPickerPopup._duration = duration
            }
        }
    }

    init {
        mContentView.findViewById<View>(R.id.action1).setOnClickListener {
            dismiss()
        }
        mContentView.findViewById<View>(R.id.action2).setOnClickListener {
            // When no callback is set, confirmation counts as accepted and the popup closes.
            val confirmed = onConfirm?.invoke(this._duration) ?: true
            if (confirmed) {
                dismiss()
            }
        }
    }
}
