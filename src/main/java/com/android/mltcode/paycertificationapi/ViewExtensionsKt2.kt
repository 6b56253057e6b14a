/*
 * Adds chainable BaseViewHolder helpers that find a child view by id through getView and set its
 * listener, enabled state or text. Each helper returns the same holder. findViewById instead
 * searches itemView and returns null when no view has that id.
 */
package com.android.mltcode.paycertificationapi

import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView

fun BaseViewHolder.setOnCheckedChangeListener2(id: Int, listener: CompoundButton.OnCheckedChangeListener): BaseViewHolder {
    getView<CompoundButton>(id).setOnCheckedChangeListener(listener)
    return this
}

fun BaseViewHolder.setEnabled2(id: Int, enabled: Boolean): BaseViewHolder {
    getView<View>(id).setEnabled(enabled)
    return this
}

fun <T : View> RecyclerView.ViewHolder.findViewById(id: Int): T? {
    return itemView.findViewById(id)
}

fun BaseViewHolder.setOnClickListener2(id: Int, listener: View.OnClickListener): BaseViewHolder {
    val view = getView<View>(id)
    view.setOnClickListener(listener)
    return this
}

fun BaseViewHolder.setText(id: Int, stringId: Int): BaseViewHolder {
    val view = getView<View>(id)
    setTextString(id, view.context.getString(stringId))
    return this
}
