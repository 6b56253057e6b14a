/*
 * Builds a bottom popup with two horizontal single-choice rows, one of pointer images and one of
 * scale images, which share one callback. The init block inflates the layout into the popup
 * container, looks up the views, hides the confirm button, and then gives each row its own layout
 * manager and adapter. Each tap clears that row's flags, marks the tapped item, reports its
 * position and redraws the row. Pointer taps arrive through onFailure and scale taps through
 * onSuccess, so the receiver tells the rows apart by which method is called.
 */
package com.telnevio.smartv3.pop.dial

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.BottomPopupWindow
import com.android.mltcode.paycertificationapi.Callback2
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ResourcesIdInfo

class DialPointerPopup(activity: Activity, pointers: MutableList<ResourcesIdInfo>, scales: MutableList<ResourcesIdInfo>, callback: Callback2<Int>) :
    BottomPopupWindow(activity) {
    val pointersView: RecyclerView
    val scalesView: RecyclerView
    val confirmButton: Button

    init {
        // Inflating must happen first, because the findViewById lookups below search
        // contentContainer and would find nothing before it is filled.
        LayoutInflater.from(mActivity).inflate(R.layout.pop_dial_point, contentContainer)

        pointersView = contentContainer.findViewById(R.id.rvPointer)
        scalesView = contentContainer.findViewById(R.id.rvScale)
        confirmButton = contentContainer.findViewById(R.id.confirmButton)
        // The popup never shows the confirm button, so a selection takes effect as soon as it is
        // tapped.
        confirmButton.visibility = View.GONE

        // Each row gets its own manager instance, because one LinearLayoutManager cannot be
        // attached to two RecyclerViews.
        pointersView.layoutManager = LinearLayoutManager(activity).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }

        scalesView.layoutManager = LinearLayoutManager(activity).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }

        pointersView.adapter = object : CommonAdapter<ResourcesIdInfo>(activity, R.layout.item_pointer_select, pointers) {

            override fun convert(holder: ViewHolder, resourcesIdInfo: ResourcesIdInfo, position: Int) {
                holder.getView<ImageView>(R.id.pointerIv).setImageResource(resourcesIdInfo.resId)
                holder.getView<ImageView>(R.id.selectStatus).visibility =
                    if (resourcesIdInfo.isSelect) View.VISIBLE else View.GONE

                val rv = holder.getView<RelativeLayout>(R.id.rv)
                rv.setOnClickListener {
                    // Only the pointer row's items are cleared, so the scale row keeps its own
                    // selection.
                    for (info in mDatas) {
                        info.isSelect = false
                    }
                    resourcesIdInfo.isSelect = true
                    // The pointer position is reported through onFailure. For example, tapping the
                    // second pointer calls onFailure(1).
                    callback.onFailure(position)
                    notifyDataSetChanged()
                }
            }

        }

        // This row uses the same item layout and view ids as the pointer row and differs only in
        // its data and in the callback method it calls.
        scalesView.adapter = object : CommonAdapter<ResourcesIdInfo>(activity, R.layout.item_pointer_select, scales) {

            override fun convert(holder: ViewHolder, resourcesIdInfo: ResourcesIdInfo, position: Int) {
                holder.getView<ImageView>(R.id.pointerIv).setImageResource(resourcesIdInfo.resId)
                holder.getView<ImageView>(R.id.selectStatus).visibility =
                    if (resourcesIdInfo.isSelect) View.VISIBLE else View.GONE

                val rv = holder.getView<RelativeLayout>(R.id.rv)
                rv.setOnClickListener {
                    for (info in mDatas) {
                        info.isSelect = false
                    }
                    resourcesIdInfo.isSelect = true
                    // The scale position is reported through onSuccess. The notifyDataSetChanged
                    // call then rebinds only this row, which moves its check mark.
                    callback.onSuccess(position)
                    notifyDataSetChanged()
                }
            }

        }
    }
}
