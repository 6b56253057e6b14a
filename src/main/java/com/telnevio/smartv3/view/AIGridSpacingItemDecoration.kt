/*
 * Adds gaps between the cells of a grid RecyclerView: a top gap above every row after the first,
 * and a left gap before every column after the first.
 */
package com.telnevio.smartv3.view

import android.graphics.Rect
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AIGridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        position: Int,
        recyclerView: RecyclerView,
    ) {
        // Works only with a GridLayoutManager; with any other layout manager this cast throws.
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        // The column comes from the position and assumes each item spans one cell. For example,
        // with spanCount 3, position 4 is column 1 of the second row.
        val column = position % spanCount
        if (position >= spanCount) {
            if (layoutManager.canScrollVertically()) {
                outRect.top = spacing
            }
        }
        if (column > 0) {
            outRect.left = spacing
        }
    }
}
