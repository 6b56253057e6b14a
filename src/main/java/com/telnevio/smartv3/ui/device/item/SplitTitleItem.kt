/*
 * Section header row that extends DslAdapterItem directly, sets its layout in init and writes the
 * string resource resID into tvTitle on each bind.
 */
package com.telnevio.smartv3.ui.device.item

import androidx.annotation.CallSuper
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R

class SplitTitleItem(var resID: Int) : DslAdapterItem() {

    init {
        itemLayoutId = R.layout.device_item_split_title
    }

    @CallSuper
    override fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem) {
        super.onItemBind(itemHolder, itemPosition, adapterItem)
        // resID is a var, so a new value shows up on the next bind.
        itemHolder.tv(R.id.tvTitle)?.setText(resID)
    }

}
