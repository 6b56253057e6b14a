/*
 * Shows a completion value as numbers with unit labels in four text views from an inflated layout.
 * Setting mBpm shows the count and its unit and hides the other two views. Setting mDuration shows
 * minutes and seconds, each with its own label.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.telnevio.smartv3.R

class CompletionValueView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.completion_value_view, this, true)
    }

    private val tv1: TextView by lazy { findViewById(R.id.tv1) }
    private val tv2: TextView by lazy { findViewById(R.id.tv2) }
    private val tv3: TextView by lazy { findViewById(R.id.tv3) }
    private val tv4: TextView by lazy { findViewById(R.id.tv4) }

    var mBpm = 0
        set(value) {
            field = value
            tv1.visibility = View.VISIBLE
            tv2.visibility = View.VISIBLE
            tv3.visibility = View.GONE
            tv4.visibility = View.GONE
            tv1.text = mBpm.toString()
            tv2.text = context.getString(R.string.bpm)
        }

    var mDuration = 0
        set(value) {
            field = value
            tv1.visibility = View.VISIBLE
            tv2.visibility = View.VISIBLE
            tv3.visibility = View.VISIBLE
            tv4.visibility = View.VISIBLE
            // Seconds are split into zero-padded minutes and seconds, so 125 shows 02 and 05;
            // minutes are not wrapped at an hour.
            tv1.text = String.format("%02d", value / 60)
            tv2.text = context.getString(R.string.minute_abrv)
            tv3.text = String.format("%02d", value % 60)
            tv4.text = context.getString(R.string.second_abrv)
        }
}
