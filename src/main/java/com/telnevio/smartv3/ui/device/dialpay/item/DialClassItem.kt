/*
 * Shows watch-face categories in a horizontal, scrollable strip inside a list item and reports
 * which one was tapped. Each bind finds the recycler view, gives it a horizontal layout and, if
 * the category list has entries, attaches an adapter that shows each category's name and loads its
 * image with Glide. A tap on a row sends that row's position through onAdapterClick to the
 * listener registered by setOnItemClickListener.
 */
package com.telnevio.smartv3.ui.device.dialpay.item

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.bumptech.glide.Glide
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.OnlineWatchFaceV2

class DialClassItem(val categorys: List<OnlineWatchFaceV2>) : BaseDslItem() {
    private lateinit var mRecyclerView: RecyclerView
    lateinit var mContext: Context
    /**
     * Stays null until a listener is set; taps made before then are dropped.
     */
    var mOnItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun initView() {

    }

    override fun bindView(itemHolder: DslViewHolder) {
        // The `!!` throws if the layout lacks this id.
        mRecyclerView = itemHolder.v<RecyclerView>(R.id.my_class_recyclerView)!!
        mContext = mRecyclerView.context
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        // With an empty list no adapter is set here, so the strip stays blank.
        if (categorys.isNotEmpty()) {
            mRecyclerView.adapter = object : CommonAdapter<OnlineWatchFaceV2>(
                mContext,
                R.layout.item_horizontal_dial_class,
                categorys,
            ) {
                override fun convert(viewHolder: ViewHolder, item: OnlineWatchFaceV2, position: Int) {
                    viewHolder.setText(R.id.item_dial_class_tv, item.typeName)
                    val imageView = viewHolder.getView<ImageView>(R.id.item_dial_class_iv)
                    Glide.with(mContext).load(item.typeCssClass)
                        .into(imageView)
                    // The position captured on this pass through convert is the value that is
                    // reported when the row is tapped.
                    viewHolder.setOnClickListener(R.id.item_dial_class_ll) {
                        onAdapterClick(position)
                    }
                }
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.layout_online_watchface_class_head
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mOnItemClickListener = listener
    }

    private fun onAdapterClick(pos: Int) {
        mOnItemClickListener?.onItemClick(pos)
    }


}
