/*
 * Number dial popup on BaseDialPop: it inflates its own layout into the inherited content view,
 * looks up its views, hides the confirm button and attaches the inherited layout manager and
 * adapter to the list.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ResourcesIdInfo
import com.telnevio.smartv3.pop.dial.BaseDialPop

class NumberDialPop(
    activity: Activity, colors: List<ResourcesIdInfo>, callback: ValueConsumer<Int>
) : BaseDialPop(activity, colors, callback) {

    // The layout has to be inflated before the views below are looked up
    init {
        LayoutInflater.from(context).inflate(R.layout.pop_dial_number, contentView)
    }

    /**
     * Each lookup is declared non-null, so an id missing from the inflated layout fails here,
     * during construction, rather than on later use.
     */
    val dialSelectLayout: RelativeLayout = contentView.findViewById(R.id.dialSelect0)
    val recyclerView: RecyclerView = contentView.findViewById(R.id.rv)
    val confirmButton: Button = contentView.findViewById(R.id.confirmButton)
    val textView0: TextView = contentView.findViewById(R.id.tv0)
    val textView1: TextView = contentView.findViewById(R.id.tv1)
    val textView2: TextView = contentView.findViewById(R.id.tv2)

    /**
     * This block runs after every lookup above because Kotlin executes property initializers and
     * init blocks in source order.
     */
    init {
        confirmButton.visibility = View.GONE

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    /**
     * All three labels get the same color.
     */
    fun setTextViewsColor(color: Int) {
        textView0.setTextColor(color)
        textView1.setTextColor(color)
        textView2.setTextColor(color)
    }
}
