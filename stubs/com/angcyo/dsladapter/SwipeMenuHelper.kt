// Stand-in for the DslAdapter library (no registry serves it): swipe menus in a RecyclerView of
// DslAdapter items. An item whose itemSwipeMenuFlag has ItemTouchHelper.LEFT (or RIGHT) opens by a
// horizontal drag: the row's content (the last child of the item view) slides aside by the width of
// the menu (the first child, laid out beneath the content at that side). One menu is open at a time.
package com.angcyo.dsladapter

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class SwipeMenuHelper(private val recyclerView: RecyclerView) : RecyclerView.OnItemTouchListener {

    companion object {
        fun install(recyclerView: RecyclerView?): SwipeMenuHelper? {
            recyclerView ?: return null
            return SwipeMenuHelper(recyclerView).also { helper ->
                recyclerView.addOnItemTouchListener(helper)
                // a recycled row comes back closed
                recyclerView.addRecyclerListener { holder ->
                    if (holder is DslViewHolder) {
                        helper.content(holder)?.apply { animate().cancel(); translationX = 0f }
                        if (helper.openHolder == holder) helper.openHolder = null
                    }
                }
            }
        }
    }

    private val touchSlop = ViewConfiguration.get(recyclerView.context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var startTranslation = 0f
    private var touchHolder: DslViewHolder? = null
    private var touchItem: DslAdapterItem? = null
    private var swiping = false
    private var openHolder: DslViewHolder? = null

    private fun content(holder: DslViewHolder): View? =
        (holder.itemView as? ViewGroup)?.takeIf { it.childCount > 1 }?.let { it.getChildAt(it.childCount - 1) }

    private fun menuWidth(holder: DslViewHolder): Int =
        (holder.itemView as? ViewGroup)?.takeIf { it.childCount > 1 }?.getChildAt(0)?.width ?: 0

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                swiping = false
                val child = rv.findChildViewUnder(e.x, e.y)
                val holder = child?.let { rv.getChildViewHolder(it) as? DslViewHolder }
                val item = holder?.let { (rv.adapter as? DslAdapter)?.getItemData(it.bindingAdapterPosition) }
                item?._itemSwipeMenuHelper = this
                touchHolder = holder
                touchItem = item
                startTranslation = holder?.let { content(it)?.translationX } ?: 0f
                // a touch on another row closes the open menu
                if (openHolder != null && openHolder != holder) closeSwipeMenu(openHolder)
            }
            MotionEvent.ACTION_MOVE -> {
                val item = touchItem ?: return false
                val dx = e.x - downX
                if (!swiping && item.itemSwipeMenuEnable && canSwipe(item, dx) &&
                    abs(dx) > touchSlop && abs(dx) > abs(e.y - downY)
                ) {
                    swiping = true
                    rv.parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return swiping
    }

    private fun canSwipe(item: DslAdapterItem, dx: Float): Boolean {
        if (startTranslation != 0f) return true
        return if (dx < 0) item.itemSwipeMenuFlag and ItemTouchHelper.LEFT != 0
        else item.itemSwipeMenuFlag and ItemTouchHelper.RIGHT != 0
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        val holder = touchHolder ?: return
        val content = content(holder) ?: return
        val width = menuWidth(holder).toFloat()
        val left = startTranslation < 0 || (startTranslation == 0f && e.x - downX < 0)
        val range = if (left) -width..0f else 0f..width
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> content.translationX = (startTranslation + e.x - downX).coerceIn(range)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val open = abs(content.translationX) > width / 2
                content.animate().translationX(if (!open) 0f else if (left) -width else width).setDuration(150).start()
                openHolder = if (open) holder else null
                swiping = false
            }
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    /** closes the menu of the holder's row, or the open menu */
    fun closeSwipeMenu(holder: DslViewHolder? = openHolder) {
        holder ?: return
        content(holder)?.animate()?.translationX(0f)?.setDuration(150)?.start()
        if (holder == openHolder) openHolder = null
    }
}
