/*
 * Bottom popup that lists strings in a vertical RecyclerView above a cancel button. The
 * constructor inflates the given layout into contentContainer and binds each string to a pop_tv
 * row. Tapping a row first reports its position and text to the listener set by
 * setItemClickListener, if there is one, then dismisses the popup. The cancel button only
 * dismisses.
 */
package com.telnevio.smartv3.pop

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.BottomPopupWindow
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.telnevio.smartv3.R

class MessageListV2Popup(
    activity: Activity,
    layoutId: Int = R.layout.pop_message_list_v2,
    list: MutableList<String>
) :
    BottomPopupWindow(activity) {

    protected val recyclerView: RecyclerView
    private val adapter: CommonAdapter<String>
    private val cancelButton: TextView
    private var itemClickListener: ItemClickListener? = null

    init {
        // A custom layoutId must still contain the ids list and abh_pop_cancel; otherwise the
        // lookups below return null, and assigning that to the non-null fields throws.
        LayoutInflater.from(mActivity).inflate(layoutId, contentContainer)
        recyclerView = contentContainer.findViewById(R.id.list)
        cancelButton = contentContainer.findViewById(R.id.abh_pop_cancel)
        cancelButton.setOnClickListener({ v: View? ->
            onCancelClick(
                v
            )
        })
        recyclerView.setLayoutManager(
            LinearLayoutManager(
                mActivity
            )
        )
        // The adapter shows the caller's list directly, so later changes to that list appear only
        // after the adapter is notified.
        adapter = object : CommonAdapter<String>(
            activity, R.layout.pop_list_tv_item,
            list
        ) {
            protected override fun convert(holder: ViewHolder, item: String, position: Int) {
                holder.setText(R.id.pop_tv, item)
                // The listener is replaced on every bind, so each row reports the position and
                // item it is currently bound to.
                holder.itemView.setOnClickListener(
                    { v: View? -> onItemViewClick(position,item, v) })
            }
        }
        recyclerView.setAdapter(adapter)
    }


    interface ItemClickListener {
        fun onItemClick(position: Int, item: String)
    }

    /**
     * Passing null clears the listener; tapping a row then still dismisses the popup.
     */
    fun setItemClickListener(listener: ItemClickListener?) {
        itemClickListener = listener
    }

    fun onCancelClick(v: View?) {
        dismiss()
    }


    private fun onItemViewClick(position: Int, item: String, v: View?) {
        // The listener runs before dismiss, so it sees the popup still showing.
        itemClickListener?.onItemClick(position,item)
        dismiss()
    }
}
