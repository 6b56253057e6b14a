/*
 * Clips whatever AppCompatImageView draws to a path rebuilt on every onDraw from the current size,
 * type and radius. Each setter invalidates, so a new shape shows on the next frame.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image clipped to a circle ([type] 0) or to a rectangle with corners of [radius] pixels
 * ([type] 1).
 */
open class ImageViewRound @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private val clip = Path()
    private val bounds = RectF()

    var radius: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var type: Int = 1
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clip.reset()
        // The circle uses the shorter side: a 200×100 view gets radius 50 centred at (100, 50), so
        // the sides are cut off. Any type other than 0 takes the rounded-rectangle branch.
        if (type == 0) {
            clip.addCircle(width / 2f, height / 2f, minOf(width, height) / 2f, Path.Direction.CW)
        } else {
            clip.addRoundRect(bounds, radius.toFloat(), radius.toFloat(), Path.Direction.CW)
        }
        val save = canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
