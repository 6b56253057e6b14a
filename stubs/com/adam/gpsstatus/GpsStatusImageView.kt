// Stand-in for the gpsstatus view library (not served by a registry): an image showing the GPS
// signal, drawn as bars by level (0 to 4).
package com.adam.gpsstatus

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class GpsStatusImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var level: Int = 0
        set(value) {
            field = value.coerceIn(0, 4)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (drawable != null) return
        val barWidth = width / 7f
        for (i in 0 until 4) {
            paint.color = if (i < level) Color.rgb(0x43, 0xA0, 0x47) else Color.LTGRAY
            val left = barWidth * (2 * i)
            val top = height * (1f - (i + 1) / 4f)
            canvas.drawRect(left, top, left + barWidth, height.toFloat(), paint)
        }
    }
}
