/*
 * Bottom popup showing a three-row wheel of string items with a title and a unit label. The
 * wheel's listener records the scrolled-to index, and the confirm action passes that index to an
 * optional listener that decides whether the popup closes. Setting selectedIndex moves the wheel
 * and the stored index together.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.WheelView.WheelView

class WheelPickerPopup(activity: Activity, items: List<String>) : BottomPopupWindow(activity) {
    private val titleView: TextView

    private val wheelView: WheelView
    val unitView: TextView

    /**
     * Return false to keep the popup open; while null, confirming always dismisses.
     */
    var confirmListener: ((code: Int) -> Boolean)? = null

    /**
     * Setting this applies the string resource to the title at once.
     */
    var titleResId: Int = 0
        set(value) {
            field = value
            titleView.setText(value)
        }

    // Index last reported by the wheel; scrolling updates it without moving the wheel again.
    private var currentIndex = -1

    /**
     * Starts at -1 and changes only when the wheel's listener fires or this setter runs.
     */
    var selectedIndex: Int
        get() = currentIndex
        set(value) {
            currentIndex = value
            wheelView.setInitPosition(value)
        }

    var unitResId: Int = 0
        set(value) {
            field = value
            unitView.setText(value)
        }

    /**
     * Loads the wheel items from a string array resource.
     */
    constructor(activity: Activity, stringArrayId: Int) : this(
        activity,
        activity.resources.getStringArray(stringArrayId).toList()
    )

    init {
        LayoutInflater.from(activity).inflate(R.layout.pop_picker, contentContainer)
        titleView = contentView.findViewById(R.id.tv_title)
        wheelView = contentView.findViewById<WheelView>(R.id.wv).also {
            it.setListener { currentIndex = it }
        }
        unitView = contentView.findViewById(R.id.tv_picker_unit)

        contentView.findViewById<View>(R.id.action1).setOnClickListener { dismiss() }
        contentView.findViewById<View>(R.id.action2).setOnClickListener {
            val listener = confirmListener
            // Confirming can pass -1 when the wheel has not reported a position and nothing has
            // been set.
            if (listener == null || listener(currentIndex)) {
                dismiss()
            }
        }
        wheelView.visibleCount = 3
        wheelView.setItems(items)
    }
}
