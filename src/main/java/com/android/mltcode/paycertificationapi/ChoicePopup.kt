/*
 * Shows a bottom popup with a single-choice list, built from a string-array resource, a list or an
 * array; the first two constructors both funnel into the array constructor. That constructor
 * inflates the layout into the inherited content container, wires the cancel and confirm buttons,
 * and adds one row per choice through an anonymous adapter. Tapping a row calls selectItem, which
 * stores the index and checks only that row. Confirm then hands the stored index to the listener.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.telnevio.smartv3.R

internal class ChoicePopup : BottomPopupWindow {
    private val choicesContainer: LinearLayout
    private val adapter: ChoiceAdapter
    private val titleView: TextView

    /**
     * -1 means nothing chosen yet, so confirming before any tap passes -1 to the listener.
     */
    private var selectedIndex = -1

    /**
     * With no listener set, the safe call yields null, which is not false, so confirm dismisses.
     */
    private var onSelectListener: ((Int) -> Boolean)? = null

    fun setOnSelectListener(listener: (Int) -> Boolean) {
        onSelectListener = listener
    }

    fun setTitleRes(value: Int) {
        titleView.setText(value)
    }

    constructor(activity: Activity, choicesRes: Int, layoutRes: Int = R.layout.pop_choice) : this(
        activity,
        activity.resources.getStringArray(choicesRes),
        layoutRes
    )

    constructor(
        activity: Activity,
        choice: List<String>,
        layoutRes: Int = R.layout.pop_choice
    ) : this(activity, choice.toTypedArray(), layoutRes)

    constructor(activity: Activity, choices: Array<String>, layoutRes: Int) : super(activity) {
        val inflater = LayoutInflater.from(activity)
        // Passing contentContainer as root attaches the layout, so the findViewById calls below
        // can find its views.
        inflater.inflate(layoutRes, contentContainer)

        titleView = contentContainer.findViewById(R.id.tv_title)
        choicesContainer = contentContainer.findViewById(R.id.ll_choices)

        contentContainer.findViewById<View>(R.id.action1).setOnClickListener(::onCancelClick)
        contentContainer.findViewById<View>(R.id.action2).setOnClickListener(::onConfirmClick)

        adapter = object : ChoiceAdapter {
            override fun getView(i: Int): View = inflater
                .inflate(R.layout.item_pop_single, choicesContainer, false)
                .also {
                    // Each row keeps its own index, so a tap maps back to the same position in
                    // choices.
                    it.setOnClickListener(ItemClickListener(i))
                    it.findViewById<TextView>(R.id.tv_value).text = choices[i]
                }

            override fun getCount(): Int = choices.size

            override fun setItemChecked(view: View, checked: Boolean) {
                view.findViewById<CheckBox>(R.id.checkbox).isChecked = checked
            }
        }

        // Rows are added in order, so a child's index equals its choice index, which selectItem
        // relies on.
        for (i in 0 until adapter.getCount()) {
            choicesContainer.addView(adapter.getView(i))
        }
    }

    // The popup stays open only when the listener returns false.
    private fun onConfirmClick(v: View) {
        if (onSelectListener?.invoke(selectedIndex) != false) {
            dismiss()
        }
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    fun selectItem(i: Int) {
        selectedIndex = i
        // An out-of-range i, such as 5 with three choices, unchecks every row but is still stored
        // and later confirmed.
        for (index in 0 until adapter.getCount()) {
            adapter.setItemChecked(choicesContainer.getChildAt(index), index == i)
        }
    }

    private inner class ItemClickListener(private val index: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            selectItem(index)
        }
    }
}
