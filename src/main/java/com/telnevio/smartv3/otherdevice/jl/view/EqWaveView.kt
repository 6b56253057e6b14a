/*
 * Draws the equaliser curve as one stroked line through the band values. setData and setFreqs take
 * copies of the arrays and redraw, while updateValue changes one band of the current copy in
 * place.
 */
package com.telnevio.smartv3.otherdevice.jl.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * The equaliser curve: one point per band, its gain (-[MAX_GAIN]..[MAX_GAIN]) as height, the bands
 * side by side from the lowest frequency.
 */
class EqWaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var data = IntArray(0)
    private var freqs = IntArray(0)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLUE
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }
    private val path = Path()

    fun setData(values: IntArray) {
        data = values.copyOf()
        invalidate()
    }

    fun setFreqs(values: IntArray) {
        freqs = values.copyOf()
        invalidate()
    }

    fun updateValue(index: Int, value: Byte) {
        // An index outside the data of the last setData is ignored, so a change that arrives
        // before any data is dropped.
        if (index !in data.indices) return
        data[index] = value.toInt()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (data.isEmpty()) return
        path.reset()
        // Each band gets an equal column, and its point sits mid-column: with a width of 800 and 8
        // bands, step is 100 and band 0 is at x 50.
        val step = width.toFloat() / data.size
        data.forEachIndexed { i, gain ->
            val x = step * (i + 0.5f)
            // Zero gain is the middle line, and the clamped range fills the height with MAX_GAIN
            // at the top: with a height of 160, a gain of 4 gives y = 80 - 4*160/16 = 40.
            val y = height / 2f - gain.coerceIn(-MAX_GAIN, MAX_GAIN) * height / (2f * MAX_GAIN)
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        canvas.drawPath(path, paint)
    }

    companion object {
        const val MAX_GAIN = 8
    }
}
