/*
 * A list view that reports the full height of all its items instead of scrolling internally.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ListView

class MyListView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ListView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 以最大高度测量，使列表展开显示全部条目
        val expandSpec = View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
