/*
 * Adapts a fixed list to a ListView: count and items come straight from mDatas, ids are positions,
 * and getView gets a holder from BaseViewHolder.get, handing it the recycled row, then lets the
 * subclass fill it.
 */
package com.android.mltcode.paycertificationapi

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

/**
 * ListView adapter over a list: each row is inflated from layoutId and bound by convert().
 */
abstract class ListViewItemAdapter<T>(
    protected val mContext: Context,
    private val layoutId: Int,
    protected val mDatas: List<T>
) : BaseAdapter() {

    override fun getCount(): Int = mDatas.size

    override fun getItem(position: Int): T = mDatas[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder = BaseViewHolder.get(mContext, convertView, parent, layoutId, position)
        // convert runs on every getView, for new and recycled rows alike, so it must set every
        // view it touches.
        convert(holder, getItem(position), position)
        return holder.getConvertView()
    }

    abstract fun convert(viewHolder: BaseViewHolder, item: T, position: Int)
}
