/*
 * Shows a bottom popup that lists string choices as checkable rows and tracks the chosen row
 * indices in a set. The init block inflates pop_choice into contentContainer, builds one row per
 * choice through an anonymous adapter, and wires the two action buttons. Each row click toggles
 * its index in the set and its checkbox together, so the two stay in step. setSelectedItems
 * replaces the set and updates every checkbox to match. action1 dismisses directly, while action2
 * first runs the optional validator on the current set.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.telnevio.smartv3.R

class MultiChoicePopup(activity: Activity, val mChoices: Array<String>) :
    BottomPopupWindow(activity) {

    /**
     * Loads the choices from a string-array resource id.
     */
    constructor(activity: Activity, choices: Int) : this(activity, activity.resources.getStringArray(choices))

    fun setTitleResId(value: Int) {
        titleView.setText(value)
    }

    private val titleView: TextView
    private val choicesLayout: LinearLayout
    /**
     * Holds indices into mChoices, so index i means row i of choicesLayout.
     */
    private val selectedItems: MutableSet<Int> = mutableSetOf()
    private val adapter: ChoiceAdapter

    private var validator: ((Set<Int>) -> Boolean)? = null

    fun setValidator(listener: (Set<Int>) -> Boolean) {
        validator = listener
    }

    init {
        val inflater = LayoutInflater.from(activity)
        inflater.inflate(R.layout.pop_choice, contentContainer)

        titleView = contentContainer.findViewById(R.id.tv_title)
        choicesLayout = contentContainer.findViewById(R.id.ll_choices)

        contentContainer.findViewById<View>(R.id.action1).setOnClickListener { dismiss() }
        contentContainer.findViewById<View>(R.id.action2).setOnClickListener {
            val v = validator
            if (v != null) {
                // A false result keeps the popup open, with the selection unchanged. With no
                // validator set, the popup always dismisses.
                if (!v(selectedItems)) return@setOnClickListener
            }
            dismiss()
        }

        adapter = object : ChoiceAdapter {
            override fun getCount(): Int = mChoices.size

            override fun getView(index: Int): View {
                val itemView = inflater.inflate(R.layout.item_pop_multi, choicesLayout, false)
                itemView.setOnClickListener(ItemClickListener(index))
                itemView.findViewById<TextView>(R.id.tv_value).text = mChoices[index]
                return itemView
            }

            override fun setItemChecked(view: View, checked: Boolean) {
                view.findViewById<CheckBox>(R.id.checkbox).isChecked = checked
            }
        }

        for (i in 0 until adapter.getCount()) {
            choicesLayout.addView(adapter.getView(i))
        }
    }

    fun setSelectedItems(choices: Set<Int>) {
        selectedItems.clear()
        selectedItems.addAll(choices)
        for (i in 0 until adapter.getCount()) {
            // getChildAt(i) is the row for choice i only because init adds the rows in choice
            // order and adds nothing else to choicesLayout.
            adapter.setItemChecked(choicesLayout.getChildAt(i), selectedItems.contains(i))
        }
    }

    private inner class ItemClickListener(private val position: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            if (selectedItems.contains(position)) {
                selectedItems.remove(position)
                adapter.setItemChecked(choicesLayout.getChildAt(position), false)
            } else {
                selectedItems.add(position)
                adapter.setItemChecked(choicesLayout.getChildAt(position), true)
            }
        }
    }
}
