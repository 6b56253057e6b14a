/*
 * Caches a row's child views by id, so each id is searched in the row once per holder; get reuses
 * the holder found on a recycled row's tag, otherwise inflates the layout and makes a new one. The
 * setters return the holder so calls can chain.
 */
package com.android.mltcode.paycertificationapi

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * View holder of one ListView row (ListViewItemAdapter): the row's views are looked up once by id
 * and kept. The holder rides on the row view's tag, so a recycled row keeps its holder.
 */
class BaseViewHolder(val context: Context, private val mConvertView: View, var position: Int) {

    private val mViews = SparseArray<View>()

    /**
     * Storing itself as the tag is what lets get find this holder when the ListView hands the row
     * back for reuse.
     */
    init {
        mConvertView.tag = this
    }

    fun getConvertView(): View = mConvertView

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(viewId: Int): T {
        // On a miss the id is searched in the row and the result is cached for later calls.
        var view = mViews.get(viewId)
        if (view == null) {
            view = mConvertView.findViewById(viewId)
            mViews.put(viewId, view)
        }
        return view as T
    }

    fun setText(viewId: Int, text: CharSequence?): BaseViewHolder {
        getView<TextView>(viewId).text = text
        return this
    }

    fun setTextColor(viewId: Int, color: Int): BaseViewHolder {
        getView<TextView>(viewId).setTextColor(color)
        return this
    }

    fun setOnClickListener(viewId: Int, listener: View.OnClickListener?): BaseViewHolder {
        getView<View>(viewId).setOnClickListener(listener)
        return this
    }

    companion object {
        @JvmStatic
        fun get(context: Context, convertView: View?, parent: ViewGroup, layoutId: Int, position: Int): BaseViewHolder {
            // A row with no tag, or a tag of another type, is treated as new; a reused holder only
            // gets its new position, and its cached views stay valid because the row view is the
            // same.
            val holder = convertView?.tag as? BaseViewHolder
            if (holder == null) {
                // Inflated with attachToRoot false so the ListView adds the row itself; the new
                // holder's init puts itself on the tag.
                val itemView = LayoutInflater.from(context).inflate(layoutId, parent, false)
                return BaseViewHolder(context, itemView, position)
            }
            holder.position = position
            return holder
        }
    }
}
