/*
 * Spaces the rows of a list and paints each space. getItemOffsets makes room after a row, and
 * onDraw fills that room with paint. Both ask hasGap, so they agree on which rows get a gap.
 */
package com.telnevio.smartv3.otherdevice.jl.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A gap of [size] px in [color] after every row but the last: beside it for [orientation] 0
 * (rows side by side), below it otherwise.
 */
class CommonDecoration(context: Context, private val orientation: Int, color: Int, private val size: Int) :
    RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    /**
     * True only for a row that has an adapter position before the last one. A row with NO_POSITION
     * gets no gap. With no adapter the limit is -1, so no row gets one.
     */
    private fun hasGap(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        return position != RecyclerView.NO_POSITION && position < (parent.adapter?.itemCount ?: 0) - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!hasGap(view, parent)) return
        // The gap is added only on the trailing side, so the rows before it keep their leading
        // edges.
        if (orientation == 0) outRect.right = size else outRect.bottom = size
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasGap(child, parent)) continue
            if (orientation == 0) {
                // For rows side by side, the strip runs from the row's right edge to size px
                // further, and is as tall as the row.
                c.drawRect(child.right.toFloat(), child.top.toFloat(), (child.right + size).toFloat(), child.bottom.toFloat(), paint)
            } else {
                c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + size).toFloat(), paint)
            }
        }
    }
}
