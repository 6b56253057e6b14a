/*
 * Shows a set of colour swatches as a single-choice list inside a bottom popup. A tap selects only
 * that swatch, reports its position to the consumer and redraws the list. The layout manager and
 * adapter are not attached to any view in this class.
 */
package com.telnevio.smartv3.pop.dial

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.mltcode.paycertificationapi.BottomPopupWindow
import com.android.mltcode.paycertificationapi.ValueConsumer
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ResourcesIdInfo

open class BaseDialPop(activity: Activity, colors: MutableList<ResourcesIdInfo>, callback: ValueConsumer<Int>) : BottomPopupWindow(activity) {

    val layoutManager = LinearLayoutManager(activity).apply {
        orientation = LinearLayoutManager.HORIZONTAL
    }

    val adapter = object : CommonAdapter<ResourcesIdInfo>(activity, R.layout.item_color_select, colors) {
        override fun convert(holder: ViewHolder, resourcesIdInfo: ResourcesIdInfo, position: Int) {
            holder.getView<ImageView>(R.id.colorIv).setImageResource(resourcesIdInfo.resId)
            // The check mark follows isSelect, so it moves only after the flags change in the
            // click handler and the list is redrawn.
            holder.getView<ImageView>(R.id.selectStatus).visibility = if (resourcesIdInfo.isSelect) View.VISIBLE else View.GONE
            val rv = holder.getView<RelativeLayout>(R.id.rv)
            rv.setOnClickListener {
                // Every item is cleared first so that at most one stays selected. With three
                // swatches, tapping index 2 leaves items 0 and 1 unset, marks item 2 and passes 2
                // to the consumer.
                for (info in mDatas) {
                    info.isSelect = false
                }
                resourcesIdInfo.isSelect = true
                callback.accept(position)
                notifyDataSetChanged()
            }
        }
    }
}
