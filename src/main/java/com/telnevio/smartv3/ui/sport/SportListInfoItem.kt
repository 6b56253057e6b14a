/*
 * One cell of a sport-type grid that shows the given icon and name string resources. mode is
 * stored with them, but bindView does not use it.
 */
package com.telnevio.smartv3.ui.sport

import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.TintImageView

/**
 * bindView里面, 布局ID是Item的布局ID.
 */

@Suppress("MemberVisibilityCanBePrivate", "CanBeParameter")
class SportListInfoItem(
    val mode: Int,
    val iconResID: Int,
    val textResID: Int,
) : BaseDslItem() {

    override fun initView() {

    }

    override fun bindView(itemHolder: DslViewHolder) {
        itemHolder.v<TintImageView>(R.id.iv)?.setImageResource(iconResID)
        itemHolder.tv(R.id.tv_left)?.setText(textResID)
    }

    override fun layoutId() = R.layout.sport_type_info_item

}
