package com.telnevio.smartv3.ui.device.item

import android.view.View
import android.widget.ImageView
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import android.widget.TextView
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R

/**
 * A row of the device settings list: its icon (iv), its name on the left (tv_left) and the watch's
 * current value on the right (tv_right), each null when the row's layout has none. While its view
 * is on screen the row hears of it through onAttach / onDetach (to follow the watch's updates).
 */
abstract class BaseDeviceItem : BaseDslItem() {

    var iv: ImageView? = null
    var tvLeft: TextView? = null
    var tvRight: TextView? = null

    private var mHolder: DslViewHolder? = null
    private var mPosition = 0

    private val mAttachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            mHolder?.let { onAttach(it, mPosition) }
        }

        override fun onViewDetachedFromWindow(v: View) {
            mHolder?.let { onDetach(it, mPosition) }
        }
    }

    override fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: com.angcyo.dsladapter.DslAdapterItem) {
        mPosition = itemPosition
        val prev = owners.put(itemHolder.itemView, WeakReference(this))?.get()
        if (prev != null && prev !== this && prev.mHolder?.itemView === itemHolder.itemView) {
            itemHolder.itemView.removeOnAttachStateChangeListener(prev.mAttachListener)
            if (itemHolder.itemView.isAttachedToWindow) prev.onDetach(itemHolder, prev.mPosition)
            prev.mHolder = null
        }
        if (mHolder !== itemHolder) {
            mHolder?.itemView?.removeOnAttachStateChangeListener(mAttachListener)
            mHolder = itemHolder
            itemHolder.itemView.addOnAttachStateChangeListener(mAttachListener)
            if (itemHolder.itemView.isAttachedToWindow) onAttach(itemHolder, itemPosition)
        }
        super.onItemBind(itemHolder, itemPosition, adapterItem)
    }

    override fun bindView(itemHolder: DslViewHolder) {
        iv = itemHolder.img(R.id.iv)
        tvLeft = itemHolder.tv(R.id.tv_left)
        tvRight = itemHolder.tv(R.id.tv_right)
    }

    open fun onAttach(itemHolder: DslViewHolder, position: Int) {}

    open fun onDetach(itemHolder: DslViewHolder, position: Int) {}

    private companion object {
        val owners = WeakHashMap<View, WeakReference<BaseDeviceItem>>()
    }
}
