/*
 * Customizes the DslAdapter status item so that, in state 2, the text view is blanked after the
 * library's usual binding.
 */
package com.telnevio.smartv3.dsl

import android.graphics.Color
import android.widget.TextView
import com.angcyo.dsladapter.DslAdapterStatusItem
import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R

class AdapterStatusItem : DslAdapterStatusItem() {
    override fun _onBindStateLayout(itemHolder: DslViewHolder, state: Int) {
        // The base binding runs first so the blanking below overrides whatever it set.
        super._onBindStateLayout(itemHolder, state)
        // Clear the status text for state 2
        if (state == 2) {
            itemHolder.v<TextView>(R.id.text_view)?.apply {
                text = ""
                setTextColor(Color.TRANSPARENT)
            }
        }
    }
}
